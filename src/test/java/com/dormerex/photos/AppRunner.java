package com.dormerex.photos;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormerex.photos.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import imagestore.ImageStoreServer;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app as its host does: the store stand-in behind the setting, MainActivity from its launcher intent. */
public final class AppRunner {

    private AppRunner() {
    }

    /** Serves the folder and points the app's setting at it. */
    public static ImageStoreServer startStore(File folder) throws Exception {
        ImageStoreServer store = new ImageStoreServer(folder);
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("imageStoreUrl", store.getBaseUrl()).commit();
        return store;
    }

    public static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        return controller;
    }

    /** Lets background work (tasks, image loads) finish and the main looper run what they post. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Text of the latest custom toast (the app's toast layouts hold it in txtToast). */
    public static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txtToast)).getText().toString();
    }

    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Presses a button of the latest dialog (a support AlertDialog) and runs what it posts. */
    public static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Stops the store; Glide outlives a test, so it starts anew on the next test's files. */
    public static void stop(ImageStoreServer store) {
        store.stop();
        Glide.tearDown();
    }
}
