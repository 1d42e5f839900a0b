/*
 * Follows reward-point campaigns, gift redemption, promotions, article lists, videos and fan-page
 * posts from the main screen the way a user reaches them, reading the API's seeded data back off
 * the screens. Most tests enter through openLink, which resolves a URL with the app component and
 * returns the next activity started. Others enter through the side menu helpers, which find
 * SideBarFragment and call its navigation directly. AppDriver supplies launching, logging in,
 * idling until text shows and describing a screen, while tab finds a fragment up to one level
 * deep.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import shopapi.RewardInfoApi;
import shopapi.ShopApiServer;

/**
 * Reward points, promotions, info modules and the fan page, each reached from the app's start as a user reaches it, with the API stand-in running.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardInfoJobsTest {

    /** Each test ends with its requests answered (AppDriver.quiet). */
    @After
    public void quiet() {
        AppDriver.quiet();
    }

    /** A link to one of the app's pages, tapped in a web page (DefaultUrlHandler). */
    private static Activity openLink(Activity from, String url) {
        // The cast needs a FragmentActivity for the app component; resolveUrl turns the URL into a
        // route started from the given activity, and AppDriver.next returns the activity it
        // started.
        RequestFactory.getAppComponent((android.support.v4.app.FragmentActivity) from).resolveUrl(url).start(from);
        return AppDriver.next(from);
    }

    /**
     * Campaign 7 is what openRewardCampaign opens; another test uses id 99 for the server's error
     * path.
     */
    private static final String REWARD_LINK = "https://mall.example/ref/1952/locationrewardpoint/7";

    /** A logged-in member opens the campaign's link: the tabs show, with the gift in reach. */
    private static Activity openRewardCampaign() {
        Activity main = AppDriver.launchMain();
        // The login comes before the link, so the campaign page is loaded for a member.
        AppDriver.logIn();
        Activity page = openLink(main, REWARD_LINK);
        // Waiting for the gift tab's text ensures the campaign's answer has arrived before callers
        // inspect the page.
        AppDriver.idleUntilShown(page, "門市兌換贈品");
        return page;
    }

    @Test
    public void rewardPointCampaigns_showMemberPointsAndGiftsOfTheCampaign() {
        Activity page = openRewardCampaign();
        AppDriver.idleUntilShown(page, "門市集點換好禮");
        String screen = AppDriver.describe(page);
        assertTrue(screen, screen.contains("RewardPointDetailFragment"));
    }

    /** A logged-in member taps the side menu's member header: the member zone opens. */
    private static Activity openMemberZone() {
        Activity main = AppDriver.launchMain();
        AppDriver.logIn();
        // findViewById returns null until the header is drawn, so the test idles for it before
        // clicking.
        AppDriver.idleUntil("the side menu's member header", () -> main.findViewById(R.id.member_login) != null);
        main.findViewById(R.id.member_login).performClick();
        AppDriver.idleUntil("the member zone", () -> main.findViewById(R.id.memberzone_reward_point_row) != null);
        return main;
    }

    @Test
    public void rewardPointCampaigns_fromTheMemberZoneListsTheShopsCampaignsAndOpensOne() {
        Activity main = openMemberZone();
        View row = main.findViewById(R.id.memberzone_reward_point_row);
        // The row can exist before it is visible, so visibility is awaited on its own before the
        // click.
        AppDriver.idleUntil("the reward point row", () -> row.getVisibility() == View.VISIBLE);
        row.performClick();
        Activity list = AppDriver.next(main);
        AppDriver.idleUntilShown(list, "冬季會員集點");
        AppDriver.idleUntilShown(list, "門市集點換好禮");
        String screen = AppDriver.describe(list);
        assertTrue(screen, screen.contains("RewardPointFragment"));

        // The first campaign's holder exists only once the list is laid out; clicking it opens the
        // detail page in a new activity.
        AppDriver.findView(list.getWindow().getDecorView(), RecyclerView.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity page = AppDriver.next(list);
        AppDriver.idleUntilShown(page, "門市兌換贈品");
        AppDriver.idleUntilShown(page, "門市集點換好禮");
        assertTrue(AppDriver.describe(page), AppDriver.describe(page).contains("RewardPointDetailFragment"));
    }

    @Test
    public void rewardPointCampaigns_unknownCampaignShowsTheServersMessage() {
        Activity main = AppDriver.launchMain();
        AppDriver.logIn();
        openLink(main, "https://mall.example/ref/1952/locationrewardpoint/99");
        // The main screen's first-download e-coupon prompt may come first: wait for the link's dialog.
        AppDriver.idleUntil("the error dialog", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                && "活動不存在".equals(String.valueOf(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    @Test
    public void chooseGift_listsGiftsWithThoseInReachRedeemable() {
        Activity page = openRewardCampaign();
        // The campaign's action layout opens the gift list in a new activity.
        page.findViewById(R.id.reward_point_action_layout).performClick();
        Activity gifts = AppDriver.next(page);
        AppDriver.idleUntilShown(gifts, "精美馬克杯");
        String screen = AppDriver.describe(gifts);
        assertTrue(screen, screen.contains("RewardGiftListActivity"));
        // The list must show both labels: the redeem hint on gifts in reach and the
        // not-enough-points note on the rest.
        assertTrue(screen, screen.contains("點贈品立即兌換"));
        assertTrue(screen, screen.contains("點數不足，無法兌換"));
    }

    @Test
    public void redeemGiftInStore_showsBarcodeAndMemberAndReportsTheStoreBeacon() {
        Activity page = openRewardCampaign();
        page.findViewById(R.id.reward_point_action_layout).performClick();
        Activity gifts = AppDriver.next(page);
        AppDriver.idleUntilShown(gifts, "點贈品立即兌換");
        RecyclerView list = AppDriver.findView(gifts.getWindow().getDecorView(), RecyclerView.class);
        // Clicking the first gift opens the in-store redemption screen, which must show member id
        // M1001 and the gift's name.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity redeem = AppDriver.next(gifts);
        AppDriver.idleUntilShown(redeem, "M1001");
        AppDriver.idleUntilShown(redeem, "環保購物袋");
        AppDriver.idleUntil("the screen's title", () -> AppDriver.shows(redeem.getWindow().getDecorView(), "門市集點"));

        // Counting first lets the test pick out the one new redemption by index, even if earlier
        // tests left entries in RewardInfoApi.
        int before = RewardInfoApi.redemptions().size();
        // Hands BeaconManager a single ranged beacon with a null region; the redemption screen
        // must answer by reporting a redemption to RewardInfoApi.
        BeaconManager.getInstanceForApplication(redeem).rangeBeacons(Collections.singletonList(
                new Beacon("0B50238D-D3EF-4586-B3A0-12B31B3B3077", "1", "7", 0.3)), null);
        AppDriver.idleUntil("the redemption reported", () -> RewardInfoApi.redemptions().size() > before);
        // get(before) is the first entry added after counting; with 2 entries before, the new one
        // is at index 2.
        Map<String, String> redemption = RewardInfoApi.redemptions().get(before);
        assertEquals("LocationRewardPoint", redemption.get("requestType"));
        assertEquals("M1001", redemption.get("memberid"));
    }

    @Test
    public void promotionSubPages_freeGiftOpensItsSalePage() {
        Activity main = AppDriver.launchMain();
        Activity page = openLink(main, "https://mall.example/promotion/detail/5");
        AppDriver.idleUntilShown(page, "滿千送好禮");
        // The free gifts grid is looked up by a raw resource id; performItemClick on its first
        // child with position 0 opens the free gift screen.
        GridView gifts = (GridView) page.findViewById(2131690104);
        AppDriver.idleUntil("the gifts", () -> gifts.getChildCount() > 0);
        gifts.performItemClick(gifts.getChildAt(0), 0, 0);
        Activity freeGift = AppDriver.next(page);
        // The free gift screen starts the sale page by itself, so the test waits for its queued
        // intent and checks sale page id 1012.
        AppDriver.idleUntil("the gift's sale page", () -> shadowOf(freeGift).peekNextStartedActivity() != null);
        Intent salePage = shadowOf(freeGift).getNextStartedActivity();
        assertEquals(SalePageActivity.class.getName(), salePage.getComponent().getClassName());
        assertEquals(1012, salePage.getExtras().getInt("com.torlanix.product.extra.salePageId"));
    }

    @Test
    public void infoModuleList_listsTheShopsArticles() {
        Activity list = openLink(AppDriver.launchMain(), "https://mall.example/ref/1952/articlelist");
        AppDriver.idleUntilShown(list, "保溫瓶挑選秘訣");
        String screen = AppDriver.describe(list);
        assertTrue(screen, screen.contains("InfoModuleListFragment"));
        assertTrue(screen, screen.contains("秋冬穿搭指南"));
    }

    @Test
    public void infoModuleList_scrolledToItsEndKeepsTheArticlesShown() {
        // Appends 40 copies of the first seeded article, ids 3001 to 3040, to the shared seed so
        // the list runs to more rows; the finally block trims it back so later tests see the seed
        // as it was.
        JsonArray items = ShopApiServer.shop().seed().getAsJsonArray("riInfoItems");
        int seeded = items.size();
        for (int i = 1; i <= 40; i++) {
            // deepCopy keeps each id change on its own copy; without it every addition would be
            // the first article itself, ending with id 3040.
            JsonObject article = items.get(0).getAsJsonObject().deepCopy();
            article.addProperty("id", 3000 + i);
            items.add(article);
        }
        try {
            FragmentActivity list = (FragmentActivity) openLink(AppDriver.launchMain(), "https://mall.example/ref/1952/articlelist");
            AppDriver.idleUntilShown(list, "秋冬穿搭指南");
            InfoModuleListFragment fragment = (InfoModuleListFragment) list.getSupportFragmentManager().getFragments().stream()
                    .filter(InfoModuleListFragment.class::isInstance).findFirst().get();
            RecyclerView rows = AppDriver.findView(list.getWindow().getDecorView(), RecyclerView.class);
            // Scrolls far past the end so the list asks for the following page.
            rows.scrollBy(0, 100000);
            // Waits until the fragment's lastLoadCount reads 0 after the scroll; the rows must
            // still be visible then.
            AppDriver.idleUntil("the page after the last", () -> fragment.lastLoadCount == 0);
            assertEquals(View.VISIBLE, rows.getVisibility());
        } finally {
            // Removing at index seeded again and again drops the appended items; with 3 seeded and
            // 43 present, index 3 is removed forty times.
            while (items.size() > seeded) {
                items.remove(seeded);
            }
        }
    }

    @Test
    public void readArticle_fromTheListShowsItsTextAndProducts() {
        Activity list = openLink(AppDriver.launchMain(), "https://mall.example/ref/1952/articlelist");
        AppDriver.idleUntilShown(list, "秋冬穿搭指南");
        // Clicking the first article opens its detail in a new activity, which must show the
        // article's title and product.
        AppDriver.findView(list.getWindow().getDecorView(), RecyclerView.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity article = AppDriver.next(list);
        AppDriver.idleUntilShown(article, "帆布托特包");
        String screen = AppDriver.describe(article);
        assertTrue(screen, screen.contains("InfomoduleDetailFragment"));
        assertTrue(screen, screen.contains("秋冬穿搭指南"));
    }

    @Test
    public void readArticle_fromALinkShowsItAndItsProductOpensTheSalePage() {
        Activity article = openLink(AppDriver.launchMain(), "https://mall.example/article/detail/302");
        AppDriver.idleUntilShown(article, "保溫隨行杯");
        String screen = AppDriver.describe(article);
        assertTrue(screen, screen.contains("InfomoduleDetailFragment2"));
        assertTrue(screen, screen.contains("保溫瓶挑選秘訣"));

        View product = AppDriver.withText(article.getWindow().getDecorView(), "保溫隨行杯");
        // Walks up the parents from the text view to the view with id item_product_container, the
        // one that takes the click.
        while (product.getId() != R.id.item_product_container) {
            product = (View) product.getParent();
        }
        product.performClick();
        // The click starts the sale page straight from the article's activity, with sale page id
        // 1012.
        Intent salePage = shadowOf(article).getNextStartedActivity();
        assertEquals(SalePageActivity.class.getName(), salePage.getComponent().getClassName());
        assertEquals(1012, salePage.getExtras().getInt("com.torlanix.product.extra.salePageId"));
    }

    @Test
    public void playVideo_fromTheVideoPageLoadsItsYouTubeId() {
        Activity video = openLink(AppDriver.launchMain(), "https://mall.example/video/detail/501");
        AppDriver.idleUntilShown(video, "運動錶使用教學");
        // Tapping the thumbnail opens the player activity, whose player view must carry the video
        // page's id.
        video.findViewById(R.id.image_involved_thumbnail).performClick();
        Activity player = AppDriver.next(video);
        assertEquals("dQw4w9WgXcQ", ((com.google.android.youtube.player.YouTubePlayerView)
                player.findViewById(R.id.myPlayerView)).getVideoId());
    }

    @Test
    public void campaignInfo_showsDescriptionPeriodsAndStores() {
        Activity page = openRewardCampaign();
        // The description tab is a fragment nested under the campaign page's fragment, so tab
        // looks it up; the first holder of its list is the header that opens the info screen.
        RecyclerView detail = AppDriver.findView(tab(page, RewardActivityDetailFragment.class).getView(), RecyclerView.class);
        AppDriver.idleUntil("the campaign's details", () -> detail.findViewHolderForAdapterPosition(0) != null);
        View header = detail.findViewHolderForAdapterPosition(0).itemView;
        header.performClick();
        Activity info = AppDriver.next(page);
        AppDriver.idleUntilShown(info, "台中公益門市");
        String screen = AppDriver.describe(info);
        assertTrue(screen, screen.contains("RewardActivityInfoFragment"));
        assertTrue(screen, screen.contains("每人限兌換一次"));
    }

    /** The tab of that class inside the screen's fragment. */
    private static android.support.v4.app.Fragment tab(Activity activity, Class<?> type) {
        // Checks each top-level fragment and then its direct children, returning the first match
        // in that order; deeper nesting is not searched, and a miss fails with the screen's
        // description.
        for (android.support.v4.app.Fragment fragment : ((android.support.v4.app.FragmentActivity) activity)
                .getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
            for (android.support.v4.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return child;
                }
            }
        }
        throw new AssertionError("No " + type.getSimpleName() + "\n" + AppDriver.describe(activity));
    }

    /**
     * A tap on a side menu row: SideBarFragment's navigation with the row's target and bundle. The
     * rows themselves are drawn only once the shop introduction (1101, the main screen's area)
     * answers.
     */
    private static void tapSideMenuRow(Activity main, SideBarItem row) {
        // When more than one SideBarFragment is listed, the last one found is kept.
        SideBarFragment sideBar = null;
        for (android.support.v4.app.Fragment fragment : ((android.support.v4.app.FragmentActivity) main)
                .getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SideBarFragment) {
                sideBar = (SideBarFragment) fragment;
            }
        }
        // Calls the side bar's navigation directly with the row's target name and bundle instead
        // of clicking a drawn row; the last argument is 0.
        new SideBarClickListener(sideBar).navigate(row.getNavigateName(), row.getBundle(), 0);
    }

    /** The side menu's row that opens {@code target}, once the side bar has drawn it. */
    private static SideBarItem sideMenuRow(Activity main, Class<?> target) {
        // A one-element array lets the lambda store the found row, since a lambda can only capture
        // effectively final locals.
        SideBarItem[] row = new SideBarItem[1];
        AppDriver.idleUntil("the side menu row of " + target.getSimpleName(), () -> {
            for (android.support.v4.app.Fragment fragment : ((android.support.v4.app.FragmentActivity) main)
                    .getSupportFragmentManager().getFragments()) {
                // A SideBarFragment whose items are still null is skipped, and idleUntil polls
                // again.
                if (fragment instanceof SideBarFragment && ((SideBarFragment) fragment).items != null) {
                    for (SideBarItem item : ((SideBarFragment) fragment).items) {
                        // Rows match on navigate name against the target class's full name; with
                        // several matches the last one wins.
                        if (target.getName().equals(item.getNavigateName())) {
                            row[0] = item;
                        }
                    }
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    @Test
    public void infoModuleList_fromTheSideMenuListsTheShopsAlbums() {
        Activity main = AppDriver.launchMain();
        // An InfoModuleSideBarItem for the Album page type is built directly rather than found in
        // the menu; its navigation shows InfoModuleFragment in the main activity.
        tapSideMenuRow(main, new InfoModuleSideBarItem(PageType.Album));
        AppDriver.idleUntilShown(main, "新品開箱相簿");
        String screen = AppDriver.describe(main);
        assertTrue(screen, screen.contains("InfoModuleFragment"));
    }

    @Test
    public void fanPage_showsPostsAndAPhotoPostsPhotos() {
        Activity main = AppDriver.launchMain();
        tapSideMenuRow(main, sideMenuRow(main, FacebookPageFragment.class));
        // The fan page opens inside the main activity rather than a new one, so the same activity
        // is read.
        Activity fanPage = main;
        AppDriver.idleUntilShown(fanPage, "新品開箱實拍");
        String screen = AppDriver.describe(fanPage);
        assertTrue(screen, screen.contains("FacebookPageFragment"));
        assertTrue(screen, screen.contains("週末門市限定活動開跑！"));

        RecyclerView posts = AppDriver.findView(tab(main, FacebookPageFragment.class).getView(), RecyclerView.class);
        // Tapping the first picture of the post at position 1 opens the photo viewer, whose
        // counter must read 1/3.
        posts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.picture_view1).performClick();
        Activity photos = AppDriver.next(main);
        AppDriver.idleUntilShown(photos, "1/3");
    }

    @Test
    public void fanPage_aPostOpensInAWebPage() {
        Activity main = AppDriver.launchMain();
        tapSideMenuRow(main, sideMenuRow(main, FacebookPageFragment.class));
        AppDriver.idleUntilShown(main, "週末門市限定活動開跑！");
        RecyclerView posts = AppDriver.findView(tab(main, FacebookPageFragment.class).getView(), RecyclerView.class);
        // Tapping the first post's container opens a new activity hosting UrlFragment, whose
        // WebView must load the post's link.
        posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        Activity post = AppDriver.next(main);
        UrlFragment page = (UrlFragment) tab(post, UrlFragment.class);
        assertEquals("http://www.facebook.com/ExampleFanPage_801", AppDriver.loadedUrl(page.webView));
    }

    @Test
    public void promotionSubPages_viewAllListsEveryProductToBuy() {
        Activity page = openLink(AppDriver.launchMain(), "https://mall.example/promotion/detail/8");
        AppDriver.idleUntilShown(page, "年終滿額送好禮");
        RecyclerView grid = AppDriver.findView(page.getWindow().getDecorView(), RecyclerView.class);
        // The holder at position 1 must be laid out before its checkbox can be clicked; the click
        // opens the full product list.
        AppDriver.idleUntil("the products header", () -> grid.findViewHolderForAdapterPosition(1) != null);
        ((SelectionCallbackHolder) grid.findViewHolderForAdapterPosition(1)).checkBox.performClick();
        Activity list = AppDriver.next(page);
        // The list is found by a raw resource id; the adapter is checked for null before its
        // count, which must reach 11.
        AppDriver.idleUntil("every product to buy", () -> ((RecyclerView) list.findViewById(2131689815)).getAdapter() != null
                && ((RecyclerView) list.findViewById(2131689815)).getAdapter().getItemCount() == 11);
        assertTrue(AppDriver.describe(list), AppDriver.describe(list).contains("FreeGiftSalePageListFragment"));
        // The screen's title is awaited separately, since it may be set after the list is filled.
        AppDriver.idleUntil("the screen's title", () -> AppDriver.shows(list.getWindow().getDecorView(), "贈品"));
    }

    @Test
    public void viewPromotion_showsItsTitlePeriodAndGiftThreshold() {
        Activity main = AppDriver.launchMain();
        Activity page = openLink(main, "https://mall.example/promotion/detail/5");
        AppDriver.idleUntilShown(page, "滿千送好禮");
        String screen = AppDriver.describe(page);
        assertTrue(screen, screen.contains("PromotionDetailFragment"));
        // The description must carry the gift threshold text alongside PromotionDetailFragment.
        assertTrue(screen, screen.contains("滿$1000"));
    }
}
