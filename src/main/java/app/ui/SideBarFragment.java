/*
 * Builds and maintains the navigation side menu as one flat list of SideBarItem rows shown by a
 * RecyclerView. onCreate adds the fixed rows and the module rows chosen by the keys of a map and a
 * list read by reflection, then sends the first requests. onResume sends further requests until
 * their responses have been handled, and onRequestFinished inserts category, promotion, activity
 * and badge data into the shared items list before telling the adapter. Responses are chained: the
 * type 1101 response fills the promotion ID sets and only then requests categories (type 100),
 * whose rows take their badges from those sets. Event-bus handlers clear badges, refresh counts
 * and open member pages through openFragment.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.activity.ActivityList;
import com.torlanix.data.model.activity.ActivityListData;
import com.torlanix.data.model.category.ShopCategory;
import com.torlanix.data.model.category.ShopCategoryList;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.php.PhpCouponItem;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.referee.LocationRefereeSetting;
import com.torlanix.data.model.shopinfo.ShopIntroduction;
import com.torlanix.data.model.sidebar.SideBarActivity;
import com.torlanix.event.SideBarMemberZoneBadgeEvent;
import com.torlanix.event.newsidebarevent.SideBarLoginClickEvent;
import com.torlanix.sidebar.models.SideBarShopCategory;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class SideBarFragment extends BaseFragment {

    RecyclerView recyclerView;
    SideBarAdapter adapter;
    /**
     * Single ordered list of all rows. The adapter is given this same list in onCreateView and
     * sideBarHelper is built over it, so each insert or badge change here shows only after
     * adapter.notifyDataSetChanged.
     */
    ArrayList<SideBarItem> items;
    ShareMenuController menuHelper;

    /**
     * Position where the category title and category rows are inserted when the type 100 response
     * arrives. addModuleItems sets it to the list size when it meets the Category key, and it
     * moves down by one when an activity group is inserted.
     */
    private int categoryIndex;
    /**
     * Locates rows in items by role or by title (e-coupon group, trace row, child index); the
     * handlers below use its results directly as list positions.
     */
    private LastExpandedFinder sideBarHelper;
    /**
     * Set once the category rows are inserted. It keeps the type 100 handler from inserting twice,
     * stops the 1101 handler from requesting categories again, and turns on the timed promotion
     * refresh in onResume.
     */
    private boolean categoryLoaded = false;
    /**
     * Set when the type 1101 response is handled; until then every onResume sends that request
     * again.
     */
    private boolean introLoaded = false;
    /**
     * Plays the same role as introLoaded, for the type 1501 coupon request.
     */
    private boolean couponLoaded = false;
    /**
     * Holds the promotion ID sets filled from the 1101 response; category rows read their badges
     * from it when the type 100 handler builds them.
     */
    private PromotionBadgeManager promotionGroups;
    /**
     * Badge text shown on coupon rows while a first-download coupon is available and not yet
     * picked.
     */
    private final String badgeText = "NEW";
    private CbcTimeStore cbcPrefs;
    private ECouponStore couponPrefs;
    private MemberPreferences sharedPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every Throwable from this block, including the checked reflection exceptions from
        // addModuleItems, is rethrown unchanged through sneakyThrow, so onCreate needs no throws
        // clause.
        try {
            super.onCreate(savedInstanceState);

            promotionGroups = new PromotionBadgeManager();

            cbcPrefs = new CbcTimeStore(getActivity());

            // items must exist before LastExpandedFinder is built over it.
            items = new ArrayList<>();
            sharedPrefs = new MemberPreferences(getActivity());
            sideBarHelper = new LastExpandedFinder(items);
            menuHelper = new ShareMenuController(getActivity());

            // 登入選單
            items.add(new LoginSideBarItem());

            // Rows are added in display order. Module rows and the referee row depend on the
            // configuration map, so later positions are not fixed and are looked up through
            // sideBarHelper rather than by constant index.
            items.add(new DefaultSideMenuItem(getString(R.string.title_sidebar_product_category)));

            items.add(new SideBarMenuEntry(getString(R.string.torlanix_sidebar_entry)));
            items.add(new NullSideMenuItem());
            // 折價券和瀏覽紀錄
            items.add(new CouponMenuGroup());

            items.add(new CouponMenuItem(getString(R.string.title_sidebar_coupon),
                    R.drawable.promotion_enable_icon,
                    MainTabFragment.class.getName(), new Bundle()));

            // Arguments that open the browse history screen in history mode, for shop categories,
            // in list mode s.
            Bundle historyArgs = new Bundle();
            historyArgs.putBoolean("com.torlanix.extra.historyMode", true);
            historyArgs.putSerializable("com.torlanix.extra.categoryType", CategoryType.Shop);
            historyArgs.putSerializable("com.torlanix.extra.listMode", ListMode.s);
            items.add(new CouponMenuItem(getString(R.string.title_sidebar_browse_history),
                    R.drawable.history_icon,
                    BrowseHistoryFragment.class.getName(), historyArgs));

            // 模組選單
            addModuleItems();

            // 推薦及分享區
            items.add(new TitleItem(getString(R.string.title_sidebar_recommend)));

            // Carries "ShareDialog" where the other menu entries carry a fragment class name.
            items.add(new CouponMenuItem(getString(R.string.title_sidebar_share_menu), R.drawable.share_icon, "ShareDialog", new Bundle()));

            // ShareHostFragment is the screen that opens; it receives ShareTargetFragment's class
            // name and an empty argument bundle under the target keys.
            Bundle bundle = new Bundle();
            bundle.putString("com.torlanix.extra.targetName", ShareTargetFragment.class.getName());
            bundle.putBundle("com.torlanix.extra.targetArguments", new Bundle());
            items.add(new CouponMenuItem(getString(R.string.title_sidebar_fb_like_and_message),
                    R.drawable.like_icon,
                    ShareHostFragment.class.getName(), bundle));

            items.add(new SideBarAddLineItem());

            // 員工介紹獎金
            if (((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("Referee")) {
                // The referee row is added only when the reflectively read map has a Referee key.
                items.add(new PlainItem());
            }

            items.add(new CouponMenuItem(getString(R.string.sidebar_menu_app_setting), R.drawable.settings_icon, SettingsFragment.class.getName(), new Bundle()));
            items.add(new SideBarGoToMallItem());

            // couponPrefs is created only here, after the menu is built. The request handlers and
            // the menu-open handler read its first-download flags.
            couponPrefs = new ECouponStore(MainApplication.getInstance());
            // The favourites count response (type 801) becomes the badge of the member header row.
            sendRequest(RequestFactory.createTraceSalePageCountRequest());

            // A successful, non-empty response to this activity list request inserts an activity
            // group right after the e-coupon group.
            Request activityRequest = new Request(2100);
            activityRequest.setMemoryCacheEnabled(true);
            // The same shop ID value is sent with every shop-scoped request in this class.
            activityRequest.put("com.torlanix.extra.activity.shopid", "1952");
            sendRequest(activityRequest);
        } catch (Throwable thrown) {
            // The throw keyword only satisfies the compiler. sneakyThrow never returns, and T is
            // inferred as RuntimeException, so the checked type need not be declared.
            throw SideBarFragment.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // 依商店設定的展示順序加入模組選單
    private void addModuleItems() throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException,
            InvocationTargetException {
        // Walks the reflectively read key list in its own order, so the menu follows that order.
        // Keys other than Category, InfoModule and RetailStore add nothing.
        for (String key : (ArrayList<String>) ClassLookup.forName("o.\u02c9").getField("\u02bb").get(null)) {
            if (key.equals(ShowcaseType.Category.name())) {
                // Category rows arrive later through a request, so only the current end of the
                // list is recorded here. Rows appended after this point end up below the
                // categories.
                categoryIndex = items.size();
            } else if (key.equals(ShowcaseType.InfoModule.name())) { // 服務module item
                // index remembers where this group starts, so its title can be placed above the
                // children once at least one was added. count stays 0 when no module key is
                // present, and then no title is shown.
                int index = items.size(), count = 0;

                if (((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("Article")) { // 文章
                    items.add(new InfoModuleSideBarItem(PageType.Article));
                    count++;
                }
                if (((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("Album")) { // 相簿
                    items.add(new InfoModuleSideBarItem(PageType.Album));
                    count++;
                }
                if (((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("Video")) { // 影片
                    items.add(new InfoModuleSideBarItem(PageType.Video));
                    count++;
                }

                if (((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("FacebookPage")) { // FB粉絲團
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("bundle.ismodifytitle", true);
                    items.add(new CouponMenuItem(getString(R.string.title_sidebar_facebook_fanpage), R.drawable.facebook_sidebar_icon, FacebookPageFragment.class.getName(),
                            bundle));
                    count++;
                }

                if (count > 0) {
                    // Inserting at index instead of appending puts the title before the rows just
                    // added. Example: the list has 8 rows before the group and two modules are
                    // added as rows 8 and 9; the title goes to 8 and the modules move to 9 and 10.
                    items.add(index, new TitleItem(getString(R.string.title_sidebar_modules)));
                }
            } else if (key.equals(ShowcaseType.RetailStore.name())) { // 門市module item
                int index = items.size(), count = 0;

                // The LBS key adds two rows but counts as one; only count > 0 matters for the
                // title.
                if (((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("LBS")) { // 門市劵
                    MainApplication.getInstance();
                    // The 1501 handler and the menu-open handler look this row up by the same
                    // title string, so all three must stay equal.
                    items.add(new CouponMenuItem("\u9580\u5e02\u512a\u60e0\u5238",
                            R.drawable.lbs_coupon_icon,
                            CouponTabFragment.class.getName(), new Bundle()));
                    items.add(new CouponMenuItem(getString(R.string.title_sidebar_shop_list),
                            R.drawable.lbs_shopselect_icon,
                            ShopListFragment.class.getName(), new Bundle()));
                    count++;
                }
                if (((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("LocationWizard")) {
                    items.add(new CouponMenuItem(getString(R.string.title_sidebar_passed_history),
                            R.drawable.sidebar_coupon_history_icon,
                            BeaconFragment.class.getName(), new Bundle()));
                    count++;
                }

                if (count > 0) {
                    items.add(index, new TitleItem(getString(R.string.title_sidebar_shop_zone)));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The adapter is recreated with each view, but items survives from onCreate, so rows and
        // badges set before the view existed appear once the list is assigned.
        adapter = new SideBarAdapter();
        View rootView = inflater.inflate(R.layout.sidebar_fragment, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.sidebar_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setBackgroundColor(Color.parseColor("#fafafa"));
        recyclerView.setAdapter(adapter);

        // The adapter shares the fragment's list instead of copying it.
        adapter.items = items;
        adapter.notifyDataSetChanged();
        // Both listeners receive this fragment, so row clicks can call back into it.
        adapter.chooseListener = new CategoryExpandListener(this);
        adapter.navigationListener = new SideBarClickListener(this);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        RequestFactory.setScreenName2("側邊頁");
        // Registration is undone in onStop, so the onEventMainThread handlers run only while the
        // fragment is started.
        EventBus.getDefault().register(this, true, 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each request is repeated on every resume until its handler sets the matching loaded
        // flag. A response that never arrives is asked for again next time.
        if (!introLoaded) {
            Request request = new Request(1101);
            request.put("com.torlanix.extra.shopId", Integer.toString(1952));
            request.setMemoryCacheEnabled(true);
            sendRequest(request);
        }

        if (!couponLoaded) {
            Request couponRequest = new Request(1501);
            couponRequest.put("com.torlanix.extra.coupon.shopId", String.valueOf(1952));
            couponRequest.setMemoryCacheEnabled(true);
            sendRequest(couponRequest);
        }

        // categoryLoaded is set only after the 1101 response has been handled and the categories
        // built, so the timed type 1102 refresh runs only after a full first load.
        if (categoryLoaded) {
            // 超過有效時間才重新取得促銷資料
            Date now = new Date();
            boolean expired;
            if (cbcPrefs.preferences.contains("CBC.time")) {
                long savedTime = cbcPrefs.preferences.getLong("CBC.time", 0L);
                // The data counts as expired when more than EXPIRE_MILLIS have passed since the
                // stored time; a gap of exactly EXPIRE_MILLIS is not expired, one millisecond more
                // is. A missing value also counts as expired.
                expired = now.getTime() - savedTime > CbcTimeStore.EXPIRE_MILLIS;
            } else {
                expired = true;
            }
            if (expired) {
                Request refreshRequest = new Request(1102);
                refreshRequest.put("com.torlanix.extra.shopId", Integer.toString(1952));
                refreshRequest.setMemoryCacheEnabled(true);
                sendRequest(refreshRequest);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestFinished(Request request, Bundle data) {
        // Only responses to requests this fragment is still waiting for are handled. Removing the
        // request first means a second delivery of the same response is ignored.
        if (!pendingRequests.contains(request)) { // 沒有等待此回應
            return;
        }
        pendingRequests.remove(request);

        switch (request.getRequestType()) {
            case 100: {
                if (!categoryLoaded) {
                    categoryLoaded = true;

                    // The title goes first at categoryIndex, with the categories right after it.
                    // Example: categoryIndex 5 and three categories give the title at 5 and
                    // categories at 6 to 8, and the row that was at 5 moves to 9.
                    items.add(categoryIndex, new TitleItem(getString(R.string.title_sidebar_categories)));

                    ShopCategoryList categoryList = data.getParcelable("com.torlanix.extra.shopCategoryList");

                    // The shared SideBarCategoryManager is created lazily, and its list is cleared
                    // before refilling so repeated loads do not pile up categories.
                    if (SideBarCategoryManager.instance == null) {
                        SideBarCategoryManager.instance = new SideBarCategoryManager();
                    }
                    SideBarCategoryManager manager = SideBarCategoryManager.instance;
                    manager.categories.clear();
                    for (ShopCategory category : categoryList.List) {
                        SideBarShopCategory sideBarCategory = new SideBarShopCategory(category);
                        // Badges come from the ID sets filled by the 1101 handler, which is the
                        // only place that sends this request.
                        promotionGroups.updateBadges(sideBarCategory);
                        manager.categories.add(sideBarCategory);
                    }

                    items.addAll(categoryIndex + 1, manager.categories);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 1101: {
                // Records the time of this promotion load on cbcPrefs before the response is used.
                cbcPrefs.saveTimestamp();

                ShopIntroduction shopIntroduction = data.getParcelable("com.torlanix.extra.shopIntroduction");

                introLoaded = true;

                // The group's existing BundleMenuItem children are removed and then rebuilt, so a
                // repeated response replaces promotions instead of duplicating them; other
                // children stay. Removals are collected first because removing inside the for-each
                // loop would throw ConcurrentModificationException.
                if (hasPromotions(shopIntroduction)) {
                    List<SideBarItem> oldChildren = (List<SideBarItem>) items.get(sideBarHelper.findEcouponGroupIndex()).getNextList();
                    List<SideBarItem> oldPromotions = new ArrayList<>();
                    for (SideBarItem item : oldChildren) {
                        if (item instanceof BundleMenuItem) {
                            oldPromotions.add(item);
                        }
                    }
                    oldChildren.removeAll(oldPromotions);
                    addPromotionItems(shopIntroduction);
                    adapter.notifyDataSetChanged();
                }

                boolean hasReddot = false;
                // The red dot applies only if four things hold: the e-coupon first-download flag
                // is unset, a coupon with TypeDef "firstdownload" (in any case) exists, its total
                // count is positive, and isInDateRange accepts it against the stored register
                // date.
                if (!couponPrefs.preferences.getBoolean("com.ecoupon.is.firstdownload.picked", false)) {
                    ArrayList<ECouponDetail> couponList = shopIntroduction.ShopIntroduceEntity_2.ECouponList;
                    ECouponDetail firstDownloadCoupon = null;
                    if (couponList != null) {
                        for (ECouponDetail detail : couponList) {
                            if (detail.TypeDef.toLowerCase().equals("firstdownload")) {
                                firstDownloadCoupon = detail;
                                break;
                            }
                        }
                    }
                    if (firstDownloadCoupon != null && firstDownloadCoupon.CouponTotalCount > 0) {
                        if (AppMigrationStore.instance == null) {
                            AppMigrationStore.instance = new AppMigrationStore();
                        }
                        // AppMigrationStore is created lazily as a shared instance before its
                        // register date is read.
                        hasReddot = ActivityHolder.isInDateRange(AppMigrationStore.instance.getRegisterDate(), firstDownloadCoupon);
                    }
                }

                if (hasReddot) { // 有首次下載機制
                    int couponIndex = sideBarHelper.findEcouponGroupIndex();
                    if (couponIndex >= 0) {
                        // The badge goes on the group row and, if findChildIndex finds one, on
                        // that child in the group's nested list.
                        items.get(couponIndex).setBadge(badgeText);
                        int expandedIndex = sideBarHelper.findChildIndex(couponIndex);
                        if (expandedIndex >= 0) {
                            ((SideBarItem) items.get(couponIndex).getNextList().get(expandedIndex)).setBadge(badgeText);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                // 取得促銷與贈品設定
                PromotionBadgeManager badgeManager = promotionGroups;
                // utils is replaced on each 1101 response. The type checks run in this order, so
                // each promotion goes into at most one ID set, and promotions of other types are
                // ignored.
                badgeManager.utils = new PromotionUtils();
                // The bound is 0 when the introduction, its entity or its list is null, so the
                // loop body only runs on a non-null list.
                for (int i = 0; i < (shopIntroduction == null ? 0
                        : shopIntroduction.ShopIntroduceEntity_2 == null ? 0
                        : shopIntroduction.ShopIntroduceEntity_2.PromotionList == null ? 0
                        : shopIntroduction.ShopIntroduceEntity_2.PromotionList.size()); i++) {
                    String conditionType = shopIntroduction.ShopIntroduceEntity_2.PromotionList.get(i).PromotionConditionType;
                    String discountType = shopIntroduction.ShopIntroduceEntity_2.PromotionList.get(i).PromotionConditionDiscountType;
                    if (PromotionUtils.isTotalQtyDiscount(conditionType, discountType)) {
                        PromotionBadgeManager.addPromotionTargets(shopIntroduction.ShopIntroduceEntity_2.PromotionList.get(i), badgeManager.totalQtyIds);
                    } else if (PromotionUtils.isTotalPriceDiscount(conditionType, discountType)) {
                        PromotionBadgeManager.addPromotionTargets(shopIntroduction.ShopIntroduceEntity_2.PromotionList.get(i), badgeManager.totalPriceIds);
                    } else if ("ReachQty".equals(conditionType) && "FixedPrice".equals(discountType)) {
                        PromotionBadgeManager.addPromotionTargets(shopIntroduction.ShopIntroduceEntity_2.PromotionList.get(i), badgeManager.giftIds);
                    } else if ("TotalPrice".equals(conditionType) && "FreeGift".equals(discountType)) {
                        PromotionBadgeManager.addPromotionTargets(shopIntroduction.ShopIntroduceEntity_2.PromotionList.get(i), badgeManager.freeGiftIds);
                    }
                }

                // 分類管理
                if (!categoryLoaded) {
                    // Categories are requested only from here, after the ID sets above are filled,
                    // so the category rows see the promotions when they get their badges.
                    Request categoryRequest = new Request(100);
                    categoryRequest.setMemoryCacheEnabled(true);
                    categoryRequest.put("com.torlanix.extra.shopId", Integer.toString(1952));
                    sendRequest(categoryRequest);
                }
                break;
            }
            case 1102: {
                cbcPrefs.saveTimestamp();

                ShopIntroduction shopIntroduction = data.getParcelable("com.torlanix.extra.shopIntroduction");

                // Replaces the BundleMenuItem children the same way the 1101 handler does, but
                // skips the badge, ID-set and category steps.
                if (hasPromotions(shopIntroduction)) {
                    // 移除舊的促銷項目後重新加入
                    int promoIndex = sideBarHelper.findEcouponGroupIndex();
                    List<SideBarItem> removeList = new ArrayList<>();
                    List<SideBarItem> moduleList = (List<SideBarItem>) items.get(promoIndex).getNextList();
                    for (SideBarItem item : moduleList) {
                        if (item instanceof BundleMenuItem) {
                            removeList.add(item);
                        }
                    }
                    moduleList.removeAll(removeList);
                    addPromotionItems(shopIntroduction);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 801: {
                // Example: a count of 3 becomes the badge text "3" on the trace row. Nothing
                // changes when findTraceIndex finds no row.
                int traceCount = data.getInt("com.torlanix.extra.traceSalePageCount");
                int traceIndex = sideBarHelper.findTraceIndex();

                if (traceIndex >= 0) {
                    items.get(traceIndex).setBadge(String.valueOf(traceCount));
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 1501: {
                ArrayList<PhpCouponItem> list = data.getParcelableArrayList("com.torlanix.extra.php.couponList");

                // Marked as loaded even when the list gives no red dot, so onResume does not send
                // the request again.
                couponLoaded = true;

                PhpCouponItem item;
                boolean hasReddot;
                // The assignment to item sits inside the condition. findAppFirstDownloadCoupon
                // therefore runs only while the store-coupon flag is unset, and count_limit is
                // read only on a non-null result.
                if (!couponPrefs.preferences.getBoolean("com.coupon.is.firstdownload.picked", false)
                        && (item = new CouponUtils().findAppFirstDownloadCoupon(list)) != null && item.coupon.count_limit > 0) {
                    hasReddot = CouponUtils.isInDateRange(item);
                } else {
                    hasReddot = false;
                }
                if (hasReddot) { // 有首次下載機制
                    MainApplication.getInstance();
                    // Finds the store coupon row by the same title it got in addModuleItems.
                    int couponIndex = sideBarHelper.findPositionByTitle("\u9580\u5e02\u512a\u60e0\u5238");
                    if (couponIndex >= 0) {
                        items.get(couponIndex).setBadge(badgeText);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 2100: {

                ActivityList activityList = data.getParcelable("com.torlanix.extra.getactivity.list");

                // Returns early when the return code is not API0001 or the list is empty; then no
                // row is inserted and categoryIndex stays the same.
                if (!ApiReturnCode.API0001.toString().equals(activityList.getReturnCode()) || activityList.getActivityListData().size() <= 0) {
                    return;
                }

                addActivityItems(activityList);

                categoryIndex++; //有顯示活動頁時，classification 的lable位置也要往下移
                adapter.notifyDataSetChanged();

                break;
            }
            case 9000: {
                LocationRefereeSetting setting = (LocationRefereeSetting) data.get("com.torlanix.extra.referee.setting");

                if (!ApiReturnCode.API0001.toString().equals(setting.getReturnCode())) {
                    return;
                }

                // The login requirement is stored in app preferences with commit, which writes
                // synchronously, before any page opens.
                boolean isNewReferee = setting.getIsRequireLogin();
                AppPreferences.getInstance(MainApplication.getInstance()).preferences.edit().putBoolean("newrefereelogin", isNewReferee).commit();
                boolean isDepartment = setting.getIsEmployeeColumnVisible();

                // Without an attached activity the setting is still stored, but no page opens.
                if (getActivity() != null) {
                    if (isNewReferee) {
                        ScreenLauncher.startWorkerPage(getActivity(), isDepartment);
                    } else {
                        ScreenLauncher.startWorkerPageDirect(getActivity(), isDepartment);
                    }
                }

                break;
            }
            default:
                break;
        }
    }

    private void addActivityItems(ActivityList activityList) {

        // The activity group goes directly after the e-coupon group. If that group is not found
        // the index is 0, so the row is inserted at the top and gets no children.
        int activityIndex = sideBarHelper.findEcouponGroupIndex() + 1;
        items.add(activityIndex, new SideBarActivity());
        List<SideBarItem> moduleList = (List<SideBarItem>) items.get(activityIndex).getNextList();

        // 活動模組
        if (activityIndex > 0) {
            for (int index = 0; index < activityList.getActivityListData().size(); index++) {
                Bundle groupBundle = new Bundle();
                groupBundle.putInt("activityId",
                        Integer.valueOf(activityList.getActivityListData().get(index).getActivityId()));
                // Each activity becomes a child row with icon 0, opening ActivityDetailActivity
                // with its ID under "activityId".
                moduleList.add(new CouponMenuItem(activityList.getActivityListData().get(index).getActivityName(), 0,
                        ActivityDetailActivity.class.getName(),
                        groupBundle));
            }
        }

    }

    private static boolean hasPromotions(ShopIntroduction shopIntroduction) {
        // Expects a non-null introduction. A null entity, a null list or an empty list all give
        // false, which leaves existing promotion rows as they are.
        return shopIntroduction.ShopIntroduceEntity_2 != null
                && shopIntroduction.ShopIntroduceEntity_2.PromotionList != null
                && shopIntroduction.ShopIntroduceEntity_2.PromotionList.size() > 0;
    }

    // 促銷活動選單
    private void addPromotionItems(ShopIntroduction shopIntroduction) {
        PromotionUtils promoUtils = new PromotionUtils();
        // Rows are added to the e-coupon group's nested list, not to items, and only when the
        // group sits above position 0.
        int promoIndex = sideBarHelper.findEcouponGroupIndex();
        List<SideBarItem> moduleList = (List<SideBarItem>) items.get(promoIndex).getNextList();

        if (promoIndex > 0) {
            // Promotions are added in the order sortPromotions returns. Each gets the group, gift
            // or bundle icon according to its condition and discount types; promotions of other
            // types get no row.
            List<Promotion> promotionList = PromotionUtils.sortPromotions(shopIntroduction.ShopIntroduceEntity_2.PromotionList);
            for (Promotion promotion : promotionList) {
                Bundle groupBundle = PromotionDetailFragment.newInstance(promotion.Id, false);
                if (isPromotionGroup(promoUtils, promotion)) {
                    moduleList.add(new BundleMenuItem(promotion.Title, R.drawable.group_icon, PromotionDetailFragment.class.getName(), groupBundle));
                } else if ("ReachQty".equals(promotion.PromotionConditionType) && "FixedPrice".equals(promotion.PromotionConditionDiscountType)) {
                    moduleList.add(new BundleMenuItem(promotion.Title, R.drawable.gift_icon, PromotionDetailFragment.class.getName(), groupBundle));
                } else if ("TotalPrice".equals(promotion.PromotionConditionType) && "FreeGift".equals(promotion.PromotionConditionDiscountType)) {
                    moduleList.add(new BundleMenuItem(promotion.Title, R.drawable.bundle_icon, PromotionDetailFragment.class.getName(), groupBundle));
                }
            }
        }
    }

    private static boolean isPromotionGroup(PromotionUtils promoUtils, Promotion promotion) {
        // True for total-price and total-quantity discounts, which share the group icon.
        return (PromotionUtils.isTotalPriceDiscount(promotion.PromotionConditionType, promotion.PromotionConditionDiscountType)
                || PromotionUtils.isTotalQtyDiscount(promotion.PromotionConditionType, promotion.PromotionConditionDiscountType));
    }

    /**
     * 當會員資料更新
     */
    public void onEventMainThread(SideBarMemberZoneBadgeEvent badgeEvent) {
        // Only redraws the list; no rows are changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * 當會員專區被點擊
     */
    public void onEventMainThread(SideBarLoginClickEvent sideBarLoginClickEvent) throws IllegalAccessException,
            NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        // MemberZoneFragment opens in every member-zone case. startSimplePage is added when
        // MemberModule is on and the stored type is empty or Normal, or when LocationMember is on
        // and the type is not LocationVip. A missing type reads as the empty string, and
        // comparisons ignore case.
        if (sideBarLoginClickEvent.getClickType().equals(MemberInfoView.MemberSection.Memberzone)) {
            if ((((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("MemberModule")
                    && sharedPrefs.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").isEmpty())
                    || (((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("MemberModule")
                    && sharedPrefs.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").equalsIgnoreCase(MemberLevel.Normal.value))
                    || (((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("LocationMember")
                    && !sharedPrefs.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").equalsIgnoreCase(MemberLevel.LocationVip.value))) {
                openFragment(MemberZoneFragment.class.getName(), new Bundle());
                ScreenLauncher.startSimplePage(getActivity());
            } else {
                openFragment(MemberZoneFragment.class.getName(), new Bundle());
            }
        } else if (sideBarLoginClickEvent.getClickType().equals(MemberInfoView.MemberSection.Fav)) {
            openFragment(FavoriteFragment.class.getName(), new Bundle());
        } else if (sideBarLoginClickEvent.getClickType().equals(MemberInfoView.MemberSection.Message)) {
            openFragment(NotifyMessageFragment.class.getName(), new Bundle());
        }

        // Runs for every click type, including the three handled above, whenever the host activity
        // implements SideMenuHost.
        if (getActivity() instanceof SideMenuHost) {
            ((SideMenuHost) getActivity()).closeSideMenu();
        }
    }

    void openFragment(String name, Bundle args) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops the whole back stack at once, so the new
        // screen becomes the only entry.
        getActivity().getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        name.equals(MainTabFragment.class.getName());

        // Fragment.instantiate creates the fragment from its class name with args, so name must
        // name a Fragment subclass.
        Fragment fragment = Fragment.instantiate(getActivity(), name, args);
        ActionBarHelper.prepareFragment(fragment);

        // The navigator places the fragment in content_frame, with slide animations for entering,
        // leaving and going back.
        FragmentTransactionNavigator navigator = FragmentTransactionNavigator.newInstance();
        navigator.fragment = fragment;
        navigator.containerId = R.id.content_frame;
        navigator.enterAnim = R.anim.slide_in_right;
        navigator.exitAnim = R.anim.slide_out_left;
        navigator.popEnterAnim = R.anim.slide_in_left;
        navigator.popExitAnim = R.anim.slide_out_right;
        navigator.start(getActivity());
    }

    public void onEventMainThread(String event) {
        if (event.equals("onSlidingMenuOpened")) {
            // 首次下載機制
            if (couponPrefs.preferences.getBoolean("com.ecoupon.is.firstdownload.picked", false)) {
                int couponIndex = sideBarHelper.findEcouponGroupIndex();
                if (couponIndex >= 0) {
                    if (items.get(couponIndex).getBadge() != null) {
                        items.get(couponIndex).setBadge(null);
                    }
                    int expandedIndex = sideBarHelper.findChildIndex(couponIndex);
                    if (expandedIndex >= 0) {
                        ((SideBarItem) items.get(couponIndex).getNextList().get(expandedIndex)).setBadge(null);
                    }
                    MainApplication.getInstance();
                    int couponIdx = sideBarHelper.findPositionByTitle("\u6298\u50f9\u5238 / \u8f38\u5165\u5238\u865f");
                    if (couponIdx >= 0) {
                        items.get(couponIdx).setBadge(null);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            // Once the store coupon flag is set, opening the menu clears the badge the 1501
            // handler placed on the store coupon row.
            if (couponPrefs.preferences.getBoolean("com.coupon.is.firstdownload.picked", false)) {
                MainApplication.getInstance();
                int couponIndex = sideBarHelper.findPositionByTitle("\u9580\u5e02\u512a\u60e0\u5238");
                if (couponIndex >= 0) {
                    items.get(couponIndex).setBadge(null);
                }
                adapter.notifyDataSetChanged();
            }

            // Opening the menu requests the favourites count again, so its badge updates each time
            // the menu opens.
            sendRequest(RequestFactory.createTraceSalePageCountRequest());

        } else if (event.equals("onOnlineCRMCodeAvailable")) {
            // Only redraws the list so rows show the new code.
            adapter.notifyDataSetChanged();
        } else if (event.equals("onTraceItemAddOrRemoveSuccess")) {
            // Adding or removing a traced item requests the count again; the type 801 handler
            // shows it as a badge.
            sendRequest(RequestFactory.createTraceSalePageCountRequest());
        }
    }

    // 不經包裝直接拋出已檢查例外
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable passes through unchecked and the
        // method never returns normally.
        throw (T) thrown;
    }

}
