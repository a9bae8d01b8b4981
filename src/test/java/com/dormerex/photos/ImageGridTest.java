/*
 * Drives MainActivity end to end against a local image store served from stubs/store, checking how
 * the first page of a category is chosen, marked and extended. Some tests seed the "catsInfo"
 * preferences, launch the app through AppRunner and read the resulting image numbers back from the
 * FavoritesAdapter. Image loads run asynchronously, so AppRunner.settle or idling the main looper
 * must come before assertions on loaded data. Each test starts its own store, and the @After
 * method stops it.
 */
package com.dormerex.photos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.adapter.FavoritesAdapter;
import app.model.ImageData;

import com.dormerex.photos.activities.ImageViewerActivity;
import com.dormerex.photos.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import imagestore.ImageStoreServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageGridTest {

    /**
     * Set by each test that starts a store, so that stopStore can shut it down after the test.
     */
    private ImageStoreServer store;

    @After
    public void stopStore() {
        AppRunner.stop(store);
    }

    /**
     * Renders the list as space-separated numbers with "*" after new images, so the order, the
     * wrap-around and the new marks are compared in one string.
     */
    private static String numbers(ArrayList<ImageData> images) {
        StringBuilder s = new StringBuilder();
        for (ImageData image : images) {
            s.append(image.getNumber()).append(image.isNew() ? "*" : "").append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void firstLoadStartsAtTheNewImagesWrapsAndAppendsUpToTheTotal() throws Exception {
        SharedPreferences cats = RuntimeEnvironment.getApplication().getSharedPreferences("catsInfo", Context.MODE_PRIVATE);
        // Seeds category 0 with 0_c 25, 0_n 30 and 0_r 1 before the first launch, so the expected
        // first page depends only on these values.
        cats.edit().putInt("0_c", 25).putInt("0_n", 30).putInt("0_r", 1).commit();
        store = AppRunner.startStore(new File("stubs/store"));
        MainActivity main = AppRunner.launch().get();
        RecyclerView grid = main.findViewById(R.id.myGridView);
        FavoritesAdapter adapter = (FavoritesAdapter) grid.getAdapter();
        // The page opens at 25. Images 25 to 29 (five of them, from 25 up to the total of 30) are
        // marked new, and the page then wraps to 0 and fills up to 20 items with 0 to 14.
        assertEquals("25* 26* 27* 28* 29* 0 1 2 3 4 5 6 7 8 9 10 11 12 13 14", numbers(adapter.getImages()));
        assertEquals(25, cats.getInt("start_0", -1));
        assertEquals(0, cats.getInt("0_r", -1));
        assertTrue(adapter.getImages().get(0).getUrl().endsWith("0/0/0/25.jpg"));
        // Cell 4 holds image 29, the last new one, so its mark shows. Cell 5 holds image 0, so its
        // mark is gone.
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.newMark).getVisibility());
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.newMark).getVisibility());

        // The single-element array lets the anonymous observer count onChanged calls from inside
        // the callback.
        final int[] changes = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Scrolling far past the end triggers load-more. Idling the looper runs exactly one data
        // change before the appended images arrive.
        grid.scrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, changes[0]);
        AppRunner.settle();
        // The append continues from 15 and stops at 24, so the list ends at 30 items, the category
        // total, with no duplicates.
        assertEquals("25* 26* 27* 28* 29* 0 1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20 21 22 23 24",
                numbers(adapter.getImages()));
        assertEquals(30, grid.getLayoutManager().getItemCount());
        // A second scroll at the end leaves the count at 30, so no further page is appended once
        // the total is reached. Position 29 is then laid out.
        grid.scrollBy(0, 5000);
        AppRunner.settle();
        assertEquals(30, adapter.getItemCount());
        assertFalse(grid.findViewHolderForAdapterPosition(29) == null);

        // The countdown at 0 makes the total the loaded count: the next start still marks, the one after not.
        AppRunner.launch();
        // The second start sets 0_c to 30. On the third start nothing is marked new, while the
        // order still begins at the stored start of 25.
        assertEquals(30, cats.getInt("0_c", -1));
        MainActivity third = AppRunner.launch().get();
        assertEquals("25 26 27 28 29 0 1 2 3 4 5 6 7 8 9 10 11 12 13 14",
                numbers(((FavoritesAdapter) ((RecyclerView) third.findViewById(R.id.myGridView)).getAdapter()).getImages()));
    }

    /**
     * On a phone the first layout already reaches the load-more threshold. On the second start the images
     * come from the cache, so no image load lays the grid out again after the append.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tapRightAfterStartOpensTheTappedImage() throws Exception {
        // The first launch fills the image cache, and the second launch then builds its grid from
        // that cache.
        store = AppRunner.startStore(new File("stubs/store"));
        AppRunner.launch();
        MainActivity main = AppRunner.launch().get();
        RecyclerView grid = main.findViewById(R.id.myGridView);
        // Cell 4 is tapped at once, and both the intent extra and the viewer's pager must point to
        // position 4, not to a shifted position after the append.
        grid.getChildAt(4).performClick();
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(4, opened.getIntExtra("imgPosition", -1));
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, opened).setup().get();
        assertEquals(4, ((ViewPager) viewer.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void pullToRefreshReloadsFromARandomStartOnlineAndOnlyWarnsOffline() throws Exception {
        store = AppRunner.startStore(new File("stubs/store"));
        MainActivity main = AppRunner.launch().get();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
        // SwipeRefreshLayout exposes no getter for its listener, so the test reads the private
        // mListener field to call onRefresh directly without a swipe gesture.
        Field listenerField = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listenerField.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listenerField.get(swipe);
        FavoritesAdapter adapter = (FavoritesAdapter) ((RecyclerView) main.findViewById(R.id.myGridView)).getAdapter();
        SharedPreferences cats = main.getSharedPreferences("catsInfo", Context.MODE_PRIVATE);

        refresh.onRefresh();
        // The random start is read back from start_0 after the refresh, and the new first image
        // has to carry that number.
        int start = cats.getInt("start_0", -1);
        assertEquals(20, adapter.getItemCount());
        assertEquals(start, adapter.getImages().get(0).getNumber());
        assertFalse(swipe.isRefreshing());

        String before = numbers(adapter.getImages());
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection, so the second refresh only shows
        // the error toast and leaves the list exactly as before.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        refresh.onRefresh();
        assertEquals(AppRunner.string(R.string.msg_internet_connection_error), AppRunner.lastToast());
        assertEquals(before, numbers(adapter.getImages()));
    }
}
