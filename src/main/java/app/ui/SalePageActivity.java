/*
 * Shows a sale page as a two-column RecyclerView made of numbered sections held by
 * HomeSectionAdapter. onCreate wires the views, the scroll handler, the tab bar and the sticky
 * header, and adds the first price section. onResume sends the page request while the loading
 * indicator is still visible. showSalePage then fills the price, description and recommendation
 * sections, applies the page status to the bottom bar and logs an analytics event. Along the way
 * the screen counts its own creations for a rating prompt, records recently browsed ids in shared
 * preferences, and handles share menu items and event bus events, which it receives between
 * onStart and onStop.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.facebook.appevents.AppEventsLogger;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePage;
import com.torlanix.data.model.salepage.SalePageHotList;
import com.torlanix.data.model.salepage.SalePageMoreInfo;
import com.torlanix.data.model.salepage.SalePagePrice;
import com.torlanix.data.model.salepage.SalePageRealTimeDatum;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.CategoryTreeEvent;
import com.torlanix.event.ProductSalePageShareEvent;
import com.torlanix.event.ShoppingCartCountEvent;
import com.torlanix.event.ShowCategoryTreeEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.HomeSectionAdapter.SectionItem;
import app.ui.InfoItem.CommonListItem;
import app.ui.TabPagerActivity.TabPagerAdapter.TabInfo;

/**
 * Implements LifecycleListener so that ScrollHandler can call onResume2 and fadeOutFloatingButton
 * on this activity.
 */
public class SalePageActivity extends BaseSalePageActivity implements LifecycleListener
{
    
    /**
     * Scroll listener for the sale page list. It moves the header, shows or fades the floating
     * button, and fades the toolbar in as the list scrolls. Every call is also forwarded to an
     * optional delegate. toolbar, infoLayout and activityView must be assigned before the first
     * scroll, or onScrolled throws NullPointerException.
     */
    public static final class ScrollHandler extends RecyclerView.OnScrollListener
    {
        
        /**
         * Receives the show and fade calls for the floating button; onCreate sets it to the
         * activity.
         */
        LifecycleListener activityView;

        /**
         * Read only in onScrollStateChanged, where it is dereferenced on every state change while
         * activityView is set.
         */
        public VisibilityListener listener;
        
        /**
         * Optional second listener that receives every scroll and state-change call; when it is
         * null, forwarding is skipped.
         */
        public RecyclerView.OnScrollListener delegate;
        
        /**
         * When null, the header translation step is skipped and only a debug log runs.
         */
        public View headerView;
        
        LinearLayout infoLayout;
        
        Toolbar toolbar;
        
        /**
         * The last vertical offset read from the list, in pixels. It drives both the header
         * translation and the toolbar alpha.
         */
        private int scrollOffset;

        @Override
        public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy)
        {
            // This cast assumes the listener is only attached to a ScrollRecyclerView; on any
            // other RecyclerView it throws ClassCastException.
            scrollOffset = ((ScrollRecyclerView)recyclerView).computeScrollOffset();
            DebugLog.logDebug();
            
            if (this.headerView != null)
            {
                final boolean honeycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
                if (honeycomb)
                {
                    // The header moves at a third of the scroll distance. setTranslationY needs
                    // API 11, so older devices skip this effect.
                    headerView.setTranslationY(scrollOffset / 3f);
                    DebugLog.logDebug();
                }
            }
            else
            {
                DebugLog.logDebug();
            }
            
            // show the floating button once the first sections are scrolled past
            LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            // findFirstVisibleItemPosition returns -1 when nothing is laid out. That is below
            // either threshold, so the button fades.
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            HomeSectionAdapter adapter = (HomeSectionAdapter)recyclerView.getAdapter();
            // The threshold depends on whether a type 2 description section exists. Without one,
            // the first five positions must scroll past before the button is shown; with one,
            // passing position 0 is enough.
            if (firstVisibleItemPosition >= (adapter.getItemsOfType(2).size() == 0 ? 5 : 1))
            {
                this.activityView.onResume2();
            }
            else
            {
                this.activityView.fadeOutFloatingButton();
            }

            if (delegate != null)
            {
                delegate.onScrolled(recyclerView, dx, dy);
            }
            
            DebugLog.logDebug();
            final float baseCoefficient = 1.5f;
            // Alpha reaches 1 once the list has scrolled one and a half toolbar heights. For
            // example, with a 100 px toolbar, a 75 px offset gives 0.5 and any offset of 150 px or
            // more is clamped to 1. A toolbar height of 0 makes this Infinity, or NaN at offset 0;
            // the clamp below turns Infinity into 1, but NaN fails both checks and passes through
            // unchanged.
            float alpha = scrollOffset / (toolbar.getHeight() * baseCoefficient);

            if (alpha < 0)
            {
                alpha = 0;
            }
            else if (alpha >= 1)
            {
                alpha = 1;
            }

            // The title color is looked up again on every scroll event and serves as the base
            // whose alpha is scaled for the title text.
            int titleColor = MainApplication.getAppResources().getColor(R.color.toolbar_bg);
            
            // Background and title use the same alpha, so they fade in together. At alpha 0 both
            // are fully transparent, which matches the state onCreate leaves the toolbar in.
            toolbar.setBackgroundColor(blendColor(alpha, 0xFFEE8AA2));
            toolbar.setTitleTextColor(blendColor(alpha, titleColor));

            // infoLayout is only reset to fully opaque near the top of the list. Above 0.2 its
            // alpha is left untouched.
            if (alpha < 0.2f)
            {
                infoLayout.setAlpha(1f);
            }

            // The superclass is called last, after the delegate and the toolbar have been updated.
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            super.onScrollStateChanged(recyclerView, newState);
            
            if (delegate != null)
            {
                delegate.onScrollStateChanged(recyclerView, newState);
            }

            if (activityView != null)
            {
                // Once scrolling stops, the listener is told to hide and the floating button
                // starts its delayed fade. Any other state shows the listener again. The listener
                // must be non-null whenever activityView is set.
                if (newState == ScrollRecyclerView.SCROLL_STATE_IDLE)
                {
                    listener.hide();
                    this.activityView.fadeOutFloatingButton();
                }
                else
                {
                    listener.show();
                }
            }
        }
        
