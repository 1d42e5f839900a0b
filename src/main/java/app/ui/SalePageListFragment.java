/*
 * Search-result grid of sale pages, loaded 40 at a time and re-sorted from a spinner. onCreate
 * reads the search word, shop and list mode from the arguments. The view callbacks build the
 * two-column grid, onStart restores the sort choice, and onResume loads the first page when
 * nothing is shown yet. Every load goes through loadSalePages, which advances offset.
 * onRequestFinished receives the responses and either appends items or reports an empty result.
 * Refresh, a new sort order and loadMore all reuse that path; refresh and a new sort order first
 * clear the list and counters.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.category.newcategory.SalePageCategoryAdapter;
import com.torlanix.data.model.category.SalePageList;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.SalePageToggleEvent;
import com.torlanix.event.salepagelistevent.SalePageListClickEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SalePageListFragment extends BaseRequestFragment
		implements ImageLoaderListener.Callback, AdapterView.OnItemSelectedListener {
	SalePageCategoryAdapter adapter;
    /* package */ HeaderRecyclerView recyclerView;

    private LinearLayout tabBar;
	private ProgressBar progressBar;
	private ImageView emptyImage;
	private RelativeLayout emptyLayout;
	/**
	 * Item count reported by the last list response; loadMore clamps offset to it.
	 */
	private int totalCount;
	/**
	 * Start index of the next page. loadSalePages advances it when the request is sent, not when
	 * the result arrives.
	 */
	private int offset;
	private Spinner sortSpinner;

	private OrderType orderBy = OrderType.c;
	private String searchWord;
	private int shopId;
	private int categoryId;
	/**
	 * Spinner position last chosen, or -1 before any choice. At -1, onStart falls back to the
	 * order type in the arguments.
	 */
	private int selectedOption = -1;

	private RadioBannerGroup radioBanner;
	ListMode listMode;

    RecyclerView.ItemDecoration itemDecoration;
    
    /**
     * Builds the arguments for a search list, which starts in list mode s, sorted by OrderType.c,
     * with a fixed shop id.
     */
    public static final SalePageListFragment newInstance(
			String searchWord, CategoryType groupType, int categoryId) {
		Bundle args = new Bundle();
		args.putBoolean("com.torlanix.extra.historyMode", false);
		args.putString("com.torlanix.extra.searchWord", searchWord);
		args.putInt("com.torlanix.extra.categoryId", -1);
		args.putSerializable("com.torlanix.extra.categoryType", groupType);
		args.putSerializable("com.torlanix.extra.listMode", ListMode.s);
		args.putSerializable("com.torlanix.extra.orderBy", OrderType.c);
		args.putInt("com.torlanix.extra.shopId", 1952);

		SalePageListFragment f = new SalePageListFragment();
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		categoryId = args.getInt("com.torlanix.extra.categoryId");
		searchWord = args.getString("com.torlanix.extra.searchWord");
		shopId = args.getInt("com.torlanix.extra.shopId", 1952);
		listMode = (ListMode) getArguments().getSerializable("com.torlanix.extra.listMode");

		itemDecoration = new GridSpacingItemDecoration();
	}

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.ns_salepage_list_main_fragment, container, false);

		emptyImage = (ImageView) rootView.findViewById(R.id.empty_image);
		emptyImage.setImageResource(R.drawable.default_img_empty);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_message);

		radioBanner = (RadioBannerGroup) rootView.findViewById(R.id.banner_radio);
		radioBanner.setRadioBannerOnClickListener(new LayoutModeController(this));

		progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        recyclerView = (HeaderRecyclerView) rootView.findViewById(R.id.gridview);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
		adapter = new SalePageCategoryAdapter();
		recyclerView.setAdapter(adapter);

        swipeRefreshLayout =
            (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);

        // The progress offset is set before the base class adjusts it, in the same order as the
        // updateRefreshOffset override.
        swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtils.dpToPx(70.0f));
        super.updateRefreshOffset();

		tabBar = (LinearLayout) rootView.findViewById(R.id.tabbar);
		recyclerView.setTabBar(tabBar);

		// The four icons pair with the sort labels by index. onItemSelected reads the spinner
		// position as an OrderType ordinal, so the labels, the icons and the OrderType declaration
		// order must line up.
		IconListAdapter iconListAdapter = new IconListAdapter(getActivity(), R.layout.ns_item_attribute_icon_list, getResources().getStringArray(R.array.garment_sort), new int[]{R.drawable.small , R.drawable.big, R.drawable.price_low, R.drawable.price_high});
		sortSpinner = (Spinner) rootView.findViewById(R.id.spinner1);
		sortSpinner.setAdapter(iconListAdapter);
		sortSpinner.setOnItemSelectedListener(this);
		rootView.findViewById(R.id.attribute_panel).setVisibility(View.GONE);
		return rootView;
	}

	@Override
	protected final void updateRefreshOffset() {
	    swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtils.dpToPx(70.0f));
	    super.updateRefreshOffset();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (listMode != null) {
			// The banner's child order must match ListMode's declaration order, since the
			// ordinal is used as the child index.
			int id = radioBanner.getChildAt(listMode.ordinal()).getId();
			radioBanner.check(id);
		}
		// A position picked earlier wins over the argument. Otherwise the argument's order type is
		// mapped to its index in OrderType.values() and selected there.
		if (selectedOption >= 0) {
			sortSpinner.setSelection(selectedOption);
		} else {
			OrderType orderType = (OrderType) getArguments().getSerializable("com.torlanix.extra.orderBy");
			if (orderType != null) {
				OrderType[] ots = OrderType.values();
				for (int i = 0, c = ots.length ; i < c ; i++) if (ots[i].equals(orderType)) {
					sortSpinner.setSelection(i);
					break;
				}
			}
		}
		// Registered here and unregistered in onStop, so click events are handled only while the
		// fragment is started.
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

		String title = "";
		if (searchWord != null) {
			title = getString(R.string.search_key) + searchWord;
		}

		if (isAdded()) {
			ActionBarHelper.setTitle(title, activity);
		}
        SingleViewScrollListener singleViewScrollListener = 
            new SingleViewScrollListener(
                tabBar, 
                AppUtils.getDimensionPixelSize(R.dimen.single_view_sticky_threshold));

		// The tab-bar listener, with its pixel threshold, and the image-loader listener are
		// combined into the one scroll listener on the grid.
		ImageLoaderListener imageLoaderListener = new ImageLoaderListener(this, singleViewScrollListener);
		recyclerView.setOnScrollListener(new ImageLoaderScrollListener(ImageLoader.getInstance(), true, true, imageLoaderListener));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loads the first 40 items only when the grid is empty and no load has started. The first
		// request raises offset, so returning mid-load does not send a second request.
		if (adapter.getItemCount() == 0 && offset <= 0) {
			progressBar.setVisibility(View.VISIBLE);
			loadSalePages(0, 40);
		}
		
		adapter.notifyDataSetChanged();
	}

	private void loadSalePages(int start, int size) {
		// Without a search word no request is sent, yet offset still grows by size. Example: the
		// first call moves offset from 0 to 40, so loadMore next asks for items from 40 on.
		if (searchWord != null) {
			sendRequest(RequestFactory.createSearchRequest(searchWord, orderBy, shopId, start, size));
		}
		offset += size;
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {
		// Only tracked requests are handled, and each is removed once, so a repeated callback is
		// ignored.
		if (!pendingRequests.contains(request)) {
			return;
		}
		pendingRequests.remove(request);

		if (swipeRefreshLayout==null){
			return;
		}

		swipeRefreshLayout.setRefreshing(false);
		progressBar.setVisibility(View.GONE);

		switch (request.getRequestType()) {
			// Layout template result: only the first template is used. It switches the grid to a
			// header picture and, for GridSpacingItemDecoration, alternating spacing.
			case 201:{
                ArrayList<LayoutTemplateData> templates =
                    resultData.getParcelableArrayList("com.torlanix.extra.layoutTemplateData");
                if (templates != null && templates.size() > 0) {
                    recyclerView.setHasHeaderPicture(true);
                    if (itemDecoration instanceof GridSpacingItemDecoration) {
                        ((GridSpacingItemDecoration) itemDecoration).alternating = true;
                    }
                    adapter.setHeaderTemplate(templates.get(0));
                }
			}
			break;

			case 401:{
				SalePageList list = resultData.getParcelable("com.torlanix.extra.salePageList");
				if (list != null) {
					totalCount = list.count;
					EventBus.getDefault().post(new SalePageToggleEvent(list.promotionDetailList));

					// On an empty page: if items are already shown, the message says there are no
					// more; if the grid is empty, the empty image and a not-found message appear.
					// Nothing is appended in either case.
					if (list.data == null || list.data.size() <= 0) {
						CharSequence message;
						if (adapter.getItemCount() > 0) {
							message = getText(R.string.no_more_product);
						} else {
							emptyImage.setVisibility(View.VISIBLE);
							message = getText(R.string.no_product_found);
						}
						AppUtils.showMessage(getActivity(), message);
						
					} else {
						emptyLayout.setVisibility(View.GONE);
						adapter.salePages.addAll(list.data);
						adapter.notifyDataSetChanged();
					}
					
					// The server's list mode applies only when the arguments gave none, and a
					// missing one defaults to s. As in onStart, the mode's ordinal picks the
					// banner child.
					if (listMode == null) {
						if (list.listmode == null) {
							listMode = ListMode.s;
						} else {
							listMode = ListMode.fromString(list.listmode);
						}

						int id = radioBanner.getChildAt(listMode.ordinal()).getId();
						radioBanner.check(id);
					}
				}
			}
			break;
		}
	}

	@Override
	protected final void onRequestSucceeded(Request request, Bundle resultData) {
	}

	@Override
	protected final void onRequestFailed(Request request, Bundle resultData) {
	}

	public void onEventMainThread(SalePageListClickEvent event) {
		SalePageShort item = event.getSalePageShort();
		// Positions 0 to 3 count as top-four clicks for the tracking event; any later position
		// counts as other.
		if (event.getIndex() < 4) {
			RequestFactory.sendEvent("search", "click_4", "商品點擊量/搜尋 (前四筆)");
		} else {
			RequestFactory.sendEvent("search", "click_other", "商品點擊量/搜尋 (other)");
		}
		FragmentActivity mActivity = getActivity();
		// Opens the clicked page's detail with no category (-1), the shop type and the search
		// word, sliding in from the right.
		Bundle extras = SalePageActivity.createArguments(item.SalePageId, -1, CategoryType.Shop, searchWord);
        StartActivityNavigator nav = new StartActivityNavigator();
        nav.enterAnim = R.anim.ns_slide_in_right;
        nav.exitAnim = R.anim.ns_slide_out_left;
        nav.activityClass = SalePageActivity.class;
        nav.extras = extras;
        nav.start(mActivity);
	}
	
	@Override
	public void onRefresh() {
		// Clears both counters and the list before reloading from index 0, after which
		// loadSalePages sets offset to 40.
		offset = 0;
		totalCount = 0;
		adapter.salePages.clear();
		adapter.notifyDataSetChanged();
		loadSalePages(0, 40);
	}
	
	@Override 
	public final void loadMore() {
		// Example: totalCount 55 after two pages leaves offset at 80. The clamp lowers it to 55,
		// so the next request starts at 55 for 40 items.
		if (offset > totalCount) { offset = totalCount; }
		loadSalePages(offset, 40);
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		new StringBuilder("SalePageListMainFragment/ onItemSelected() option: ").append(OrderType.values()[position]);
		// Remembered for onStart to restore the spinner.
		selectedOption = position;
		OrderType orderType = OrderType.values()[position];
		
		if (!orderType.equals(OrderType.c) && !orderType.equals(OrderType.n) && !orderType.equals(OrderType.h)) {
			orderType.equals(OrderType.l);
		}
		applyOrder(orderType);
	}
	
	private void applyOrder(OrderType ot) {
		// Pending list requests of types 300, 301, 302 and 401 are cancelled before the list is
		// cleared. This keeps results for the old order out of the new list.
		if (!pendingRequests.isEmpty()) {
			for (int i = 0 ; i < pendingRequests.size() ; i++) {
				Request req = pendingRequests.get(i);
				int idx = req.getRequestType();
				if (idx == 302 || idx == 401 || idx == 300 || idx == 301) {
					cancelRequest(req);
				}
			}
		}
		// Stored before loading, since loadSalePages reads orderBy.
		orderBy = ot;
		offset = 0;
		totalCount = 0;
		adapter.salePages.clear();
		adapter.notifyDataSetChanged();
		loadSalePages(0, 40);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
