package app.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Paged list of one info module (arguments "infomoduleListId" and "infomoduleType"): the subclass sends the page requests
 * (1601) and adds the items of each answer to adapter; scrolling to the end asks for the next page
 * while the last one was not empty.
 */
public abstract class InfoModuleBaseFragment extends BaseFragment {

    protected int moduleId;
    protected String moduleType;
    /**
     * Start index of the next page to ask for.
     */
    protected int startIndex;
    /**
     * Item count of the last page; 0 once a page came back empty.
     */
    protected int lastLoadCount = -1;
    protected FeedAdapter adapter;
    protected View emptyView;
    protected View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            moduleId = args.getInt("infomoduleListId");
            moduleType = args.getString("infomoduleType");
        }
        adapter = new FeedAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        final RecyclerView recyclerView = new RecyclerView(getActivity());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Pages only when scrolling down, the last page held items and no request is
                // pending. The pending check keeps repeated scroll events from sending duplicate
                // requests. lastLoadCount starts at -1, so nothing pages before the first answer
                // arrives.
                if (dy > 0 && lastLoadCount > 0 && pendingRequests.isEmpty()
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    // Each later page asks for 100 items from startIndex.
                    loadPage(startIndex, 100);
                }
            }
        });
        contentView = recyclerView;
        TextView emptyText = new TextView(getActivity());
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setText(R.string.no_product_found);
        emptyText.setVisibility(View.GONE);
        emptyView = emptyText;
        // emptyView is added after the list, so it is drawn over it once made visible; it starts
        // GONE.
        root.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; loadFirstPage must itself skip the request when the list already
        // holds items.
        loadFirstPage();
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // remove is false for requests this screen did not send. The request is dropped from
        // pending even when it is not a 1601 or the fragment is detached, and only then is the
        // answer skipped.
        if (pendingRequests.remove(request) && request.getRequestType() == 1601 && isAdded()) {
            onItemsLoaded(resultData);
        }
    }

    /**
     * Asks for the first page, unless the list already holds items.
     */
    protected abstract void loadFirstPage();

    /**
     * Asks for itemsOnPage items from the start index page.
     */
    protected abstract void loadPage(int page, int itemsOnPage);

    /**
     * Adds the items of a page answer to the list.
     */
    protected abstract void onItemsLoaded(Bundle resultData);
}
