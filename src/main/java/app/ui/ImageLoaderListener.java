package app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener of the product lists: passes every scroll event on to the screen's own scroll
 * listener, and asks the screen for the next page (Callback.loadMore) when the last item comes into
 * view, once for each length of the list.
 */
public final class ImageLoaderListener extends RecyclerView.OnScrollListener {

    /**
     * A list screen that loads its next page on request.
     */
    public interface Callback {
        void loadMore();
    }

    /**
     * A paged list screen (category lists); same request as Callback.
     */
    public interface LoadMoreListener extends Callback {
    }

    private final Callback callback;
    private final RecyclerView.OnScrollListener delegate;
    /**
     * Starts at -1 so the first end-of-list reached at any length triggers a request.
     */
    private int requestedAtCount = -1;

    public ImageLoaderListener(Callback callback, RecyclerView.OnScrollListener delegate) {
        this.callback = callback;
        this.delegate = delegate;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The screen's own listener gets every event, before the paging check, upward and sideways
        // scrolls included.
        if (this.delegate != null) {
            this.delegate.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (this.delegate != null) {
            this.delegate.onScrolled(recyclerView, dx, dy);
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Only downward scrolls can ask for more.
        if (layoutManager == null || adapter == null || dy <= 0) {
            return;
        }
        int itemCount = adapter.getItemCount();
        int lastVisible = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span; the largest one is the last
            // visible item. Other layout managers leave lastVisible at -1, so they never ask.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            for (int position : positions) {
                lastVisible = Math.max(lastVisible, position);
            }
        }
        // One request per list length: the next request comes only after the count changes. An
        // empty page leaves the count unchanged, so paging stops there.
        if (itemCount > 0 && lastVisible >= itemCount - 1 && itemCount != this.requestedAtCount) {
            this.requestedAtCount = itemCount;
            this.callback.loadMore();
        }
    }
}
