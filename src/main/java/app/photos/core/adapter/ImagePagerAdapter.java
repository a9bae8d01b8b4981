/*
 * Pages through a list of ImageData: instantiateItem builds a new FIT_CENTER ImageView for the
 * position, starts its load through ImageHelper, adds it to the container and returns the view
 * itself as the page's key, and destroyItem removes that view again.
 */
package app.photos.core.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.model.ImageData;
import app.task.ImageHelper;

import java.util.ArrayList;

/**
 * One page per image of the list, each loaded through ImageHelper.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<ImageData> images;

    public ImagePagerAdapter(Context context, ArrayList<ImageData> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page's own view as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageHelper.loadImage(images.get(position), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
