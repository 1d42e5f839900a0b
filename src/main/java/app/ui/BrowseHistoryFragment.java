/*
 * Shows the sale pages the user has browsed, with a banner that switches between list layouts.
 * onResume reads the stored comma-separated id record, puts the newest entries first, and sends
 * request 302 with the ids. onRequestFinished passes that result to
 * handle_get_sale_page_list_by_ids, which replaces the adapter's list. The fragment listens for
 * EventBus events only between onStart and onStop, so a SalePageListClickEvent opens the tapped
 * page in SalePageActivity. BrowseHistoryLayoutSwitcher writes directly into recyclerView,
 * adapter, itemDecoration and listMode, so those fields are shared with it.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.category.newcategory.SalePageCategoryAdapter;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.salepagelistevent.SalePageListClickEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows recently browsed sale pages in a grid, reading their ids from shared preferences.
 */
public class BrowseHistoryFragment extends BaseFragment {
	
	private SharedPreferences prefs;
	ImageView emptyView;
	private ProgressBar progressBar;
	SalePageCategoryAdapter adapter;
	private RadioBannerGroup bannerView;
	HeaderRecyclerView recyclerView;
	RecyclerView.ItemDecoration itemDecoration;
	/**
	 * Set from the arguments in onCreate and replaced by BrowseHistoryLayoutSwitcher on each
	 * banner change. onStart reads it to check the matching banner child.
	 */
	ListMode listMode;

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		// Mode 4 is MODE_MULTI_PROCESS, so values written by other processes are reloaded.
		this.prefs = this.getActivity().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_MULTI_PROCESS);
		// The listMode argument is required; without it, onStart fails on ordinal().
		this.listMode = (ListMode)this.getArguments().getSerializable("com.torlanix.extra.listMode");
		// Kept in the field that BrowseHistoryLayoutSwitcher removes from the list before it adds
		// the decoration for the new mode.
		this.itemDecoration = new GridSpacingItemDecoration();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.history_fragment, container, false);
		this.emptyView = (ImageView) view.findViewById(R.id.emptyView);
		LinearLayout bannerHolder = (LinearLayout) view.findViewById(R.id.radioBannerGroup);
		this.bannerView = (RadioBannerGroup) view.findViewById(R.id.radioBanner);
		// The switcher gets this fragment and writes into its fields directly, so recyclerView and
		// adapter must be set before any banner is checked.
		this.bannerView.setRadioBannerOnClickListener(new BrowseHistoryLayoutSwitcher(this));
		view.findViewById(R.id.historyInfo).setOnClickListener(new InfoDialogClickListener(this));
		this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		this.recyclerView = (HeaderRecyclerView) view.findViewById(R.id.salePageView);
		// Two columns for the grid.
		this.recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 2));
		this.adapter = new SalePageCategoryAdapter();
		this.recyclerView.setAdapter(this.adapter);
		((SwipeRefreshLayout) view.findViewById(R.id.pull_to_refresh)).setEnabled(false);
		// Moves the banner holder while scrolling, using the large image size as the distance.
		SingleViewScrollListener scrollListener = new SingleViewScrollListener(bannerHolder,
				AppUtils.getDimensionPixelSize(R.dimen.Image_Large_Size));
		// The list takes a single scroll listener, so the banner-moving listener is passed into
		// the image-loader listener rather than set on the list separately.
		this.recyclerView
			.setOnScrollListener(new ImageLoaderScrollListener(
					ImageLoader.getInstance(), true, true, scrollListener));
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		RequestFactory.setScreenName2("瀏覽紀錄頁");
		RequestFactory.sendScreenView();
		// The banner's child order must match the ListMode ordinals.
		this.bannerView.check(this.bannerView.getChildAt(this.listMode.ordinal()).getId());
		// This registration is paired with unregister in onStop, so list click events are handled
		// only while the fragment is started.
		EventBus.getDefault().register(this, false, 0);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The title is set only while the fragment is attached, because the string is read through
		// this.activity.
		if (this.isAdded()) {
			ActionBarHelper.setTitle(this.activity.getString(R.string.history_fragment_title), this.activity);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// browseRecord stays null when nothing is stored, and that case goes to the empty view
		// below.
		List<Integer> browseRecord = null;
		String cid = this.prefs.getString("com.torlanix.browse.record", null);
		if (cid != null) {
			// Stored as comma-separated ids; blank entries are skipped, and a non-numeric entry
			// throws NumberFormatException.
			String ids[] = cid.split(",");
			browseRecord = new ArrayList<Integer>();
			for (int i = 0; i < ids.length; i++) {
				if (!"".equals(ids[i].trim())) {
					browseRecord.add(Integer.parseInt(ids[i]));
				}
			}
			// Reversed so the most recent entries come first, for example "3,7,9" gives [9, 7, 3].
			Collections.reverse(browseRecord);
		}
		// An empty record also shows the empty view and sends no request; for example, a stored
		// ",," splits into no ids at all.
		if (browseRecord != null && browseRecord.size() > 0) {
			Request request = new Request(302);
			request.setMemoryCacheEnabled(true);
			// List.toString gives "[9, 7, 3]"; the brackets and spaces are removed, which gives
			// "9,7,3".
			request.put("com.torlanix.extra.ids", browseRecord.toString()
					.replaceAll("[\\s\\[\\]]", ""));
			super.sendRequest(request);
			this.progressBar.setVisibility(View.VISIBLE);
			this.emptyView.setVisibility(View.GONE);
		} else {
			this.emptyView.setVisibility(View.VISIBLE);
		}
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public final void sendRequest(Request request) {
		super.sendRequest(request);
		this.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {
		// Ignores results for requests that are no longer pending, such as ones sent before a view
		// was recreated.
		if (this.pendingRequests.contains(request)) {
			this.pendingRequests.remove(request);
			// The result is dropped if the view is gone.
			if (this.progressBar != null) {
				this.progressBar.setVisibility(View.GONE);
                // Only type 302 is dispatched; any other pending request that finishes just hides
                // the progress bar.
                switch (request.getRequestType()) {
                case 302:
                    this.handle_get_sale_page_list_by_ids(resultData);
                    break;
                default:
                    break;
                }
			}
		}
	}

    /**
     * The list is cleared and then refilled, so the grid shows only the latest result.
     */
    private void handle_get_sale_page_list_by_ids(Bundle resultData) {
        this.progressBar.setVisibility(View.GONE);
        ArrayList<SalePageShort> salePages = resultData.getParcelableArrayList("com.torlanix.extra.salePageListByIds");
        SalePageCategoryAdapter clearedAdapter = this.adapter;
        clearedAdapter.salePages.clear();
        clearedAdapter.notifyDataSetChanged();
        SalePageCategoryAdapter filledAdapter = this.adapter;
        filledAdapter.salePages.addAll(salePages);
        filledAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
	public void onEventMainThread(SalePageListClickEvent event) {
        // Only the tapped page's SalePageId is passed on from the event.
        SalePageShort salePageShort = event.getSalePageShort();
        FragmentActivity activity = this.getActivity();
        // -1 and null are passed for the other arguments and Shop is used as the category.
        Bundle bundle = SalePageActivity.createArguments(salePageShort.SalePageId, -1, CategoryType.Shop, null);
        StartActivityNavigator navigator = new StartActivityNavigator();
        navigator.enterAnim = R.anim.previous_in;
        navigator.exitAnim = R.anim.previous_out;
        navigator.activityClass = SalePageActivity.class;
        navigator.extras = bundle;
        navigator.start(activity);
    }
}
