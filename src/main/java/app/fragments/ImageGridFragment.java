/*
 * Shows a scrolling grid of image entries for one category, built from numbers rather than from a
 * query: each entry is an ImageData for (categoryId, index), with the index wrapping at
 * totalCount. loadPrefs reads the counts from the "catsInfo" preferences and advances a
 * per-category refresh counter. loadImages adds a first page of 20 entries from a chosen start,
 * the endless scroll listener appends pages through appendImages, and a swipe refresh restarts
 * from a random position. Entries at or past loadedCount are flagged new. onCreateView runs setup
 * in the order the fields require.
 */
package app.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.FavoritesAdapter;
import app.model.ImageData;
import app.scroll.EndlessScrollListener;
import app.task.ImageHelper;

import com.dormerex.photos.R;
import com.dormerex.photos.activities.MainActivity;
import com.dormerex.photos.utilities.GridSpacingDecoration;
import com.dormerex.photos.utilities.InternetChecker;

import java.util.ArrayList;

public class ImageGridFragment extends Fragment {

    private RecyclerView gridView;
    private FavoritesAdapter adapter;
    private View rootView;
    private InternetChecker internetChecker;
    /**
     * loadedCount holds the "_c" count, below which entries are not flagged new; totalCount holds
     * "_n", the wrap point; refreshCounter holds "_r".
     */
    private int categoryId, refreshCounter, loadedCount, totalCount;
    private SwipeRefreshLayout swipeRefresh;
    private EndlessScrollListener scrollListener;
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

