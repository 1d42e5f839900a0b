/*
 * Turns three kinds of input into a Navigator the caller can run: layout template entries, push
 * notification messages and web URLs. resolveLayoutTemplate and resolveNotifyMessage look up an
 * enum by the input's target type name, switch on it, and build the matching screen from the
 * target id. resolveLayoutTemplate hands Custom and Search links to resolveUrl. resolveUrl
 * lowercases the URL and accepts only the fixed mall host or a configured official shop host. It
 * then tries a long ordered chain of path patterns, hard-coded ones first and AppConfig ones
 * after, and returns at the first hit. Several branches read page titles from the same
 * reflectively reached map and check the stored auth cookie to choose between two navigators; a
 * null result means no route was found.
 */
package app.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.layout.LayoutTemplateData;

import java.net.URI;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Declares no fields, and the instance methods read no shared state between calls, so one instance
 * can resolve any number of inputs; the two static helpers are also used by the instance
 * resolvers.
 */
public class DeepLinkRouter {

    /**
     * Puts the fragment into R.id.main_content as a back-stack entry with slide animations: it
     * enters from the right and leaves to the left, and the mirrored pair runs on pop. Most
     * fragment targets in this class go through here, so a change to these animations reaches all
     * of them. The Coupon case in resolveLayoutTemplate copies these settings by hand.
     */
    public static FragmentTransactionNavigator wrapFragment(Fragment paramFragment) {
        FragmentTransactionNavigator fragmentNavigator = FragmentTransactionNavigator.newInstance();
        fragmentNavigator.fragment = paramFragment;
        fragmentNavigator.containerId = R.id.main_content;
        // With the back-stack flag set, back navigation returns to the previous screen and plays
        // the pop animations set below.
        fragmentNavigator.addToBackStack = true;
        fragmentNavigator.enterAnim = R.anim.fragment_slide_in_right;
        fragmentNavigator.exitAnim = R.anim.fragment_slide_out_left;
        fragmentNavigator.popEnterAnim = R.anim.fragment_slide_in_left;
        fragmentNavigator.popExitAnim = R.anim.fragment_slide_out_right;
        return fragmentNavigator;
    }

    /**
     * Reports whether the path of url starts with /ref/ or /v2/official/ref/; an unparsable string
     * gives false instead of an exception. resolveUrl passes a bare path here, which URI.create
     * reads as a relative URI whose path is the string itself.
     */
    public static boolean isRefPath(String url) {
        URI u = null;
        try {
            u = URI.create(url);
        } catch (IllegalArgumentException e) {
            return false;
        }
        String refPath;
        // Opaque URIs such as mailto:x have no path, and they count as not a ref path.
        if (u != null && u.getPath() != null) {
            refPath = u.getPath();
            // The whole path must match, and \S* allows anything without whitespace after the
            // slash. So /ref/1952/x and /ref/ match, but /ref alone, with no trailing slash, does
            // not.
            return Pattern.compile("/(ref|v2/official/ref)/\\S*").matcher(refPath).matches();
        }
        return false;
    }

    /**
     * Returns the given capture group of the first match of regex anywhere in url as an int, or
     * -999 when nothing matches; every caller treats -999 as "no id" and moves on. Because find is
     * used rather than matches, the regex need not cover the whole string. For example,
     * /(\d+)/{0,1} on /v2/official/salepage/index/42/ skips /v2, whose next character is a letter,
     * and yields 42. A digit run too long for an int throws NumberFormatException.
     */
    public static int extractId(String regex, int groupNum, String url) {
        Pattern r = Pattern.compile(regex);
        Matcher m = r.matcher(url);
        if (m.find()) {
            "id: ".concat(String.valueOf(Integer.valueOf(m.group(groupNum))));
            return Integer.valueOf(m.group(groupNum));
        }
        return -999;
    }

