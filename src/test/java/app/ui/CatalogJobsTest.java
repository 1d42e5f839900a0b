/*
 * Drives the app's catalogue screens under Robolectric. Each test launches the main activity
 * through AppDriver, finds views by the text they show, clicks or scrolls them, and waits with
 * AppDriver.idleUntil until the shop server's seeded data appears. The helpers walk the view tree:
 * texts joins visible TextView texts one per line, framed by newlines so a test can match a whole
 * line; seen also collects what each list shows as it is scrolled row by row. SearchService gives
 * SearchManager a searchable configuration, and windowShown marks a window visible so the search
 * view asks for suggestions.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSearchManager;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopapi.ShopApiServer;

/**
 * The catalogue, each job from the launcher and the main screen: the home tab,
 * its headers and banners, the main tabs, the side bar's category and history rows, and the
 * toolbar's search view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CatalogJobsTest.SearchService.class)
public class CatalogJobsTest {

    /** Each test ends with its requests answered (AppDriver.quiet). */
    @After
    public void quiet() {
        AppDriver.quiet();
    }

    @Test
    public void browseHome_showsLayoutTemplatesAndRecommendedSalePages() throws Exception {
        BackPressActivity main = AppDriver.launchMain();
        // homeTab returns only once the home fragment shows its theme header, with its first list
        // scrolled back to the top.
        View home = homeTab(main);
        // Sale pages with their own titles and prices (經典白T恤 $390 on its page and in the cart too).
        for (String text : new String[] {"主題推薦", "冬季穿搭指南", "熱銷排行榜", "最新推薦商品", "棒球帽", "$1,290", "經典白T恤", "$390"}) {
            // Each text gets its own wait, and seen scrolls every list through, so rows below the
            // first screen count too.
            AppDriver.idleUntil(text + " on the home page", () -> seen(home).contains(text));
        }
        RecyclerView list = lists(home, new ArrayList<>()).get(0);
        // The row count before the refresh is kept: a reload that replaces the rows ends with the
        // same count, while appended rows would grow it.
        int rows = list.getAdapter().getItemCount();
        // Pulling the list down loads the page again, in place of what it showed.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The private mListener field of SwipeRefreshLayout is read by reflection and called
        // directly, as a pull-down gesture would call it; if the field is renamed,
        // getDeclaredField throws and the test fails.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(AppDriver.findView(home, SwipeRefreshLayout.class))).onRefresh();
        AppDriver.idleUntil("the page loaded again", () -> list.getAdapter().getItemCount() == rows);
        assertTrue(seen(home).contains("最新推薦商品"));
    }

    @Test
    public void openBannerTarget_opensTheSalePageTheBannerNames() {
        BackPressActivity main = AppDriver.launchMain();
        // The first banner child opens a sale page through an intermediate activity, which
        // AppDriver.next returns; that activity's shadow then holds the intent for
        // SalePageActivity.
        AppDriver.findView(homeTab(main), IndicatorFlipper.class).getChildAt(0).performClick();
        Activity holder = AppDriver.next(main);
        Intent salePage = shadowOf(holder).getNextStartedActivity();
        assertEquals(SalePageActivity.class.getName(), salePage.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the comparison with 1004.
        assertEquals(1004, salePage.getIntExtra("com.torlanix.product.extra.salePageId", 0));

        AppDriver.findView(homeTab(main), IndicatorFlipper.class).getChildAt(2).performClick();   // 領折價券
        // This banner opens two activities in a row, so AppDriver.next is applied twice to reach
        // the coupon screen.
        Activity coupons = AppDriver.next(AppDriver.next(main));
        AppDriver.idleUntilShown(coupons, "還剩 100 張");
        assertTrue(AppDriver.describe(coupons), AppDriver.describe(coupons).contains("CouponActivity"));
    }

    @Test
    public void themePicksAndRankingHeaders_openTheThemePageUnderItsTitleAndTheRanking() {
        BackPressActivity main = AppDriver.launchMain();
        // click scrolls each list position by position until a row showing this exact text is
        // shown.
        click(homeTab(main), "主題推薦");
        Activity themes = AppDriver.next(main);
        AppDriver.idleUntil("the editor's picks", () -> AppDriver.describe(themes).contains("保溫瓶挑選秘訣"));
        Toolbar toolbar = (Toolbar) themes.findViewById(R.id.my_awesome_toolbar);
        assertEquals("主題推薦", String.valueOf(toolbar.getTitle()));
        // The title is also checked as a whole line of a TextView inside the toolbar; texts frames
        // every line with newlines.
        assertTrue(texts(toolbar).contains("\n主題推薦\n"));

        // The ranking header opens the hot-sale ranking page.
        click(homeTab(main), "熱銷排行榜");
        Activity ranking = AppDriver.next(main);
        // AppDriver.describe lists the shown fragments, so the wait checks both the fragment class
        // and a ranked product.
        AppDriver.idleUntil("the ranking page", () -> AppDriver.describe(ranking).contains("fragment: app.ui.SaleRankingFragment")
                && AppDriver.describe(ranking).contains("直筒牛仔褲"));
    }

    @Test
    public void browseCategory_pagesSortsSwitchesLayoutAndOpensASalePage() {
        // Adds 45 pages to category 30, with ids 5001 to 5045 and prices 101 to 145.
        addSalePages(30, 45);
        BackPressActivity main = AppDriver.launchMain();
        openSideBar(main, "生活雜貨").performClick();
        CategoryListFragment category = AppDriver.shown(main, CategoryListFragment.class);
        RecyclerView list = category.recyclerView;
        AppDriver.idleUntil("the first page", () -> list.getAdapter().getItemCount() == 40);
        // Scrolling to the end asks for the next page (300, from 40).
        list.scrollBy(0, 100000);
        // After the second page is appended the list holds 46 rows in all; a second fetch of the
        // same page would push the count past 46.
        AppDriver.idleUntil("the second page", () -> list.getAdapter().getItemCount() == 46);

        // Cheapest first: the list starts again from the first page.
        Spinner sort = (Spinner) category.getView().findViewById(R.id.spinner_sort);
        // The spinner is selected by OrderType.l's ordinal, so this holds only while the spinner's
        // entries follow the enum's order.
        sort.setSelection(OrderType.l.ordinal());
        // A new sort reloads from the first page, so the count drops back to 40.
        AppDriver.idleUntil("the list sorted by price", () -> list.getAdapter().getItemCount() == 40);
        AppDriver.idleUntil("the sort's name", () -> AppDriver.shows(sort, "價格低到高"));
        list.scrollToPosition(0);
        AppDriver.settle(0);
        // After a scroll the list must settle before its children are read; page 1 has the lowest
        // price, 101, so it comes first.
        assertTrue(texts(list.getChildAt(0)).contains("\n日用小物 1\n"));

        // The list layout: one sale page a row.
        int small = list.getChildAt(0).getWidth();
        ((RadioBannerGroup) category.getView().findViewById(R.id.layout_switcher_container)).getChildAt(2).performClick();
        AppDriver.settle(0);
        // The first row must grow by more than half; for example a 500px grid cell must become
        // wider than 750px.
        assertTrue(list.getChildAt(0).getWidth() + " after " + small, list.getChildAt(0).getWidth() > small * 3 / 2);

        list.getChildAt(0).performClick();
        Intent salePage = shadowOf(main).getNextStartedActivity();
        assertEquals(SalePageActivity.class.getName(), salePage.getComponent().getClassName());
        // After the price sort the first row is page 5001, the cheapest seeded page.
        assertEquals(5001, salePage.getIntExtra("com.torlanix.product.extra.salePageId", 0));
    }

    @Test
    public void categoryPromotions_showTheirBannerWhichTheActionBarToggleFoldsAndUnfolds() {
        BackPressActivity main = AppDriver.launchMain();
        openSideBar(main, "配件").performClick();
        View page = AppDriver.shown(main, CategoryListFragment.class).getView();
        View banner = page.findViewById(R.id.promotion_banner_view);
        AppDriver.idleUntil("the promotion banner", () -> texts(banner).contains("\n本區商品滿1000元折100元\n"));
        // The fold toggle sits in the activity's action bar, not in the fragment, so it is looked
        // up on the activity.
        CheckBox toggle = (CheckBox) main.findViewById(R.id.dragbox_slider_check);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        View body = page.findViewById(R.id.head_text_layout);
        // The height is read while the banner is shown; the folded state is checked against it
        // below.
        int height = banner.getHeight();

        // Folded: the banner slides up out of sight and the list's body moves up by its height.
        toggle.performClick();
        // A second of main-looper time lets the fold animation run to its end before the end state
        // is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertTrue(height > 0);
        // With a 120px banner, the body ends at translationY -120 and bottomMargin -120, so it
        // moves up and fills the space the banner left.
        assertEquals(-height, body.getTranslationY(), 0);
        assertEquals(-height, ((ViewGroup.MarginLayoutParams) body.getLayoutParams()).bottomMargin);

        // Unfolded again: the banner and the body are back in place.
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(0, body.getTranslationY(), 0);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) body.getLayoutParams()).bottomMargin);
    }

    @Test
    public void categoryTree_opensTheCategoryPickedInTheTree() {
        BackPressActivity main = AppDriver.launchMain();
        openSideBar(main, "生活雜貨").performClick();
        Fragment category = AppDriver.shown(main, CategoryListFragment.class);
        // The sort header opens the category tree in a dialog, which the wait below finds through
        // ShadowDialog.
        category.getView().findViewById(R.id.layout_sort_header).performClick();
        AppDriver.idleUntil("the category tree", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        View accessories = shownWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "配件");
        // The matched TextView need not take clicks itself, so the walk climbs to the first
        // clickable ancestor, the tree row.
        while (!accessories.isClickable()) {
            accessories = (View) accessories.getParent();
        }
        accessories.performClick();
        // Picking a category starts a new activity for it instead of reloading the current list.
        Activity picked = AppDriver.next(main);
        AppDriver.idleUntil("the picked category", () -> AppDriver.describe(picked).contains("帆布托特包"));
    }

    @Test
    public void searchProducts_fromTheSearchViewAndItsSuggestions() {
        BackPressActivity main = AppDriver.launchMain();
        // Submitting the query starts the searchable activity that SearchService resolves from the
        // manifest meta-data.
        searchView(main.toolbar).setQuery("褲", true);
        Activity results = AppDriver.next(main);
        assertEquals(Intent.ACTION_SEARCH, results.getIntent().getAction());
        AppDriver.idleUntil("the search results", () -> AppDriver.describe(results).contains("直筒牛仔褲"));
        String screen = seen(results.findViewById(R.id.fl_product_list));
        // The results must hold a matching product and leave out a product that does not match.
        assertTrue(screen, screen.contains("運動短褲") && !screen.contains("經典白T恤"));
        assertEquals(View.GONE, results.findViewById(R.id.empty_message).getVisibility());
        Spinner sort = (Spinner) results.findViewById(R.id.spinner1);
        // The sort spinner starts on the recommended order.
        AppDriver.idleUntil("the sort's name", () -> AppDriver.shows(sort, "推薦"));

        // The suggestions provider offers the shop's terms holding what is typed; a tap searches for it.
        SearchView search = searchView((Toolbar) results.findViewById(R.id.toolbar));
        // Suggestions are only asked for while the window counts as shown, so this has to run
        // before the query is typed.
        windowShown(results);
        // Passing false types the text without submitting it, which leaves the suggestion list to
        // be filled.
        search.setQuery("衫", false);
        AutoCompleteTextView text = (AutoCompleteTextView) search.findViewById(R.id.search_src_text);
        AppDriver.idleUntil("the suggestions", () -> search.getSuggestionsAdapter().getCount() > 0);
        int position = suggestion(search, "襯衫");
        // The item click listener is called directly with the row's position, which is passed as
        // the id too; the suggestion's intent arrives as ACTION_VIEW.
        text.getOnItemClickListener().onItemClick(null, null, position, position);
        Activity suggested = AppDriver.next(results);
        assertEquals(Intent.ACTION_VIEW, suggested.getIntent().getAction());
        AppDriver.idleUntil("the suggested search", () -> AppDriver.describe(suggested).contains("亞麻襯衫"));
        assertTrue(!seen(suggested.findViewById(R.id.fl_product_list)).contains("經典白T恤"));
    }

    @Test
    public void hotSaleRanking_listsSalePagesBySalesFromItsTab() {
        BackPressActivity main = AppDriver.launchMain();
        // homeTab is only used here to wait until the tabs and the home page have loaded.
        homeTab(main);
        MainTabFragment tabs = (MainTabFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        shownWithText(tabs.getView(), "熱銷排行").performClick();
        AppDriver.settle(0);
        // The fragment shown is taken from the pager adapter's list at the ViewPager's current
        // item.
        Fragment ranking = tabs.pagerAdapter.fragments.get(((ViewPager) tabs.getView().findViewById(R.id.ll_bodymenu)).getCurrentItem());
        assertTrue(ranking.toString(), ranking instanceof SaleRankingFragment);
        View page = ranking.getView();
        AppDriver.idleUntil("the ranking", () -> seen(page).contains("直筒牛仔褲"));
        String screen = seen(page);
        // seen keeps the lines in scroll order, so the indexOf order is the ranking order from top
        // to bottom.
        assertTrue(screen, screen.indexOf("直筒牛仔褲") < screen.indexOf("經典白T恤")
                && screen.indexOf("經典白T恤") < screen.indexOf("運動短褲"));
    }

    @Test
    public void browseHistory_listsTheSalePagesLastSeenAndClears() {
        // The browse record is a comma-separated list of sale page ids, written before launch so
        // the history screen reads it on start.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shared.preference", 4).edit()
                .putString("com.torlanix.browse.record", "1003,1010").commit();
        BackPressActivity main = AppDriver.launchMain();
        openSideBar(main, main.getString(R.string.title_sidebar_browse_history)).performClick();
        View history = AppDriver.shown(main, BrowseHistoryFragment.class).getView();
        AppDriver.idleUntil("the history", () -> seen(history).contains("羊毛圍巾"));
        String screen = seen(history);
        // The test expects 羊毛圍巾 above 亞麻襯衫 in the history list.
        assertTrue(screen, screen.indexOf("羊毛圍巾") < screen.indexOf("亞麻襯衫"));

        history.findViewById(R.id.historyInfo).performClick();
        AppDriver.settle(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(0);
        assertTrue(!seen(history).contains("羊毛圍巾"));
        // Clearing leaves an empty string in the record instead of removing the key.
        assertEquals("", main.getSharedPreferences("com.torlanix.shared.preference", 4)
                .getString("com.torlanix.browse.record", null));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The system's search service, which Robolectric leaves out (its SearchManager finds no
     * searchable): an activity's default_searchable meta-data names the searchable activity, whose
     * android.app.searchable XML is read as the system reads it.
     */
    @Implements(SearchManager.class)
    public static class SearchService extends ShadowSearchManager {
        @Implementation
        @Override
        protected SearchableInfo getSearchableInfo(ComponentName component) {
            try {
                Context app = RuntimeEnvironment.getApplication();
                PackageManager packages = app.getPackageManager();
                ActivityInfo activity = packages.getActivityInfo(component, PackageManager.GET_META_DATA);
                // Without default_searchable meta-data the component itself is read as the
                // searchable activity.
                String searchable = activity.metaData == null ? null : activity.metaData.getString("android.app.default_searchable");
                if (searchable != null) {
                    // The named searchable activity is looked up in the same package as the
                    // component.
                    activity = packages.getActivityInfo(new ComponentName(component.getPackageName(), searchable),
                            PackageManager.GET_META_DATA);
                }
                XmlPullParser xml = activity.loadXmlMetaData(packages, "android.app.searchable");
                if (xml == null) {
                    // An activity with no searchable XML gets no SearchableInfo, as when the
                    // system finds none.
                    return null;
                }
                // SearchableInfo's private static parser is called by reflection, so the XML is
                // read the way the platform reads it.
                Method read = SearchableInfo.class.getDeclaredMethod("getActivityMetaData", Context.class,
                        XmlPullParser.class, ComponentName.class);
                read.setAccessible(true);
                return (SearchableInfo) read.invoke(null, app, xml, new ComponentName(activity.packageName, activity.name));
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                // An unknown activity or a reflection failure turns into an AssertionError, which
                // fails the test.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Tells the activity's window that the window manager shows it, as the system does; the
     * search view's suggestions are asked only for a shown window, and Robolectric's window
     * session leaves it hidden.
     */
    private static void windowShown(Activity activity) {
        try {
            // getViewRootImpl is a hidden platform method, so dispatchAppVisibility is looked up
            // and called by reflection.
            Object root = activity.getWindow().getDecorView().getViewRootImpl();
            root.getClass().getMethod("dispatchAppVisibility", boolean.class).invoke(root, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The visibility change reaches the views through the main looper, so the test waits for
        // it.
        AppDriver.idleUntil("the window shown", () -> activity.getWindow().getDecorView().getWindowVisibility() == View.VISIBLE);
    }

    /** Seed sale pages for a category, cheapest first by number ("日用小物 1", id 5001, ...). */
    private static void addSalePages(int category, int count) {
        // The pages are added to the shop's seed data, so later requests in the same test see
        // them.
        JsonArray pages = ShopApiServer.shop().seed().getAsJsonArray("salePages");
        for (int i = 1; i <= count; i++) {
            JsonObject page = new JsonObject();
            page.addProperty("Id", 5000 + i);
            page.addProperty("Title", "日用小物 " + i);
            // The price grows with i, so page 1, at 101, is the cheapest of these pages.
            page.addProperty("Price", 100 + i);
            page.addProperty("ShopCategoryId", category);
            // Selling start times also grow by one millisecond per page, so the pages differ in
            // that field too.
            page.addProperty("SellingStartDateTime", "/Date(" + (1790000000000L + i) + ")/");
            page.addProperty("SoldQty", 0);
            pages.add(page);
        }
    }

    /** The toolbar's search item, expanded as a tap on it does. */
    private static SearchView searchView(Toolbar toolbar) {
        // The search item is only present once the toolbar's menu has been inflated, so the lookup
        // waits for it.
        AppDriver.idleUntil("the search item", () -> toolbar.getMenu().findItem(R.id.menu_search_search) != null);
        MenuItem item = toolbar.getMenu().findItem(R.id.menu_search_search);
        item.expandActionView();
        AppDriver.settle(0);
        return (SearchView) item.getActionView();
    }

    private static int suggestion(SearchView search, String text) {
        // Scans the suggestion cursor for a row whose first text column equals the text; the
        // cursor is left on the row found.
        Cursor rows = search.getSuggestionsAdapter().getCursor();
        for (int i = 0; i < rows.getCount(); i++) {
            rows.moveToPosition(i);
            if (text.equals(rows.getString(rows.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)))) {
                return i;
            }
        }
        // With no matching row the test fails with the missing suggestion named.
        throw new AssertionError("no suggestion " + text);
    }

    /** The home tab's page, once its sections have loaded. */
    private static View homeTab(BackPressActivity main) {
        MainTabFragment tabs = (MainTabFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The home page counts as loaded only once a HomeFragment child has a view that shows its
        // theme header.
        AppDriver.idleUntil("the home page", () -> {
            for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
                if (page instanceof HomeFragment && page.getView() != null && seen(page.getView()).contains("主題推薦")) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (page instanceof HomeFragment) {
                // The first list goes back to the top so each test starts from the same scroll
                // position.
                lists(page.getView(), new ArrayList<>()).get(0).scrollToPosition(0);
                AppDriver.settle(0);
                return page.getView();
            }
        }
        throw new AssertionError();
    }

    /** Opens the drawer as the toolbar button does and returns the side bar's row with this text. */
    private static View openSideBar(BackPressActivity main, String text) {
        // Opening without animation puts the drawer's rows in place once the looper runs.
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        // A one-slot array carries the row found out of the lambda.
        View[] row = new View[1];
        AppDriver.idleUntil("the side bar row " + text, () -> {
            RecyclerView list = AppDriver.sideBar(main);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Matching a whole framed line keeps a row from matching on part of its text.
                if (texts(list.getChildAt(i)).contains("\n" + text + "\n")) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** Clicks the row that shows this text (scrolling the lists to it). */
    private static void click(View root, String text) {
        // Lists are tried in tree order and each list row by row, and the first shown match is
        // clicked.
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                AppDriver.settle(0);
                View view = shownWithText(list, text);
                if (view != null) {
                    while (!view.isClickable()) {
                        view = (View) view.getParent();
                    }
                    view.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no " + text + " in\n" + texts(root));
    }

    /** The shown TextView under {@code view} whose text is exactly {@code text}; null if none. */
    private static View shownWithText(View view, String text) {
        // Only shown views count, so a text on an off-screen page or under a hidden parent does
        // not match.
        return AppDriver.find(view, TextView.class, found -> found.isShown() && text.contentEquals(found.getText()));
    }

    /** The texts under a view while the user scrolls each list through, one per line. */
    private static String seen(View root) {
        // The whole tree's text comes first, then each list's text after each scroll; lines
        // repeat, which contains and indexOf can bear.
        StringBuilder out = new StringBuilder(texts(root));
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                AppDriver.settle(0);
                out.append(texts(list));
            }
        }
        return out.toString();
    }

    private static String texts(View view) {
        // The leading newline frames every line, so "\nA\n" matches exactly the line A.
        StringBuilder out = new StringBuilder("\n");
        texts(view, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so they add no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        // A shown RecyclerView is not searched further, so lists nested inside another list are
        // not collected.
        if (view instanceof RecyclerView && view.isShown()) {
            found.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
