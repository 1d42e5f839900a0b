/*
 * Shows one category's sale pages in a two-column grid and pages through them 40 items at a time,
 * with a promotion header, a sort spinner and a layout switcher. The lifecycle sets things up in
 * order: onCreate reads the arguments, onCreateView binds views, onActivityCreated picks the
 * action bar and scroll listener, onStart restores the sort selection, and onResume starts the
 * first load if nothing is shown or requested yet. Every load goes through sendRequest, and the
 * answer comes back in onRequestSucceeded or onRequestCompleted. Only requests still in
 * pendingRequests are handled, and the sale page list is passed to handleSalePageList, which
 * appends items and updates totalCount. loadOffset and totalCount are shared by loadSalePages,
 * loadMore, onRefresh and changeSortOrder, and every reset path clears both along with the
 * adapter. Event bus handlers, live only between onStart and onStop, open detail pages, show the
 * category tree and switch the header toggle.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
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
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.category.newcategory.SalePageCategoryAdapter;
import com.torlanix.data.model.category.SalePageList;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.layout.LayoutTemplateDataShort;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.CategoryTreeEvent;
import com.torlanix.event.SalePageHeadClickEvent;
import com.torlanix.event.SalePageToggleEvent;
import com.torlanix.event.ShowCategoryTreeEvent;
import com.torlanix.event.salepagelistevent.SalePageListClickEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Lists the sale pages of one category in a two-column grid, loading them 40 at a time. It also
 * shows a promotion header, a sort spinner and a layout switcher.
 */
public class CategoryListFragment extends BaseRequestFragment implements ImageLoaderListener.LoadMoreListener, AdapterView.OnItemSelectedListener
{
    /**
     * Set in onAttach and passed to ShopCategoryDialog when the category tree is shown.
     */
    Activity hostActivity;

    HeaderRecyclerView recyclerView;
    SalePageCategoryAdapter adapter;
    /**
     * Chosen in onActivityCreated: a two-view listener for a top-level fragment or a single-view
     * one when embedded, then wrapped by ImageLoaderListener.
     */
    HideOnScrollListener scrollLoader;
    /**
     * Built in onCreate; setLayoutTemplates turns on its alternating flag when a header template
     * arrives.
     */
    RecyclerView.ItemDecoration itemDecoration;

    private ImageView placeholderImage;
    private RelativeLayout headLayout;

    /**
     * Start index of the next page to request. loadSalePages moves it up by 40 as soon as it
     * sends, so it counts requested items, not received ones.
     */
    private int loadOffset;
    /**
     * Item total reported by the last non-empty list response, 0 before that and after any reset.
     */
    private int totalCount;

    private CategoryType categoryType = CategoryType.Shop;
    int categoryId;
    /**
     * A nonzero id turns on the options menu, but only for a top-level fragment.
     */
    private int shopId;
    /**
     * Sent with every list request and replaced only by changeSortOrder.
     */
    private OrderType sortOrder = OrderType.c;
    /**
     * Null until given in the arguments or set from the first response's listmode; its ordinal
     * selects the radio child to check.
     */
    ListMode listMode;

    private BrandingPanel headerHelper;
    private BooleanSetting toggleHelper;
    private boolean hasHeaderOptions;
    /**
     * Keeps the last toggle decision so that onActivityCreated can show or hide the checkbox the
     * same way when the view is rebuilt.
     */
    private boolean showToggle = false;
    /**
     * Makes the toggle event take effect once per view; onDestroyView clears it.
     */
    private boolean toggleHandled = false;

    /**
     * -1 means no spinner callback has run yet. Otherwise it holds the last spinner position,
     * which onStart restores.
     */
    private int selectedSortIndex = -1;
    /**
     * True only until the first onItemSelected call, which is treated as setup rather than a user
     * choice.
     */
    private boolean firstSortSelection = true;

    private ProgressBar progressBar;

    private RadioBannerGroup bannerRadioGroup;
    private LinearLayout filterLayout;
    private RelativeLayout sortLayout;
    private TextView titleText;
    private Spinner sortSpinner;
    private PromotionBannerView headerView;