    /**
     * Maps a layout template's target to a navigator. TargetInfo.TargetType picks a PageType by
     * name, TargetInfo.TargetId is parsed as the numeric id in most cases, and Link is read only
     * by Custom and Search. shopId is used only when a Custom entry has no link. Returns null for
     * an unknown type, an unhandled PageType, or a NumberFormatException or
     * IllegalArgumentException while building. Custom and Search may rewrite template.Link on the
     * passed object.
     */
    public Navigator resolveLayoutTemplate(LayoutTemplateData template, int shopId) {
        // The outer try exists so the reflective title lookups can throw checked exceptions. The
        // inner try turns bad ids into a logged null.
        try {
            try {
                String str;
                String customUrl;
                // A null lookup result ends resolution with null before the switch, which would
                // otherwise throw on a null enum.
                PageType targetType = EnumLookup.findByName(template.TargetInfo.TargetType,
                    PageType.values());
                if (targetType == null) {
                    return null;
                }

                switch (targetType) {
                    case ECouponList:
                        // Tab index 0 is the same tab that resolveNotifyMessage and resolveUrl
                        // open for e-coupon lists; index 1 is used for the user's own e-coupons
                        // elsewhere.
                        return ScreenLauncher.buildEcouponTab(0, false);
                    case SalePage: {
                        // The extras match the ones resolveUrl sets for sale page URLs: the sale
                        // page id from TargetId, category -1 and CategoryType.Shop. Both routes
                        // therefore open SalePageActivity the same way.
                        Bundle bundle = new Bundle();
                        bundle.putInt("com.torlanix.product.extra.salePageId",
                            Integer.parseInt(template.TargetInfo.TargetId));
                        bundle.putInt("com.torlanix.product.extra.categoryId", -1);
                        bundle.putSerializable("com.torlanix.product.extra.categoryType", CategoryType.Shop);
                        // A sale page is started as an activity with push animations rather than
                        // added as a fragment through wrapFragment.
                        StartActivityNavigator intent = new StartActivityNavigator();
                        intent.enterAnim = R.anim.push_right_in;
                        intent.exitAnim = R.anim.push_left_out;
                        intent.activityClass = SalePageActivity.class;
                        intent.extras = bundle;
                        return intent;
                    }
                    case ShopSalePageCategory: {
                        // TargetProperty is read by position: the character at index 6 picks the
                        // ListMode and the one at index 2 picks the OrderType. For a property
                        // "xxYxxxZ", that gives OrderType.valueOf("Y") and
                        // ListMode.fromString("Z"). A property shorter than 7 characters throws
                        // StringIndexOutOfBoundsException, which neither inner catch handles.
                        int categoryId = Integer.parseInt(template.TargetInfo.TargetId);
                        CategoryType categoryType = CategoryType.Shop;
                        // When TargetProperty is null, both list mode and order go to
                        // CategoryListFragment as null.
                        ListMode loadingMode =
                            template.TargetInfo != null && template.TargetInfo.TargetProperty != null
                                ? ListMode.fromString(template.TargetInfo.TargetProperty.substring(6,
                                7)) : null;
                        OrderType orderType =
                            template.TargetInfo != null && template.TargetInfo.TargetProperty != null
                                ? OrderType.valueOf(template.TargetInfo.TargetProperty.substring(2, 3))
                                : null;
                        return wrapFragment(CategoryListFragment.newInstance(categoryId,
                            categoryType, loadingMode, orderType));
                    }
                    // Parses the same way as ShopSalePageCategory; only the category type differs,
                    // Mall instead of Shop.
                    case SalePageCategory: {
                        int categoryId = Integer.parseInt(template.TargetInfo.TargetId);
                        CategoryType categoryType = CategoryType.Mall;
                        ListMode loadingMode =
                            template.TargetInfo != null && template.TargetInfo.TargetProperty != null
                                ? ListMode.fromString(
                                template.TargetInfo.TargetProperty.substring(6, 7)) : null;
                        OrderType orderType =
                            template.TargetInfo != null && template.TargetInfo.TargetProperty != null
                                ? OrderType.valueOf(template.TargetInfo.TargetProperty.substring(2, 3))
                                : null;
                        return wrapFragment(CategoryListFragment.newInstance(categoryId,
                            categoryType, loadingMode, orderType));
                    }
                    // TargetId is not read here; every Shop entry opens the home activity.
                    case Shop:
                        return ScreenLauncher.buildHomeActivity();
                    case LocationList: {
                        // TargetId is parsed as the int argument of ShopListFragment.newInstance;
                        // a non-numeric id is logged and gives null.
                        String title = template.TargetInfo.TargetId;
                        return wrapFragment(
                            ShopListFragment.newInstance(Integer.parseInt(title)));
                    }
                    // The link is first tried as an in-app URL through resolveUrl; otherwise it
                    // opens as a web page. Without a link, the shop introduction page opens
                    // instead.
                    case Custom:
                        if (template.Link != null) {
                            URI url = (URI) null;
                            try {
                                url = URI.create(template.Link);
                            } catch (IllegalArgumentException e) {
                            }
                            // A link without a host, such as /salepage/index/42, gets the fixed
                            // mall host prefixed so that resolveUrl's host check accepts it, and
                            // the rewrite is stored back into template.Link. If URI.create failed,
                            // url stays null and the link is used unchanged.
                            if (url != null && url.getHost() == null) {
                                template.Link = "http://mall.example" + template.Link;
                            }
                            // resolveUrl lowercases only its own copy of the string, so s keeps
                            // the link's original case for the web page fallback.
                            String s = template.Link;
                            // When no in-app route matches, the link is opened in BaseWebFragment
                            // through an activity redirect under the url extra key.
                            Navigator nav = resolveUrl(template.Link);
                            if (nav != null) {
                                return nav;
                            } else {
                                customUrl = s;
                                Bundle args = new Bundle();
                                args.putString("com.torlanix.extra.url", customUrl);
                                return ScreenLauncher.buildActivityRedirect(BaseWebFragment.class, args);
                            }
                        } else {
                            Bundle args = new Bundle();
                            // The AppConfig template receives shopId and 1 as its first two
                            // String.format arguments.
                            String shopIntroUrl =
                                String.format(AppConfig.getShopIntroduceTemplateUrl(), shopId, 1);

                            args.putString("com.torlanix.extra.url", shopIntroUrl);
                            return ScreenLauncher.buildActivityRedirect(ShopIntroduceFragment.class, args);
                        }
                    case Coupon: {
                        // Builds the navigator inline with the same container and animations as
                        // wrapFragment but never sets addToBackStack, so it keeps whatever
                        // FragmentTransactionNavigator.newInstance gives it.
                        CouponDetailFragment couponFragment =
                            CouponDetailFragment.newInstance(Integer.parseInt(template.TargetInfo.TargetId));
                        FragmentTransactionNavigator couponNavigator = FragmentTransactionNavigator.newInstance();
                        couponNavigator.fragment = couponFragment;
                        couponNavigator.containerId = R.id.main_content;
                        couponNavigator.enterAnim = R.anim.fragment_slide_in_right;
                        couponNavigator.exitAnim = R.anim.fragment_slide_out_left;
                        couponNavigator.popEnterAnim = R.anim.fragment_slide_in_left;
                        couponNavigator.popExitAnim = R.anim.fragment_slide_out_right;
                        return couponNavigator;
                    }
                    case Activity: {
                        Bundle bundle2 = new Bundle();
                        // The id goes under the plain key activityId, the same key the Activity
                        // case in resolveNotifyMessage uses.
                        bundle2.putInt("activityId",
                            Integer.parseInt(template.TargetInfo.TargetId));
                        StartActivityNavigator intent = new StartActivityNavigator();
                        intent.enterAnim = R.anim.push_right_in;
                        intent.exitAnim = R.anim.push_left_out;
                        intent.activityClass = ActivityDetailActivity.class;
                        intent.extras = bundle2;
                        return intent;
                    }
                    case ECoupon:
                        // Both false flags go straight to ECouponDetailFragment.newInstance.
                        return wrapFragment(ECouponDetailFragment.newInstance(
                            Integer.parseInt(template.TargetInfo.TargetId), false, false));
                    case Promotion:
                        // Integer.valueOf throws NumberFormatException for a non-numeric id, and
                        // the inner catch logs it and returns null.
                        return ScreenLauncher.buildPageById(Integer.valueOf(template.TargetInfo.TargetId), false);
                    case Article: {
                        int id = Integer.parseInt(template.TargetInfo.TargetId);
                        // str is the lowercased enum name, article, passed as the module kind.
                        str = targetType.name().toLowerCase();
                        // The title comes from the map held in a static field reached through
                        // ClassLookup, keyed by the page type name. An absent key gives an empty
                        // title, and a present value must be a String for the cast below.
                        Object title = Map.class.cast(
                            ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                            .get("Article");
                        return wrapFragment(InfoModuleDetailFragment.newInstance(str,
                            id,
                            title == null ? "" : (String) title));
                    }
                    case Video: {
                        // Same steps as Article, with the module kind video and the title key
                        // Video.
                        int id = Integer.parseInt(template.TargetInfo.TargetId);
                        str = targetType.name().toLowerCase();
                        Object title = Map.class.cast(
                            ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                            .get("Video");
                        return wrapFragment(InfoModuleDetailFragment.newInstance(str,
                            id,
                            title == null ? "" : (String) title));
                    }
                    case Album: {
                        // Same steps as Article, with the module kind album and the title key
                        // Album.
                        int id = Integer.parseInt(template.TargetInfo.TargetId);
                        str = targetType.name().toLowerCase();
                        Object title = Map.class.cast(
                            ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                            .get("Album");
                        return wrapFragment(InfoModuleDetailFragment.newInstance(str,
                            id,
                            title == null ? "" : (String) title));
                    }
                    case Search:
                        // Handles the link exactly as Custom does. A null link breaks out of the
                        // switch instead of opening the shop introduction page.
                        if (template.Link != null) {
                            URI url = (URI) null;
                            try {
                                url = URI.create(template.Link);
                            } catch (IllegalArgumentException e) {
                            }
                            if (url != null && url.getHost() == null) {
                                template.Link = "http://mall.example" + template.Link;
                            }
                            String s = template.Link;
                            Navigator nav = resolveUrl(template.Link);
                            if (nav != null) {
                                return nav;
                            } else {
                                customUrl = s;
                                Bundle args = new Bundle();
                                args.putString("com.torlanix.extra.url", customUrl);
                                return ScreenLauncher.buildActivityRedirect(BaseWebFragment.class, args);
                            }
                        }
                        break;
                    case HotSaleWeekly:
                        break;
                    // Any other PageType has no route from a layout template.
                    default:
                        return null;
                }

                // Search without a link and HotSaleWeekly open the sale ranking
                if (!template.TargetInfo.TargetId.equals("")
                    && !AppUtils.isMallId(Integer.parseInt(template.TargetInfo.TargetId))) {
                    // This block runs only when TargetId is non-empty and AppUtils.isMallId
                    // rejects the parsed id. The empty check comes first because Integer.parseInt
                    // of an empty string throws. The ranking is weekly and scoped to that id.
                    Bundle bundleSaleRanking = new Bundle();
                    bundleSaleRanking.putString("com.torlanix.ranking.extra.period",
                        RankingTabFragment.Period.weekly.toString());
                    bundleSaleRanking.putInt("com.torlanix.ranking.extra.shopId",
                        Integer.parseInt(template.TargetInfo.TargetId));
                    // The ranking is fixed at 20 entries.
                    bundleSaleRanking.putInt("com.torlanix.ranking.extra.rankCount", 20);
                    MainApplication.getInstance();
                    // The title is a fixed string literal, the same one every ranking route in
                    // this class passes.
                    bundleSaleRanking.putString("com.torlanix.ranking.extra.title",
                        "\u71b1\u92b7\u6392\u884c\u699c");
                    return wrapFragment(SaleRankingFragment.newInstance(bundleSaleRanking));
                }
                // An empty TargetId or a mall id opens the ranking tab page with arguments 1 and
                // false instead.
                return wrapFragment(RankingTabFragment.newInstance(1, false));
            } catch (NumberFormatException e) {
                // Bad numeric ids and rejected enum names are logged here, and the method then
                // returns null below instead of propagating them.
                AppUtils.logError();
            } catch (IllegalArgumentException e) {
                AppUtils.logError();
            }
            return null;
        } catch (Throwable thrown) {
            // Any other throwable, including checked exceptions from the reflective title lookups,
            // is thrown again unchanged. The throw keyword only tells the compiler this branch
            // ends, since rethrow never returns.
            throw rethrow(thrown);
        }
    }

    /**
     * Maps a push message to a navigator. TargetType picks a NotifyTargetType by name,
     * CustomField1 carries the target id, and CustomField2 carries an extra property. Unlike
     * resolveLayoutTemplate, this method catches no NumberFormatException, so a bad id passed to
     * Integer.valueOf propagates through rethrow. A null message, a null or unknown type, or
     * HotSaleDaily gives null.
     */
    public Navigator resolveNotifyMessage(NotifyMessage msg) {
        try {
            // Both null checks run before the enum lookup so that it never receives a null name.
            if ((null == msg) || (null == msg.TargetType)) {
                return null;
            }
            NotifyTargetType type = EnumLookup.findByName(msg.TargetType, NotifyTargetType.values());
            if (null == type) {
                return null;
            }
            String targetId = msg.CustomField1;
            String targetProperty = msg.CustomField2;

            switch (type) {
                case Promotion: {
                    // A non-numeric id throws NumberFormatException here, which goes out through
                    // rethrow.
                    return ScreenLauncher.buildPageById(Integer.valueOf(targetId).intValue(), false);
                }

                case SalePage: {
                    // Unlike the layout template route, SalePage here opens the category activity
                    // with category -1 and the Shop type, not SalePageActivity.
                    return ScreenLauncher.buildCategoryActivity(AppUtils.parseId(targetId), -1,
                        CategoryType.Shop, null);
                }

                case ShopSalePageCategory: {
                    // Shop and mall categories differ only in CategoryType. List mode is null and
                    // order is fixed at OrderType.c.
                    return ScreenLauncher.buildCategoryListWithOrder(AppUtils.parseId(targetId),
                        CategoryType.Shop, null, OrderType.c);
                }

                case MallSalePageCategory: {
                    return ScreenLauncher.buildCategoryListWithOrder(AppUtils.parseId(targetId),
                        CategoryType.Mall, null, OrderType.c);
                }

                case Coupon: {
                    // A blank id gives null before any parsing.
                    if (StringUtils.isBlank(targetId)) {
                        return null;
                    } else {
                        int couponId = AppUtils.parseId(targetId);

                        // Only the exact property taking sets the third buildCouponResult flag;
                        // any other value, including null, leaves it false.
                        if (targetProperty != null && targetProperty.equals("taking")) {
                            return ScreenLauncher.buildCouponResult(couponId, false, true);
                        } else {
                            return ScreenLauncher.buildCouponResult(couponId, false, false);
                        }
                    }
                }

                case ArticleList: {
                    PageType pageType = PageType.Article;
                    // Lists pass the constant 1952 as their first argument and take their title
                    // from the same reflectively reached map as the detail routes, with an empty
                    // string when the key is absent.
                    Object title = Map.class.cast(
                        ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                        .get("Article");
                    return ScreenLauncher.buildInfoModuleList(1952, pageType, false,
                        title == null ? "" : (String) title);
                }

                case AlbumList: {
                    PageType pageType = PageType.Album;
                    Object title = Map.class.cast(
                        ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                        .get("Album");
                    return ScreenLauncher.buildInfoModuleList(1952, pageType, false,
                        title == null ? "" : (String) title);
                }

                case VideoList: {
                    PageType pageType = PageType.Video;
                    Object title = Map.class.cast(
                        ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                        .get("Video");
                    return ScreenLauncher.buildInfoModuleList(1952, pageType, false,
                        title == null ? "" : (String) title);
                }

                case CouponList:
                    // Coupon lists need no id; CustomField1 is ignored here and in the next three
                    // cases.
                    return ScreenLauncher.buildSimplePage();

                case LocationList:
                    // The store list always opens for the constant 1952, whatever CustomField1
                    // holds.
                    return ScreenLauncher.buildShopPage(1952);

                case ECouponList:
                    return ScreenLauncher.buildEcouponTab(0, false);

                case MyECoupon:
                    // Tab index 1 opens the user's own e-coupons, while ECouponList above uses
                    // index 0.
                    return ScreenLauncher.buildEcouponTab(1, false);

                case TradesOrderList: {
                    // The auth cookie value is read from the SessionManager's stored preferences.
                    // When it is absent, ShopServiceFragment is wrapped in a class redirect; when
                    // present, the order list page opens directly. The same check splits
                    // QuestionList, TradesOrderDetail, Invoice and LocationRewardPoint.
                    if (null ==
                        SessionManager.getInstance(MainApplication.getInstance())
                            .cookieStore.preferences.getString("com.torlanix.cookie.auth", null)) {
                        return ScreenLauncher.buildClassRedirect(
                            ShopServiceFragment.class.getName(), null, false);
                    }
                    return ScreenLauncher.buildBvPage();
                }

                case QuestionList: {
                    // The same auth cookie check as TradesOrderList, with CustomerServiceFragment
                    // for the redirect and the customer service page otherwise.
                    if (null ==
                        SessionManager.getInstance(MainApplication.getInstance())
                            .cookieStore.preferences.getString("com.torlanix.cookie.auth", null)) {
                        return ScreenLauncher.buildClassRedirect(CustomerServiceFragment.class.getName(), null,
                            false);
                    }
                    return ScreenLauncher.buildCustomerServicePage();
                }

                case Article: {
                    // Holds the lowercased enum name, article, as the module kind. The id is read
                    // through AppUtils.parseId rather than Integer.valueOf.
                    String shopName = type.name().toLowerCase();
                    int id = AppUtils.parseId(targetId);
                    Object title = Map.class.cast(
                        ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                        .get("Article");
                    return ScreenLauncher.buildInfoModuleDetail(shopName, id,
                        title == null ? "" : (String) title);
                }

                case Album: {
                    // Same steps as the Article case, with the module kind album and the title key
                    // Album.
                    String shopName = type.name().toLowerCase();
                    int id = AppUtils.parseId(targetId);
                    Object title = Map.class.cast(
                        ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                        .get("Album");
                    return ScreenLauncher.buildInfoModuleDetail(shopName, id,
                        title == null ? "" : (String) title);
                }

                case Video: {
                    // Same steps as the Article case, with the module kind video and the title key
                    // Video.
                    String shopName = type.name().toLowerCase();
                    int id = AppUtils.parseId(targetId);
                    Object title = Map.class.cast(
                        ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                        .get("Video");
                    return ScreenLauncher.buildInfoModuleDetail(shopName, id,
                        title == null ? "" : (String) title);
                }

                case NotificationCenter: {
                    // Built by hand rather than through ScreenLauncher: a ContentRedirect to
                    // NotifyMessageFragment with the content redirect action and push animations.
                    ContentRedirect redirect = new ContentRedirect();
                    redirect.targetClass = NotifyMessageFragment.class;
                    redirect.action = "com.torlanix.CONTENT_REDIRECT";
                    redirect.enterAnim = R.anim.push_right_in;
                    redirect.exitAnim = R.anim.push_left_out;
                    return redirect;
                }

                case TradesOrderDetail: {

                    if (null ==
                        SessionManager.getInstance(MainApplication.getInstance())
                            .cookieStore.preferences.getString("com.torlanix.cookie.auth", null)) {

                        // CustomField1 holds comma-separated values that fill three arguments of
                        // the order detail URL template; for "A,B,C", idArgs is [A, B, C]. Fewer
                        // than three parts throws ArrayIndexOutOfBoundsException, and a null id
                        // throws on split. Both branches build the same URL.
                        String[] idArgs = targetId.split(",");
                        Bundle tradesOrderDetailUrl = new Bundle();
                        tradesOrderDetailUrl.putString("com.torlanix.extra.url", String.format(
                            AppConfig.getTradesOrderDetailUrlTemplate(), idArgs[0], idArgs[1],
                            idArgs[2]));
                        // Without the auth cookie, the launcher goes through ClassRedirectFragment
                        // and carries ShopGuideFragment as its fragment class, together with the
                        // URL bundle.
                        ActivityLauncher launcher = new ActivityLauncher();
                        launcher.targetClass = ClassRedirectFragment.class;
                        launcher.action = "com.torlanix.CONTENT_REDIRECT";
                        launcher.enterAnim = R.anim.push_right_in;
                        launcher.exitAnim = R.anim.push_left_out;
                        launcher.fragmentClass = ShopGuideFragment.class;
                        launcher.arguments = tradesOrderDetailUrl;
                        return launcher;

                    } else {

                        String[] idArgs = targetId.split(",");
                        Bundle tradesOrderDetailUrl = new Bundle();
                        tradesOrderDetailUrl.putString("com.torlanix.extra.url", String.format(
                            AppConfig.getTradesOrderDetailUrlTemplate(), idArgs[0], idArgs[1],
                            idArgs[2]));
                        // With the auth cookie, ShopGuideFragment opens directly through an
                        // activity redirect with the same URL.
                        return ScreenLauncher.buildActivityRedirect(ShopGuideFragment.class,
                            tradesOrderDetailUrl);

                    }
                }

                case Invoice: {

                    if (null ==
                        SessionManager.getInstance(MainApplication.getInstance())
                            .cookieStore.preferences.getString("com.torlanix.cookie.auth", null)) {

                        // Invoices need five comma-separated values; for example, "1,2,3,4,5"
                        // fills five format arguments in order. Fewer than five parts throws
                        // ArrayIndexOutOfBoundsException.
                        String[] idArgs = targetId.split(",");

                        Bundle invoiceUrl = new Bundle();
                        invoiceUrl.putString("com.torlanix.extra.url",
                            String.format(AppConfig.getInvoiceUrlTemplate(), idArgs[0], idArgs[1],
                                idArgs[2], idArgs[3], idArgs[4]));
                        // Both branches pass the same URL bundle; only the launcher differs by
                        // auth cookie state.
                        return ScreenLauncher.buildClassRedirect(ShopHelpFragment.class.getName(), invoiceUrl, false);

                    } else {

                        String[] idArgs = targetId.split(",");

                        Bundle invoiceUrl = new Bundle();
                        invoiceUrl.putString("com.torlanix.extra.url",
                            String.format(AppConfig.getInvoiceUrlTemplate(), idArgs[0], idArgs[1],
                                idArgs[2], idArgs[3], idArgs[4]));
                        return ScreenLauncher.buildActivityRedirect(ShopHelpFragment.class, invoiceUrl);
                    }
                }

                case Search: {
                    // CustomField1 is the search keyword. List mode s, order c and the constant
                    // 1952 are fixed here, while resolveUrl reads mode and order from the URL's
                    // query.
                    return ScreenLauncher.buildSearchResult(targetId, -1, CategoryType.Shop, ListMode.s,
                        OrderType.c, 1952);
                }

                case LocationRewardPoint: {

                    // The event is sent before the auth check, so it fires on both branches. The
                    // string literals are passed as they stand.
                    RequestFactory.sendEvent("\u9580\u5e02\u7a4d\u9ede", "push_press", "\u6536\u5230\u63a8\u64a5\u6642\u9ede\u8a0a\u606f");

                    if (null ==
                        SessionManager.getInstance(MainApplication.getInstance())
                            .cookieStore.preferences.getString("com.torlanix.cookie.auth", null)) {

                        Bundle bundle = new Bundle();
                        // Without the auth cookie, the parsed id goes to RewardPointDetailFragment
                        // under the rewardpoint.activity.id key.
                        bundle.putInt("rewardpoint.activity.id",
                            AppUtils.parseId(targetId));
                        return ScreenLauncher.buildClassRedirect(
                            RewardPointDetailFragment.class.getName(), bundle, false);

                    } else {

                        // This branch parses with Integer.valueOf, which throws
                        // NumberFormatException on a non-numeric id.
                        return ScreenLauncher.buildRewardPointTab(0, Integer.valueOf(targetId).intValue());
                    }
                }

                case HotSaleDaily:
                    // Daily ranking has no route from a push message, though resolveUrl opens the
                    // ranking page for its daily pattern.
                    return null;

                case HotSaleWeekly:
                    MainApplication.getInstance();
                    return ScreenLauncher.buildRankingPage("\u71b1\u92b7\u6392\u884c\u699c");

                case ECoupon:
                    // Opens the bundle page with the false flag, as resolveUrl does for e-coupon
                    // detail paths.
                    return ScreenLauncher.buildBundlePage(Integer.valueOf(targetId).intValue(), false);

                case Custom: {
                    // The id is appended to a fixed short-link prefix and opened in
                    // BaseWebFragment. It never passes through resolveUrl, so it never maps to an
                    // in-app screen.
                    String url = "http://goo.gl/" + targetId;
                    Bundle args = new Bundle();
                    args.putString("com.torlanix.extra.url", url);
                    return ScreenLauncher.buildActivityRedirect(BaseWebFragment.class, args);
                }

                case Activity: {
                    Bundle bundle = new Bundle();
                    // Uses the same activityId key and activity as the layout template route, but
                    // parses the id with AppUtils.parseId.
                    bundle.putInt("activityId", AppUtils.parseId(targetId));
                    StartActivityNavigator intent = new StartActivityNavigator();
                    intent.enterAnim = R.anim.push_right_in;
                    intent.exitAnim = R.anim.push_left_out;
                    intent.activityClass = ActivityDetailActivity.class;
                    intent.extras = bundle;
                    return intent;
                }

                case ShopHome: {
                    // Only this push route sets setIgnoreMemoryWarning(true); the other home
                    // routes in this class leave it unset.
                    return ScreenLauncher.buildHomeActivity()
                        .setIgnoreMemoryWarning(true);
                }

                default:
                    return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Maps a web URL to an in-app navigator. It returns null when the URL is unparsable, on a
     * foreign host, on a ref path for another id, or when nothing matches. Hard-coded patterns are
     * tried first, and the first match returns. The AppConfig patterns then run as an if/else
     * chain, where a matching pattern whose id cannot be extracted ends the whole chain with null.
     * All matching runs on the lowercased URL, so a pattern with uppercase letters can never
     * match.
     */
    public Navigator resolveUrl(String url) {
        try {
            if (url != null) {
                // Lowercasing happens before parsing, so the host, the path and query values such
                // as the search keyword q all arrive lowercased.
                url = url.toLowerCase();
            }

            /****
             * Check host is official domain or shop domain
             */

            URI uri = null;
            try {
                // A parse failure ends with null rather than an exception.
                uri = URI.create(url);
            } catch (IllegalArgumentException e) {
                return null;
            }

            // Opaque URIs have no path and are rejected here.
            if (uri == null || uri.getPath() == null) {
                return null;
            }

            // The fixed mall host and any subdomain of it pass at once; any other host must match
            // the configured shop host below.
            boolean isOkHost = isHostOf(uri.getHost(), "mall.example");
            if (!isOkHost) {
                boolean isShopHost = false;
                String shopUrl = "";
                // The host must equal the OfficialShopUrl value in the reflectively reached map,
                // or be a subdomain of it. A missing key, a null host, or a null or empty value
                // leaves isShopHost false, and the URL is rejected.
                if (Map.class.cast(
                    ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey(
                    "OfficialShopUrl")) {
                    if (null != uri.getHost()) {
                        Object objShopUrl = Map.class.cast(
                            ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                            .get("OfficialShopUrl");
                        shopUrl = objShopUrl == null ? "" : (String) objShopUrl;
                        isShopHost = isHostOf(uri.getHost(), shopUrl);
                    }
                }
                if (!isShopHost) {
                    return null;
                }
            }

            /****
             * Ref paths are only accepted for shop 1952
             */

            String refPath = uri.getPath();
            // A ref path passes only if the segment after ref is exactly 1952 and is followed by
            // nothing, by a slash, or by more path. For example, /ref/1952/x passes, while
            // /ref/19520 and /ref/77/x give null.
            boolean isRefPath = isRefPath(refPath);
            if (isRefPath) {
                boolean isFinalOkPath =
                    Pattern.compile("/(ref|v2/official/ref)/1952(/|/\\S*|)").matcher(refPath).matches();
                if (!isFinalOkPath) {
                    return null;
                }
            }

            // #shop: /salepage/index/id
            // #shop: /v2/official/salepage/index/id
            boolean isCustomftyShopSalePage =
                refPath.matches("(/v2/official/|/)salepage/index/\\d+/{0,1}");
            // Matches /salepage/index/digits with or without one trailing slash, under either
            // prefix. For /salepage/index/42/, the id is 42, and it opens SalePageActivity with
            // the same extras as the layout template route.
            if (isCustomftyShopSalePage) {
                int id = extractId("/(\\d+)/{0,1}", 1, refPath);
                if (id != -999) {
                    Bundle args = new Bundle();
                    args.putInt("com.torlanix.product.extra.salePageId", id);
                    args.putInt("com.torlanix.product.extra.categoryId", -1);
                    args.putSerializable("com.torlanix.product.extra.categoryType", CategoryType.Shop);
                    StartActivityNavigator intent = new StartActivityNavigator();
                    intent.enterAnim = R.anim.push_right_in;
                    intent.exitAnim = R.anim.push_left_out;
                    intent.activityClass = SalePageActivity.class;
                    intent.extras = args;
                    return intent;
                }
            }

            // #shop: /id
            // #shop: /v2/official/id
            boolean is91mShopHome = refPath.matches("(/v2/official/\\d+/{0,1}|/\\d+/{0,1})");
            // Matches a bare numeric segment such as /77 or /v2/official/77/. The number is not
            // read; every such path opens the home screen.
            if (is91mShopHome) {
                return ScreenLauncher.buildHomeActivity();
            }

            // #shop: /shop/home/id
            boolean isCustomftyShopHome = refPath.matches("/shop/home/\\d+/{0,1}");
            if (isCustomftyShopHome) {
                return ScreenLauncher.buildHomeActivity();
            }

            // #shop: /home/salepagecategory/id
            boolean isCustomftyShopClassHome = refPath.matches("/home/salepagecategory/\\d+/{0,1}");
            // Category home paths also open the home screen, not a category list; compare the
            // /shop/ and /v2/official/ salepagecategory pattern below.
            if (isCustomftyShopClassHome) {
                return ScreenLauncher.buildHomeActivity();
            }

            // #shop: /shop/salepagecategory/id
            // #shop: /v2/official/salepagecategory/id
            boolean isShopSalePage =
                refPath.matches("(/v2/official/|/shop/)salepagecategory/\\d+/{0,1}");
            if (isShopSalePage) {
                // The path gives the category id, while list mode and sort order are read from the
                // full URL's query by UriParamHelper.
                int id2 = extractId("/(\\d+)/{0,1}", 1, refPath);
                if (id2 != -999) {
                    ListMode mode = UriParamHelper.parseMode(url);
                    OrderType sortOrder = UriParamHelper.parseSortOrder(url);
                    return ScreenLauncher.buildCategoryListWithOrder(id2,
                        CategoryType.Shop, mode,
                        sortOrder);
                }
            }

            // #shop: /coupon/detail/id
            // #shop: /v2/official/coupon/detail/id
            boolean isShopCouponDetail =
                refPath.matches("(/v2/official/|/)coupon/detail/\\d+/{0,1}");
            if (isShopCouponDetail) {
                int id3 = extractId("/(\\d+)/{0,1}", 1, refPath);
                if (id3 != -999) {
                    // The second flag is true here, while the notification and AppConfig coupon
                    // routes pass false.
                    return ScreenLauncher.buildCouponResult(id3, true, false);
                }
            }

            // #shop: /coupon/list
            // #shop: /v2/official/coupon/list
            boolean isShopCouponList = refPath.matches("(/v2/official/|/)coupon/list/{0,1}");
            if (isShopCouponList) {
                return ScreenLauncher.buildSimplePage();
            }

            // #shop: /article/detail/id
            // #shop: /v2/official/article/detail/id
            boolean isShopArticleDetail =
                refPath.matches("(/v2/official/|/)article/detail/\\d+/{0,1}");
            if (isShopArticleDetail) {
                // Detail routes pass fixed module kind strings, article, video or album, with
                // their title from the same map. An empty title is used when the key is absent.
                int id4 = extractId("/(\\d+)/{0,1}", 1, refPath);
                if (id4 != -999) {
                    Object title = Map.class.cast(
                        ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                        .get("Article");
                    return ScreenLauncher.buildInfoModuleDetail("article", id4,
                        title == null ? "" : (String) title);
                }
            }

            // #shop: /video/detail/id
            // #shop: /v2/official/video/detail/id
            boolean isShopVideoDetail = refPath.matches("(/v2/official/|/)video/detail/\\d+/{0,1}");
            if (isShopVideoDetail) {
                int id5 = extractId("/(\\d+)/{0,1}", 1, refPath);
                if (id5 != -999) {
                    Object title = Map.class.cast(
                        ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                        .get("Video");
                    return ScreenLauncher.buildInfoModuleDetail("video", id5,
                        title == null ? "" : (String) title);
                }
            }

            // #shop: /album/detail/id
            // #shop: /v2/official/album/detail/id
            boolean isShopAlbumDetail = refPath.matches("(/v2/official/|/)album/detail/\\d+/{0,1}");
            if (isShopAlbumDetail) {
                int id6 = extractId("/(\\d+)/{0,1}", 1, refPath);
                if (id6 != -999) {
                    Object title = Map.class.cast(
                        ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                        .get("Album");
                    return ScreenLauncher.buildInfoModuleDetail("album", id6,
                        title == null ? "" : (String) title);
                }
            }

            // #shop: /search
            // #shop: /v2/official/search
            boolean isShopSearch = refPath.matches("(/v2/official/|/)search");
            if (isShopSearch) {
                // The pattern allows no trailing slash. If q is absent, getQueryParameter returns
                // null, and that value is passed on as the keyword.
                String keyword = Uri.parse(url).getQueryParameter("q");
                ListMode mode = UriParamHelper.parseMode(url);
                OrderType sortOrder = UriParamHelper.parseSortOrder(url);
                return ScreenLauncher.buildSearchResult(keyword, -1, CategoryType.Shop, mode,
                    sortOrder, 1952);
            }

            // #shop: /ecoupon/list
            // #shop: /v2/official/ecoupon/list
            boolean isEcouponList = refPath.matches("(/v2/official/|/)ecoupon/list/{0,1}");
            if (isEcouponList) {
                // Tab index 0 opens the e-coupon list, the same tab the other two resolvers open.
                return ScreenLauncher.buildEcouponTab(0, false);
            }

            // #shop: /ecoupon/detail/id
            // #shop: /v2/official/ecoupon/detail/id
            boolean isEcouponDetail = refPath.matches("(/v2/official/|/)ecoupon/detail/\\d+/{0,1}");
            if (isEcouponDetail) {
                // The e-coupon id opens the bundle page with the false flag, as the push route
                // does.
                int id7 = extractId("/(\\d+)/{0,1}", 1, refPath);
                if (id7 != -999) {
                    return ScreenLauncher.buildBundlePage(id7, false);
                }
            }

            // #shop: /ecoupon/myecoupon
            // #shop: /v2/official/ecoupon/myecoupon
            boolean isMyEcoupon = refPath.matches("(/v2/official/|/)ecoupon/myecoupon/{0,1}");
            if (isMyEcoupon) {
                return ScreenLauncher.buildEcouponTab(1, false);
            }

            // #shop: /hotsaleranking/weekly
            boolean isHotSaleRank2 = refPath.matches("/hotsaleranking/\\w+/{0,1}");
            // \w+ accepts any single word segment, so /hotsaleranking/daily opens the same ranking
            // page as weekly.
            if (isHotSaleRank2) {
                MainApplication.getInstance();
                return ScreenLauncher.buildRankingPage("\u71b1\u92b7\u6392\u884c\u699c");
            }

            // #shop: /shop/hotsaleranking/...
            boolean isCustomftyShopHotsaleranking = refPath.startsWith("/shop/hotsaleranking/");
            // Any path under /shop/hotsaleranking/ matches, however deep, including a bare
            // trailing slash.
            if (isCustomftyShopHotsaleranking) {
                MainApplication.getInstance();
                return ScreenLauncher.buildRankingPage("\u71b1\u92b7\u6392\u884c\u699c");
            }

            // #shop: /promotion/detail/id
            // #shop: /v2/official/promotion/detail/id
            boolean isPromotionDetail = refPath.matches("(/v2/official/|/)promotion/detail/\\d+/{0,1}");
            if (isPromotionDetail) {
                int id8 = extractId("/(\\d+)/{0,1}", 1, refPath);
                if (id8 != -999) {
                    return ScreenLauncher.buildPageById(id8, false);
                }
            }

            // #shop: /shop/storelist/id
            boolean isCustomftyShopLocation = refPath.matches("/shop/storelist/\\d+/{0,1}");
            // This is the only store list route that takes its shop id from the path; the other
            // store list routes use the constant 1952.
            if (isCustomftyShopLocation) {
                int id9 = extractId("/(\\d+)/{0,1}", 1, refPath);
                if (id9 != -999) {
                    return ScreenLauncher.buildShopPage(id9);
                }
            }

            // #shop: /
            // #shop: /v2/official/
            boolean isOfficialHome = refPath.matches("(/v2/official/{0,1}|/{0,1})");
            // Matches the empty path of a URL without a path, /, /v2/official and /v2/official/.
            if (isOfficialHome) {
                return ScreenLauncher.buildHomeActivity();
            }

            // #shop: /shop/articledetail/3/id
            boolean isShopInfoArticleDetail =
                refPath.matches("/shop/articledetail/\\d+/\\d+/{0,1}");
            if (isShopInfoArticleDetail) {
                // The path has two numeric segments, and group 2 takes the last one. For example,
                // /shop/articledetail/3/77 gives 77, and the 3 is ignored.
                int id10 = extractId("/(\\d+)/(\\d+)/{0,1}", 2, refPath);
                if (id10 != -999) {
                    Object title = Map.class.cast(
                        ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                        .get("Article");
                    return ScreenLauncher.buildInfoModuleDetail("article", id10,
                        title == null ? "" : (String) title);
                }
            }

            // #shop: /shop/videodetail/3/id
            boolean isShopInfoVideoDetail = refPath.matches("/shop/videodetail/\\d+/\\d+/{0,1}");
            if (isShopInfoVideoDetail) {
                int id11 = extractId("/(\\d+)/(\\d+)/{0,1}", 2, refPath);
                if (id11 != -999) {
                    Object title = Map.class.cast(
                        ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                        .get("Video");
                    return ScreenLauncher.buildInfoModuleDetail("video", id11,
                        title == null ? "" : (String) title);
                }
            }

            // #shop: /shop/albumdetail/3/id
            boolean isShopInfoAlbumDetail = refPath.matches("/shop/albumdetail/\\d+/\\d+/{0,1}");
            if (isShopInfoAlbumDetail) {
                int id12 = extractId("/(\\d+)/(\\d+)/{0,1}", 2, refPath);
                if (id12 != -999) {
                    Object title = Map.class.cast(
                        ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                        .get("Album");
                    return ScreenLauncher.buildInfoModuleDetail("album", id12,
                        title == null ? "" : (String) title);
                }
            }

            // #shop: /v2/shop/infomodulelist
            boolean isShopInfoModulelist = refPath.matches("/v2/shop/infomodulelist");
            if (isShopInfoModulelist) {
                // Takes the part after # from the full URI string. With no #, indexOf gives -1, so
                // the whole string is kept; it starts with the scheme and matches none of the list
                // patterns. Control then falls through to the AppConfig chain.
                String refPath3 = uri.toString().substring(uri.toString().indexOf("#") + 1);

                // #shop: /v2/shop/infomodulelist#/articlelist
                boolean isShopInfoArticleList = refPath3.matches("/articlelist/{0,1}");
                if (isShopInfoArticleList) {
                    PageType pageType = PageType.Article;
                    Object title = Map.class.cast(
                        ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                        .get("Article");
                    return ScreenLauncher.buildInfoModuleList(1952, pageType, false, title == null ? "" : (String) title);
                }

                // #shop: /v2/shop/infomodulelist#/albumlist
                boolean isShopInfoAlbumList = refPath3.matches("/albumlist/{0,1}");
                if (isShopInfoAlbumList) {
                    PageType pageType = PageType.Album;
                    Object title = Map.class.cast(
                        ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                        .get("Album");
                    return ScreenLauncher.buildInfoModuleList(1952, pageType, false, title == null ? "" : (String) title);
                }

                // #shop: /v2/shop/infomodulelist#/videolist
                boolean isShopInfoVideoList = refPath3.matches("/videolist/{0,1}");
                if (isShopInfoVideoList) {
                    PageType pageType = PageType.Video;
                    Object title = Map.class.cast(
                        ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                        .get("Video");
                    return ScreenLauncher.buildInfoModuleList(1952, pageType, false, title == null ? "" : (String) title);
                }

            } else {
                // #shop: /v2/activity/id
                boolean isShopActivity = refPath.matches("/v2/activity/\\d+/{0,1}");
                // Reached only when the path is not the info module list path.
                if (isShopActivity) {
                    int id14 = extractId("/(\\d+)/{0,1}", 1, refPath);
                    if (id14 != -999) {
                        return ScreenLauncher.buildActivityIntent(id14);
                    }
                } else {

                    // #shop: /tradesorder/tradesorderlist
                    if (refPath.matches("/tradesorder/tradesorderlist/{0,1}")) {

                        // Uses the same auth cookie check as the push routes: without the value, a
                        // class redirect wraps ShopServiceFragment.
                        if (null ==
                            SessionManager.getInstance(MainApplication.getInstance())
                                .cookieStore.preferences.getString("com.torlanix.cookie.auth", null)) {
                            return ScreenLauncher.buildClassRedirect(
                                ShopServiceFragment.class.getName(), null, false);
                        }

                        return ScreenLauncher.buildBvPage();
                    }

                    // #shop: /question/customerservicecenter
                    boolean isShopQuestionCenter =
                        refPath.matches("/question/customerservicecenter/{0,1}");
                    if (isShopQuestionCenter) {
                        // Without the auth cookie value, CustomerServiceFragment is wrapped in a
                        // class redirect; with it, the customer service page opens directly.
                        if (null ==
                            SessionManager.getInstance(MainApplication.getInstance())
                                .cookieStore.preferences.getString("com.torlanix.cookie.auth", null)) {
                            return ScreenLauncher.buildClassRedirect(CustomerServiceFragment.class.getName(),
                                null, false);
                        }
                        return ScreenLauncher.buildCustomerServicePage();
                    }

                    // #shop: /question/questioninsert/0
                    boolean isShopQuestionInsert = refPath.matches("/question/questioninsert/0");
                    // The pattern requires the exact path ending in /0, with no trailing slash.
                    // The lowercased full URL, query included, goes to QuestionInsertFragment
                    // either way; only the launcher differs by auth cookie state.
                    if (isShopQuestionInsert) {
                        if (null ==
                            SessionManager.getInstance(MainApplication.getInstance())
                                .cookieStore.preferences.getString("com.torlanix.cookie.auth", null)) {
                            Bundle args = new Bundle();
                            args.putString("com.torlanix.extra.url", url);
                            return ScreenLauncher.buildClassRedirect(QuestionInsertFragment.class.getName(), args, false);
                        }
                        Bundle args = new Bundle();
                        args.putString("com.torlanix.extra.url", url);
                        return ScreenLauncher.buildActivityRedirect(QuestionInsertFragment.class, args);
                    }

                    // #shop: /shop/id
                    boolean isShopRefWithId = refPath.matches("/shop/\\d+/{0,1}");
                    if (isShopRefWithId) {
                        // The id is extracted only to confirm that the path parses. /shop/77 opens
                        // the same home screen as any other shop id.
                        int id15 = extractId("/(\\d+)/{0,1}", 1, refPath);
                        if (id15 != -999) {
                            return ScreenLauncher.buildHomeActivity();
                        }
                    }
                }
            }

            // Falls back to the ref-path patterns supplied by AppConfig. Each else branch runs only
            // when the pattern before it fails, and id extraction uses the last path segment name.
            // For example, "/salepage/88" gives 88.
            boolean isSalePage = refPath.matches(AppConfig.getSalePageRefPattern());
            if (isSalePage) {
                // If the AppConfig pattern matches but this fixed regex finds no /salepage/digits,
                // the id is -999. Since every later check sits in the else branches, the method
                // then returns null.
                int id16 = extractId("/salepage/(\\d+)/{0,1}", 1, refPath);
                if (id16 != -999) {
                    Bundle args = new Bundle();
                    args.putInt("com.torlanix.product.extra.salePageId", id16);
                    args.putInt("com.torlanix.product.extra.categoryId", -1);
                    args.putSerializable("com.torlanix.product.extra.categoryType", CategoryType.Shop);
                    StartActivityNavigator intent = new StartActivityNavigator();
                    intent.enterAnim = R.anim.push_right_in;
                    intent.exitAnim = R.anim.push_left_out;
                    intent.activityClass = SalePageActivity.class;
                    intent.extras = args;
                    return intent;
                }

            } else {
                boolean isMallSalePageCategories =
                    refPath.matches(AppConfig.getMallSalePageCategoryRefPattern());
                if (isMallSalePageCategories) {
                    // There is no list mode, and the order is fixed at c, as in the push route for
                    // mall categories.
                    int classId2 = extractId("/mallsalepagecategory/(\\d+)/{0,1}", 1, refPath);
                    if (classId2 != -999) {
                        return ScreenLauncher.buildCategoryListWithOrder(classId2,
                            CategoryType.Mall, null,
                            OrderType.c);
                    }
                } else {
                    boolean isShopSalePageCategories =
                        refPath.matches(AppConfig.getShopSalePageCategoryRefPattern());
                    if (isShopSalePageCategories) {
                        // Uses the same fixed mode and order as the mall category route, but with
                        // the Shop category type.
                        int classId3 = extractId("/shopsalepagecategory/(\\d+)/{0,1}", 1, refPath);
                        if (classId3 != -999) {
                            return ScreenLauncher.buildCategoryListWithOrder(classId3,
                                CategoryType.Shop,
                                null,
                                OrderType.c);
                        }
                    } else {

                        // The store list and coupon list checks need no id. A miss on either
                        // continues to the coupon pattern in the same else branch.
                        boolean isStoreList = refPath.matches(AppConfig.getLocationListRefPattern());
                        if (isStoreList) {
                            return ScreenLauncher.buildShopPage(1952);
                        }

                        boolean isCouponList = refPath.matches(AppConfig.getCouponListRefPattern());
                        if (isCouponList) {
                            return ScreenLauncher.buildSimplePage();
                        }

                        boolean isCoupon = refPath.matches(AppConfig.getCouponRefPattern());
                        if (isCoupon) {
                            // Passes false for both flags, matching the push route when the
                            // property is not taking.
                            int id17 = extractId("/coupon/(\\d+)/{0,1}", 1, refPath);
                            if (id17 != -999) {
                                return ScreenLauncher.buildCouponResult(id17, false, false);
                            }
                        } else {

                            boolean isShopInfoArticle =
                                refPath.matches(AppConfig.getArticleRefPattern());
                            if (isShopInfoArticle) {
                                // The info detail routes below follow the same steps as the
                                // hard-coded detail patterns: a fixed id regex, then the title
                                // from the map keyed by page type.
                                int id18 = extractId("/article/(\\d+)/{0,1}", 1, refPath);
                                if (id18 != -999) {
                                    Object title = Map.class.cast(
                                        ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                                        .get("Article");
                                    return ScreenLauncher.buildInfoModuleDetail("article", id18,
                                        title == null ? "" : (String) title);
                                }
                            } else {

                                boolean isShopInfoVideo =
                                    refPath.matches(AppConfig.getVideoRefPattern());
                                if (isShopInfoVideo) {
                                    int id19 = extractId("/video/(\\d+)/{0,1}", 1, refPath);
                                    if (id19 != -999) {
                                        Object title = Map.class.cast(
                                            ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                                            .get("Video");
                                        return ScreenLauncher.buildInfoModuleDetail("video", id19,
                                            title == null ? "" : (String) title);
                                    }
                                } else {

                                    boolean isInfoAlbum =
                                        refPath.matches(AppConfig.getAlbumRefPattern());
                                    if (isInfoAlbum) {
                                        int id20 =
                                            extractId("/album/(\\d+)/{0,1}", 1, refPath);
                                        if (id20 != -999) {
                                            Object title = Map.class.cast(
                                                ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                                                .get("Album");
                                            return ScreenLauncher.buildInfoModuleDetail("album", id20,
                                                title == null ? "" : (String) title);
                                        }
                                    } else {

                                        boolean isInfoECoupon =
                                            refPath.matches(AppConfig.getECouponRefPattern());
                                        if (isInfoECoupon) {
                                            int id21 =
                                                extractId("/ecoupon/(\\d+)/{0,1}", 1, refPath);
                                            if (id21 != -999) {
                                                return ScreenLauncher.buildBundlePage(id21, false);
                                            }
                                        } else {

                                            boolean isInfoECouponList =
                                                refPath.matches(
                                                    AppConfig.getECouponListRefPattern());
                                            // The e-coupon list, my e-coupon, ranking and list
                                            // checks below are plain ifs inside this else branch,
                                            // tried in order before the promotion check.
                                            if (isInfoECouponList) {
                                                return ScreenLauncher.buildEcouponTab(0, false);
                                            }

                                            boolean isInfoMyECoupon =
                                                refPath.matches(
                                                    AppConfig.getMyECouponRefPattern());
                                            if (isInfoMyECoupon) {
                                                return ScreenLauncher.buildEcouponTab(1, false);
                                            }

                                            boolean isHotSaleDaily =
                                                refPath.matches(
                                                    AppConfig.getHotSaleDailyRefPattern());
                                            // The daily and weekly patterns open the same ranking
                                            // page with the same title literal.
                                            if (isHotSaleDaily) {
                                                MainApplication.getInstance();
                                                return ScreenLauncher.buildRankingPage("\u71b1\u92b7\u6392\u884c\u699c");
                                            }

                                            boolean isShopHotSaleWeekly =
                                                refPath.matches(
                                                    AppConfig.getHotSaleWeeklyRefPattern());
                                            if (isShopHotSaleWeekly) {
                                                MainApplication.getInstance();
                                                return ScreenLauncher.buildRankingPage("\u71b1\u92b7\u6392\u884c\u699c");
                                            }

                                            boolean isShopArticleList =
                                                refPath.matches(
                                                    AppConfig.getArticleListRefPattern());
                                            if (isShopArticleList) {
                                                PageType pageType = PageType.Article;
                                                Object title = Map.class.cast(
                                                    ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                                                    .get("Article");
                                                // List pages pass the constant 1952 and take their
                                                // title from the map, with an empty string when the
                                                // key is absent.
                                                return ScreenLauncher.buildInfoModuleList(1952,
                                                    pageType,
                                                    false,
                                                    title == null ? "" : (String) title);
                                            }

                                            boolean isShopVideoList =
                                                refPath.matches(AppConfig.getVideoListRefPattern());
                                            if (isShopVideoList) {
                                                PageType pageType = PageType.Video;
                                                Object title = Map.class.cast(
                                                    ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                                                    .get("Video");
                                                return ScreenLauncher.buildInfoModuleList(1952,
                                                    pageType,
                                                    false,
                                                    title == null ? "" : (String) title);
                                            }

                                            boolean isShopAlbumList =
                                                refPath.matches(AppConfig.getAlbumListRefPattern());
                                            if (isShopAlbumList) {
                                                PageType pageType = PageType.Album;
                                                Object title = Map.class.cast(
                                                    ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                                                    .get("Album");
                                                return ScreenLauncher.buildInfoModuleList(1952,
                                                    pageType,
                                                    false,
                                                    title == null ? "" : (String) title);
                                            }

                                            boolean isMailPromotion =
                                                refPath.matches(
                                                    AppConfig.getPromotionRefPattern());
                                            if (isMailPromotion) {
                                                int id22 =
                                                    extractId("/promotion/(\\d+)/{0,1}", 1, refPath);
                                                // A promotion id opens its page with the false flag,
                                                // matching the layout template and push routes.
                                                if (id22 != -999) {
                                                    return ScreenLauncher.buildPageById(id22, false);
                                                }
                                            } else {

                                                boolean isShopLocation =
                                                    refPath.matches(
                                                        AppConfig
                                                            .getLocationListRefPatternAlt());
                                                // Alternate AppConfig patterns for the store list,
                                                // weekly ranking and info module lists are tried
                                                // only after the promotion pattern fails.
                                                if (isShopLocation) {
                                                    return ScreenLauncher.buildShopPage(1952);
                                                }

                                                boolean isHotSaleWeekly2 =
                                                    refPath.matches(
                                                        AppConfig.getHotSaleWeeklyRefPatternAlt());
                                                if (isHotSaleWeekly2) {
                                                    MainApplication.getInstance();
                                                    return ScreenLauncher.buildRankingPage("\u71b1\u92b7\u6392\u884c\u699c");
                                                }

                                                boolean isShopArticleList2 =
                                                    refPath.matches(
                                                        AppConfig
                                                            .getArticleListRefPatternAlt());
                                                if (isShopArticleList2) {
                                                    PageType pageType = PageType.Article;
                                                    Object title = Map.class.cast(
                                                        ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                                                        .get("Article");
                                                    return ScreenLauncher.buildInfoModuleList(1952,
                                                        pageType,
                                                        false, title == null ? "" : (String) title);
                                                }

                                                boolean isShopVideoList2 =
                                                    refPath.matches(
                                                        AppConfig
                                                            .getVideoListRefPatternAlt());
                                                if (isShopVideoList2) {
                                                    PageType pageType = PageType.Video;
                                                    Object title = Map.class.cast(
                                                        ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                                                        .get("Video");
                                                    return ScreenLauncher.buildInfoModuleList(1952,
                                                        pageType,
                                                        false, title == null ? "" : (String) title);
                                                }

                                                boolean isShopAlbumList2 =
                                                    refPath.matches(
                                                        AppConfig
                                                            .getAlbumListRefPatternAlt());
                                                if (isShopAlbumList2) {
                                                    PageType pageType = PageType.Album;
                                                    Object title = Map.class.cast(
                                                        ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                                                        .get("Album");
                                                    return ScreenLauncher.buildInfoModuleList(1952,
                                                        pageType,
                                                        false, title == null ? "" : (String) title);
                                                }

                                                boolean isShopActivity2 =
                                                    refPath.matches(
                                                        AppConfig.getActivityRefPattern());
                                                if (isShopActivity2) {
                                                    // The activity id comes from /activity/digits.
                                                    // buildActivityIntent is used here, whereas the
                                                    // other two resolvers build a StartActivityNavigator
                                                    // by hand.
                                                    int id23 = extractId("/activity/(\\d+)/{0,1}", 1,
                                                        refPath);
                                                    if (id23 != -999) {
                                                        return ScreenLauncher.buildActivityIntent(id23);
                                                    }
                                                } else {

                                                    boolean isShopTradeOrders =
                                                        refPath.matches(
                                                            AppConfig
                                                                .getTradesOrderListRefPattern());
                                                    if (isShopTradeOrders) {

                                                        // Uses the same auth cookie split as the hard-coded
                                                        // order list path.
                                                        if (null ==
                                                            SessionManager.getInstance(MainApplication.getInstance())
                                                                .cookieStore.preferences.getString("com.torlanix.cookie.auth", null)) {
                                                            return ScreenLauncher.buildClassRedirect(ShopServiceFragment.class.getName(), null, false);
                                                        }

                                                        return ScreenLauncher.buildBvPage();
                                                    }

                                                    boolean isShopQuestions =
                                                        refPath.matches(
                                                            AppConfig
                                                                .getQuestionListRefPattern());
                                                    if (isShopQuestions) {

                                                        // Uses the same auth cookie split as the hard-coded
                                                        // customer service path.
                                                        if (null ==
                                                            SessionManager.getInstance(MainApplication.getInstance())
                                                                .cookieStore.preferences.getString("com.torlanix.cookie.auth", null)) {
                                                            return ScreenLauncher.buildClassRedirect(CustomerServiceFragment.class.getName(), null, false);
                                                        }

                                                        return ScreenLauncher.buildCustomerServicePage();
                                                    }

                                                    boolean isShopRewardPoint =
                                                        refPath.matches(
                                                            AppConfig
                                                                .getLocationRewardPointRefPattern());
                                                    if (isShopRewardPoint) {
                                                        // For example, /locationrewardpoint/5 gives 5, and
                                                        // that id feeds both branches.
                                                        int id24 = extractId(
                                                            "/locationrewardpoint/(\\d+)/{0,1}", 1,
                                                            refPath);
                                                        if (id24 != -999) {

                                                            // The event is sent only after an id is extracted,
                                                            // and its action name differs from the one the push
                                                            // route sends.
                                                            RequestFactory.sendEvent("\u9580\u5e02\u7a4d\u9ede", "message_press",
                                                                "\u6536\u5230\u7c21\u8a0a\u6642\u9023\u7d50");
                                                            if (null ==
                                                                SessionManager.getInstance(MainApplication.getInstance()).cookieStore.preferences.getString("com.torlanix.cookie.auth", null)) {

                                                                Bundle bundle = new Bundle();
                                                                bundle.putInt("rewardpoint.activity.id", id24);
                                                                return ScreenLauncher.buildClassRedirect(RewardPointDetailFragment.class.getName(), bundle, false);
                                                            } else {
                                                                return ScreenLauncher.buildRewardPointTab(0, Integer.valueOf(id24).intValue());
                                                            }
                                                        }
                                                    } else {

                                                        // Exact equality with the configured prefix, with or
                                                        // without one trailing slash, opens the home screen.
                                                        boolean isShopHome2 =
                                                            refPath.equals(AppConfig.getRefPathPrefix());
                                                        if (isShopHome2) {
                                                            return ScreenLauncher.buildHomeActivity();
                                                        }

                                                        boolean isShopHome3 =
                                                            refPath.equals(
                                                                AppConfig.getRefPathPrefix() + "/");
                                                        if (isShopHome3) {
                                                            return ScreenLauncher.buildHomeActivity();
                                                        }

                                                        // #shop: /ref/1952/...
                                                        boolean isShopHostAndRefPatter =
                                                            Pattern.compile(
                                                                "/(ref|v2/official/ref)/1952(/|/\\S*|)")
                                                                .matcher(refPath).matches();
                                                        // Last resort: any remaining ref path for 1952, such
                                                        // as /ref/1952/anything, opens the home screen. Ref
                                                        // paths for other ids were already rejected near the
                                                        // top.
                                                        if (isShopHostAndRefPatter) {
                                                            return ScreenLauncher.buildHomeActivity();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Reached when no pattern matched, or when a matched pattern's id could not be
            // extracted.
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Matches the host itself or any of its subdomains
    private static boolean isHostOf(String host, String domain) {
        // A null host, a null domain or an empty domain never matches.
        if (host == null || domain == null || domain.isEmpty()) {
            return false;
        }
        String h = host.toLowerCase();
        String d = domain.toLowerCase();
        // Case is ignored, and the dot prefix limits matches to real subdomains. For the domain
        // a.com, shop.a.com passes but xa.com fails, because it does not end with .a.com.
        return h.equals(d) || h.endsWith("." + d);
    }

    // Rethrows checked exceptions from the reflective lookups without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not, is
        // thrown as is. Callers write throw rethrow(...) so the compiler treats their catch block
        // as ending the method.
        throw (T) thrown;
    }

}
