/*
 * Exercises ImageViewerActivity as the app opens it: @Before taps the third grid cell, captures
 * the started intent and builds the viewer from it. Each test then drives a viewer button and
 * checks its visible result, such as toasts, stored favorites, saved files, the wallpaper or
 * started chooser intents. Confirmation dialogs are answered through clickYes, and
 * AppRunner.settle lets background work finish before assertions. The captured intent and its
 * "imagesList" extra serve as the reference for which image is shown.
 */
package com.dormerex.photos;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.dormerex.photos.activities.ImageViewerActivity;
import com.dormerex.photos.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import app.database.FavoritesDao;
import app.model.ImageData;
import app.task.ImageHelper;
import imagestore.ImageStoreServer;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    private ImageStoreServer store;
    private MainActivity main;
    /**
     * Kept so the share test can check the request code the grid used and deliver a result back to
     * main.
     */
    private IntentForResult opened;
    /**
     * The list the grid passed to the viewer, used to match image IDs and URLs to pager positions.
     */
    private ArrayList<ImageData> images;
    private ImageViewerActivity viewer;

    /** Taps the third cell of the main grid and builds the viewer from the intent the app starts. */
    @Before
    public void openViewer() throws Exception {
        store = AppRunner.startStore(new File("stubs/store"));
        main = AppRunner.launch().get();
        ((RecyclerView) main.findViewById(R.id.myGridView)).findViewHolderForAdapterPosition(2).itemView.performClick();
        opened = shadowOf(main).getNextStartedActivityForResult();
        images = opened.intent.getParcelableArrayListExtra("imagesList");
        viewer = Robolectric.buildActivity(ImageViewerActivity.class, opened.intent).setup().get();
        // Lets the viewer's image loads finish so the shown bitmap is in ImageHelper.bitmapCache
        // before any test runs.
        AppRunner.settle();
    }

    @After
    public void stopStore() {
        AppRunner.stop(store);
    }

    /**
     * Presses the positive button of the most recent dialog and then waits for the work it starts.
     */
    private static void clickYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
    }

    @Test
    public void viewerOpensOnTappedImageOfTheListWithCategoryTitle() {
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        // The pager holds the same 20 images as the first grid page and opens at position 2, the
        // tapped cell.
        assertEquals(20, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals(AppRunner.string(R.string.ours), viewer.getTitle().toString());
    }

    @Test
    public void favoriteAddsShownImageAndMainCounterFollows() {
        ((ViewPager) viewer.findViewById(R.id.view_pager)).setCurrentItem(4);
        viewer.findViewById(R.id.btn_favorite).performClick();
        AppRunner.settle();
        assertEquals(AppRunner.string(R.string.addtofavorites_images_success_msg1), AppRunner.lastToast());
        TabLayout tabs = main.findViewById(R.id.tabs);
        // The counter on the main screen's third tab updates while the viewer is still on top.
        assertEquals("(1)", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tabValue)).getText().toString());
        FavoritesDao dao = new FavoritesDao(viewer);
        dao.open();
        assertEquals(images.get(4).getImageId(), dao.getAll().get(0).getImageId());
        dao.close();
    }

    @Test
    public void downloadAsksStoragePermissionThenSavesJpeg() throws Exception {
        viewer.findViewById(R.id.btn_download).performClick();
        clickYes();
        // The first confirmation requests the storage permission with code 24, and nothing is
        // written before it is granted.
        assertEquals(24, shadowOf(viewer).getLastRequestedPermission().requestCode);
        File dir = new File(Environment.getExternalStorageDirectory(), "PHOTOS_APP");
        assertFalse(dir.exists());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not call back after a permission request, so the result is delivered by
        // hand once the permission is granted.
        viewer.onRequestPermissionsResult(24, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        clickYes();
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        try (FileInputStream in = new FileInputStream(saved[0])) {
            // JPEG data starts with the bytes FF D8, so the saved file holds encoded JPEG data,
            // not just a name ending in .jpg.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        assertEquals(AppRunner.string(R.string.download_images_success_msg2), AppRunner.lastToast());
    }

    @Test
    public void wallpaperIsSetFromShownImage() {
        viewer.findViewById(R.id.btn_wallpaper).performClick();
        clickYes();
        Bitmap set = shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(set);
        // The wallpaper is the very bitmap cached under the URL of image 2, so no second download
        // is involved.
        assertEquals(ImageHelper.bitmapCache.get(images.get(2).getUrl()), set);
        assertEquals(AppRunner.string(R.string.setwallpaper_success_msg), AppRunner.lastToast());
    }

    @Test
    public void shareStartsChooserWithProviderUriAndReturnReloads() {
        viewer.findViewById(R.id.btn_share).performClick();
        AppRunner.settle();
        IntentForResult chooser = shadowOf(viewer).getNextStartedActivityForResult();
        // The chooser wraps an ACTION_SEND_MULTIPLE intent whose first stream is a content URI
        // under the app's own authority.
        assertEquals(20, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        Uri uri = send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        assertEquals("content", uri.getScheme());
        assertEquals(AppRunner.string(R.string.app_authority), uri.getAuthority());

        // In this environment each of the two app-specific share buttons only shows its error
        // toast.
        viewer.findViewById(R.id.btn_facebook).performClick();
        assertEquals(AppRunner.string(R.string.share_facebook_error_msg), AppRunner.lastToast());
        viewer.findViewById(R.id.btn_whatsapp).performClick();
        assertEquals(AppRunner.string(R.string.share_whatsapp_error_msg), AppRunner.lastToast());

        assertFalse(ImageHelper.bitmapCache.isEmpty());
        // Returning from the chooser clears the bitmap cache.
        shadowOf(viewer).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        AppRunner.settle();
        assertTrue(ImageHelper.bitmapCache.isEmpty());
        // A dummy bitmap is stored again so that the next check proves main's own result handling
        // for request code 20 also clears the cache.
        ImageHelper.bitmapCache.put("x", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        assertEquals(20, opened.requestCode);
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, null);
        AppRunner.settle();
        assertTrue(ImageHelper.bitmapCache.isEmpty());
    }

    @Test
    public void reportOpensMailChooserNamingTheImage() {
        ((Toolbar) viewer.findViewById(R.id.myTopToolbar)).getMenu().performIdentifierAction(R.id.menu_preferences, 0);
        clickYes();
        Intent chooser = AppRunner.nextStarted(viewer);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The subject line names the shown image's ID, which is taken from position 2 of the
        // passed list.
        assertTrue(mail.getData().getSchemeSpecificPart().contains("subject=Image Privacy Issue #" + images.get(2).getImageId()));

        // With activity checking on, starting an intent that nothing resolves fails, so the same
        // report flow now ends in the missing-mail-app toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((Toolbar) viewer.findViewById(R.id.myTopToolbar)).getMenu().performIdentifierAction(R.id.menu_preferences, 0);
        clickYes();
        assertEquals(AppRunner.string(R.string.msg_no_email_cient_error), AppRunner.lastToast());
    }
}
