/*
 * Runs the app on a 360×640 dp xhdpi screen with native graphics and writes what it shows to
 * target/start-screen.png. A local HTTP server serves the stubs/store folder, and its base URL is
 * saved under imageStoreUrl before the activity is built. The launcher intent decides which
 * activity class starts. Looper time and real time then run together for about five seconds before
 * the decor view is drawn twice into one bitmap.
 */
package com.dormerex.photos;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import imagestore.ImageStoreServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): launches the app as Android does, through its launcher intent, with the image-store
 * stand-in serving stubs/store, lets it settle and saves a picture of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ImageStoreServer store = new ImageStoreServer(new File("stubs/store"));
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, unlike apply, so the URL is stored before the activity
        // first reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("imageStoreUrl", store.getBaseUrl()).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        // Fifty rounds of 100 ms of looper time plus a 100 ms real sleep come to about five
        // seconds; the sleep gives other threads real time to finish and post back to the main
        // looper.
        for (int i = 0; i < 50; i++) {
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing is the host's part: a first frame starts the cross-fades, a later one ends them.
        root.draw(new Canvas(picture));
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(picture));
        File file = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file);
        store.stop();
    }
}
