package app.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.model.ImageData;

import b.a.a.j;
import b.a.a.r.l.h;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.n.q;
import com.dormerex.photos.R;
import com.dormerex.photos.utilities.ImageCacheKey;

import java.util.HashMap;

/**
 * ImageHelper class operations such
 * as loadImage, fetchBitmap, clearCache.
 */
public class ImageHelper {
    /**
     * Keyed by image URL. The save, share and wallpaper tasks read this before fetching.
     */
    public static HashMap<String,Bitmap> bitmapCache = new HashMap<>();

    /**
     * Method to Load Image into ImageView using Glide
     * @param imgModel
     * @param imageView
     */
    public static void loadImage(final ImageData imgModel, ImageView imageView){

        Bitmap bimage = bitmapCache.get(imgModel.getUrl());

        String startMsg = "Download has started" + imgModel.getNumber();
        try {
            b.a.a.r.m.c.a factoryBuilder = new b.a.a.r.m.c.a();
            factoryBuilder.a(true);
            b.a.a.r.m.c bitmapTransform = factoryBuilder.a();
            j requestBuilder = b.a.a.c.e(imageView.getContext()).b();
            // fetchBitmap wraps the URL in ImageCacheKey the same way.
            requestBuilder.a((Object)new ImageCacheKey(imgModel.getUrl()));
            requestBuilder.b(new b.a.a.r.g<Bitmap>() {
                @Override
                public boolean a(q p, Object m, h<Bitmap> t, boolean isFirstResource) {
                    return false;
                }

                // Receives the loaded bitmap and stores it under the image URL. A null result is
                // not stored.
                @Override
                public boolean a(Bitmap resource, Object model, h<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    //Cache bitmap when it is loaded
                    if (resource !=null) {
                        bitmapCache.put(imgModel.getUrl(), resource);
                    }
                    return false;
                }
            });

            requestBuilder = (j) requestBuilder
                    .a(com.bumptech.glide.load.n.j.c) // disk cache strategy
                    .c(R.drawable.ic_load) // Same loading image for all
                    .b(R.drawable.ic_unhappy)
                    .a(R.drawable.ic_unhappy)
            ;
            //Apply the transition built above on requestBuilder
            requestBuilder.a(com.bumptech.glide.load.p.c.f.b(bitmapTransform));
            // RESIZE IMAGE
            ((j) requestBuilder.a(Integer.MIN_VALUE,Integer.MIN_VALUE)).a(imageView);
            String passedMsg = "imgModel.getImgBitmap()==PASSED" + imgModel.getNumber();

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
            j requestBuilder = b.a.a.c.e(context).b();
            requestBuilder.a((Object)new ImageCacheKey(url));
            bitmap = (Bitmap)((j) requestBuilder
                    .a(com.bumptech.glide.load.n.j.c))
                    .I()
                    .get();
            // Only non-null bitmaps are cached, so a failed URL is fetched again on the next call.
            if (bitmap !=null)
                bitmapCache.put(url, bitmap);
            String msg = " getBitmap bitmap" + bitmap;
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
                String msg = "" + bitmapCache.size();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
