/*
 * Shows a list of ImageData in a grid; the list passed to the constructor is stored as given, and
 * addImages, getImages and the long-press removal all work on that same list. Each bind loads the
 * image through ImageHelper and shows the new mark only for new images. A tap opens
 * ImageViewerActivity on the whole list, and a long press, when removable was set before binding,
 * removes the image from the favorites and broadcasts so the favorites count can be refreshed.
 */
package app.adapter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.ImageData;
import app.task.ImageHelper;

import com.dormerex.photos.R;
import com.dormerex.photos.activities.ImageViewerActivity;
import com.dormerex.photos.activities.MainActivity;
import com.dormerex.photos.utilities.ImageActions;

import java.util.ArrayList;

/**
 * Image cells of the images and favorites grids. A tap opens the viewer on the list; where
 * removable is set (the favorites grid), a long press removes the image from the favorites.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {

    private MainActivity activity;
    private ArrayList<ImageData> images;
    private boolean removable;

    public FavoritesAdapter(MainActivity activity, ArrayList<ImageData> images) {
        this.activity = activity;
        this.images = images;
    }

    public ArrayList<ImageData> getImages() {
        return images;
    }

    public void addImages(ArrayList<ImageData> list) {
        images.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Read only while binding, so cells bound before a change keep their old long-press behaviour
     * until they are rebound.
     */
    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ImageData image = images.get(position);
        ImageHelper.loadImage(image, holder.image);
        holder.newMark.setVisibility(image.isNew() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ImageViewerActivity.class);
                // The position is read at tap time, so it stays right after earlier rows were
                // removed.
                intent.putExtra("imgPosition", holder.getAdapterPosition());
                intent.putParcelableArrayListExtra("imagesList", images);
                // Request 20 makes MainActivity reload the image list on return.
                activity.startActivityForResult(intent, 20);
            }
        });
        // Grids that are not removable get no long-click listener at all.
        holder.itemView.setOnLongClickListener(!removable ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ArrayList<ImageData> selected = new ArrayList<>();
                selected.add(images.get(holder.getAdapterPosition()));
                // removeFromFavorites returns how many images it removed; with 0 the row stays in
                // the grid.
                if (new ImageActions(activity).removeFromFavorites(selected) > 0) {
                    // The list entry goes first so that getItemCount already matches when
                    // notifyItemRemoved runs.
                    images.remove(holder.getAdapterPosition());
                    notifyItemRemoved(holder.getAdapterPosition());
                    // The action string must match the receiver's exactly, spelling included.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("UPDATE_NB_FAVROTIE_IMAGES"));
                }
                // Returns true even when nothing was removed, so the long press is consumed either
                // way.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView newMark;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.gridImage);
            newMark = view.findViewById(R.id.newMark);
        }
    }
}
