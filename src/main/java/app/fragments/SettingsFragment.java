/*
 * Drives the settings screen loaded from the preferences resource. The "appcleardata" entry shows
 * the size of the app's cache directory as its summary. When tapped, it asks for confirmation and
 * runs ClearDataTask, which clears Glide's disk cache in the background and its memory cache on
 * the UI thread, then shows a result toast. While resumed, the fragment reacts to two keys:
 * "appColor" recolors the activity's toolbar, and "appUpdatesNotifications" schedules or cancels a
 * daily broadcast to AlarmBroadcastReceiver.
 */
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
 * Receives preference changes only while registered: onResume() registers it and onPause() unregisters it.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Found in the host activity rather than in this fragment's view; color changes are applied to
     * it directly.
     */
    private Toolbar toolbar;

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        // set preferences file
        setPreferencesFromResource(R.xml.preferences, rootKey);
        toolbar = getActivity().findViewById(R.id.myTopToolbar);

        // ClearDataTask does not update this summary after it clears the caches.
        updateCacheSize();

        Preference deleteData = findPreference("appcleardata");
        deleteData.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
            @Override
            public boolean onPreferenceClick(Preference preference) {

                AlertDialog.Builder builder = new AlertDialog.Builder
                        (getActivity(), R.style.customDialogStyle);

                // Back or an outside tap dismisses the dialog without clearing anything.
                builder.setCancelable(true);
                builder.setMessage(R.string.clear_data_dialog_msg);
                builder.setTitle(R.string.clear_data_dialog_title);
                builder.setIcon(R.drawable.ic_neutral);
                builder.setPositiveButton(R.string.msg_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Runs only after confirmation; the task's own toast reports success or
                        // failure.
                        new ClearDataTask(getActivity()).execute();
                    }
                });
                builder.setNegativeButton(R.string.msg_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();

                return true;
            }
        });

    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // A ColorPreference shows its own dialog, with this fragment as host and request code 0;
        // every other preference type falls back to the default dialog handling.
        if (preference instanceof ColorPreference) {
            ((ColorPreference) preference).showDialog(this, 0);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }

    }

    /**
     * Holds the activity weakly so a running task does not keep it alive; once the activity is
     * gone, the task clears no caches and shows no toast.
     */
    private static class ClearDataTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Read again in each step, because the activity may be destroyed between the background
         * work and the toast.
         */
        private WeakReference<Activity> activityRef;

        ClearDataTask (Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            final Activity activity = activityRef.get();
            if (activity == null) return false;
            // Glide's clearDiskCache has to run off the main thread, which is why it is called
            // here, while clearMemory has to run on the main thread, hence runOnUiThread. Only
            // thrown Errors are caught and turned into false.
            try {
                com.bumptech.glide.Glide dataCleaner = com.bumptech.glide.Glide.get(activity);

                dataCleaner.clearDiskCache();

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        com.bumptech.glide.Glide.get(activity).clearMemory();

                    }
                });
                // Returns true as soon as the memory clear is posted, before it has actually run.
                return true;

            } catch (Error error) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // onPostExecute runs on the UI thread, so the toast can be shown directly.
            if (success) {
                showToast(R.string.clear_data_success_msg, R.layout.toast_layout_success);
            } else {
                showToast(R.string.clear_data_error_msg, R.layout.toast_layout_error);
            }
        }

        /**
         * Inflates a custom layout whose txtToast view receives the message and shows it centered
         * for a short duration; does nothing once the activity is gone.
         */
        private void showToast(int msg, int layoutId) {
            Activity activity = activityRef.get();
            if (activity == null) return;
            Toast toast = new Toast(activity);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            View layout = activity.getLayoutInflater().inflate(layoutId, null);
            TextView toastTxt = layout.findViewById(R.id.txtToast);
            toastTxt.setText(msg);
            toast.setView(layout);
            toast.show();
        }
    }

    /**
     * Assumes an attached activity. Sums every file under getCacheDir(), recursively, and shows
     * the formatted total as the clear-data entry's summary.
     */
    public void updateCacheSize() {
        long size = 0;
        Activity activity = getActivity();
        File cacheDir = activity.getCacheDir();
        size += calculateSize(cacheDir);
        Preference deleteData = findPreference("appcleardata");
        String sizeInfo = formatSize(size);
        deleteData.setSummary(sizeInfo);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Reads the new color from the default shared preferences and paints the toolbar with it.
        if ("appColor".equals(key)) {
            int color = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt(key, R.color.colorPrimary);
            toolbar.setBackgroundColor(color);
        } else if ("appUpdatesNotifications".equals(key)) {

            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getContext());
            // A missing value counts as enabled.
            if (p.getBoolean(key, true)) {
                // checkbox of updating notifications is ticked
                scheduleAlarm();
            } else {
                cancelAlarm();
            }
        }
    }

    private void cancelAlarm() {
        Intent notificationIntent = new Intent(getContext(), AlarmBroadcastReceiver.class);
        // Rebuilt with the same receiver, request code 0 and flags 0 as in scheduleAlarm, so this
        // PendingIntent matches the scheduled one and cancel removes that alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, notificationIntent, 0);
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

    }

    private void scheduleAlarm() {
        // Construct an intent that will execute the AlarmBroadcastReceiver
        Intent notificationIntent = new Intent(getContext(), AlarmBroadcastReceiver.class);

        // Create a PendingIntent to be triggered when the alarm goes off
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, notificationIntent, 0);

        // Get the alarm manager
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);

        // first run today at 19:00, or tomorrow if that time has passed
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.HOUR_OF_DAY, 19);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        // Example: at 20:15 the 19:00 time built above has already passed, so the first alarm
        // moves to 19:00 tomorrow; at 08:00 it stays today. RTC_WAKEUP uses wall-clock time and
        // wakes the device.
        if (Calendar.getInstance().after(cal))
            cal.add(Calendar.DATE, 1);  // next day


        // Set the repeat duration: once a day
        long alarmInterval = AlarmManager.INTERVAL_DAY;

        // we want first execution to happen at exact specific time
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), alarmInterval, pendingIntent);
    }

    /**
     * Recurses into subdirectories and adds the length of each regular file; null entries are
     * skipped.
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
        // Zero or negative sizes return early, because their log10 gives no usable exponent.
        if (size <= 0) {
            return "0 Bytes";
        }
        String[] units = new String[] {"Bytes", "kB", "MB", "GB", "TB"};
        // s is the exponent of the largest power of 1024 not above size. For example, 1536 bytes
        // gives log base 1024 of about 1.06, so s is 1 and 1536 / 1024 formats as "1.5 kB"; 500
        // gives s = 0 and "500 Bytes". units holds five names, covering s from 0 to 4.
        int s = (int) Math.floor(Math.log10(size) /  Math.log10(1024));
        // Shows at most one decimal digit, with grouping separators.
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        return decimalFormat.format(size / Math.pow(1024, s)) + " " + units[s];
    }
}
