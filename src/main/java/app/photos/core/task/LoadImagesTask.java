package app.photos.core.task;

import android.os.AsyncTask;

import app.task.ImageHelper;

/**
 * Reloads the image list: empties the cache of fetched bitmaps off the UI thread, so the list's
 * images are fetched again.
 */
public class LoadImagesTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
        ImageHelper.clearCache();
        return null;
    }
}
