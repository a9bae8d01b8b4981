/*
 * Shows the categories as a three-column grid and hands the host activity, cast to PageListener,
 * to the CategoryAdapter. onAttach captures that listener. onCreateView then opens the "catsInfo"
 * preferences, builds the grid and loads one Category for each entry of Constants.categoryNames.
 * Each category carries current and total image counts read from the "_c" and "_n" keys, which
 * ImageGridFragment also reads and updates.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.CategoryAdapter;
import app.listener.PageListener;
import app.model.Category;

import com.dormerex.photos.R;
import com.dormerex.photos.utilities.Constants;
import com.dormerex.photos.utilities.GridSpacingDecoration;

import java.util.ArrayList;

public class CategoryFragment extends Fragment {

    /**
     * Set in onAttach, which runs before onCreateView, so setupGrid can hand it to the adapter.
     */
    public PageListener listener;
    private RecyclerView gridView;
    private CategoryAdapter adapter;
    private GridLayoutManager layoutManager;
    private SharedPreferences prefs;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run before loadCategories, which adds to the adapter created here.
     */
    private void setupGrid() {

        adapter = new CategoryAdapter(listener);
        int columns = 3;
        int spacing = 4;
        layoutManager = new GridLayoutManager(getContext(), columns, GridLayoutManager.VERTICAL, false);
        gridView.addItemDecoration(new GridSpacingDecoration(columns, spacing, true));
        gridView.setLayoutManager(layoutManager);
        gridView.setAdapter(adapter);
    }

    private void loadCategories() {
        ArrayList<Category> categories = new ArrayList<>();
        // When getContext() is null the loop is skipped and an empty list is still passed on.
        if (getContext() != null) {
            Resources resources = getContext().getResources();

            // The index doubles as the category id and as the index into
            // Constants.thumbnailDrawables, so that array needs at least as many entries as
            // categoryNames.
            for (int i = 0; i < Constants.categoryNames.length; i++) {

                int catId = i;
                String catName = resources.getString(Constants.categoryNames[i]);
                Category category = new Category(catId, catName);
                category.setCatImageId(Constants.thumbnailDrawables[catId]);

                applyCounts(category);
                categories.add(category);
            }
        }


        Category.consumeCategories(categories);
        adapter.addCategories(categories);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_second, container, false);
        gridView = rootView.findViewById(R.id.catGridView);

        Activity activity = getActivity();
        if (activity != null)
            prefs = activity.getSharedPreferences("catsInfo", Context.MODE_PRIVATE);

        setupGrid();
        // Runs after prefs is assigned and setupGrid has created the adapter, because loading uses
        // both.
        loadCategories();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast to AppCompatActivity happens outside the try, so a different host fails there
        // with the plain exception; a host that is not a PageListener gets the rethrown exception
        // with a message.
        AppCompatActivity activity = (AppCompatActivity) context;

        try {
            listener = (PageListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must override onCategoryChange ...");
        }
    }

    /**
     * Keys are the category id plus a suffix: id 2 reads "2_c" as the current count and "2_n" as
     * the total, and a missing key gives 5 for either.
     */
    private void applyCounts(Category category) {
        // load totalCount and currCount
        String cCount = category.getId() + "_c";
        String nCount = category.getId() + "_n";

        int currCount = prefs.getInt(cCount, 5);
        int totalCount = prefs.getInt(nCount, 5);

        category.setCurrentNbImages(currCount);
        category.setNewNbImages(totalCount);
    }
}
