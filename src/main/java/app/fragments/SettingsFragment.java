package app.fragments;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dormerex.photos.R;
import com.dormerex.photos.utilities.AlarmBroadcastReceiver;
import com.rarepebble.colorpicker.ColorPreference;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * Receives preference changes only while registered: Q() registers it and P() unregisters it.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    private Toolbar toolbar;

    @Override
    public void P() {
        super.P();
        h0().s().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void Q() {
        super.Q();
        h0().s().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        // set preferences file
        setPreferencesFromResource(R.xml.preferences, rootKey);
        // Looked up in the host's layout; onSharedPreferenceChanged recolors it when "appColor"
        // changes.
        toolbar = d().findViewById(R.id.myTopToolbar);

        updateCacheSize();

        Preference deleteData = findPreference("appcleardata");
        deleteData.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
            @Override
            public boolean onPreferenceClick(Preference preference) {

                AlertDialog.Builder builder = new AlertDialog.Builder
                        (d(), R.style.customDialogStyle);

                builder.a(true);
                builder.b(R.string.clear_data_dialog_msg);
                builder.c(R.string.clear_data_dialog_title);
                builder.a(R.drawable.ic_neutral);
                builder.c(R.string.msg_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        new ClearDataTask(d()).execute();
                    }
                });
                builder.a(R.string.msg_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                AlertDialog dialog = builder.a();
                dialog.show();

                return true;
            }
        });

    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        if (preference instanceof ColorPreference) {
            p();
            ((ColorPreference) preference).a(this, 0);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }

    }

    /**
     * Holds the activity weakly so a running task does not keep it alive; every activityRef.get()
     * call below needs the activity still present.
     */
    private static class ClearDataTask extends AsyncTask<Void, Void, Boolean> {
        private WeakReference<Activity> activityRef;

        ClearDataTask (Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            try {
                b.a.a.c dataCleaner = b.a.a.c.b(activityRef.get());

                dataCleaner.a();

                // This second call runs on the UI thread, after the first call on the background
                // thread.
                activityRef.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        b.a.a.c.b((Context) activityRef.get()).b();

                    }
                });
                return true;

            } catch (Error error) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Runs on the UI thread, so the toast can be shown directly.
            if (success) {
                showToast(R.string.clear_data_success_msg, R.layout.toast_layout_success);
            } else {
                showToast(R.string.clear_data_error_msg, R.layout.toast_layout_error);
            }
        }

        private void showToast(int msg, int layoutId) {
            Toast toast = new Toast(activityRef.get());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            View layout = activityRef.get().getLayoutInflater().inflate(layoutId, null);
            TextView toastTxt = layout.findViewById(R.id.txtToast);
            toastTxt.setText(msg);
            toast.setView(layout);
            toast.show();
        }
    }

    public void updateCacheSize() {
        long size = 0;
        Activity activity = d();
        File cacheDir = activity.getCacheDir();
        size += calculateSize(cacheDir);
        Preference deleteData = findPreference("appcleardata");
        String sizeInfo = formatSize(size);
        deleteData.a(sizeInfo);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("appColor".equals(key)) {
            int color = PreferenceManager.getDefaultSharedPreferences(k()).getInt(key, R.color.colorPrimary);
            toolbar.setBackgroundColor(color);
        } else if ("appUpdatesNotifications".equals(key)) {

            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(k());
            // A missing value counts as enabled.
            if (p.getBoolean(key, true)) {
                // checkbox of updating notifications is ticked
                scheduleAlarm();
            } else {
                cancelAlarm();
            }
        }
    }

    /**
     * Builds the same intent and request code 0 as scheduleAlarm, so the PendingIntent matches and
     * the cancel hits the scheduled alarm.
     */
    private void cancelAlarm() {
        Intent notificationIntent = new Intent(k(), AlarmBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(k(), 0, notificationIntent, 0);
        AlarmManager alarmManager = (AlarmManager) k().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

    }

    /**
     * Fires daily from 19:00 local time. Because it reuses one PendingIntent, scheduling again
     * replaces the earlier alarm instead of adding a second.
     */
    private void scheduleAlarm() {
        // Construct an intent that will execute the AlarmBroadcastReceiver
        Intent notificationIntent = new Intent(k(), AlarmBroadcastReceiver.class);

        // Create a PendingIntent to be triggered when the alarm goes off
        PendingIntent pendingIntent = PendingIntent.getBroadcast(k(), 0, notificationIntent, 0);

        // Get the alarm manager
        AlarmManager alarmManager = (AlarmManager) k().getSystemService(Context.ALARM_SERVICE);

        // first run today at 19:00, or tomorrow if that time has passed
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.HOUR_OF_DAY, 19);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        // Example: at 20:15 the first run moves to 19:00 tomorrow; at 18:00 it stays today.
        if (Calendar.getInstance().after(cal))
            cal.add(Calendar.DATE, 1);  // next day


        // Set the repeat duration: once a day
        int alarmInterval = 1000*60*60*24; // 24 hrs = 86400000

        // we want first execution to happen at exact specific time
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), alarmInterval, pendingIntent);
    }

    /**
     * directory must exist and be readable; listFiles() returns null otherwise, and the loop would
     * throw. Nested directories are summed recursively.
     */
    public long calculateSize(File directory) {
        long length = 0;
        for (File file : directory.listFiles()) {
            if (file != null && file.isDirectory())
                length += calculateSize(file);
            else if (file != null && file.isFile())
                length += file.length();
        }
        return length;
    }

    // size - size in bytes
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0 Bytes";
        }
        String[] units = new String[] {"Bytes", "kB", "MB", "GB", "TB"};
        int s = (int) Math.floor(Math.log10(size) /  Math.log10(1024));
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        return decimalFormat.format(size / Math.pow(1024, s)) + " " + units[s];
    }
}
