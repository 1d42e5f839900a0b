package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.data.model.shopinfo.ShopIntroduceEntity;
import com.torlanix.data.model.shopinfo.ShopIntroduction;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import shopapi.ShopApiServer;

/** Issue 7, the catalogue: home page, categories, search, ranking and browse history (J6-J13). */
@RunWith(RobolectricTestRunner.class)
public class CatalogJobsTest {
    @BeforeClass
    public static void startApi() {
        ShopApiServer.start();
    }


    @Test
    public void browseHome_showsLayoutTemplatesAndRecommendedSalePages() throws Exception {
        Activity home = openHome();
        RecyclerView list = lists(home.getWindow().getDecorView(), new ArrayList<>()).get(0);
        int rows = list.getAdapter().getItemCount();
        String screen = seen(home);
        for (String text : new String[] {"主題推薦", "冬季穿搭指南", "熱銷排行榜", "最新推薦商品", "棒球帽", "$1,290"}) {
            assertTrue(text + " in\n" + screen, screen.contains(text));
        }
        // Pulling the list down loads the page again, in place of what it showed.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(find(home, SwipeRefreshLayout.class))).onRefresh();
        AppDriver.idleUntil("the page loaded again", () -> list.getAdapter().getItemCount() == rows);
        assertTrue(seen(home).contains("最新推薦商品"));
    }

    @Test
    public void openBannerTarget_opensTheSalePageTheBannerNames() {
        Activity home = openHome();
        find(home, IndicatorFlipper.class).getChildAt(0).performClick();
        Activity holder = AppDriver.next(home);
        Intent salePage = shadowOf(holder).getNextStartedActivity();
        assertEquals(SalePageActivity.class.getName(), salePage.getComponent().getClassName());
        assertEquals(1004, salePage.getIntExtra("com.torlanix.product.extra.salePageId", 0));
    }

    @Test
    public void hotSaleRanking_listsSalePagesBySalesFromTheHomeHeader() {
        Activity home = openHome();
        seen(home);
        click(home, "熱銷排行榜");
        Activity ranking = AppDriver.next(home);
        AppDriver.idleUntil("the ranking", () -> AppDriver.describe(ranking).contains("直筒牛仔褲"));
        String screen = seen(ranking);
        assertTrue(screen, screen.indexOf("直筒牛仔褲") < screen.indexOf("經典白T恤"));
    }

    @Test
    public void browseCategory_listsTheCategorysSalePagesFromTheHomeTopImage() {
        Activity home = openHome();
        find(home, AspectRatioImageView.class);
        clickTopImage(home);
        Activity category = AppDriver.next(home);
        AppDriver.idleUntil("the category's sale pages", () -> AppDriver.describe(category).contains("刷毛連帽外套"));
        String screen = seen(category);
        // Newest first, as the top image's target asks; only the category's own sale pages.
        assertTrue(screen, screen.indexOf("刷毛連帽外套") < screen.indexOf("亞麻襯衫") && !screen.contains("直筒牛仔褲"));
        // Sorted by price, low to high, the cheapest comes first; a tap opens its sale page.
        ((android.widget.Spinner) category.findViewById(R.id.spinner_sort)).setSelection(OrderType.l.ordinal());
        lists(category.getWindow().getDecorView(), new ArrayList<>()).get(0).scrollToPosition(0);
        AppDriver.idleUntil("the list sorted by price", () -> {
            String sorted = AppDriver.describe(category);
            return sorted.contains("經典白T恤")
                    && (!sorted.contains("刷毛連帽外套") || sorted.indexOf("經典白T恤") < sorted.indexOf("刷毛連帽外套"));
        });
        AppDriver.settle(1500);
        click(category, "經典白T恤");
        Intent salePage = shadowOf(category).getNextStartedActivity();
        assertEquals(SalePageActivity.class.getName(), salePage.getComponent().getClassName());
        assertEquals(1001, salePage.getIntExtra("com.torlanix.product.extra.salePageId", 0));
    }

    @Test
    public void searchProducts_listsTheSalePagesWhoseTitleHoldsTheWord() {
        ContentRedirect search = ActivityLauncher2.buildSearchResult("衫", -1, CategoryType.Shop, ListMode.s, OrderType.l, 0);
        Activity results = open(search.targetClass, search.arguments);
        AppDriver.idleUntil("the search results", () -> AppDriver.describe(results).contains("亞麻襯衫"));
        String screen = seen(results);
        // Cheapest first, as asked; only titles with the word.
        assertTrue(screen, screen.indexOf("條紋長袖上衣") < screen.indexOf("亞麻襯衫") && !screen.contains("棒球帽"));
    }