    public void saveStart(int position) {
        // save start position on images
        String key = "start_" + categoryId;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, position);
        editor.apply();
    }

    /**
     * Reads the "start_" key for the current category, for example "start_3"; returns -1 when no
     * start was ever saved.
     */
    public int loadStart() {
        String key = "start_" + categoryId;
        return prefs.getInt(key, -1);
    }

    /**
     * Requires an attached activity. Each call consumes one refresh: with "_r" missing it reads 5
     * and stores 4, and the next four calls store 3, 2, 1 and 0. On the sixth call the counter is
     * 0, so "_c" is set to the total instead; this call's loadedCount was read before that write,
     * so later calls find "_c" equal to "_n" and flag nothing new.
     */
    public void loadPrefs() {
        // load counts
        prefs = getActivity().getSharedPreferences("catsInfo", Context.MODE_PRIVATE);
        String cCount = categoryId + "_c";
        String nCount = categoryId + "_n";
        String rCount = categoryId + "_r";

        loadedCount = prefs.getInt(cCount, 5);
        totalCount = prefs.getInt(nCount, 5);
        refreshCounter = prefs.getInt(rCount, 5);

        SharedPreferences.Editor editor = prefs.edit();
        if (refreshCounter > 0) {
            --refreshCounter;
            editor.putInt(rCount, refreshCounter);
        } else {
            editor.putInt(cCount, totalCount);
        }
        editor.apply();
    }

    /**
     * Needs a non-empty list, because it continues after the number of its last item; page is not
     * used. Adds up to 20 entries and stops once the list holds totalCount. Example: with
     * totalCount 30 and 20 entries ending at 25, it adds 26 to 29 and then 0 to 5, ten entries in
     * all. When the list already holds totalCount or more, nothing is added.
     */
    public void appendImages(int page) {
        ArrayList<ImageData> list = adapter.getImages();

        int take = 20;
        int n = totalCount;
        int currStart = list.get(list.size() - 1).getNumber() + 1;
        if (currStart >= totalCount) {
            currStart = 0;
        }

        int index = currStart;
        for (int j = 0; j < take && list.size() < n; j++) {

            if(index >= n) {
                index = 0;
            }
            ImageData imageData = new ImageData(categoryId, index);
            if (index >= loadedCount) {
                imageData.setNew(true);
            }
            list.add(imageData);
            ++index;
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Re-selecting the current category does nothing. Otherwise the list and scroll state are
     * reset, and the new category's counts are read, which also advances its refresh counter. The
     * first page is then built from its unseen or saved start.
     */
    public void setCategory(int newCatId) {
        if (newCatId != this.categoryId) {
            ImageHelper.clearCache();
            this.categoryId = newCatId;
            ArrayList<ImageData> list = adapter.getImages();
            list.clear();
            scrollListener.resetState();
            loadPrefs();
            loadImages(false);
        }
    }

    private void bindViews(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_first, container, false);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        gridView = rootView.findViewById(R.id.myGridView);
    }

    private void setupAdapter() {

        ArrayList<ImageData> list = new ArrayList<>();
        adapter = new FavoritesAdapter((MainActivity)getActivity(), list);

        int columns = 3;
        int spacing = 4;
        layoutManager = new GridLayoutManager(getContext(), columns, GridLayoutManager.VERTICAL, false);
        gridView.addItemDecoration(new GridSpacingDecoration(columns, spacing, true));
        gridView.setLayoutManager(layoutManager);
        gridView.setAdapter(adapter);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Posted: RecyclerView calls this at the end of a layout pass, which would drop the
                // layout that the append's notification requests and leave the cells without positions.
                view.post(() -> appendImages(page));
            }
        };
        gridView.addOnScrollListener(scrollListener);

    }

    private void setupRefresh() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ImageHelper.clearCache();
                // A refresh does not reread preferences, so the counts from the last loadPrefs
                // still apply; offline, the current entries stay and only the scroll state and
                // spinner are reset.
                internetChecker.checkConnection();
                if (internetChecker.isConnected()) {
                    adapter.getImages().clear();
                    adapter.notifyDataSetChanged();
                    scrollListener.resetState();
                    loadImages(true);
                    swipeRefresh.setRefreshing(false);
                } else {
                    scrollListener.resetState();
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Always adds 20 entries, wrapping the index at totalCount, so categories with fewer images
     * repeat them. Without the flag, it starts at loadedCount when images remain beyond it,
     * otherwise at the saved start or 0. Example: with the default counts of 5 and 5 and no saved
     * start, it adds 0 to 4 four times, none flagged; with 25 and 30 it adds 25 to 29, flagged
     * new, then 0 to 14.
     */
    private void loadImages(boolean resetStartPositionFlag) {
        ArrayList<ImageData> imageDataList = new ArrayList<>();

        int n = totalCount;
        int take = 20;

        // when there are images from position loadedCount on, start there;
        // otherwise use the start position saved in shared preferences
        int start;
        if (resetStartPositionFlag) {
            // this happens when the category receives a swipe down refresh
            start = InternetChecker.randomInt(0, n - 2);
            saveStart(start);
        } else {
            start = loadedCount;
            if (n - start > 0) {
                saveStart(start);
            } else {
                start = loadStart();
                if(start == -1) {
                    start = 0;
                    saveStart(start);
                }
            }
        }


        int index = start;
        for (int j = 0; j < take; j++) {
            ImageData imageData = new ImageData(categoryId, index);
            imageDataList.add(imageData);
            if (index >= loadedCount) {
                imageData.setNew(true);
            }

            // setup next index
            ++index;
            if (index >= n) {
                // start from 0
                index = 0;
            }
        }


        adapter.addImages(imageDataList);
    }

    // The onCreateView method is called when Fragment should create its View object hierarchy.
    // Here we inflate the layout and return the View for the fragment
    // UI
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        internetChecker = new InternetChecker((AppCompatActivity) getActivity());
        internetChecker.checkConnection();

        // start with the first category
        categoryId = 0;

        bindViews(inflater, container);
        // Reads the counts for category 0 before loadImages uses them, and assigns prefs, which
        // saveStart needs.
        loadPrefs();
        setupAdapter();
        setupRefresh();
        loadImages(false);

        // Return the fragment view/layout
        return rootView;
    }


}
