/*
 * Robolectric tests of the favorites feature, each run against a store serving stubs/store that is
 * started before and stopped, with Glide, after every test. They cover the favorites page listing,
 * opening the viewer and removing by long press, a favorites page selected before its view exists,
 * a destroyed main screen ignoring count broadcasts, FavoritesDao's add, remove and count results,
 * and the toasts ImageActions shows for full, partial and no success.
 */
package com.dormerex.photos;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dormerex.photos.activities.ImageViewerActivity;
import com.dormerex.photos.activities.MainActivity;
import com.dormerex.photos.utilities.ImageActions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.database.FavoritesDao;
import app.model.ImageData;
import imagestore.ImageStoreServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private ImageStoreServer store;

    @Before
    public void startStore() throws Exception {
        store = AppRunner.startStore(new File("stubs/store"));
    }

    @After
    public void stopStore() {
        AppRunner.stop(store);
    }

    /**
     * Arrays.asList gives a fixed-size list, so its items are copied into a real ArrayList.
     */
    private static ArrayList<ImageData> list(ImageData... images) {
        return new ArrayList<>(Arrays.asList(images));
    }

    /**
     * Checks the latest toast's text and the color of its background, which tells success from
     * error.
     */
    private static void assertToast(int message, int color) {
        assertEquals(AppRunner.string(message), AppRunner.lastToast());
        assertEquals(RuntimeEnvironment.getApplication().getColor(color), ((ColorDrawable) ShadowToast.getLatestToast().getView().getBackground()).getColor());
    }

    @Test
    public void favoritesTabShowsSavedOnesOpensViewerAndLongPressRemoves() throws Exception {
        MainActivity main = AppRunner.launch().get();
        FavoritesDao dao = new FavoritesDao(main);
        dao.open();
        // Both favorites are stored after launch and before the favorites page is selected.
        dao.add(new ImageData(1, 3));
        dao.add(new ImageData(2, 1));
        dao.close();
        ((ViewPager) main.findViewById(R.id.fragment_container)).setCurrentItem(2);
        AppRunner.settle();
        // Position 2's fragment is found by the tag FragmentPagerAdapter gives it.
        RecyclerView grid = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragment_container + ":2").getView().findViewById(R.id.myGridView);
        assertEquals(2, grid.getAdapter().getItemCount());

        // A tap is expected to start the viewer with the tapped position and the grid's whole
        // list.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = AppRunner.nextStarted(main);
        assertEquals(ImageViewerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("imgPosition", -1));
        assertEquals("0_0_2_1", opened.<ImageData>getParcelableArrayListExtra("imagesList").get(1).getImageId());

        // The favorites grid is removable, so a long press on the first cell removes it: a success
        // toast, one row left, and the tab count "(1)" after the broadcast.
        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AppRunner.settle();
        assertToast(R.string.remove_images_success_msg1, R.color.toast_success);
        assertEquals(1, grid.getAdapter().getItemCount());
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals("(1)", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tabValue)).getText().toString());
    }

    @Test
    public void favoritesPageShownBeforeItsViewExistsLoadsOnceItDoes() {
        FavoritesDao dao = new FavoritesDao(RuntimeEnvironment.getApplication());
        dao.open();
        dao.add(new ImageData(1, 3));
        dao.close();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dormerex.photos");
        // Page 2 is chosen after create but before the rest of the lifecycle runs; the grid must
        // still show the stored favorite once it does.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).create();
        ((ViewPager) controller.get().findViewById(R.id.fragment_container)).setCurrentItem(2);
        controller.start().postCreate(null).resume().visible();
        AppRunner.settle();
        RecyclerView grid = controller.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragment_container + ":2").getView().findViewById(R.id.myGridView);
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void aClosedMainScreenTakesNoMoreFavoriteCountUpdates() {
        ActivityController<MainActivity> closed = AppRunner.launch();
        // The count view is taken before the activity is destroyed, so its text can still be read
        // afterwards.
        TextView count = ((TabLayout) closed.get().findViewById(R.id.tabs)).getTabAt(2).getCustomView().findViewById(R.id.tabValue);
        closed.pause().stop().destroy();
        FavoritesDao dao = new FavoritesDao(RuntimeEnvironment.getApplication());
        dao.open();
        dao.add(new ImageData(1, 3));
        dao.close();
        // Same action as the one the adapter's long press sends; the count must stay "(0)" since
        // the screen is closed.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("UPDATE_NB_FAVROTIE_IMAGES"));
        AppRunner.settle();
        assertEquals("(0)", count.getText().toString());
    }

    @Test
    public void daoAddsAnImageOnceRemovesOnlyStoredOnesAndCounts() {
        FavoritesDao dao = new FavoritesDao(RuntimeEnvironment.getApplication());
        dao.open();
        ImageData a = new ImageData(0, 1);
        ImageData b = new ImageData(3, 7);
        // add returns true only when the image was not stored yet.
        assertTrue(dao.add(a));
        assertFalse(dao.add(a));
        assertTrue(dao.add(b));
        assertEquals(2, dao.count());
        // remove returns false for an image that is no longer stored.
        assertTrue(dao.remove(a));
        assertFalse(dao.remove(a));
        assertEquals(1, dao.count());
        // Compared through toString rather than by reference.
        assertEquals(b.toString(), dao.getAll().get(0).toString());
        dao.close();
    }

    @Test
    public void actionToastsFollowHowManyImagesSucceeded() throws Exception {
        ImageActions actions = new ImageActions(AppRunner.launch().get());
        ImageData a = new ImageData(0, 1), b = new ImageData(0, 2), c = new ImageData(0, 3), d = new ImageData(0, 4);
        // One success shows msg1, two show msg2, and a mix where the already-stored a fails shows
        // the error msg2 with count 1.
        assertEquals(1, actions.addToFavorites(list(a)));
        assertToast(R.string.addtofavorites_images_success_msg1, R.color.toast_success);
        assertEquals(2, actions.addToFavorites(list(b, c)));
        assertToast(R.string.addtofavorites_images_success_msg2, R.color.toast_success);
        assertEquals(1, actions.addToFavorites(list(a, d)));
        assertToast(R.string.addtofavorites_images_error_msg2, R.color.toast_error);
        int shown = ShadowToast.shownToastCount();
        // When every image fails, addToFavorites shows no toast at all.
        assertEquals(0, actions.addToFavorites(list(a)));
        assertEquals(shown, ShadowToast.shownToastCount());

        assertEquals(1, actions.removeFromFavorites(list(a)));
        assertToast(R.string.remove_images_success_msg1, R.color.toast_success);
        assertEquals(2, actions.removeFromFavorites(list(b, c)));
        assertToast(R.string.remove_images_success_msg2, R.color.toast_success);
        assertEquals(1, actions.removeFromFavorites(list(a, d)));
        assertToast(R.string.remove_images_error_msg2, R.color.toast_error);
        assertEquals(0, actions.removeFromFavorites(list(a)));
        // Unlike adding, a removal where nothing succeeded still shows a toast, so the four
        // removal calls add four toasts, the last being the error msg2.
        assertEquals(shown + 4, ShadowToast.shownToastCount());
        assertToast(R.string.remove_images_error_msg2, R.color.toast_error);
    }
}