    @Test
    public void browseHistory_listsTheSalePagesLastSeenAndClears() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shared.preference", 4).edit()
                .putString("com.torlanix.browse.record", "1003,1010").commit();
        Bundle args = new Bundle();
        args.putBoolean("com.torlanix.extra.historyMode", true);
        args.putSerializable("com.torlanix.extra.categoryType", CategoryType.Shop);
        args.putSerializable("com.torlanix.extra.listMode", ListMode.s);
        Activity history = open(BrowseHistoryFragment.class, args);
        AppDriver.idleUntil("the history", () -> AppDriver.describe(history).contains("羊毛圍巾"));
        String screen = seen(history);
        assertTrue(screen, screen.indexOf("羊毛圍巾") < screen.indexOf("亞麻襯衫"));

        history.findViewById(R.id.historyInfo).performClick();
        AppDriver.settle(0);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(0);
        assertTrue(!seen(history).contains("羊毛圍巾"));
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shared.preference", 4)
                .getString("com.torlanix.browse.record", null));
    }

    @Test
    public void categoryTree_opensTheCategoryPickedInTheTree() {
        ContentRedirect list = ActivityLauncher2.buildCategoryList(11, null);
        Activity category = open(list.targetClass, list.arguments);
        category.findViewById(R.id.layout_sort_header).performClick();
        AppDriver.idleUntil("the category tree", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        View tree = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View accessories = withText(tree, "配件");
        while (!accessories.isClickable()) {
            accessories = (View) accessories.getParent();
        }
        accessories.performClick();
        Activity picked = AppDriver.next(category);
        AppDriver.idleUntil("the picked category", () -> AppDriver.describe(picked).contains("帆布托特包"));
    }

    @Test
    public void themePicks_openTheThemePageFromTheHomeHeader() {
        Activity home = openHome();
        click(home, "主題推薦");
        Activity themes = AppDriver.next(home);
        AppDriver.settle(1000);
        String screen = AppDriver.describe(themes);
        assertTrue(screen, screen.contains("fragment: app.ui.ThemeRecommendActivity")
                && screen.contains("fragment: app.ui.InfoModuleFragment"));
    }

    private static void clickTopImage(Activity home) {
        RecyclerView list = lists(home.getWindow().getDecorView(), new ArrayList<>()).get(0);
        list.scrollToPosition(1);
        AppDriver.settle(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getTag() instanceof com.torlanix.data.model.layout.LayoutTemplateData
                    && !(list.getChildAt(i) instanceof IndicatorFlipper)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no top image");
    }

    /** Clicks the row that shows this text (scrolling the list to it). */
    private static void click(Activity activity, String text) {
        for (RecyclerView list : lists(activity.getWindow().getDecorView(), new ArrayList<>())) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                AppDriver.settle(0);
                View view = withText(list, text);
                if (view != null) {
                    while (!view.isClickable()) {
                        view = (View) view.getParent();
                    }
                    view.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no " + text + " on\n" + AppDriver.describe(activity));
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(Activity activity, Class<T> type) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), type, found);
        if (found.isEmpty()) {
            throw new AssertionError("no " + type.getSimpleName() + " on\n" + AppDriver.describe(activity));
        }
        return (T) found.get(0);
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The home tab's page as the main screen builds it (HomeFragment with the shop's introduction). */
    private static Activity openHome() {
        ShopIntroduction intro = new ShopIntroduction();
        intro.ShopIntroduceEntity_2 = new ShopIntroduceEntity();
        intro.ShopIntroduceEntity_2.CategoryId = 10;
        intro.ShopIntroduceEntity_2.ECouponList = new ArrayList<>();
        intro.ShopIntroduceEntity_2.PromotionList = new ArrayList<>();
        Bundle args = new Bundle();
        args.putParcelable("com.torlanix.extra.shopIntroduction", intro);
        Activity home = open(HomeFragment.class, args);
        AppDriver.idleUntil("the home page", () -> AppDriver.describe(home).contains("主題推薦")
                || lists(home.getWindow().getDecorView(), new ArrayList<>()).get(0).getAdapter().getItemCount() > 20);
        return home;
    }

    /** The texts on the screen while the user scrolls each list through, one per line. */
    private static String seen(Activity activity) {
        StringBuilder out = new StringBuilder(AppDriver.describe(activity));
        for (RecyclerView list : lists(activity.getWindow().getDecorView(), new ArrayList<>())) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                AppDriver.settle(0);
                out.append(AppDriver.describe(activity));
            }
        }
        return out.toString();
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView && view.isShown()) {
            found.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** ContentHolderActivity showing a fragment, as ContentRedirect opens it. */
    private static Activity open(Class<?> fragment, Bundle args) {
        Intent intent = new Intent("com.torlanix.CONTENT_REDIRECT")
                .setClass(RuntimeEnvironment.getApplication(), ContentHolderActivity.class)
                .putExtra("com.torlanix.extra.targetName", fragment.getName())
                .putExtra("com.torlanix.extra.targetArguments", args);
        return AppDriver.start(intent);
    }
}
