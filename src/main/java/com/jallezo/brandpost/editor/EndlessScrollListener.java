/*
 * Calls onLoadMore when a RecyclerView scrolls within visibleThreshold items of the end of its
 * data, for staggered-grid and linear layout managers; any other layout manager is ignored. The
 * loading flag allows one request per growth of the list: it is set after each onLoadMore and
 * cleared only when the adapter's item count rises above previousTotal.
 */
package com.jallezo.brandpost.editor;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    public int previousTotal = 0;
    /**
     * Starts true, so nothing is requested until a scroll event sees the item count rise above the
     * initial previousTotal of 0.
     */
    public boolean loading = true;
    public final int visibleThreshold;

    public EndlessScrollListener(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if(recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            visibleItemCount = recyclerView.getChildCount();
            totalItemCount = staggeredGridLayoutManager.getItemCount();
            int[] firstVisibleItems = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                // Only the first span's position is used as the first visible item.
                firstVisibleItem = firstVisibleItems[0];
            }
            if (loading) {
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }
            // Example: 40 items, 10 on screen, first visible 27, threshold 5: 40 − 10 = 30 ≤ 27 +
            // 5 = 32, so the next page is requested.
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                onLoadMore();
                loading = true;
            }
        }
        else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            visibleItemCount = recyclerView.getChildCount();
            totalItemCount = linearLayoutManager.getItemCount();
            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            if (loading) {
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                onLoadMore();
                loading = true;
            }
        }
    }
    public abstract void onLoadMore();
}
