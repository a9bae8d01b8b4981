package com.dormerex.photos;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dormerex.photos.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import imagestore.ImageStoreServer;

import java.io.File;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private ImageStoreServer store;

    @After
    public void stopStore() {
        store.stop();
    }

    @Test
    public void mainScreenShowsTabsCountersAndGrid() throws Exception {
        store = AppRunner.startStore(new File("stubs/store"));
        MainActivity main = AppRunner.launch().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("(3000)", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tabValue)).getText().toString());
        assertEquals("(30)", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tabValue)).getText().toString());
        assertEquals("(0)", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tabValue)).getText().toString());
        assertEquals(20, ((RecyclerView) main.findViewById(R.id.myGridView)).getAdapter().getItemCount());
        String drawerTitle = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_item_nb_images).getTitle().toString();
        assertEquals(AppRunner.string(R.string.nb_images) + ": 20,000", drawerTitle);
    }
}
