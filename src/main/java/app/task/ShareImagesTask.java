/*
 * Shares one or more images, given by URL, with other apps through content URIs. doInBackground
 * takes each bitmap from ImageHelper's cache or a blocking fetch, writes it as a JPEG into a
 * private folder and turns the file into a FileProvider URI. onPostExecute then sends all the URIs
 * in one ACTION_SEND_MULTIPLE intent, either through a chooser or straight to one package.
 */
package app.task;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dormerex.photos.R;
import com.dormerex.photos.utilities.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * ShareImagesTask : Share Image task using Intent
 */
public class ShareImagesTask extends AsyncTask<String, Void, ArrayList<Uri>> {

    private AppCompatActivity activity;
    /**
     * Empty means the user picks a target from a chooser; otherwise it names the app to send to
     * directly.
     */
    private String packageName;
    public ShareImagesTask(AppCompatActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    /**
     * saves the images to files and returns their content uris
     * @param urls
     * @return ArrayList<Uri>
     */
    @Override
    protected ArrayList<Uri> doInBackground(String... urls) {
        ArrayList<Uri> imageUriArray = new ArrayList<Uri>(urls.length);
        Uri mImageUri=null;

        // The folder lies under the app's internal files directory, so other apps reach these
        // files only through the FileProvider URIs, and the provider's configured paths must cover
        // this folder, or getUriForFile throws.
        File folder = new File(activity.getFilesDir(),"my_shared_images");
        if(!folder.exists())
            folder.mkdirs();

        for (int i = 0; i < urls.length; i++) {

            String url = urls[i];
            try {
                Bitmap bitmap = ImageHelper.bitmapCache.get(url);
                if (bitmap == null) {
                    bitmap = ImageHelper.fetchBitmap(activity, url);
                }

                // A URL whose bitmap can't be fetched, or whose file can't be written, is skipped,
                // so the list can be shorter than urls.
                if (bitmap !=null) {
                    // Save bitmap to file
                    File localBitmapFile = saveBitmapToFile(folder,bitmap);

                    //Share to other App use FileProvider class of Support API ..
                    if(localBitmapFile!=null) {
                        mImageUri = FileProvider.getUriForFile(activity,
                                activity.getResources().getString(R.string.app_authority),
                                localBitmapFile);

                        imageUriArray.add(mImageUri);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                // Any exception drops the whole batch: null reaches onPostExecute, which then
                // shares nothing, not even the images already saved.
                return null;
            }
        }

        return imageUriArray;
    }

    /**
     * Method for sharing
     * @param imageUriArray
     */
    @Override
    protected void onPostExecute(ArrayList<Uri> imageUriArray) {
        // Nothing is shared when the batch failed or when no image could be prepared.
        if (imageUriArray ==null) return;
        else if (imageUriArray.isEmpty()) return;
        //Parsing to Intent
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND_MULTIPLE);

        if (this.packageName.isEmpty()) {
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriArray);
            intent.setType("image/*");
            // Request code 20 comes back to the activity's onActivityResult.
            activity.startActivityForResult(Intent.createChooser(intent,
                    activity.getResources().getString(R.string.title_share_via)),20);
        }else {
            // Direct sending names the package. If no activity in that package accepts the intent,
            // startActivityForResult throws; only the two known package constants then get a
            // toast, and any other package fails silently.
            intent.setType("image/jpeg");
            intent.setPackage(this.packageName);
            intent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, imageUriArray);
            try{
                activity.startActivityForResult(intent,20);
            }catch(Exception ex){

                if (Constants.facebookPackage.equals(this.packageName)) {
                    showToast(R.string.share_facebook_error_msg, R.layout.toast_layout_error);
                } else if (Constants.whatsappPackage.equals(this.packageName)) {
                    showToast(R.string.share_whatsapp_error_msg, R.layout.toast_layout_error);
                }
            }
        }

    }

    /**
     * saveBitmapToFile method to save bitmap into a file
     * @param dir
     * @param bitmap
     * @return File localBitmapFile
     */
    private File saveBitmapToFile(File dir,Bitmap bitmap){
        File localBitmapFile = null;
        if (bitmap ==null) return null;
        try{
            // Names come from System.nanoTime, so repeated shares into the same folder get
            // distinct names.
            String fname = "image_" + System.nanoTime() + ".jpg";
            localBitmapFile = new File (dir, fname);

            if (localBitmapFile.createNewFile()) {
                try (FileOutputStream out = new FileOutputStream(localBitmapFile)) {
                    // Quality 100 is the highest JPEG quality, and compress writes the whole
                    // bitmap before the stream closes.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                    out.flush();
                }
            }
        } catch (Exception e) {
            return null;
        }
        return localBitmapFile;
    }

    /**
     * show Toast Message to show the status of Sharing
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
