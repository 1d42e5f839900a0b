/*
 * Loads the favourites through two chained requests each time the fragment resumes. The trace list
 * gives sale page ids, which are joined and sent as one by-ids request, and the sale pages from
 * that reply fill the grid adapter. Both replies arrive in onRequestFinished and are told apart by
 * request type, with the progress bar and the empty view updated at each step. The fragment is
 * registered on the event bus from onStart to onStop, so grid taps reach onEventMainThread only
 * while it is started.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.category.newcategory.SalePageCategoryAdapter;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.model.trace.TraceSalePage;
import com.torlanix.data.model.trace.TraceSalePageList;
import com.torlanix.event.salepagelistevent.SalePageListClickEvent;

import java.util.ArrayList;

/**
 * The member's favourite sale pages (side bar member header, "Fav"): the favourite ids come from
 * the trace list (802), the sale pages from 302 by those ids, shown in a two-column grid; a tap
 * opens the sale page.
 */
public class FavoriteFragment extends BaseFragment {
    /**
     * The grid's salePages list is changed in place and then notified, never swapped for a new
     * list.
     */
    SalePageCategoryAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyView;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.salePageView);
        this.emptyView = view.findViewById(R.id.emptyView);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // The grid shows two columns per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.adapter = new SalePageCategoryAdapter();
        this.recyclerView.setAdapter(this.adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            ActionBarHelper.setTitle(this.activity.getString(R.string.favorite_title), this.activity);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen name is set before the screen view is sent, so the view is reported under
        // this name.
        RequestFactory.setScreenName2("\u6211\u7684\u6536\u85cf\u9801");
        RequestFactory.sendScreenView();
        // This registration is undone in onStop, so tap events are not delivered while the
        // fragment is stopped.
        EventBus.getDefault().register(this, false, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again on every resume, so changes made on other screens show up on
        // return.
        sendRequest(RequestFactory.createTraceSalePageListRequest());
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Replies to requests this fragment did not send, or has already handled, are ignored.
        // Each reply is removed here so it is handled only once.
        if (!this.pendingRequests.contains(request)) {
            return;
        }
        this.pendingRequests.remove(request);
        // A null progress bar means the view was never created, so the reply is dropped.
        if (this.progressBar == null) {
            return;
        }
        // The bar is hidden for every reply; the 802 branch shows it again while its follow-up
        // request runs.
        this.progressBar.setVisibility(View.GONE);
        switch (request.getRequestType()) {
            case 802: {
                TraceSalePageList traceList = resultData.getParcelable("com.torlanix.extra.traceSalePageList");
                // Ids are joined with commas. Example: pages 5, 9 and 12 give "5,9,12".
                StringBuilder ids = new StringBuilder();
                if (traceList != null && traceList.data != null) {
                    for (TraceSalePage page : traceList.data) {
                        if (ids.length() > 0) {
                            ids.append(',');
                        }
                        ids.append(page.SalePageId);
                    }
                }
                // If there are no ids, because the list is null or empty, the grid is cleared at
                // once and the second request is not sent.
                if (ids.length() == 0) {
                    this.adapter.salePages.clear();
                    this.adapter.notifyDataSetChanged();
                    this.emptyView.setVisibility(View.VISIBLE);
                } else {
                    Request byIds = new Request(302);
                    // Enables the request manager's memory cache for this by-ids request.
                    byIds.setMemoryCacheEnabled(true);
                    byIds.put("com.torlanix.extra.ids", ids.toString());
                    sendRequest(byIds);
                    this.progressBar.setVisibility(View.VISIBLE);
                    this.emptyView.setVisibility(View.GONE);
                }
                break;
            }
            case 302: {
                ArrayList<SalePageShort> salePages = resultData.getParcelableArrayList("com.torlanix.extra.salePageListByIds");
                // The list is replaced rather than appended to, so favourites that were removed
                // disappear. A null reply leaves the list empty and shows the empty view.
                this.adapter.salePages.clear();
                if (salePages != null) {
                    this.adapter.salePages.addAll(salePages);
                }
                this.adapter.notifyDataSetChanged();
                this.emptyView.setVisibility(this.adapter.salePages.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs on the main thread for grid tap events while the fragment is registered. It opens the
     * tapped sale page, passing -1 and CategoryType.Shop to createArguments.
     */
    public void onEventMainThread(SalePageListClickEvent event) {
        SalePageShort salePageShort = event.getSalePageShort();
        Bundle bundle = SalePageActivity.createArguments(salePageShort.SalePageId, -1, CategoryType.Shop, null);
        StartActivityNavigator navigator = new StartActivityNavigator();
        // Custom enter and exit animations replace the default transition.
        navigator.enterAnim = R.anim.previous_in;
        navigator.exitAnim = R.anim.previous_out;
        navigator.activityClass = SalePageActivity.class;
        navigator.extras = bundle;
        navigator.start(getActivity());
    }
}
