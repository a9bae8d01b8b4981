/*
 * Robolectric test of the categories page: it seeds saved counts for category 1, serves the
 * stubs/store folder, launches MainActivity and switches to page 1, then checks a category cell
 * and that a tap on another category fills the first tab with its images. The store and Glide are
 * stopped after the test.
 */
package com.dormerex.photos;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.FavoritesAdapter;
import app.model.ImageData;

import com.dormerex.photos.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import imagestore.ImageStoreServer;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    private ImageStoreServer store;

    @After
    public void stopStore() {
        AppRunner.stop(store);
    }

    @Test
    public void categoriesShowThumbnailNameAndCountsAndATapShowsOneInTheFirstTab() throws Exception {
        // The cell at position 1 is expected to read "(6) +2", which fits 6 as the total and 4 as
        // already seen.
        RuntimeEnvironment.getApplication().getSharedPreferences("catsInfo", Context.MODE_PRIVATE).edit()
                .putInt("1_c", 4).putInt("1_n", 6).putInt("1_r", 5).commit();
        store = AppRunner.startStore(new File("stubs/store"));
        MainActivity main = AppRunner.launch().get();
        ((ViewPager) main.findViewById(R.id.fragment_container)).setCurrentItem(1);
        // Settling after the page switch gives the page time to build its grid and load the
        // categories.
        AppRunner.settle();
        RecyclerView categories = main.findViewById(R.id.catGridView);
        assertEquals(30, categories.getAdapter().getItemCount());
        RecyclerView.ViewHolder cell = categories.findViewHolderForAdapterPosition(1);
        assertEquals(AppRunner.string(R.string.morning), ((TextView) cell.itemView.findViewById(R.id.catName)).getText().toString());
        assertEquals("(6) +2", ((TextView) cell.itemView.findViewById(R.id.catCount)).getText().toString());
        assertTrue(((ImageView) cell.itemView.findViewById(R.id.catImage)).getDrawable() instanceof BitmapDrawable);

        // Tapping position 2 is expected to show that category's title and total in the first tab
        // and load only its first 20 images, all of category 2 and starting at number 0.
        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppRunner.settle();
        assertEquals(AppRunner.string(R.string.evening), ((TextView) main.findViewById(R.id.tabTitle)).getText().toString());
        assertEquals("(700)", ((TextView) main.findViewById(R.id.tabValue)).getText().toString());
        FavoritesAdapter images = (FavoritesAdapter) ((RecyclerView) main.findViewById(R.id.myGridView)).getAdapter();
        assertEquals(20, images.getItemCount());
        for (ImageData image : images.getImages()) {
            assertEquals(2, image.getCategory());
        }
        assertEquals(0, images.getImages().get(0).getNumber());
    }
}
