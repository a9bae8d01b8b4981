/*
 * Robolectric tests of the settings screen as it is reached from MainActivity's options menu.
 * Before each test a store is started on the stubs/store folder and the main activity is launched;
 * after each test the store is stopped. openSettings follows the menu click to the intent it
 * starts, builds SettingsActivity from that intent and returns its SettingsFragment. The tests
 * drive that fragment by clicking preferences and dialog buttons, then check shared preferences,
 * toolbar colours, scheduled alarms, notifications, cache files and toasts. One test reaches the
 * private ClearDataTask by reflection and runs its completion with no activity.
 */
package com.dormerex.photos;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import app.fragments.SettingsFragment;

import com.dormerex.photos.activities.MainActivity;
import com.dormerex.photos.activities.SettingsActivity;
import com.dormerex.photos.utilities.AlarmBroadcastReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import imagestore.ImageStoreServer;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The Robolectric application; the tests read the app's default shared preferences and system
     * services through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created in launch() and stopped in stopStore(), so each test gets its own store and that
     * store is stopped when the test ends.
     */
    private ImageStoreServer store;
    private MainActivity main;

    @Before
    public void launch() throws Exception {
        store = AppRunner.startStore(new File("stubs/store"));
        main = AppRunner.launch().get();
    }

    @After
    public void stopStore() {
        AppRunner.stop(store);
    }

    /** Opens the settings as the options menu does and returns its fragment. */
    private SettingsFragment openSettings() {
        shadowOf(main).clickMenuItem(R.id.menu_preferences);
        // The menu click must start SettingsActivity for a result with request code 10; main
        // receives that result later, in the colour test, through receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);
        // Robolectric does not launch started activities by itself, so the settings activity is
        // built from the captured intent and taken through its lifecycle here.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started.intent).setup().get();
        AppRunner.settle();
        // The fragment is looked up by the settings_layout container id; the cast throws if that
        // container holds a fragment of another type.
        return (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_layout);
    }

    /**
     * Reads a view's solid background colour; the cast throws unless the background is a
     * ColorDrawable.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void appColourPickedIsKeptAndRecoloursToolbars() {
        SettingsFragment settings = openSettings();
        settings.findPreference("appColor").performClick();
        AppRunner.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText hex = dialog.findViewById(R.id.hexEdit);
        // The dialog must open on the default colour, shown as eight hex digits with alpha first,
        // so ff3f51b5 is fully opaque.
        assertEquals("ff3f51b5", hex.getText().toString());
        // After the typed value, OK must persist the colour as the int 0xFF112233 under appColor
        // and repaint the settings toolbar at once.
        hex.setText("ff112233");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
        assertEquals(0xFF112233, PreferenceManager.getDefaultSharedPreferences(app).getInt("appColor", 0));
        Activity host = settings.getActivity();
        assertEquals(0xFF112233, background(host.findViewById(R.id.myTopToolbar)));
        // Back must finish settings with RESULT_OK; Robolectric does not pass that result to main,
        // so it is handed over by receiveResult, after which main's toolbar must take the colour
        // too.
        host.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        shadowOf(main).receiveResult(new Intent(main, SettingsActivity.class), Activity.RESULT_OK, shadowOf(host).getResultIntent());
        assertEquals(0xFF112233, background(main.findViewById(R.id.toolbar)));
    }

    @Test
    public void dailyNotificationScheduledOnceAndFollowsCheckbox() throws Exception {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Launching main in launch() must already have scheduled an alarm whose PendingIntent
        // targets AlarmBroadcastReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmBroadcastReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The trigger time is read in the default time zone and must fall at 19:00 and repeat once
        // a day.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        // With the alarm cancelled, launching again must not schedule another, so only a first
        // launch sets it.
        alarms.cancel(alarm.operation);
        AppRunner.launch();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        SettingsFragment settings = openSettings();
        // The first click turns the checkbox off and must leave no alarm; the second turns it back
        // on and must schedule 19:00 again.
        settings.findPreference("appUpdatesNotifications").performClick();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        settings.findPreference("appUpdatesNotifications").performClick();
        alarm = shadowOf(alarms).getNextScheduledAlarm();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));

        // Firing the alarm's PendingIntent must post a notification whose tap opens MainActivity.
        alarm.operation.send();
        AppRunner.settle();
        // get(0) throws if no notification was posted, which fails the test.
        Notification note = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(MainActivity.class.getName(), shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void clearDataShowsCacheSizeAndClearsGlideCaches() throws Exception {
        // image_manager_disk_cache under the cache dir is Glide's default disk cache folder;
        // writing 1536 bytes there makes the size shown non-zero.
        File glideCache = new File(app.getCacheDir(), "image_manager_disk_cache");
        glideCache.mkdirs();
        File cached = new File(glideCache, "cached.0");
        Files.write(cached.toPath(), new byte[1536]);
        SettingsFragment settings = openSettings();
        // The expected summary is the total of every regular file under the cache dir, the
        // 1536-byte file included, passed through formatSize.
        long size = Files.walk(app.getCacheDir().toPath()).filter(Files::isRegularFile).mapToLong(p -> p.toFile().length()).sum();
        assertEquals(SettingsFragment.formatSize(size), settings.findPreference("appcleardata").getSummary());
        // The click opens a confirm dialog; its positive button must delete the cached file and
        // toast the success message.
        settings.findPreference("appcleardata").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
        assertFalse(cached.exists());
        assertEquals(AppRunner.string(R.string.clear_data_success_msg), AppRunner.lastToast());
    }

    @Test
    public void clearDataEndingAfterTheSettingsScreenIsGoneShowsNothing() throws Exception {
        // ClearDataTask is private, so its Activity constructor and onPostExecute(Boolean) are
        // opened by reflection; renaming either of them, or changing their parameter types, breaks
        // this test.
        Constructor<?> task = Class.forName("app.fragments.SettingsFragment$ClearDataTask").getDeclaredConstructor(Activity.class);
        task.setAccessible(true);
        Method done = task.getDeclaringClass().getDeclaredMethod("onPostExecute", Boolean.class);
        done.setAccessible(true);
        int shown = ShadowToast.shownToastCount();
        // A task whose weak reference was cleared, as when the screen was left and collected.
        done.invoke(task.newInstance((Activity) null), true);
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void formatSizeUnits() {
        assertEquals("0 Bytes", SettingsFragment.formatSize(0));
        assertEquals("0 Bytes", SettingsFragment.formatSize(-5));
        // Sizes below 1024 stay in bytes and are grouped by the default locale, so 1023 prints as
        // 1,023.
        assertEquals("1,023 Bytes", SettingsFragment.formatSize(1023));
        assertEquals("1 kB", SettingsFragment.formatSize(1024));
        // 1536 / 1024 = 1.5 gives 1.5 kB; 5 × 1024 × 512 = 2,621,440 bytes, and 2,621,440 / 1024²
        // = 2.5 gives 2.5 MB.
        assertEquals("1.5 kB", SettingsFragment.formatSize(1536));
        assertEquals("2.5 MB", SettingsFragment.formatSize(5 * 1024 * 512));
    }
}