    /**
     * All values travel in the arguments bundle, so they survive re-creation of the fragment. A
     * null whichMode leaves the layout to be chosen by the first list response.
     */
    public static final CategoryListFragment newInstance(int categoryId, CategoryType categoryType, ListMode whichMode, OrderType orderBy)
    {
        CategoryListFragment fragment = new CategoryListFragment();
        Bundle args = new Bundle();
        // This factory always sets the history mode flag to false.
        args.putBoolean("com.torlanix.extra.historyMode", false);
        args.putInt("com.torlanix.extra.categoryId", categoryId);
        args.putSerializable("com.torlanix.extra.categoryType", categoryType);
        args.putSerializable("com.torlanix.extra.listMode", whichMode);
        args.putSerializable("com.torlanix.extra.orderBy", orderBy);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves the list mode null, so the first response picks the layout, and sorts by OrderType.c.
     */
    public static final CategoryListFragment newInstance(int categoryId, CategoryType categoryType)
    {
        return CategoryListFragment.newInstance(categoryId, categoryType, null, OrderType.c);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Kept so the category dialog can be built even though it is opened from an event handler.
        this.hostActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The shop id is never put by either newInstance, so it falls back to 1952 unless a caller
        // adds it to the arguments.
        categoryType = (CategoryType) getArguments().getSerializable("com.torlanix.extra.categoryType");
        categoryId = getArguments().getInt("com.torlanix.extra.categoryId");
        shopId = getArguments().getInt("com.torlanix.extra.shopId", 1952);
        // May be null; handleSalePageList fills it in from the response in that case.
        listMode = (ListMode) getArguments().getSerializable("com.torlanix.extra.listMode");
        // These helpers are built once per fragment instance, so they outlive each view that
        // onDestroyView tears down.
        toggleHelper = new BooleanSetting();
        headerHelper = new BrandingPanel();
        itemDecoration = new GridSpacingItemDecoration();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Views are bound here, but the header, the action bar and the scroll listener wait for
        // onActivityCreated, where the parent fragment is known.
        View root = inflater.inflate(R.layout.sale_page_list_fragment, container, false);

        this.placeholderImage = (ImageView) root.findViewById(R.id.sp_fragment_item_placeholder_imageview);
        this.placeholderImage.setImageResource(R.drawable.sale_page_list_placeholder);

        this.headLayout = (RelativeLayout) root.findViewById(R.id.head_text_layout);
        this.bannerRadioGroup = (RadioBannerGroup) root.findViewById(R.id.layout_switcher_container);
        // The switcher gets this fragment. The radio children it serves line up with ListMode
        // ordinals, as onStart and handleSalePageList assume.
        this.bannerRadioGroup.setRadioBannerOnClickListener(new CategoryLayoutSwitcher(this));
        this.progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
        this.recyclerView = (HeaderRecyclerView) root.findViewById(R.id.recyclerView);
        // Two columns, so a page of 40 items fills 20 rows.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter starts empty; onResume reads its item count to decide whether to load the
        // first page.
        this.adapter = new SalePageCategoryAdapter();
        this.recyclerView.setAdapter(adapter);

        // This must be assigned before updateRefreshOffset runs, because that method calls
        // setProgressViewOffset on this field.
        this.swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefreshLayout);
        updateRefreshOffset();

        this.filterLayout = (LinearLayout) root.findViewById(R.id.layout_sort);
        this.headerView = (PromotionBannerView) root.findViewById(R.id.promotion_banner_view);

        // headerHelper holds references to views in this tree; onDestroyView clears them all when
        // the view goes away.
        headerHelper.footerPanel = root.findViewById(R.id.head_text_layout);
        headerHelper.detailPanel = headerView;
        headerHelper.handle = (HandleLayout) root.findViewById(R.id.promotion_text_layout);
        // Touches on the promotion text handle are passed to a listener that works on
        // headerHelper.
        headerHelper.handle.setOnTouchListener(new BottomPanelTouchListener(headerHelper));

        String[] texts = getResources().getStringArray(R.array.category_sort_options);

        // Icons are paired with the option strings by index, so both must keep the same order as
        // the spinner positions.
        int[] icons = new int[] {
                R.drawable.sort_icon_recommend,
                R.drawable.sort_icon_new,
                R.drawable.sort_icon_price_high_to_low,
                R.drawable.sort_icon_price_low_to_high
        };
        // This local name hides the adapter field and is used only for the sort spinner.
        IconListAdapter adapter = new IconListAdapter(getActivity(), R.layout.popup_sort_item, texts, icons);

        this.sortSpinner = (Spinner) root.findViewById(R.id.spinner_sort);
        this.sortSpinner.setAdapter(adapter);
        this.sortSpinner.setOnItemSelectedListener(this);

        this.titleText = (TextView) root.findViewById(R.id.sp_layout_text_view);

        this.sortLayout = (RelativeLayout) root.findViewById(R.id.layout_sort_header);
        // A tap on the sort header goes through ShowCategoryTreeClickListener, which is given this
        // fragment.
        this.sortLayout.setOnClickListener(new ShowCategoryTreeClickListener(this));

        return root;
    }

