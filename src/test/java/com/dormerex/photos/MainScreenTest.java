/*
 * Checks the main screen as a whole against the local store: the tab counters, the first grid
 * page, the drawer's image count, the drawer links and the exit dialog. Each test starts a store
 * from stubs/store, launches MainActivity through AppRunner and inspects its views or the intents
 * it starts. One test seeds the "catsInfo" preferences before launch to see which category values
 * the store counts overwrite. Checks on a later launch read values stored by an earlier one.
 */
package com.dormerex.photos;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.TextView;

import com.dormerex.photos.activities.MainActivity;
import com.dormerex.photos.activities.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import imagestore.ImageStoreServer;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Set by each test that starts a store, so that stopStore can shut it down after the test.
     */
    private ImageStoreServer store;

    @After
    public void stopStore() {
        AppRunner.stop(store);
    }

    @Test
    public void mainScreenShowsTabsCountersAndGrid() throws Exception {
        store = AppRunner.startStore(new File("stubs/store"));
        MainActivity main = AppRunner.launch().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        // The three tabs show the category counts from the store stub in parentheses. The
        // favorites tab starts at zero.
        assertEquals("(3000)", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tabValue)).getText().toString());
        assertEquals("(30)", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tabValue)).getText().toString());
        assertEquals("(0)", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tabValue)).getText().toString());
        assertEquals(20, ((RecyclerView) main.findViewById(R.id.myGridView)).getAdapter().getItemCount());
        String drawerTitle = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_item_nb_images).getTitle().toString();
        // The drawer shows the total with a thousands separator.
        assertEquals(AppRunner.string(R.string.nb_images) + ": 20,000", drawerTitle);
    }

    @Test
    public void storeCountsUpdateOnlyGrownCategoriesAndTheSumReachesTheDrawerOnTheNextStart() throws Exception {
        SharedPreferences cats = RuntimeEnvironment.getApplication().getSharedPreferences("catsInfo", Context.MODE_PRIVATE);
        // Category 1 is seeded below the store's count and category 2 at a value the store does
        // not raise, so the test can tell updated entries from kept ones.
        cats.edit().putInt("1_c", 3).putInt("1_n", 3).putInt("1_r", 0)
                .putInt("2_c", 10).putInt("2_n", 10).putInt("2_r", 1).commit();
        store = AppRunner.startStore(new File("stubs/store"));
        AppRunner.launch();
        // Category 1 grew from 3 to 6, so 1_n and 1_r are rewritten while 1_c stays at 3. Category
        // 2 keeps all of its seeded values.
        assertEquals(6, cats.getInt("1_n", -1));
        assertEquals(5, cats.getInt("1_r", -1));
        assertEquals(3, cats.getInt("1_c", -1));
        assertEquals(10, cats.getInt("2_n", -1));
        assertEquals(1, cats.getInt("2_r", -1));
        assertEquals(3000, cats.getInt("0_n", -1));
        assertEquals("34", cats.getString("2131689585", null));
        MainActivity next = AppRunner.launch().get();
        String drawerTitle = ((NavigationView) next.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_item_nb_images).getTitle().toString();
        assertEquals(AppRunner.string(R.string.nb_images) + ": 34", drawerTitle);
    }

    @Test
    public void drawerItemsOpenTheirTargetsAndMailWithoutAMailAppWarns() throws Exception {
        store = AppRunner.startStore(new File("stubs/store"));
        MainActivity main = AppRunner.launch().get();
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        drawer.performIdentifierAction(R.id.nav_item_preference, 0);
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        // Settings opens for a result with request code 10, and the remaining drawer items start
        // plain view or send intents.
        assertEquals(10, settings.requestCode);
        drawer.performIdentifierAction(R.id.nav_item_fbk, 0);
        assertEquals("https://www.facebook.com/sample.page", AppRunner.nextStarted(main).getDataString());
        drawer.performIdentifierAction(R.id.nav_item_similar, 0);
        assertTrue(AppRunner.nextStarted(main).getDataString().startsWith("market://search?q=pub:"));
        drawer.performIdentifierAction(R.id.nav_item_review, 0);
        assertEquals("market://details?id=com.dormerex.photos", AppRunner.nextStarted(main).getDataString());
        drawer.performIdentifierAction(R.id.nav_item_share, 0);
        Intent share = AppRunner.nextStarted(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.dormerex.photos"));
        // With activity checking on, the contact item has no resolvable mail app and shows the
        // error toast instead of failing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        drawer.performIdentifierAction(R.id.nav_item_contact, 0);
        assertEquals(AppRunner.string(R.string.msg_no_email_cient_error), AppRunner.lastToast());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        store = AppRunner.startStore(new File("stubs/store"));
        MainActivity main = AppRunner.launch().get();
        // Back is consumed and opens a dialog instead of closing the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AppRunner.press(DialogInterface.BUTTON_NEUTRAL);
        // The neutral button opens the app's store page, the negative button keeps the activity
        // and only the positive button finishes it.
        assertEquals("market://details?id=com.dormerex.photos", AppRunner.nextStarted(main).getDataString());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRunner.press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRunner.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }
}
