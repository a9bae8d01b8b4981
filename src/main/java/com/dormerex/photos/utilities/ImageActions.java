/*
 * Carries out user actions on a list of selected ImageData: adding to or removing from favorites,
 * saving, setting a wallpaper and sharing. Favorites actions open the FavoritesDao, loop over the
 * images and close it again. The other actions turn the images into an array of URLs and pass it
 * to a task's execute call, bound to the activity. Outcomes are reported with a centered custom
 * toast, whose layout and message depend on how many images succeeded.
 */
package com.dormerex.photos.utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.database.FavoritesDao;
import app.model.ImageData;
import app.task.SaveImagesTask;
import app.task.SetWallpaperTask;
import app.task.ShareImagesTask;

import com.dormerex.photos.R;

import java.util.ArrayList;

public class ImageActions {

    private android.support.v7.app.AppCompatActivity activity;

    private PermissionHelper permissions;

    private FavoritesDao favorites;

    public ImageActions(android.support.v7.app.AppCompatActivity activity) {
        super();
        this.activity = activity;
        permissions = new PermissionHelper(activity);
        favorites = new FavoritesDao(activity);
    }

    /**
     * Builds the URL array in the list's iteration order, so index i matches the i-th selected
     * image; an empty list gives an empty array.
     */
    private String[] getImagesUrls(ArrayList<ImageData> selectedImages) {
        String[] urls = new String[selectedImages.size()];
        int i = 0;
        for (ImageData image : selectedImages) {
            urls[i] = image.getUrl();
            i++;
        }
        return urls;
    }

    // Adds the selected images to favorites
    public int addToFavorites(ArrayList<ImageData> selectedImages) {
        // The DAO is opened once for the whole batch and closed after the loop; count holds how
        // many add calls returned true.
        favorites.open();
        int count = 0;
        for (ImageData image : selectedImages) {
            if (favorites.add(image)) {
                count++;
            }
        }
        favorites.close();

        // No toast appears when nothing was added. Otherwise, 3 of 3 added gives the success
        // layout with the plural message, 1 of 1 gives the singular message, and 2 of 3 gives the
        // error layout with the error message.
        if (count != 0) {
            int layoutId = count == selectedImages.size() ? R.layout.toast_layout_success : R.layout.toast_layout_error;
            int messageId = ((count == selectedImages.size()) ?
                        ((selectedImages.size() > 1) ? R.string.addtofavorites_images_success_msg2 : R.string.addtofavorites_images_success_msg1) :
                        R.string.addtofavorites_images_error_msg2
                    );
            showToast(messageId, layoutId);
        }
        return count;
    }

    // Saves the selected images, asking for storage permission first if needed
    public void saveImages(ArrayList<ImageData> selectedImages) {
        if (!permissions.hasStoragePermission()) {
            // Without the permission nothing is saved. The request is made with code 24, and the
            // save runs only if this method is called again after access is granted.
            permissions.requestStoragePermission(24);
            return;
        }
        new SaveImagesTask(activity).execute(this.getImagesUrls(selectedImages));
    }

    // Remove images from favorites
    public int removeFromFavorites(ArrayList<ImageData> selectedImages) {
        favorites.open();
        int count = 0;
        for (ImageData image : selectedImages) {
            if (favorites.remove(image)) {
                count++;
            }
        }
        favorites.close();

        // Unlike adding, a toast is always shown here, even when nothing was removed. An empty
        // list counts as full success (0 equals 0) and takes the singular message.
        int layoutId = count == selectedImages.size() ? R.layout.toast_layout_success : R.layout.toast_layout_error;
        int messageId = ((count == selectedImages.size()) ?
                    ((selectedImages.size() > 1) ? R.string.remove_images_success_msg2 : R.string.remove_images_success_msg1) : R.string.remove_images_error_msg2
                );
        showToast(messageId, layoutId);
        return count;
    }

    // Runs the wallpaper task for the first selected image
    public void openImage(ArrayList<ImageData> selectedImages) {
        // Only the first image is used; an empty list throws IndexOutOfBoundsException.
        String url = selectedImages.get(0).getUrl();
        new SetWallpaperTask(activity).execute(url);
    }

    // Shares the selected images
    public void shareImages(ArrayList<ImageData> selectedImages) {
        if (selectedImages.size() == 0) {
            return;
        }

        new ShareImagesTask(activity, "").execute(this.getImagesUrls(selectedImages));
    }

    // Shares the image on Facebook
    public void shareOnFacebook(ArrayList<ImageData> selectedImages) {
        // If the app is missing, an error toast is shown and no task is started.
        if (!isAppInstalled(this.activity, Constants.facebookPackage)) {
            showToast(R.string.share_facebook_error_msg, R.layout.toast_layout_error);
            return;
        }

        new ShareImagesTask(activity, Constants.facebookPackage).execute(this.getImagesUrls(selectedImages));
    }

    // Sends the image on WhatsApp
    public void shareOnWhatsApp(ArrayList<ImageData> selectedImages) {
        if (!isAppInstalled(this.activity, Constants.whatsappPackage)) {
            showToast(R.string.share_whatsapp_error_msg, R.layout.toast_layout_error);
            return;
        }

        new ShareImagesTask(activity, Constants.whatsappPackage).execute(getImagesUrls(selectedImages));
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package the PackageManager cannot find,
     * and that exception is turned into false.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The inflated layout must contain a TextView with id txtToast. Because it is inflated with a
     * null parent, the root's own layout parameters are not applied.
     */
    private void showToast(int messageId, int layoutId) {
        Toast toast = new Toast(this.activity);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater inflater = this.activity.getLayoutInflater();
        View view = inflater.inflate(layoutId, null);
        TextView tv = (TextView)view.findViewById(R.id.txtToast);
        tv.setText(messageId);
        toast.setView(view);
        toast.show();
    }
}
