/*
 * Shows the favorites stored through FavoritesDao in a three-column grid whose adapter allows
 * removing items. onCreateView creates the InternetChecker, inflates the layout, creates the DAO
 * and lays out the grid, then replays the visibility hint. Loading happens in setUserVisibleHint
 * each time the page becomes visible while online. The adapter is attached to the grid only after
 * the first successful load.
 */
package app.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.FavoritesAdapter;
import app.database.FavoritesDao;
import app.model.ImageData;

import com.dormerex.photos.R;
import com.dormerex.photos.activities.MainActivity;
import com.dormerex.photos.utilities.GridSpacingDecoration;
import com.dormerex.photos.utilities.InternetChecker;

import java.util.ArrayList;

public class FavoritesFragment extends Fragment {

    private RecyclerView gridView;
    private FavoritesAdapter adapter;
    private View rootView;
    private GridLayoutManager layoutManager;
    private FavoritesDao dao;
    private InternetChecker internetChecker;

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
     * Lays out the grid but does not attach the adapter; loadFavorites does that after filling the
     * list.
     */
    private void setupGrid() {
        ArrayList<ImageData> list = new ArrayList<>();
        adapter = new FavoritesAdapter((MainActivity)getActivity(), list);
        adapter.setRemovable(true);

        int columns = 3;
        int spacing = 4;
        layoutManager = new GridLayoutManager(getContext(), columns, GridLayoutManager.VERTICAL, false);
        gridView.addItemDecoration(new GridSpacingDecoration(columns, spacing, true));
        gridView.setLayoutManager(layoutManager);
    }

    /**
     * Clears the list returned by adapter.getImages() and refills it from the database, opening
     * and closing the DAO around the single getAll call. When getAll returns null, the method
     * returns before setAdapter, so the list stays empty and, on a first load, the grid has no
     * adapter.
     */
    private void loadFavorites() {
        ArrayList<ImageData> favorites = adapter.getImages();
        favorites.clear();
        dao.open();
        ArrayList<ImageData> list = dao.getAll();
        dao.close();

        if(list == null)
            return;

        for (ImageData imageData : list) {
            favorites.add(imageData);
        }

        gridView.setAdapter(adapter);
    }

    private void bindViews(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_third, container, false);
        gridView = rootView.findViewById(R.id.myGridView);
        // The DAO is created here but opened only for the duration of each load.
        dao = new FavoritesDao(getActivity());
        setupGrid();
    }


    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Favorites come from the local database, yet they are reloaded only when the connection
        // check passes; offline, the previous list stays. Before the view exists, onCreateView
        // loads them.
        if (visible && rootView != null) {

            // rootView and internetChecker are both assigned in onCreateView, so the rootView
            // check above also guarantees that internetChecker exists here.
            internetChecker.checkConnection();
            if (!internetChecker.isConnected()) {
                return;
            }

            loadFavorites();
        }
    }

    // The onCreateView method is called when Fragment should create its View object hierarchy.
    // Here we inflate the layout and return the View for the fragment
    // UI
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        internetChecker = new InternetChecker((AppCompatActivity) getActivity());
        bindViews(inflater, container);
        // Visibility calls made before the view existed were skipped, so the current hint is
        // replayed here to run the first load.
        if (getUserVisibleHint()) setUserVisibleHint(true);

        // Return the fragment view/layout
        return rootView;
    }


}
