package app.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.model.ImageData;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.dormerex.photos.R;
import com.dormerex.photos.utilities.ImageCacheKey;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * ImageHelper class operations such
 * as loadImage, fetchBitmap, clearCache.
 */
public class ImageHelper {
    /**
     * Keyed by image URL. The save, share and wallpaper tasks read this before fetching, on their
     * own threads, so access is synchronized.
     */
    public static Map<String,Bitmap> bitmapCache = Collections.synchronizedMap(new HashMap<String,Bitmap>());

    /**
     * Method to Load Image into ImageView using Glide
     * @param imgModel
     * @param imageView
     */
    public static void loadImage(final ImageData imgModel, ImageView imageView){

        Bitmap bimage = bitmapCache.get(imgModel.getUrl());

        try {
            com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder factoryBuilder = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder();
            factoryBuilder.setCrossFadeEnabled(true);
            com.bumptech.glide.request.transition.DrawableCrossFadeFactory bitmapTransform = factoryBuilder.build();
            RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(imageView.getContext()).asBitmap();
            // fetchBitmap wraps the URL in ImageCacheKey the same way.
            requestBuilder.load(new ImageCacheKey(imgModel.getUrl()));
            requestBuilder.listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException p, Object m, Target<Bitmap> t, boolean isFirstResource) {
                    return false;
                }

                // Receives the loaded bitmap and stores it under the image URL. A null result is
                // not stored.
                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    //Cache bitmap when it is loaded
                    if (resource !=null) {
                        bitmapCache.put(imgModel.getUrl(), resource);
                    }
                    return false;
                }
            });

            requestBuilder = (RequestBuilder) requestBuilder
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA) // disk cache strategy
                    .placeholder(R.drawable.ic_load) // Same loading image for all
                    .fallback(R.drawable.ic_unhappy)
                    .error(R.drawable.ic_unhappy)
            ;
            //Apply the transition built above on requestBuilder
            requestBuilder.transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade(bitmapTransform));
            // RESIZE IMAGE
            ((RequestBuilder) requestBuilder.override(Integer.MIN_VALUE,Integer.MIN_VALUE)).into(imageView);

        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Method to fetch a bitmap through Glide and put it into the cache
     * @param context
     * @param url
     * @return
     */
    public static Bitmap fetchBitmap(Context context, String url){
        // Any exception is swallowed and yields null, so callers must check the result. The save,
        // share and wallpaper tasks call this from doInBackground, because it waits on get().
        Bitmap bitmap=null ;
        //Fetch the image bitmap
        try {
            RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).asBitmap();
            requestBuilder.load(new ImageCacheKey(url));
            bitmap = (Bitmap)((RequestBuilder) requestBuilder
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA))
                    .submit()
                    .get();
            // Only non-null bitmaps are cached, so a failed URL is fetched again on the next call.
            if (bitmap !=null)
                bitmapCache.put(url, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Method to Delete Cache
     */
    public static void clearCache() {
        // Empties only this URL cache. BitmapLoader keeps its own cache keyed by category id.
        try {
            if (bitmapCache !=null) {
                bitmapCache.clear();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