    @Override
    protected final void updateRefreshOffset()
    {
        // Pushes the refresh spinner 70dp down so it is not hidden under the header bars.
        this.swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtils.dpToPx(70.0f));
        super.updateRefreshOffset();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        if (this.listMode != null)
        {
            // The radio children are indexed by ListMode ordinal, so the two must stay in the
            // same order.
            this.bannerRadioGroup.check(this.bannerRadioGroup.getChildAt(this.listMode.ordinal()).getId());
        }

        // A saved index wins over the argument, so a restarted view keeps the user's sort. Setting
        // the selection fires onItemSelected, which reloads the list.
        if (this.selectedSortIndex >= 0)
        {
            this.sortSpinner.setSelection(this.selectedSortIndex);
        }
        else
        {
            // Only used when no position has been stored yet, for example on the first start.
            Serializable orderTypeSerializable = getArguments().getSerializable("com.torlanix.extra.orderBy");
            if (orderTypeSerializable != null)
            {
                OrderType orderBy = (OrderType) orderTypeSerializable;
                OrderType[] orderValues = OrderType.values();
                int count = orderValues.length;
                // Spinner positions follow OrderType ordinal order; this loop finds that ordinal
                // for the requested order.
                for (int i = 0; i < count; i++)
                {
                    if (orderValues[i].equals(orderBy))
                    {
                        this.sortSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }

        // Registered in onStart and unregistered in onStop, so events only arrive while the
        // fragment is visible.
        EventBus.getDefault().register(this, false, 0);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // registered by above method.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Pixel heights of the sort bar and the title bar, which the scroll listeners slide out of
        // view.
        int sortBarPxHeight = AppUtils.getDimensionPixelSize(R.dimen.category_sort_bar_height);
        int textPxHeight = AppUtils.getDimensionPixelSize(R.dimen.category_title_text_height);

        // Only a top-level fragment owns the action bar and the sort bar. When embedded, the sort
        // bar is hidden and a single view hides on scroll.
        if (getParentFragment() == null)
        {
            this.hasHeaderOptions = true;

            // Example: with the default shop id of 1952 from onCreate, a top-level fragment always
            // gets an options menu.
            if (this.shopId != 0)
            {
                setHasOptionsMenu(true);
            }

            // headerHelper inflates the action bar layout and fills its checkBox and text fields,
            // which the toggle code below and the toggle event rely on.
            View actionBarView = this.headerHelper.inflate(R.layout.actionbar_category_header, R.id.sale_page_action_bar_container);

            // Applies the toggle state saved from an earlier SalePageToggleEvent, because a
            // rebuilt view gets a new action bar.
            if (showToggle)
            {
                this.headerHelper.checkBox.setVisibility(View.VISIBLE);
                this.headerHelper.setTextVisibility(View.VISIBLE);
            }
            else
            {
                this.headerHelper.checkBox.setVisibility(View.GONE);
                this.headerHelper.setTextVisibility(View.GONE);
            }

            TextView actionBarTitle = ((TextView) actionBarView.findViewById(R.id.action_bar_title));
            actionBarTitle.setText("商品分類");

            // The guard skips setup when the fragment is no longer attached.
            if (isAdded()) ActionBarHelper.setup(actionBarView, ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar());

            // The screen name and screen view event are sent only for the top-level case.
            RequestFactory.setScreenName2("分類清單頁");
            RequestFactory.sendScreenView();

            // Both the sort bar and the title bar hide on scroll.
            this.scrollLoader = new TwoViewScrollListener(this.sortLayout, sortBarPxHeight, this.filterLayout, textPxHeight);
        }
        else
        {
            // When embedded there is no sort bar, so only the title bar is moved.
            this.sortLayout.setVisibility(View.GONE);
            this.scrollLoader = new SingleViewScrollListener(this.filterLayout, textPxHeight);
        }

        // Setup elevations.
        ViewCompat.setElevation(this.sortLayout, 5.0f);
        ViewCompat.setElevation(this.filterLayout, 1.0f);

        // The scroll listener pauses image loading while scrolling and forwards load-more requests
        // to this fragment.
        ImageLoaderScrollListener imgScrollListener = new ImageLoaderScrollListener(ImageLoader.getInstance(), true, true,
                new ImageLoaderListener(this, this.scrollLoader));
        // Replaces any earlier listener, so each created activity has one image-pausing, load-more
        // listener.
        this.recyclerView.setOnScrollListener(imgScrollListener);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The first load runs only when nothing is shown or requested yet, so resuming after the
        // first page does not fetch it again.
        if (this.adapter.getItemCount() == 0 && this.loadOffset <= 0)
        {
            // The progress bar is hidden again in either request callback.
            this.progressBar.setVisibility(View.VISIBLE);
            // The template and the first page are requested together; their responses can arrive
            // in either order.
            loadCategoryTemplate();
            loadSalePages(0, 40, false);
        }

        this.adapter.notifyDataSetChanged();
    }

    /**
     * Request category layout template.
     */
    private void loadCategoryTemplate()
    {
        // Ids of zero or less have no ad template, so no request is sent.
        if (this.categoryId > 0)
        {
            // The key joins a fixed prefix with the category id; for example, id 12 gives
            // SpCatAd_ShopCategory_12.
            sendRequest(RequestFactory.createAdRequest("SpCatAd_ShopCategory_" + this.categoryId,
                    (LayoutTemplateDataShort) null));
        }
    }

    /**
     * Request sale page list.
     *
     * @param loadOffset    Load from which index.
     * @param loadCount     Load result count.
     * @param isRefreshRequest True if this is a refresh request.
     */
    private void loadSalePages(int loadOffset, int loadCount, boolean isRefreshRequest)
    {
        // category sp list API.
        if (isRefreshRequest)
        {
            // The current sortOrder goes with the request, so a new order must also reset the
            // offset, as changeSortOrder does.
            sendRequest(RequestFactory.createCategorySalePageListRequest(this.categoryId, this.sortOrder, loadOffset,
                    40));
        }
        else
        {
            sendRequest(RequestFactory.createCategorySalePageListRequest(this.categoryId, this.sortOrder, loadOffset,
                    40));
        }
        // increase by 'page size'.
        this.loadOffset += 40;
    }

    @Override
    public void onDestroyView()
    {
        // Drops every view reference the helper holds, because the helper outlives the view.
        if (headerHelper != null)
        {
            headerHelper.detailPanel = null;
            headerHelper.handle = null;
            headerHelper.inflater = null;
            headerHelper.footerPanel = null;
            headerHelper.checkBox = null;
            headerHelper.rootView = null;
            headerHelper.titleView = null;
            headerHelper.subtitleView = null;

            // Reset so a SalePageToggleEvent can set up the header again once the view is rebuilt.
            this.toggleHandled = false;
        }
        // The base class is called last, after the helper's view references are cleared.
        super.onDestroyView();
    }

    public void onEventMainThread(SalePageListClickEvent event)
    {
        SalePageShort spShort = event.getSalePageShort();
        FragmentActivity activity = getActivity();
        // The detail page always gets CategoryType.Shop and this category id, whatever this
        // fragment's categoryType is.
        Bundle data = SalePageActivity.createArguments(spShort.SalePageId, this.categoryId, CategoryType.Shop, null);

        // Opens the detail activity with the right-in and left-out animations.
        StartActivityNavigator builder = new StartActivityNavigator();
        builder.enterAnim = R.anim.push_right_in;
        builder.exitAnim = R.anim.push_left_out;
        builder.activityClass = SalePageActivity.class;
        builder.extras = data;
        builder.start(activity);
    }

    public void onEventMainThread(SalePageHeadClickEvent event)
    {
        // The header's template data becomes a Navigator. A null result means there is nothing to
        // open, so the click does nothing.
        Navigator redirectBuilder = RequestFactory.getAppComponent(this.getActivity()).resolveLayoutTemplate(event.getLayoutTemplateData(), 1952);
        if (redirectBuilder != null)
        {
            redirectBuilder.start(getActivity());
        }
    }

    @Override
    public void onRefresh()
    {
        // Clearing the offset, the total and the adapter before reloading keeps the old pages from
        // mixing with the first page of the refresh.
        RequestFactory.sendEvent("ui_action", "pull_to_refresh", "Refresh_分類清單頁");
        // reset upward list.
        loadOffset = 0;
        totalCount = 0;
        // The list is cleared directly on the adapter's backing list, and notifyDataSetChanged
        // then updates the grid.
        this.adapter.salePages.clear();
        this.adapter.notifyDataSetChanged();
        loadCategoryTemplate();
        // This is the only call that passes true for the refresh flag.
        loadSalePages(0, 40, true);
    }

    /**
     * Called through the ImageLoaderListener built in onActivityCreated, which receives this
     * fragment as its LoadMoreListener.
     */
    @Override
    public final void loadMore()
    {
        // Example: with totalCount 95 and offset 120, the request starts at 95.
        if (this.loadOffset > this.totalCount)
        {
            this.loadOffset = this.totalCount;
        }

        // Asks for the next page from the possibly clamped offset in the current sortOrder.
        loadSalePages(this.loadOffset, 40, false);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int selected, long id)
    {
        // Builds a log string and then drops it, so this line has no effect.
        new StringBuilder("SalePageListMainFragment/ onItemSelected() option: ").append(OrderType.values()[selected]);
        // Stored so that onStart can bring back this choice after the fragment is stopped and
        // started again.
        this.selectedSortIndex = selected;

        // Spinner positions map to OrderType by ordinal, so the spinner texts must keep the enum's
        // order.
        OrderType orderByFirstTime = OrderType.values()[selected];

        // The first selection comes from setup, not the user, so it sends no analytics event. It
        // still triggers a reload below.
        if (!this.firstSortSelection)
        {
            // Each known order sends its own label; any other OrderType sends no event.
            if (orderByFirstTime.equals(OrderType.c))
                RequestFactory.sendEvent("ui_action", "category_sort", "sort_推薦");
            else if (orderByFirstTime.equals(OrderType.n))
                RequestFactory.sendEvent("ui_action", "category_sort", "sort_新品");
            else if (orderByFirstTime.equals(OrderType.h))
                RequestFactory.sendEvent("ui_action", "category_sort", "sort_價格高到低");
            else if (orderByFirstTime.equals(OrderType.l))
                RequestFactory.sendEvent("ui_action", "category_sort", "sort_價格低到高");
        }

        this.firstSortSelection = false;
        // Every selection, including the setup one, resets and reloads the list.
        changeSortOrder(orderByFirstTime);
    }

    public void onEventMainThread(SalePageToggleEvent event)
    {
        // Handled once per view; onDestroyView clears the flag. A null checkBox means the action
        // bar was never inflated, as in the embedded case.
        if (!this.toggleHandled)
        {
            this.toggleHandled = true;

            // The flag comes from the event; handleSalePageList builds the event from the current
            // promotions.
            boolean shouldToggle = event.getShouldSalePageToggleVisible();
            if (shouldToggle)
            {
                if (this.headerHelper.checkBox != null)
                {
                    // The helper is set up as expandable with toggleHelper before the checkbox is
                    // shown.
                    this.headerHelper.applyExpandable(this.toggleHelper);
                    this.headerHelper.checkBox.setVisibility(View.VISIBLE);
                    this.headerHelper.setTextVisibility(View.VISIBLE);
                    this.showToggle = true;
                }
            }
            else
            {
                if (this.headerHelper.checkBox != null)
                {
                    this.headerHelper.checkBox.setVisibility(View.GONE);
                    this.headerHelper.setTextVisibility(View.GONE);
                    this.showToggle = false;
                }
            }
        }
    }

    /**
     * Resets paging and the shown list, then reloads the template and the first page in the new
     * order. It runs for every spinner selection, including the first.
     */
    private void changeSortOrder(OrderType orderByFirstTime)
    {
        // Cancels in-flight list and template requests, so a late response in the old order cannot
        // be added to the new list.
        if (!this.pendingRequests.isEmpty())
        {
            for (int i = 0; i < this.pendingRequests.size(); ++i)
            {
                Request request = this.pendingRequests.get(i);
                switch (request.getRequestType())
                {
                case 302:
                case 401:
                case 300:
                case 301:
                    cancelRequest(request);
                    break;
                }
            }
        }

        // The new order is stored before loadSalePages reads it for the request.
        this.sortOrder = orderByFirstTime;
        // Example: after two pages the offset is 80; here it goes back to 0 and then to 40 once
        // the first page is requested.
        this.loadOffset = 0;
        this.totalCount = 0;
        this.adapter.salePages.clear();
        this.adapter.notifyDataSetChanged();
        loadCategoryTemplate();
        loadSalePages(0, 40, false);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {
        // Intentionally do nothing.
    }

    public void onEventMainThread(ShowCategoryTreeEvent event)
    {
        // Built with the stored host activity and this category id, so the tree opens at the
        // current category.
        ShopCategoryDialog dialog = new ShopCategoryDialog(this.hostActivity, this.categoryId);
        dialog.showCategoryDialog();
    }

    public void onEventMainThread(CategoryTreeEvent event)
    {
        // Events without the category id key are ignored.
        if (event.getMap().containsKey("com.torlanix.categorytree.category_id"))
        {
            // The map value is unboxed straight to int. A non-Integer value would throw a
            // ClassCastException.
            int selectedCategoryId = event.getMap().get("com.torlanix.categorytree.category_id");
            FragmentActivity activity = getActivity();
            // Opens a new category list for the chosen id with no list mode given, then closes the
            // dialog.
            ScreenLauncher.buildCategoryList(selectedCategoryId, null).start(activity);
            ShopCategoryDialog.dismissDialog();
        }
    }

    @Override
    protected final void onRequestSucceeded(Request request, Bundle data) {
        // Only requests this fragment still tracks are handled; cancelled or unknown ones are
        // ignored.
        if (this.pendingRequests.contains(request))
        {
            // Removing the request here means a later callback for the same request finds nothing
            // and does nothing.
            this.pendingRequests.remove(request);
            // Both indicators stop on any tracked response, whatever its type.
            this.swipeRefreshLayout.setRefreshing(false);
            this.progressBar.setVisibility(View.GONE);

            // Type 300 responses carry a SalePageList and type 201 responses a list of layout
            // templates; other types are removed without any further effect.
            switch (request.getRequestType())
            {
                case 300:
                    SalePageList spListResult = data.getParcelable("com.torlanix.extra.salePageList");
                    handleSalePageList(spListResult);
                    break;
                case 201:
                    ArrayList<LayoutTemplateData> layoutTemplate = data.getParcelableArrayList("com.torlanix.extra.layoutTemplateData");
                    setLayoutTemplates(layoutTemplate);
                    break;
            }
        }
    }

    @Override
    protected final void onRequestCompleted(Request request, Bundle data)
    {
        // Same dispatch as onRequestSucceeded. Whichever callback runs first removes the request,
        // so each response is handled at most once.
        if (this.pendingRequests.contains(request))
        {
            this.pendingRequests.remove(request);

            // A null refresh layout means the view is gone, so the result is dropped but the
            // request is still removed.
            if (this.swipeRefreshLayout != null)
            {
                this.swipeRefreshLayout.setRefreshing(false);
                this.progressBar.setVisibility(View.GONE);

                SalePageList spListResult;
                switch (request.getRequestType())
                {
                    case 300:
                        spListResult = data.getParcelable("com.torlanix.extra.salePageList");
                        handleSalePageList(spListResult);
                        break;
                    case 201:
                        ArrayList<LayoutTemplateData> layoutTemplate = data.getParcelableArrayList("com.torlanix.extra.layoutTemplateData");
                        setLayoutTemplates(layoutTemplate);
                        break;
                }
            }
        }
    }

    /**
     * Shows the loaded sale page list, or the placeholder image when it is empty.
     *
     * @param spListResult
     */
    private void handleSalePageList(SalePageList spListResult)
    {
        // An empty or missing result shows the placeholder and leaves totalCount as it was.
        if (spListResult == null || spListResult.count <= 0)
        {
            this.placeholderImage.setVisibility(View.VISIBLE);
            return;
        }

        // The title comes from each non-empty page, so later pages overwrite it with their own
        // name.
        this.titleText.setText(spListResult.name);

        ArrayList<SalePageShort> spList = spListResult.data;
        // totalCount comes from the server on every page and drives the clamp in loadMore.
        this.totalCount = spListResult.count;

        // Compared against the literal Hide; null or any other value shows the list header.
        String status = spListResult.statusdef;

        // Check sale page list status, display or hide it.
        if (status != null && status.equals("Hide")) //$NON-NLS-1$
        {
            this.placeholderImage.setVisibility(View.VISIBLE);
        }
        else
        {
            // The head layout is made visible here, in the path where the status is not Hide.
            this.headLayout.setVisibility(View.VISIBLE);
            this.placeholderImage.setVisibility(View.GONE);
        }

        ArrayList<Promotion> promotions = new ArrayList<>();

        // Will throw if promotionDetailList is null.
        promotions.addAll(spListResult.promotionDetailList);

        // The helper's title and subtitle flags follow the discount and free-gift checks on the
        // same promotion list.
        this.headerHelper.showTitle = hasDiscountPromotion(promotions);
        this.headerHelper.showSubtitle = hasFreeGiftPromotion(promotions);

        // This fragment receives its own event, which drives the toggle handler above.
        EventBus.getDefault().post(new SalePageToggleEvent(promotions));

        if (spList != null && spList.size() > 0)
        {
            // Pages are appended, so results build up until a refresh or sort change clears the
            // list.
            this.adapter.salePages.addAll(spList);
            this.adapter.notifyDataSetChanged();
        }

        // Consume layout mode if yet, and only do this once.
        if (this.listMode == null)
        {
            // A null or empty listmode leaves listMode null, so a later page can still set it.
            String layoutMode = spListResult.listmode;
            if (layoutMode != null && !layoutMode.isEmpty())
            {
                this.listMode = ListMode.fromString(layoutMode);
                this.bannerRadioGroup.check(this.bannerRadioGroup.getChildAt(this.listMode.ordinal()).getId());
            }
        }

        // The banner gets the same promotion list that was used for the flags and the toggle
        // event.
        this.headerView.setPromotions(promotions);
    }

    /**
     * True when any promotion pairs a TotalPrice condition with a FreeGift discount. An empty list
     * gives false.
     */
    private static boolean hasFreeGiftPromotion(ArrayList<Promotion> promotions)
    {
        for (Promotion promotion : promotions)
        {
            String conditionType = promotion.PromotionConditionType;
            String discountType = promotion.PromotionConditionDiscountType;
            // Only a total-price condition with a free-gift discount counts. Constant-first equals
            // tolerates null fields.
            if ("TotalPrice".equals(conditionType)
                    && "FreeGift".equals(discountType))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * True when PromotionUtils counts any promotion as a total-price or total-quantity discount;
     * the first match returns at once, and an empty list gives false.
     */
    private static boolean hasDiscountPromotion(ArrayList<Promotion> promotions)
    {
        for (Promotion promotion : promotions)
        {
            if (PromotionUtils.isTotalPriceDiscount(promotion.PromotionConditionType, promotion.PromotionConditionDiscountType))
            {
                return true;
            }
            else if (PromotionUtils.isTotalQtyDiscount(promotion.PromotionConditionType, promotion.PromotionConditionDiscountType))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the first layout template as the list header.
     *
     * @param templates
     */
    private void setLayoutTemplates(ArrayList<LayoutTemplateData> templates)
    {
        // Only the first template is shown as the list header. An empty or null list leaves the
        // header unchanged.
        if (templates != null && templates.size() > 0)
        {
            // The recycler view is told it has a header picture before the adapter gets the
            // template.
            this.recyclerView.setHasHeaderPicture(true);
            if (this.itemDecoration instanceof GridSpacingItemDecoration)
            {
                ((GridSpacingItemDecoration) this.itemDecoration).alternating = true;
            }

            // Later templates in the list are ignored.
            this.adapter.setHeaderTemplate(templates.get(0));
        }
    }
}