        private static int blendColor(float ratio, int baseColor)
        {
            // The unsigned shift reads the alpha byte as 0..255. A signed shift would give -1 for
            // 0xFF and a negative product. The cast truncates toward zero, so ratio 1 keeps 255.
            int translucent = (int)((baseColor >>> 24) * ratio);

            // Only the alpha byte is scaled by ratio; the red, green and blue bytes of baseColor
            // pass through unchanged. For example, ratio 0.5 on 0xFFEE8AA2 gives alpha 0x7F, so
            // the result is 0x7FEE8AA2. The ratio is clamped to 0..1 by the caller, so the alpha
            // never leaves 0..255.
            return (0x00 + translucent) << 24 | (baseColor >> 16 & 0xff) << 16 | (baseColor >> 8 & 0xff) << 8
                    | (baseColor & 0xff);
        }
    }

    /**
     * Data that showSalePage hands to each type 1 price section.
     */
    public static final class PriceItem
    {
        
        public int viewType;

        public SalePage salePage;

        public SalePagePrice price;

        public ArrayList<LayoutTemplateData> imageList;
    }

    /**
     * Data for one type 4 recommendation row; bindRecommendList creates one per SalePageShort.
     */
    public static final class SalePageShortItem
    {
        
        public int viewType;

        public int categoryId;

        public int salePageId;

        public SalePageShort shortItem;
    }

    /**
     * Data for each type 3 section, built in bindRecommendList from the current page.
     */
    public static final class SalePageHeaderItem
    {
        
        public int viewType;

        public int contentItem;
        
        public SalePage salePage;
    }

    /**
     * One tab of the product tab bar: a title with two ints, stored in tabs and handed to
     * TabAdapter.
     */
    public static final class CategoryTab
    {
        private int tabId;

        public int itemCount;

        public String title;

        public CategoryTab(int tabId, int itemCount, String t)
        {
            this.tabId = tabId;
            this.itemCount = itemCount;
            this.title = t;
        }
    }

    /*
     * ============================ View ===========================
     */
    ScrollRecyclerView recyclerView;

    /**
     * Also passed to ScrollHandler as infoLayout, which restores its opacity near the top of the
     * list.
     */
    private LinearLayout headerLayout;

    /**
     * Covers the list from onCreate until showSalePage hides it.
     */
    private View loadingView;

    /**
     * Its visibility doubles as the not-yet-loaded flag that onResume checks before sending the
     * page request.
     */
    private ProgressBar progressBar;

    private Toolbar toolbar;

    /*
     * ============================ Page data ===========================
     */

    // --- Page Data item
    private ShopInfoFactory.SalePageFactory shareDataHolder;

    /**
     * The page last passed to showSalePage. It is null until then, and the context menu shares it.
     */
    SalePage salePage2;

    /**
     * Cached so that onResume can apply the page status again.
     */
    private SalePageRealTimeDatum realTimeData2;

    /**
     * Created in onCreate with interception turned off; showSalePage turns it on.
     */
    private StickyHeaderTouchHandler stickyTouchHandler;

    /**
     * Set by shareSalePage, kept across recreation through the saved state, and pushed to the
     * bottom bar on each resume.
     */
    private boolean shareToFacebook;

    /**
     * Created along with the activity so that onCreate can fill in its references before attaching
     * it to the list.
     */
    private ScrollHandler scrollHandler = new ScrollHandler();
    
    /*
     * ============================ State & menu data ===========================
     */
    private float scrollOffset;

    /**
     * The id used for the page request, the browse history and analytics. onRestoreInstanceState
     * can replace it.
     */
    int salePageId;

    /**
     * Null unless the intent carried a search string; only a non-null value is sent with the
     * analytics event.
     */
    private String searchText;

    /**
     * Created when the options menu is built, so it is null before then; every caller checks it
     * for null.
     */
    private CartMenuHolder menuHolder;

    /**
     * Starts at 0 and is set from the page's ShopCategoryId in showSalePage or from saved state.
     */
    private int categoryId;

    /**
     * Nulled in onDestroy; onResume checks it for null before use.
     */
    private HomeSectionAdapter adapter;

    /**
     * The current fade, kept so that a new fade or onResume2 can cancel it.
     */
    private ObjectAnimator fadeAnimator;

    private TabAdapter tabAdapter;

    /**
     * Filled with three tabs in onCreate and shared with TabAdapter.
     */
    private List<CategoryTab> tabs = Collections.synchronizedList(new ArrayList<CategoryTab>());
    
    private AddToWishlistListener adapterCallback = new AddToWishlistListener(this);

    /**
     * Written only in onCreate, so it keeps the intent's id even after a restore.
     */
    private int startSalePageId;

    BottomBar bottomBar;

    // Opens the calendar for the sale start time; falls back to inserting a new event.
    static void addSellingStartToCalendar(SalePageActivity activity, SalePage page)
    {
        // The start time is expected in the form "/Date(<digits>)/". When nothing matches, no
        // calendar action is taken at all.
        Matcher matcher = Pattern.compile("/Date\\((\\d+)\\)").matcher(page.data.SellingStartDateTime);
        // find() searches anywhere in the string, so text around the pattern is ignored. For
        // example, "/Date(1500)/" yields group 1 "1500", which is passed on as a string.
        if (matcher.find())
        {
            String startTime = matcher.group(1);
            try
            {
                ScreenLauncher.addCalendarEvent(activity, "android.intent.action.EDIT", page, startTime);
            }
            catch (Exception e)
            {
                // If the EDIT action throws, INSERT is tried with the same arguments. A failure
                // there is printed and otherwise ignored.
                try
                {
                    ScreenLauncher.addCalendarEvent(activity, "android.intent.action.INSERT", page, startTime);
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * The keys here must match the ones read back in onCreate and onRestoreInstanceState.
     */
    public static final Bundle createArguments(int salePageId, int categoryId, CategoryType categoryType,
            String searchText)
    {
        // onCreate reads salePageId and searchText back from these extras. categoryId is read back
        // only from saved state.
        Bundle args = new Bundle();
        args.putInt("com.torlanix.product.extra.salePageId", salePageId);
        args.putInt("com.torlanix.product.extra.categoryId", categoryId);
        args.putSerializable("com.torlanix.product.extra.categoryType", categoryType);
        args.putString("com.torlanix.product.extra.searchText", searchText);
        return args;
    }
    
    /**
     * Shown by onResume2 and faded by fadeOutFloatingButton as the list scrolls.
     */
    ImageButton floatingButton;
    
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_sale_page);
        
        // App rater
        boolean skipped;
        
        // The rating counters live in their own preference file, separate from the browse history
        // file used in onStart.
        final String PREF_KEY = "com.torlanix.utils.appRater";
        
        SharedPreferences prefs = getSharedPreferences(PREF_KEY, MODE_PRIVATE); 
        skipped = prefs.getBoolean("dontShowAgain", false);
        
        if (!skipped) 
        {
          // get shared preferences to see how many times they've launched app
          // and when the first launch was
          final SharedPreferences.Editor editor = prefs.edit();
          // The counter is incremented on every creation of this screen until "dontShowAgain" is
          // set. Once set, none of these keys are written again.
          long launch_count = prefs.getLong("launchCount", 0) + 1;
          editor.putLong("launchCount", launch_count);

          // A stored 0 means the first creation time has not been recorded yet.
          Long date_firstLaunch = prefs.getLong("dateFirstLaunch", 0); 
          if (date_firstLaunch == 0)
          {
              date_firstLaunch = System.currentTimeMillis();
              editor.putLong("dateFirstLaunch", date_firstLaunch);
          }
          
          final int LAUNCHES_UNTIL_PROMPT = 20;
          if (launch_count >= LAUNCHES_UNTIL_PROMPT) 
          {
          // The first-launch time is stored in this same pass when it was 0, so this check only
          // requires the clock to have moved since then. The prompt can therefore appear on the
          // 20th creation.
          if (System.currentTimeMillis() > date_firstLaunch ) 
          {
            
            // Each button listener receives the same editor so it can write through it later. The
            // commit below runs before any button is pressed.
            AlertDialog.Builder dialog_builder = new AlertDialog.Builder(this);
            dialog_builder.setTitle(R.string.rate_dialog_title);
            dialog_builder.setMessage(getString(R.string.rate_dialog_message, getString(R.string.app_name)));

            dialog_builder.setPositiveButton(R.string.rate_me, new RateAppClickListener(this, editor));
            dialog_builder.setNeutralButton(R.string.rate_me_later, new RateLaterClickListener(editor));
            dialog_builder.setNegativeButton(R.string.rate_no_thanks, new RateNeverClickListener(editor));
            dialog_builder.show();
          }
          }
          // This commit runs whether or not the dialog was shown. The dialog listeners receive the
          // same editor for their own writes.
          editor.commit();
        }
        
        Bundle bundle = getIntent().getExtras();
        // Both ids start from the intent. salePageId may be replaced later by
        // onRestoreInstanceState, but startSalePageId keeps the value from the intent. If the
        // intent has no extras, this line throws NullPointerException.
        this.salePageId = this.startSalePageId = bundle.getInt("com.torlanix.product.extra.salePageId");
        this.searchText = bundle.getString("com.torlanix.product.extra.searchText");
        
        // Supplies the share builders with content. setData fills it once the page arrives and
        // again before each context menu share.
        this.shareDataHolder = new ShopInfoFactory.SalePageFactory();
        
        // floating button
        floatingButton = (ImageButton)findViewById(R.id.sale_page_floating_button);
        floatingButton.setOnClickListener(new FloatingButtonClickListener(this));
        
        // bottom bar, set up the mode after loaded page content.
        bottomBar = (BottomBar)findViewById(R.id.sale_page_bottom_bar);
        // The bar's mode is set later by handleStatus and updateBottomMode, once the page status
        // is known.
        bottomBar.setOnButtonClickListener(new BottomBarClickListener(this));
        
        // loading indicator, hidden after the page content is loaded.
        progressBar = (ProgressBar)findViewById(R.id.sale_page_progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        loadingView = findViewById(R.id.sale_page_loading);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setOnClickListener(new LoadingViewClickListener(this));
        
        DebugLog.logDebug();
        this.headerLayout = (LinearLayout)findViewById(R.id.product_sale_page_info_header);
        
        this.toolbar = (Toolbar)findViewById(R.id.my_toolbar);
        if (this.toolbar != null)
        {       
            this.setSupportActionBar(toolbar);
            
            getSupportActionBar().setTitle(getString(R.string.sale_page));
            setupToolbar(this.toolbar);
            
            // The toolbar starts fully transparent; ScrollHandler fills in its color as the list
            // scrolls.
            this.toolbar.setBackgroundResource(0);
            this.toolbar.setTitleTextColor(0);
        }
        
        int spanCount = 2;
        // Two columns. The span lookup decides how many columns each position takes.
        ScrollToTopGridLayoutManager mLayoutManager  = new ScrollToTopGridLayoutManager(this, spanCount);
        mLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, mLayoutManager));

        recyclerView = (ScrollRecyclerView)findViewById(R.id.sale_page_recycle_view);
        recyclerView.removeAllViews();
        // setHasFixedSize tells the list that adapter changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // setOnScrollListener replaces any earlier listener, so scrollHandler is the only one. Any
        // extra listener has to go through its delegate.
        recyclerView.setOnScrollListener(scrollHandler);
        recyclerView.setBottomButton(bottomBar);
        
        // On a fresh instance adapter is always null here; the check only prevents building a
        // second adapter.
        if (adapter == null)
        {
            adapter = new HomeSectionAdapter(this, recyclerView);
        }
        
        recyclerView.setAdapter(adapter);

        // 商品頁籤列
        CategoryTab imageTab = new CategoryTab(0, 5, getString(R.string.sale_product_image));
        tabs.add(imageTab);
        CategoryTab descriptionTab = new CategoryTab(1, 6, getString(R.string.sale_product_desc));
        tabs.add(descriptionTab);
        CategoryTab recommendTab = new CategoryTab(2, 8, getString(R.string.sale_product_list));
        tabs.add(recommendTab);
        
        if (tabAdapter == null)
        {
            tabAdapter = new TabAdapter(this, recyclerView, tabs);
        }
        
        scrollHandler.toolbar = toolbar;
        scrollHandler.infoLayout = headerLayout;
        scrollHandler.activityView = this;
        tabAdapter.toolbar = toolbar;
        
        // The same helper is shared by the touch handler and the item decoration built below.
        SectionHeaderHelper stickyHeaderHelper = new SectionHeaderHelper(recyclerView, tabAdapter, true);
        this.stickyTouchHandler = new StickyHeaderTouchHandler(recyclerView, stickyHeaderHelper);
        // Sticky header touches stay off until the content is bound; showSalePage turns them back
        // on.
        this.stickyTouchHandler.interceptEnabled = false;
        // Offsets the sticky header by the action bar height, the same value the decoration
        // receives.
        this.stickyTouchHandler.headerOffset = TabInfo.getActionBarHeight();
        
        ItemDecorationBuilder itemDecorationBuilder = new ItemDecorationBuilder()
            .setAdapter (adapter)
            .setRecyclerView(this.recyclerView)
            .setTabAdapter(this.tabAdapter, false)
            .setActionBarHeight(TabInfo.getActionBarHeight())
            .setStickyHelper(stickyHeaderHelper)
            .setTouchHandler(this.stickyTouchHandler)
            .setTouchListener(new TabTouchListener(this));
        RecyclerView.ItemDecoration itemDecoration = itemDecorationBuilder.build();
        recyclerView.addItemDecoration(itemDecoration);
        // A type 1 section is added now so that showSalePage can fill it with the price data.
        adapter.addItem(1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        SearchActionHelper.addSearchMenuItem(this, menu);
        // From here on, onResume and ShoppingCartCountEvent refresh this holder.
        this.menuHolder = new CartMenuHolder(menu);
        return true;
    }

    /**
     * Builds a link share from the primary share content and adds an image only when its URL is
     * not blank. Unlike the context menu path, it does not call setData first, so it shares
     * whatever page showSalePage stored.
     */
    final void shareSalePage()
    {
        FacebookShareContent fbShareContent = this.shareDataHolder.createPrimary();
        SocialShareHelper helper = new SocialShareHelper(this);
        helper.linkContentBuilder.setContentTitle(fbShareContent.getTitle());
        helper.linkContentBuilder.setContentUrl(Uri.parse(fbShareContent.getShareUrl()));
        helper.linkContentBuilder.setContentDescription(fbShareContent.getSubtitle());
        if (!StringUtils.isBlank(fbShareContent.getImageUrl()))
        {
            helper.linkContentBuilder.setImageUrl(Uri.parse(fbShareContent.getImageUrl()));         
        }
        helper.doShare();
        // The flag is set whether or not the share completes, since doShare's outcome is not
        // checked here.
        this.shareToFacebook = true;
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
        // Registered here and unregistered in onStop, so the onEventMainThread handlers only run
        // while the screen is started.
        EventBus.getDefault().register(this, true, 0);
        
        // Recently browsed sale pages, most recent last
        int pageId = this.salePageId;
        // MODE_MULTI_PROCESS makes the preferences reload from disk when fetched, so writes from
        // other processes are seen.
        SharedPreferences prefs = getSharedPreferences("com.torlanix.shared.preference", MODE_MULTI_PROCESS);
        // The history is a comma-separated string of ids, oldest first. The empty default means
        // there is no history yet.
        String recentString = prefs.getString("com.torlanix.browse.record", "");
        String strPageId = Integer.toString(pageId);
        // If this id is already the last entry, nothing is written. That suffix check also
        // matches, for example, "1123" when pageId is 23, so 23 would not be recorded in that
        // case.
        if (!recentString.endsWith(pageId + ""))
        {
            String newRecentString;
            if (recentString.isEmpty())
            {
                newRecentString = pageId + "";
            }
            else
            {
                // For example, "5,7,9" with pageId 7 becomes "5,9,7". With 20 entries and a new
                // pageId 3, the first id is dropped before 3 is appended.
                String[] ary = recentString.split(",");
                LinkedHashSet<String> his = new LinkedHashSet<String>();
                for (int i = 0; i < ary.length; i++)
                {
                    his.add(ary[i]);
                }
                
                // LinkedHashSet keeps insertion order and drops duplicates. An id that is already
                // present is removed and re-added at the end. A new id evicts the oldest entry
                // once the list holds 20, so the list never grows past 20 through this path.
                if (his.contains(strPageId))
                {
                    his.remove(strPageId);
                }
                else if (his.size() == 20)
                {
                    his.remove(his.iterator().next());
                }
                
                his.add(strPageId);

                // Joins the ids back together with a comma only between entries, so the string
                // never ends with a comma.
                StringBuffer newHistroy = new StringBuffer();
                Iterator<String> iterator = his.iterator();
                while (iterator.hasNext())
                {
                    String page_id = iterator.next();
                    newHistroy.append(page_id);
                    if (iterator.hasNext())
                    {
                        newHistroy.append(",");
                    }
                }
                newRecentString = newHistroy.toString();
            }
            // apply writes asynchronously, so this does not block the main thread.
            prefs.edit().putString("com.torlanix.browse.record", newRecentString).apply();
        }

        // Screen tracking
        RequestFactory.setScreenName2(getString(R.string.ga_sale_page_name));
        // The screen name is set first so that the view is reported under it.
        RequestFactory.sendScreenView();
        
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        
        // Pushed again on every resume because the flag can change through shareSalePage or a
        // restore.
        this.bottomBar.setIsShare(this.shareToFacebook);
        if (this.realTimeData2 != null)
        {
            // Cached real-time data is checked again on each resume, so the closed, unlisted or
            // sold-out state is shown again when the screen returns.
            this.handleStatus(SalePageStatus.valueOf(this.realTimeData2.getStatusDef()));
        }
        
        // A cart count request is issued on every resume through the inherited layoutHelper.
        layoutHelper.callback.onRequestResult(RequestFactory.createShoppingCartCountRequest());
        // The page request is only sent while the progress bar is visible, meaning before
        // showSalePage has hidden it. Later resumes do not reload the page.
        if (progressBar.getVisibility() == View.VISIBLE)
        {
            int pageId = this.salePageId;
            String strProductId = Integer.toString(pageId);
            Request request = new Request(500);
            request.setMemoryCacheEnabled(true);
            request.put("com.torlanix.extra.productId", strProductId);
            sendRequest(request);
            // The inherited productId is kept equal to the id just requested.
            this.productId = pageId;
        }
        
        if (this.menuHolder != null)
        {
            this.menuHolder.refresh();
        }
        else
        {
            DebugLog.logDebug();
        }
        
        // The header listener is set again on each resume, after a full refresh.
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
            adapter.setHeaderListener(adapterCallback);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == RESULT_OK)
        {
            // Only request code 1 with an OK result repositions the pager. The layout manager must
            // be a LinearLayoutManager, or the cast throws.
            LinearLayoutManager manager = (LinearLayoutManager)adapter.recyclerView.getLayoutManager();
            int i = manager.findFirstVisibleItemPosition();
            
            // The pager is only repositioned when the first visible item is the type 1 price
            // section and its holder is currently bound.
            if (i >= 0 && adapter.getItemViewType(i) == 1)
            {
                // findViewHolderForPosition returns null for a position with no bound view. The
                // instanceof check then fails and nothing changes.
                RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForPosition(i);
                if (holder instanceof SalePageHeaderViewHolder)
                {
                    SalePageHeaderViewHolder vh = (SalePageHeaderViewHolder)holder;
                    // A missing "resultExtraPageIndex" extra moves the pager to page 0.
                    int result = intent.getIntExtra("resultExtraPageIndex", 0);
                    if (vh.pager != null)
                    {
                        vh.pager.setCurrentItem(result);
                    }
                }
            }
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * Maps the page status onto a dialog or a bottom bar mode. Any status not listed leaves the
     * bottom bar as it is.
     */
    private void handleStatus(SalePageStatus statusDef)
    {
        // Closed and unlisted pages are both handled the same way: a confirm dialog whose action
        // leads back to the main screen.
        if (statusDef == SalePageStatus.IsClosed || statusDef == SalePageStatus.UnListing)
        {
            ConfirmDialogFragment.ConfirmDialogBuilder builder = new ConfirmDialogFragment.ConfirmDialogBuilder(this);
            builder.message = this.getString(R.string.product_unlisting);
            builder.positiveText = this.getString(R.string.return_to_main);
            builder.positiveListener = new FinishOnSalePageUnlistedClickListener(this);
            builder.show();
        }
        else if (statusDef == SalePageStatus.NoStart)
        {
            bottomBar.setMode(BottomBar.Mode.NO_START);
        }
        else if (statusDef == SalePageStatus.SoldOut)
        {
            bottomBar.setMode(BottomBar.Mode.SOLD_OUT);
        }
        else if (statusDef == SalePageStatus.Normal)
        {
            updateBottomMode(statusDef);
        }
    }
    
    private void bindRecommendList(ArrayList<SalePageShort> arr)
    {
            // Sections are appended in order: type 6, type 3, then type 8 and one type 4 per
            // recommendation. Every type 3 section returned below gets a fresh header item with
            // the current ids.
            adapter.addItem(6);

            adapter.addItem(3);
            
            List<SectionItem> list1 = adapter.getItemsOfType(3);
            for (SectionItem item : list1)
            {
                SalePageHeaderItem headerItem = new SalePageHeaderItem();
                // viewType is assigned categoryId and contentItem is assigned salePageId.
                headerItem.viewType = categoryId;
                headerItem.contentItem = salePageId;
                headerItem.salePage = salePage2;
                item.setItemData(headerItem);
            }

            // With no recommendations, neither the type 8 section nor any type 4 rows are added.
            if (arr.size() > 0)
            {
                adapter.addItem(8);
                // One type 4 item is added per recommendation. The loop below takes arr.get(i) in
                // order, so it depends on getItemsOfType(4) returning no more items than arr
                // holds.
                adapter.addItems(4, arr.size());

                List<SectionItem> list = adapter.getItemsOfType(4);
                int size = list.size();
                int size2 = arr.size();
                DebugLog.logDebug();
                int i = 0;
                for (SectionItem item : list)
                {
                    SalePageShortItem shortItem = new SalePageShortItem();
                    shortItem.categoryId = categoryId;
                    shortItem.salePageId = salePageId;
                    shortItem.shortItem = arr.get(i++);
                    item.setItemData(shortItem);
                }
            }

            // The tab bar only receives the items when recommendations exist and hasItemOfType()
            // is true.
            if (adapter.hasItemOfType() && arr.size() > 0)
            {
                tabAdapter.setItems(adapter.getItems());
            }
    }
        
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The offset saved here is read back in onRestoreInstanceState but is not reapplied to the
        // list.
        scrollOffset = recyclerView.computeScrollOffset();
        outState.putFloat("offsetY", scrollOffset);
        outState.putBoolean("savedStateShareToFacebook", this.shareToFacebook);
        // Each key is read back under the same name in onRestoreInstanceState. salePageId and
        // categoryId reuse the intent extra keys.
        outState.putInt("com.torlanix.product.extra.salePageId", this.salePageId);
        outState.putInt("com.torlanix.product.extra.categoryId", this.categoryId);
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null)
        {
            this.salePageId = savedInstanceState.getInt("com.torlanix.product.extra.salePageId");        
            this.categoryId = savedInstanceState.getInt("com.torlanix.product.extra.categoryId");

            scrollOffset = savedInstanceState.getFloat("offsetY");
            this.shareToFacebook = savedInstanceState.getBoolean("savedStateShareToFacebook");
            DebugLog.logDebug();
        }
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        this.recyclerView = null;
        this.adapter = null;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        // If item is null, this check is skipped, but the switch below still dereferences item and
        // throws NullPointerException.
        if (item != null)
        {
            // setData runs before every menu choice, so each share uses the page stored by
            // showSalePage, which is null until the page loads.
            this.shareDataHolder.setData(salePage2);
        }
        switch (item.getItemId())
        {
            case R.id.share_fb:
            {
                FacebookShareContent fbShareContent = this.shareDataHolder.createPrimary();
                SocialShareHelper helper = new SocialShareHelper(this);
                helper.linkContentBuilder.setContentTitle(fbShareContent.getTitle());
                helper.linkContentBuilder.setContentUrl(Uri.parse(fbShareContent.getShareUrl()));
                helper.linkContentBuilder.setContentDescription(fbShareContent.getSubtitle());
                if (!StringUtils.isBlank(fbShareContent.getImageUrl()))
                {
                    helper.linkContentBuilder.setImageUrl(Uri.parse(fbShareContent.getImageUrl()));         
                }
                helper.doShare();

                return true;
            }

            // LINE sharing uses the secondary content's message as the shared text.
            case R.id.share_line:
                String lineShareUrl = this.shareDataHolder.createSecondary().getMessage();
                CommonListItem.shareToLine(this, lineShareUrl);
                return true;

            // SMS sharing uses the tertiary content's share text.
            case R.id.share_sms:
                CommonListItem.shareBySms(this, this.shareDataHolder.createTertiary().getShareText());
                return true;

            // Mail sharing takes subject, body and action label from the quaternary content.
            case R.id.share_mail: 
                ShareMessage fbShareMessage = this.shareDataHolder.createQuaternary();
                CommonListItem.shareByEmail(this, 
                    fbShareMessage.getSubject(),
                    fbShareMessage.getBody(),
                    fbShareMessage.getActionLabel());
                return true;
                
            default:
                return super.onContextItemSelected(item);
        }
    }
    /*
     * ============================ Event ===========================
     */

    public void onEventMainThread(CategoryTreeEvent event)
    {
        // An event without the category id key does nothing. Otherwise the category list starts
        // first, then the dialog is dismissed.
        if (event.getMap().containsKey("com.torlanix.categorytree.category_id"))
        {
            // intValue unboxes the map value, so a key mapped to null throws NullPointerException.
            ScreenLauncher.buildCategoryList(
                event.getMap().get("com.torlanix.categorytree.category_id").intValue(), null).start(this);
            ShopCategoryDialog.dismissDialog();
        }
    }
    
    /**
     * handleStatus calls this only for Normal, so the two checks choose between share-to-buy and
     * plain share. Any other status changes nothing here.
     */
    private void updateBottomMode(SalePageStatus statusDef)
    {
        // This assumes setSalePage has already run. showSalePage does call it before handleStatus.
        if (statusDef == SalePageStatus.Normal && this.bottomBar.salePage.data.IsShareToBuy)
        {
            this.bottomBar.setMode(BottomBar.Mode.SHARE_TO_BUY);
            return;
        }
        else if (statusDef == SalePageStatus.Normal)
        {
            this.bottomBar.setMode(BottomBar.Mode.SHARE);
            return;
        }
    }

    public void onEventMainThread(ProductSalePageShareEvent event)
    {
        this.shareSalePage();
    }

    public void onEventMainThread(ShoppingCartCountEvent event)
    {
        if (this.menuHolder != null)
        {
            this.menuHolder.refresh();
        }
        else
        {
            DebugLog.logDebug();
        }
    }

    public void onEventMainThread(ShowCategoryTreeEvent event)
    {
        // Uses the current categoryId, which is 0 until the page or saved state supplies one.
        new ShopCategoryDialog(SalePageActivity.this, categoryId).showCategoryDialog();
    }

    /**
     * Implemented by whatever ScrollHandler.listener refers to: show is called while the list
     * scrolls and hide when it goes idle.
     */
    public interface VisibilityListener 
    {
         
        void show();
          
        void hide();
          
    }

    /**
     * Shows the floating button at once. ScrollHandler calls this on every scroll event past the
     * threshold.
     */
    @Override
    public final void onResume2()
    {
        DebugLog.logDebug();
        // A pending fade is cancelled so it cannot hide the button right after it is shown.
        if (this.fadeAnimator != null)
        {
            this.fadeAnimator.cancel();
        }
        
        // Alpha is reset because a cancelled fade can leave the button partly transparent.
        floatingButton.setAlpha(1.0f);
        floatingButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void fadeOutFloatingButton()
    {
        DebugLog.logDebug();
        // A button that is already GONE does not animate again.
        if (floatingButton.getVisibility() != View.GONE)
        {
            if (this.fadeAnimator != null)
            {
                this.fadeAnimator.cancel();
            }
            // Animates the button's alpha property from fully opaque to fully transparent.
            this.fadeAnimator = ObjectAnimator.ofFloat(floatingButton, "alpha", 1.0f, 0.0f);

            // The button stays fully visible for 1 s and then fades out over 300 ms. Any running
            // fade is cancelled first, so only one animator is ever active.
            this.fadeAnimator.setStartDelay(1000);
            this.fadeAnimator.setDuration(300);
            
            // The listener is attached only to this animator, so each new fade gets its own.
            this.fadeAnimator.addListener(new HideOnAnimationEndListener(this));
            this.fadeAnimator.start();
        }
    }

    /**
     * Receives the loaded page. It needs the type 1 section that onCreate added. realTimeData must
     * be non-null whenever salePage.data is set, and salePage.data must be non-null for the
     * analytics step at the end.
     */
    @Override
    public final void showSalePage(SalePage salePage, ArrayList<LayoutTemplateData> layoutList,
            SalePageMoreInfo moreInfo, SalePageHotList hotList, SalePageRealTimeDatum realTimeData)
    {
        this.salePage2 = salePage;
        this.realTimeData2 = realTimeData;
        this.shareDataHolder.setData(this.salePage2);
        
        // setSalePage must run before handleStatus, because updateBottomMode reads
        // bottomBar.salePage.
        this.bottomBar.setSalePage(salePage);
        // Category data
        if (salePage.data != null)
        {
            this.categoryId = salePage.data.ShopCategoryId;
        }
        
        if (salePage.data != null)
        {
            // Fills every type 1 section; onCreate added exactly one.
            List<SectionItem> list1 = adapter.getItemsOfType(1);
            for (SectionItem item : list1)
            {
                    PriceItem priceItem = new PriceItem();
                    // viewType here holds startSalePageId, the id from the intent, not a view
                    // type.
                    priceItem.viewType = startSalePageId;
                    priceItem.salePage = salePage;
                    // Both the current price and the suggested price come from the real-time data,
                    // not from salePage.
                    priceItem.price = new SalePagePrice(
                            realTimeData.getPrice(), realTimeData.getSuggestPrice());
                    priceItem.imageList = layoutList;
                    item.setItemData(priceItem);
            }
            
            adapter.setImagePagerAdapterData (salePage.data.ImageList);
            // Returns the list to the top so the freshly bound price section is visible.
            recyclerView.scrollToPosition(0);

            this.handleStatus(SalePageStatus.valueOf(realTimeData.getStatusDef()));
        }

        // A type 5 section and a type 2 placeholder are always added. The type 2 section is then
        // either filled or swapped for a type 0 section.
        adapter.addItem(5);
        adapter.addItem(2);
        
        if (moreInfo != null)
        {
            this.recyclerView.setUrl(moreInfo.SaleProductDesc_Content);
            adapter.setHeaderData(moreInfo.SaleProductDesc_Content);
            
            // Product description detail
            if (moreInfo.SaleProductDesc_Content == null
                || moreInfo.SaleProductDesc_Content.contains("<body></body>"))            
            {
                // A null description or one with an empty body counts as none. Type 2 is replaced
                // by type 0, which also raises ScrollHandler's button threshold from 1 to 5.
                adapter.removeItemsOfType(2);
                adapter.addItem(0);
            }
            else
            {
                // This takes the first type 2 item, the one added a few lines up.
                adapter.getItemsOfType(2).get(0).setItemData(moreInfo.SaleProductDesc_Content);
                adapter.setHeaderData(moreInfo.SaleProductDesc_Content);
            }

        }
        else
        {
            adapter.removeItemsOfType(2);
            adapter.addItem(0);
        }

        ArrayList<SalePageShort> recommendData = new ArrayList<SalePageShort>();
        // Every group in hotList.data is flattened into one list. hotList and its data must be
        // non-null.
        for (int i = 0, max = hotList.data.size(); i < max; i++)
        {
            recommendData.addAll(hotList.data.get(i));
        }
        bindRecommendList(recommendData);
        // Hiding the progress bar also stops later resumes from requesting the page again.
        progressBar.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // The list is only made touch-interactive after the sections are bound and the loading
        // views are hidden.
        stickyTouchHandler.interceptEnabled = true;
        // A single full refresh runs after all sections have been added and filled.
        adapter.notifyDataSetChanged();
        
        /* Facebook analytics */
        double price = salePage.data.Price;
        // This local hides the categoryId field; both hold ShopCategoryId at this point.
        int categoryId = salePage.data.ShopCategoryId;
        String pageTitle = salePage.data.Title;
        int productId = this.salePageId;
        String keyword = this.searchText;
        
        // The event's value is the price. The content type carries the category id and the content
        // id carries the sale page id.
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        String facebookEventName = "fb_mobile_content_view";
        Bundle facebookEventParameters = new Bundle();
        facebookEventParameters.putInt("fb_content_type", categoryId);
        facebookEventParameters.putInt("fb_content_id", productId);
        // The description has the form "(id)title". For example, id 123 and title "Tea" give
        // "(123)Tea".
        facebookEventParameters.putString("fb_description", String.format("(%d)%s", productId, pageTitle));
        facebookEventParameters.putString("fb_currency", "TWD");

        // The search string is only sent when the screen was opened from a search.
        if (keyword != null)
        {
            facebookEventParameters.putString("fb_search_string", keyword);
        }

        logger.logEvent(facebookEventName, price, facebookEventParameters);
        /* Facebook analytics */
    }
    
}
