package app.task;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dormerex.photos.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * SaveImagesTask: if requested, by UI, Save all images specified by urls array parameter
 */
public class SaveImagesTask extends AsyncTask<String, Void, Boolean> {
    private AppCompatActivity activity;

    public SaveImagesTask(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * save all images specified by urls array parameter
     * @param urls
     * @return Boolean
     */
    @Override
    protected Boolean doInBackground(String... urls) {
        // Images go into a PHOTOS_APP folder at the root of external storage.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        boolean allImagesDownloaded = true;
        File myDir = new File(root + "/PHOTOS_APP");

        if(!myDir.exists()) {
            // If mkdirs fails, the task returns false without saving anything.
            allImagesDownloaded = myDir.mkdirs();
        }

        // True only means the folder was available. saveImage handles its own failures and reports
        // nothing back, so some images may be missing.
        if(allImagesDownloaded){
            for (int i = 0; i < urls.length; i++) {
                saveImage(myDir, urls[i]);
            }
            return true;
        }
        return false;
    }

    /**
     * onPostExecute act on UI Thread (mainThread)
     * @param allImagesDownloaded
     */
    @Override
    protected void onPostExecute(Boolean allImagesDownloaded) {
        // Both outcomes use the success layout; only the message differs.
        if (allImagesDownloaded) {
            showToast(R.string.download_images_success_msg2, R.layout.toast_layout_success);
        } else {
            showToast(R.string.download_images_success_msg1, R.layout.toast_layout_success);
        }
    }

    /**
     * saves the image specified by url parameter
     * into the myDir folder
     * @param myDir
     * @param url
     */
    private void saveImage(File myDir, String url) {
        try {
            // fetchBitmap waits for its result, which is why it is only called here on the
            // background thread.
            Bitmap bm = ImageHelper.bitmapCache.get(url);
            if (bm == null) {
                bm = ImageHelper.fetchBitmap(activity, url);
            }

            if (bm != null) {
                // The nanoTime name is new on each call, so earlier saves are not overwritten. If
                // the name already exists, createNewFile returns false and this image is skipped.
                String fname = "image_" + System.nanoTime() + ".jpg";
                File file = new File (myDir, fname);
                if (file.createNewFile()) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // 100 is the highest JPEG quality.
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    }
                    MediaScannerConnection.scanFile(activity,
                            new String[]{file.getPath()}, new String[]{"image/*"}, null);
                }
            } else {
                // The download failed; shown like any other failure below.
                throw new IOException("Image not fetched: " + url);
            }
        } catch (Exception e) {
            // Toasts must be shown from the UI thread
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(R.string.download_images_error_msg1, R.layout.toast_layout_error);
                }
            });
        }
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
        View view = activity.getLayoutInflater().inflate(layout, null);
        TextView txtToast = (TextView) view.findViewById(R.id.txtToast);
        txtToast.setText(msg);
        toast.setView(view);
        toast.show();

    }

}
