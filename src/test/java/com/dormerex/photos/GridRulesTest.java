/*
 * Checks four small helpers of the photo grid in isolation: the spacing decoration, the
 * endless-scroll listener, the random range helper and the image cache key. The grid tests build a
 * real RecyclerView with a three-column GridLayoutManager and a stub adapter whose count comes
 * from the mutable itemCount field. Tests can therefore change the count between scroll events
 * without laying the grid out again. The other two helpers are called directly with fixed inputs.
 */
package com.dormerex.photos;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.scroll.EndlessScrollListener;

import com.dormerex.photos.utilities.GridSpacingDecoration;
import com.dormerex.photos.utilities.ImageCacheKey;
import com.dormerex.photos.utilities.InternetChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GridRulesTest {

    /**
     * Read live by the stub adapter's getItemCount, so assigning it changes what the layout
     * manager reports while the laid-out children, and so the last visible position, stay as they
     * were.
     */
    private int itemCount;

    /** A 300x400 px grid of three columns whose cells are 100 px tall: items 0 to 11 show. */
    private RecyclerView grid(int count) {
        itemCount = count;
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
        grid.setLayoutManager(new GridLayoutManager(grid.getContext(), 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View cell = new View(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return itemCount;
            }
        });
        // The exact measure and layout calls are needed before any offsets are read, because
        // getChildAt returns children only after a layout pass has created them.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 400);
        return grid;
    }

    /**
     * Passes null as the RecyclerView.State and joins the rect as "left top right bottom", so one
     * string compares all four sides.
     */
    private static String offsets(GridSpacingDecoration decoration, RecyclerView grid, int child) {
        Rect rect = new Rect();
        decoration.getItemOffsets(rect, grid.getChildAt(child), grid, null);
        return rect.left + " " + rect.top + " " + rect.right + " " + rect.bottom;
    }

    @Test
    public void spacingWithAndWithoutEdges() {
        RecyclerView grid = grid(12);
        GridSpacingDecoration withEdges = new GridSpacingDecoration(3, 30, true);
        // With edges, each column gives up 40 px in total (30+10, 20+20, 10+30), so the gaps
        // between neighbours (10+20, 20+10) equal the 30 px outer margins. Only the first row gets
        // a top offset.
        assertEquals("30 30 10 30", offsets(withEdges, grid, 0));
        assertEquals("20 0 20 30", offsets(withEdges, grid, 4));
        assertEquals("10 0 30 30", offsets(withEdges, grid, 5));
        GridSpacingDecoration inner = new GridSpacingDecoration(3, 30, false);
        // Without edges the outer sides get 0 and each column gives up 20 px (0+20, 10+10, 20+0),
        // which still leaves 30 px between neighbours. Here rows after the first take the top
        // spacing instead of the first row.
        assertEquals("0 0 20 0", offsets(inner, grid, 0));
        assertEquals("10 30 10 0", offsets(inner, grid, 4));
        assertEquals("20 30 0 0", offsets(inner, grid, 5));
    }

    @Test
    public void endlessScrollLoadsOncePastTheThresholdUntilTheListGrowsOrIsReset() {
        RecyclerView grid = grid(21);
        final List<Integer> pages = new ArrayList<>();
        EndlessScrollListener listener = new EndlessScrollListener((GridLayoutManager) grid.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                pages.add(page);
            }
        };
        // Last visible item 11, threshold 3 rows of 3: a load starts once 11 + 9 passes the count.
        listener.onScrolled(grid, 0, 0);
        // At a count of 20 nothing loads, because 11 + 9 reaches 20 but does not exceed it.
        itemCount = 20;
        listener.onScrolled(grid, 0, 0);
        assertEquals(0, pages.size());
        itemCount = 19;
        listener.onScrolled(grid, 0, 0);
        // A second scroll at the same count adds no page while the first load is still pending.
        listener.onScrolled(grid, 0, 0);
        assertEquals("[1]", pages.toString());
        // Growing the list to 30 ends the pending load, and 20 stays below 30, so nothing new is
        // requested.
        itemCount = 30;
        listener.onScrolled(grid, 0, 0);
        itemCount = 19;
        // After resetState the next load is numbered 1 again rather than 2.
        listener.resetState();
        listener.onScrolled(grid, 0, 0);
        assertEquals("[1, 1]", pages.toString());
    }

    @Test
    public void randomIntStaysWithinBothBounds() {
        Set<Integer> seen = new HashSet<>();
        // Three hundred draws from 1..3 have to hit both ends, which shows that both bounds are
        // inclusive. A HashSet of small Integers iterates in ascending order, so the expected
        // string is fixed.
        for (int i = 0; i < 300; i++) {
            seen.add(InternetChecker.randomInt(1, 3));
        }
        assertEquals("[1, 2, 3]", seen.toString());
        // Equal bounds leave only one possible value.
        assertEquals(5, InternetChecker.randomInt(5, 5));
    }

    @Test
    public void cacheKeyIsTheImagePathWhateverTheHost() {
        // Both URLs give the same key: the last four path segments joined with underscores. The
        // host, the port and the extra leading "images" segment of the second URL leave no trace
        // in it.
        assertEquals("0_0_2_7.jpg", new ImageCacheKey("http://127.0.0.1:8080/0/0/2/7.jpg").getCacheKey());
        assertEquals("0_0_2_7.jpg", new ImageCacheKey("https://img3.store.example/images/0/0/2/7.jpg").getCacheKey());
    }
}
