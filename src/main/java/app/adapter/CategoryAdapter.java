/*
 * Backs the category grid: addCategories appends to the list and redraws all cells, each bind
 * fills a cell's name and count text and starts a BitmapLoader for its thumbnail, and a tap hands
 * the category id to the PageListener given to the constructor.
 */
package app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.listener.PageListener;
import app.model.Category;
import app.task.BitmapLoader;

import com.dormerex.photos.R;

import java.util.ArrayList;

/**
 * Category cells: thumbnail, name and counts. A tap reports the category id to the listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private PageListener listener;
    private ArrayList<Category> categories = new ArrayList<>();

    public CategoryAdapter(PageListener listener) {
        this.listener = listener;
    }

    /**
     * Appends without checking for repeats, so passing the same categories twice shows them twice.
     */
    public void addCategories(ArrayList<Category> list) {
        categories.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Category category = categories.get(position);
        holder.name.setText(category.getName());
        // newNbImages holds the category's total and currentNbImages the count already seen.
        int newImages = category.getNewNbImages() - category.getCurrentNbImages();
        // With a total of 6 and 4 seen, newImages is 2 and the text is "(6) +2"; when newImages is
        // 0 or below, only "(6)" is shown.
        holder.count.setText("(" + category.getNewNbImages() + ")" + (newImages > 0 ? " +" + newImages : ""));
        // A loader starts on every bind, including when a recycled cell is rebound to another
        // category.
        new BitmapLoader(holder.image, category).start();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // category is captured per bind, so the tap reports the category the cell shows at
                // that moment.
                listener.onPageReached(category.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, count;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.catImage);
            name = view.findViewById(R.id.catName);
            count = view.findViewById(R.id.catCount);
        }
    }
}
