/*
 * Sets the device wallpaper from an image URL in the background and reports the outcome with a
 * custom toast on the UI thread. The bitmap comes from ImageHelper's shared cache or, on a miss,
 * from a blocking Glide fetch.
 */
package app.task;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dormerex.photos.R;

import java.io.IOException;

/**
 * SetWallpaperTask: set desktop wallpaper
 */
public class SetWallpaperTask extends AsyncTask<String, Void, Boolean> {

    private AppCompatActivity activity;

    public SetWallpaperTask(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * set desktop wallpaper using WallpaperManager
     * @param urls
     * @return Boolean
     */
    @Override
    protected Boolean doInBackground(String... urls) {
        // Only the first URL is used; no URL, a failed fetch or an IOException from
        // WallpaperManager each yield false and the error toast.
        if (urls.length==0) return false;
        String url = urls[0];
        Bitmap bm = ImageHelper.bitmapCache.get(url);
        // fetchBitmap blocks until Glide finishes, which is why it runs here in doInBackground and
        // not on the UI thread.
        if (bm == null) bm = ImageHelper.fetchBitmap(activity, url);
        if (bm == null) return false;

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity.getApplicationContext());
        try {
            wallpaperManager.setBitmap(bm);
        } catch (IOException ex) {
            return false;
        }
        return true;
    }

    /**
     * onPostExecute act on UI Thread (mainThread)
     * @param success
     */
    @Override
    protected void onPostExecute(Boolean success) {
        int msg = R.string.setwallpaper_success_msg;
        int layout = R.layout.toast_layout_success;

        if (!success) {
            msg = R.string.setwallpaper_error_msg;
            layout = R.layout.toast_layout_error;
        }
        showToast(msg, layout);

    }

    /**
     * Method to show Toast
     * @param msg
     * @param layout
     */
    private void showToast(int msg, int layout){
        Toast toast = new Toast(activity);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The inflated layout must contain a TextView with the id txtToast, or findViewById
        // returns null and setText throws.
        View view = activity.getLayoutInflater().inflate(layout, null);
        TextView txtToast = (TextView) view.findViewById(R.id.txtToast);
        txtToast.setText(msg);
        toast.setView(view);
        toast.show();

    }

}
