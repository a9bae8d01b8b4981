/*
 * Decodes a category's picture from a raw resource on a worker thread and shows it in an ImageView
 * through a Handler. run checks a static cache keyed by category id, decodes and caches the
 * picture on a miss, then sends an empty message whose handler sets the bitmap, the crop scale
 * type and the id tag.
 */
package app.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import app.model.Category;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BitmapLoader extends Thread {
	
	private ImageView imageView;
	private Category image;
	private Handler handler;
	private Context context;
	/**
	 * Shared by all loaders, which run at once, and keyed by category id. Nothing in this class
	 * ever removes entries.
	 */
	private static Map<Integer,Bitmap> bitmapCache = Collections.synchronizedMap(new HashMap<Integer,Bitmap>());

	public BitmapLoader(ImageView imageView, Category image) {
		this.imageView = imageView;
		this.context = imageView.getContext();
		this.image = image;
		initHandler();
	}
	
	private void initHandler(){
		if (handler == null){
			// Created without a Looper argument, so it binds to the constructing thread's Looper;
			// the loader must be built on the UI thread so that handleMessage can touch the view.
			handler = new Handler() {
		        @Override
		        public void handleMessage(Message msg) {
		            imageView.setImageBitmap(image.getImage());
		            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		            imageView.setTag(""+image.getId());
		        }
		    };
		}

	}
	
	@Override
	public void run() {
		Bitmap bimage = bitmapCache.get(image.getId());
		
		if (bimage != null){
			image.setImage(bimage);
			postToHandler();
		}else {
			try (InputStream raw = context.getResources().openRawResource(image.getCatImageId())) {
	    		BitmapFactory.Options opts=new BitmapFactory.Options();
				bimage = BitmapFactory.decodeStream(raw, null, opts);
				// If decoding yields null or throws, no message is sent and the view keeps
				// whatever it showed.
				if (bimage !=null) {
					image.setImage(bimage);
					bitmapCache.put(image.getId(), bimage);
					postToHandler();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}	
	}
	
	private void postToHandler(){
		Message msg = Message.obtain();
		handler.sendMessage(msg);
	}

}
