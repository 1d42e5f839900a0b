/*
 * Builds the HTTPS addresses, query strings and path-matching regular expression sources the app
 * uses, all derived from one shared static configuration object, and also holds the shared Gson
 * instance. When the class loads, the static initializer installs a default configuration built
 * from ServerConfig(0) and creates the Gson instance; setConfig later replaces that configuration
 * and sets logging from its debugMode flag. Every getter reads the current config at call time and
 * nothing is cached, so a URL built before setConfig uses the default hosts and one built after
 * uses the new ones. Page URLs chain through getMainHostUrl and getUtmParams, ref patterns through
 * getRefPathPrefix, and API URLs each pick one of four configured hosts.
 */
package app.ui;

import com.foxykeep.datadroid.util.NineYiLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torlanix.data.model.gson.TorlanixDate;

/**
 * Holds only static members, so one process-wide configuration drives every string this class
 * returns; replacing or mutating config changes the output of every later call.
 */
public final class AppConfig {
    /**
     * Current configuration read by every getter below. It is public and non-final, so code that
     * assigns it directly skips the logging update that setConfig performs.
     */
    public static DialogHelper config;
    /**
     * Shared Gson instance, configured once in the static initializer. Build JSON through this
     * instance so that TorlanixDate values and null fields are handled the same way everywhere.
     */
    public static Gson gson;

    /**
     * Replaces the shared configuration and then sets the logger's loggable flag from the new
     * object's debugMode, so logging follows whichever configuration is active. Pass a non-null
     * DialogHelper: the debugMode read dereferences the argument right after it has been stored in
     * config.
     */
    public static void setConfig(DialogHelper dialogHelper) {
        config = dialogHelper;
        NineYiLog.setIsLoggable(dialogHelper.debugMode);
    }

    /**
     * Returns the live shared object itself, so changing its fields changes every URL and pattern
     * built afterwards.
     */
    public static DialogHelper getConfig() {
        return config;
    }

    public static final String getMainHostUrl() {
        return "https://" + config.twHost + "/";
    }

    /**
     * Same shape as getMainHostUrl but built from webApiHost; the value is read fresh on each
     * call.
     */
    public static final String getWebApiHostUrl() {
        return "https://" + config.webApiHost + "/";
    }

    /**
     * Same shape, built from api2Host, the host that the o2o endpoints below also use.
     */
    public static final String getO2oHostUrl() {
        return "https://" + config.api2Host + "/";
    }

    /**
     * Same shape, built from ecouponHost, the host that the ECoupon endpoints below also use.
     */
    public static final String getECouponHostUrl() {
        return "https://" + config.ecouponHost + "/";
    }

    /**
     * Chooses between two fixed tracking query strings based on config.environment. The result has
     * no leading "?" or "&", so each caller supplies its own separator. It never contains a
     * percent sign, so it can be placed inside the String.format templates below without adding
     * placeholders.
     */
    public static final String getUtmParams() {
        // a shop id of 0 means the mall app
        if (config.environment == 0)
            return "utm_source=MallApp&utm_medium=Mall&utm_campaign=Android&act=MallAppA";
        // The environment value is zero-padded to six digits and used twice. For example, 123
        // gives utm_medium=s000123 and act=s000123A, while a value longer than six digits is
        // printed in full, so 1234567 gives s1234567. Because %06d is used, environment must be an
        // integer type, or String.format throws IllegalFormatConversionException.
        return String.format("utm_source=ShopApp&utm_medium=s%06d&utm_campaign=Android&act=s%06dA", config.environment, config.environment);
    }

    public static final String getHomeUrl() {
        return getMainHostUrl() + "?" + getUtmParams();
    }

    /**
     * Sends config.environment as the shopId parameter and then appends the UTM string after "&".
     * For example, environment 7 gives
     * "...CustomerServiceCenter?&shopId=7&utm_source=ShopApp&utm_medium=s000007&...".
     */
    public static final String getCustomerServiceCenterUrl() {
        return getMainHostUrl() + "Question/CustomerServiceCenter?&shopId=" + config.environment + "&" + getUtmParams();
    }

    /**
     * The path segment 0 is fixed, and config.environment goes in the sId parameter rather than
     * shopId.
     */
    public static final String getQuestionInsertUrl() {
        return getMainHostUrl() + "Question/QuestionInsert/0?&sId=" + config.environment + "&" + getUtmParams();
    }

    /**
     * Returns a String.format template, not a finished URL. It has two %d slots: the first is
     * placed in the path and the second becomes the t parameter. It ends in "&" so a query string
     * can follow directly.
     */
    public static final String getShopIntroduceTemplateUrl() {
        return getMainHostUrl() + "shop/introduce/%d?t=%d&";
    }

    public static final String getShopIntroduceUrl() {
        return String.format(getShopIntroduceTemplateUrl(), config.environment, 1) + getUtmParams();
    }

    /**
     * Same construction as the customer service URL: page path, then shopId from
     * config.environment, then "&" and the UTM string.
     */
    public static final String getTradesOrderListUrl() {
        return getMainHostUrl() + "TradesOrder/TradesOrderList?&shopId=" + config.environment + "&" + getUtmParams();
    }

    /**
     * Same shopId and UTM construction, built for the account's location books page.
     */
    public static final String getLocationBooksUrl() {
        return getMainHostUrl() + "MyAccount/LocationBooks?&shopId=" + config.environment + "&" + getUtmParams();
    }

    /**
     * Same shopId and UTM construction, built for the account invoice list page.
     */
    public static final String getInvoiceListUrl() {
        return getMainHostUrl() + "MyAccount/InvoiceList?&shopId=" + config.environment + "&" + getUtmParams();
    }

    /**
     * Same shopId and UTM construction, built for the login info page.
     */
    public static final String getLoginInfoUrl() {
        return getMainHostUrl() + "Login/LoginInfo?&shopId=" + config.environment + "&" + getUtmParams();
    }

    /**
     * Template for the caller's String.format with three %s slots, filled in order as tid, sid and
     * seq. The shopId and UTM parts are already resolved here and contribute only digits and
     * letters, so the caller's format call sees just those three slots.
     */
    public static final String getTradesOrderDetailUrlTemplate() {
        return getMainHostUrl() + "TradesOrder/tradesOrderDetail?tid=%s&sid=%s&seq=%s&&shopId=" + config.environment + "&" + getUtmParams();
    }

    /**
     * Template with five %s slots, filled in order as ts, tid, sid, seq and src. Unlike the order
     * detail template it carries no shopId, and the UTM string follows the trailing "&".
     */
    public static final String getInvoiceUrlTemplate() {
        return getMainHostUrl() + "Invoice/Invoice?ts=%s&tid=%s&sid=%s&seq=%s&src=%s&" + getUtmParams();
    }

    /**
     * No query string or UTM parameters are added, unlike most page URLs here.
     */
    public static final String getEcouponHowToUseUrl() {
        return getMainHostUrl() + "ecoupon/howtouse";
    }

    /**
     * UTM parameters follow "?" directly because this page URL has no other query parameters.
     */
    public static final String getPrivacyUrl() {
        return getMainHostUrl() + "privacy.html?" + getUtmParams();
    }

    /**
     * Like the coupon usage page, this one has no UTM or shopId parameters.
     */
    public static final String getServiceProvisionUrl() {
        return getMainHostUrl() + "V2/MyAccount/ServiceProvision";
    }

    /**
     * Common path prefix for every ref pattern below. config.environment is inserted without regex
     * escaping, which works because it is an integer whose digits match themselves. For example, 5
     * gives "/ref/5".
     */
    public static final String getRefPathPrefix() {
        return "/ref/" + config.environment;
    }

    public static final String getSalePageRefPattern() {
        // Returns regex source text, not a compiled Pattern. "(/v2/official|)" is a capturing
        // group that matches either that prefix or nothing, "\\d+" matches one or more digits, and
        // "/{0,1}" makes a trailing slash optional. With environment 5 it matches
        // "/ref/5/salepage/88" and "/v2/official/ref/5/salepage/88/". It has no ^ or $, so whether
        // the whole path must match depends on the matching call used.
        return "(/v2/official|)" + getRefPathPrefix() + "/salepage/\\d+/{0,1}";
    }

    /**
     * Unlike most patterns here, this one has no optional "(/v2/official|)" group, so its group
     * numbering also differs. It matches paths such as "/ref/5/mallsalepagecategory/3".
     */
    public static final String getMallSalePageCategoryRefPattern() {
        return getRefPathPrefix() + "/mallsalepagecategory/\\d+/{0,1}";
    }

    public static final String getShopSalePageCategoryRefPattern() {
        // Built like the sale page pattern, with a numeric category id after the
        // shopsalepagecategory segment.
        return "(/v2/official|)" + getRefPathPrefix() + "/shopsalepagecategory/\\d+/{0,1}";
    }

    public static final String getLocationListRefPattern() {
        // List patterns have no numeric id segment. With environment 5, both "/ref/5/locationlist"
        // and "/v2/official/ref/5/locationlist/" fit.
        return "(/v2/official|)" + getRefPathPrefix() + "/locationlist/{0,1}";
    }

    public static final String getCouponRefPattern() {
        // A single coupon, identified by a numeric id after the coupon segment.
        return "(/v2/official|)" + getRefPathPrefix() + "/coupon/\\d+/{0,1}";
    }

    public static final String getCouponListRefPattern() {
        // Coupon list path with no id segment, and an optional trailing slash.
        return "(/v2/official|)" + getRefPathPrefix() + "/couponlist/{0,1}";
    }

    public static final String getArticleRefPattern() {
        // Article detail path with a numeric id; the article list pattern is separate, below.
        return "(/v2/official|)" + getRefPathPrefix() + "/article/\\d+/{0,1}";
    }

    public static final String getVideoRefPattern() {
        // Video detail path with a numeric id.
        return "(/v2/official|)" + getRefPathPrefix() + "/video/\\d+/{0,1}";
    }

    public static final String getAlbumRefPattern() {
        // Album detail path with a numeric id.
        return "(/v2/official|)" + getRefPathPrefix() + "/album/\\d+/{0,1}";
    }

    public static final String getECouponRefPattern() {
        // Electronic coupon detail path with a numeric id.
        return "(/v2/official|)" + getRefPathPrefix() + "/ecoupon/\\d+/{0,1}";
    }

    public static final String getECouponListRefPattern() {
        // Electronic coupon list path with no id segment.
        return "(/v2/official|)" + getRefPathPrefix() + "/ecouponlist/{0,1}";
    }

    public static final String getMyECouponRefPattern() {
        // Has no optional "(/v2/official|)" group, and no id segment.
        return getRefPathPrefix() + "/myecoupon/{0,1}";
    }

    public static final String getHotSaleWeeklyRefPattern() {
        // Weekly hot-sale path with no id segment.
        return "(/v2/official|)" + getRefPathPrefix() + "/hotsaleweekly/{0,1}";
    }

    public static final String getHotSaleDailyRefPattern() {
        // Like the mall sale page category pattern, it has no optional "(/v2/official|)" group.
        return getRefPathPrefix() + "/hotsaledaily/{0,1}";
    }

    public static final String getArticleListRefPattern() {
        // Article list path with no id segment.
        return "(/v2/official|)" + getRefPathPrefix() + "/articlelist/{0,1}";
    }

    public static final String getVideoListRefPattern() {
        return "(/v2/official|)" + getRefPathPrefix() + "/videolist/{0,1}";
    }

    public static final String getAlbumListRefPattern() {
        return "(/v2/official|)" + getRefPathPrefix() + "/albumlist/{0,1}";
    }

    public static final String getPromotionRefPattern() {
        // Promotion path with a numeric id.
        return "(/v2/official|)" + getRefPathPrefix() + "/promotion/\\d+/{0,1}";
    }

    public static final String getActivityRefPattern() {
        // Activity path with a numeric id.
        return "(/v2/official|)" + getRefPathPrefix() + "/activity/\\d+/{0,1}";
    }

    public static final String getTradesOrderListRefPattern() {
        // Order list path with no id segment.
        return "(/v2/official|)" + getRefPathPrefix() + "/tradesorderlist/{0,1}";
    }

    public static final String getQuestionListRefPattern() {
        // Question list path with no id segment.
        return "(/v2/official|)" + getRefPathPrefix() + "/questionlist/{0,1}";
    }

    public static final String getLocationListRefPatternAlt() {
        return "(/v2/official|)" + getRefPathPrefix() + "/locationlist/{0,1}";
    }

    public static final String getHotSaleWeeklyRefPatternAlt() {
        return "(/v2/official|)" + getRefPathPrefix() + "/hotsaleweekly/{0,1}";
    }

    public static final String getArticleListRefPatternAlt() {
        return "(/v2/official|)" + getRefPathPrefix() + "/articlelist/{0,1}";
    }

    public static final String getVideoListRefPatternAlt() {
        return "(/v2/official|)" + getRefPathPrefix() + "/videolist/{0,1}";
    }

    public static final String getAlbumListRefPatternAlt() {
        return "(/v2/official|)" + getRefPathPrefix() + "/albumlist/{0,1}";
    }

    public static final String getLocationRewardPointRefPattern() {
        // Reward point path for a location, with a numeric id.
        return "(/v2/official|)" + getRefPathPrefix() + "/locationrewardpoint/\\d+/{0,1}";
    }

    public static final String getShopCategoryListUrl() {
        // Uses backupWebApiHost instead of webApiHost. The category, layout and several sale page
        // endpoints below also use backupWebApiHost, so changing that one field moves all of them
        // and leaves the webApiHost endpoints where they are.
        return "https://" + config.backupWebApiHost + "/webapi/shop/GetShopCategoryList/";
    }

    public static final String getAllCategoryListUrl() {
        // Category list endpoint on backupWebApiHost; unlike the shop category URL above, it ends
        // without a slash.
        return "https://" + config.backupWebApiHost + "/webapi/Category/GetAllList";
    }

    public static final String getLayoutTemplateDataUrl() {
        // The layout endpoints in this group use backupWebApiHost and a lowercase "/webapi/" path
        // segment.
        return "https://" + config.backupWebApiHost + "/webapi/LayoutTemplateData/GetLayoutTemplateData";
    }

    public static final String getMallHomeLayoutTemplateDataUrl() {
        return "https://" + config.backupWebApiHost + "/webapi/LayoutTemplateData/GetMallHomeAllLayoutTemplateData";
    }

    public static final String getShopHomeLayoutTemplateDataUrl() {
        return "https://" + config.backupWebApiHost + "/webapi/LayoutTemplateData/GetShopHomeAllLoayoutTemplateData";
    }

    public static final String getOfficialInfoModuleUrl() {
        // This endpoint and the next use webApiHost with an uppercase "/WebAPI/" path segment,
        // written exactly as the server path is called.
        return "https://" + config.webApiHost + "/WebAPI/Official/GetInfoModuleForAPP";
    }

    public static final String getOfficialRecommendSalePageListUrl() {
        return "https://" + config.webApiHost + "/WebAPI/SalePage/GetOfficialRecommendSalePageList";
    }

    public static final String getSalePageListByShopCategoryUrl() {
        // Sale page lookups by category use backupWebApiHost, while the real-time, status and
        // price lookups below use webApiHost.
        return "https://" + config.backupWebApiHost + "/webapi/SalePage/GetSalePageListByShopCategory/";
    }

    public static final String getSalePageByCategoryUrl() {
        return "https://" + config.backupWebApiHost + "/webapi/SalePage/GetSalePageByCategory/";
    }

    public static final String getShopListByKeywordUrl() {
        return "https://" + config.webApiHost + "/webapi/Shop/GetShopListByKeyword";
    }

    public static final String getShopSalePageBySearchUrl() {
        return "https://" + config.webApiHost + "/webapi/Search/GetShopSalePageBySearch";
    }

    public static final String getShopSalePageTermListByKeywordUrl() {
        return "https://" + config.webApiHost + "/webapi/Search/GetShopSalePageTermListByKeyword";
    }

    public static final String getSalePageUrl() {
        // Sale page detail uses backupWebApiHost; the more-dynamic sale page data that follows
        // comes from webApiHost.
        return "https://" + config.backupWebApiHost + "/webapi/salepage/GetSalePage/";
    }

    public static final String getSalePageRealTimeDataUrl() {
        return "https://" + config.webApiHost + "/webapi/SalePage/GetSalePageRealTimeData/";
    }

    public static final String getSalePageStatusUrl() {
        return "https://" + config.webApiHost + "/webapi/SalePageStatus/GetSalePageStatus/";
    }

    public static final String getSalePageMoreInfoUrl() {
        return "https://" + config.backupWebApiHost + "/webapi/SalePage/GetSalePageMoreInfo/";
    }

    public static final String getSalePagePriceUrl() {
        return "https://" + config.webApiHost + "/webapi/SalePage/GetSalePagePrice/";
    }

    public static final String getSellingQtyListUrl() {
        // Stock quantity endpoint on webApiHost, ending with a slash for the caller to append to.
        return "https://" + config.webApiHost + "/webapi/ProductStock/GetSellingQtyListNew/";
    }

    public static final String getPrevAndNextSalePageIdUrl() {
        return "https://" + config.webApiHost + "/webapi/SalePage/GetPrevAndNextFewSalePageId/";
    }

    public static final String getShopPrevAndNextSalePageIdUrl() {
        return "https://" + config.webApiHost + "/webapi/SalePage/GetShopPrevAndNextFewSalePageId/";
    }

    public static final String getSalePageDataByIdsUrl() {
        return "https://" + config.webApiHost + "/webapi/SalePage/GetSalepageDataByIds/";
    }

    public static final String getSalePageHotListByShopCategoryIdUrl() {
        return "https://" + config.backupWebApiHost + "/webapi/salePage/GetSalePageHotListByShopCategoryId/";
    }

    public static final String getCheckAppIsEnableUrl() {
        return "https://" + config.webApiHost + "/webapi/Shop/CheckAppIsEnable/";
    }

    public static final String getShopIntroductionUrl() {
        return "https://" + config.backupWebApiHost + "/webapi/Shop/GetShopintroduction/";
    }

    public static final String getLoginForAppUrl() {
        // Authentication endpoints from here through the favorites merge use webApiHost.
        return "https://" + config.webApiHost + "/webapi/Auth/LoginForAPP/";
    }

    public static final String getFacebookLoginForAppUrl() {
        return "https://" + config.webApiHost + "/webapi/Auth/FBLoginForAPP/";
    }

    public static final String getRegisterUrl() {
        return "https://" + config.webApiHost + "/webapi/Auth/Register";
    }

    public static final String getMergeMemberFavoritesUrl() {
        return "https://" + config.webApiHost + "/webapi/Auth/MergeMemberFavorites";
    }

    public static final String getAppRegisterUrl() {
        // Push notification registration and profile endpoints, all on webApiHost.
        return "https://" + config.webApiHost + "/webapi/APPNotification/APPRegister/";
    }

    public static final String getSetAppPushProfileDataUrl() {
        return "https://" + config.webApiHost + "/webapi/APPNotification/SetAPPPushProfileDataV2/";
    }

    public static final String getAllAppPushProfileDataUrl() {
        return "https://" + config.webApiHost + "/webapi/APPNotification/GetAllAppPhshProfileDataV2/";
    }

    public static final String getUpdateTokenUrl() {
        return "https://" + config.webApiHost + "/webapi/APPNotification/UpdateToken/";
    }

    public static final String getNotificationListUrl() {
        // Notification center list and count endpoints are paired here and both use webApiHost.
        return "https://" + config.webApiHost + "/webapi/notificationcenter/getfrontendList/";
    }

    public static final String getNotificationCountUrl() {
        return "https://" + config.webApiHost + "/webapi/notificationcenter/getfrontendCount/";
    }

    public static final String getTraceSalePageInsertItemUrl() {
        // Tracked sale page endpoints: insert, count, list and delete share one path prefix.
        return "https://" + config.webApiHost + "/webapi/TraceSalePageList/InsertItem/";
    }

    public static final String getTraceSalePageCountUrl() {
        return "https://" + config.webApiHost + "/webapi/TraceSalePageList/GetCount/";
    }

    public static final String getTraceSalePageListUrl() {
        return "https://" + config.webApiHost + "/webapi/TraceSalePageList/GetDataList/";
    }

    public static final String getTraceSalePageDeleteItemUrl() {
        return "https://" + config.webApiHost + "/webapi/TraceSalePageList/DeleteItem/";
    }

    public static final String getTraceShopInsertItemUrl() {
        // Tracked shop endpoints mirror the tracked sale page group with a different path prefix.
        return "https://" + config.webApiHost + "/webapi/TraceShopList/InsertItem/";
    }

    public static final String getTraceShopCountUrl() {
        return "https://" + config.webApiHost + "/webapi/TraceShopList/GetCount/";
    }

    public static final String getTraceShopListUrl() {
        return "https://" + config.webApiHost + "/webapi/TraceShopList/GetDataList/";
    }

    public static final String getTraceShopDeleteItemUrl() {
        return "https://" + config.webApiHost + "/webapi/TraceShopList/DeleteItem/";
    }

    public static final String getLocationMemberInfoUrl() {
        return "https://" + config.webApiHost + "/webapi/Location/GetMemberInfo";
    }

    public static final String getAddLocationMemberRequestUrl() {
        return "https://" + config.webApiHost + "/webapi/Location/AddLocationMemberRequest";
    }

    public static final String getShoppingCartInsertItemUrl() {
        // Cart insert, count and remove use the ShoppingCartV2 path, while get, preview, quantity
        // update and calculate use ShoppingCartV3.
        return "https://" + config.webApiHost + "/webapi/ShoppingCartV2/InsertItem/";
    }

    public static final String getShoppingCartCountUrl() {
        return "https://" + config.webApiHost + "/webapi/ShoppingCartV2/GetCount";
    }

    public static final String getShoppingCartUrl() {
        return "https://" + config.webApiHost + "/webapi/ShoppingCartV3/GetShoppingCart";
    }

    public static final String getShoppingCartPreviewUrl() {
        return "https://" + config.webApiHost + "/webapi/ShoppingCartV3/GetShoppingCartPreview";
    }

    public static final String getUpdateShoppingCartQtyUrl() {
        return "https://" + config.webApiHost + "/webapi/ShoppingCartV3/UpdateShoppingCartQty";
    }

    public static final String getShoppingCartCalculateUrl() {
        return "https://" + config.webApiHost + "/webapi/ShoppingCartV3/Calculate";
    }

    public static final String getShoppingCartRemoveItemUrl() {
        return "https://" + config.webApiHost + "/webapi/ShoppingCartV2/RemoveItem/";
    }

    public static final String getPayProcessUrl() {
        // Pay process endpoint on webApiHost; its path has no trailing slash.
        return "https://" + config.webApiHost + "/webapi/PayV2/RequestPayProcessUrl";
    }

    public static final String getAppPromoteDataUrl() {
        return "https://" + config.webApiHost + "/webapi/Shop/GetAppPromoteData/";
    }

    public static final String getPromotionListUrl() {
        return "https://" + config.webApiHost + "/webapi/Promotion/GetAll";
    }

    public static final String getPromotionDetailUrl() {
        return "https://" + config.webApiHost + "/webapi/Promotion/GetDetail";
    }

    public static final String getIsGiftSalePageUrl() {
        return "https://" + config.webApiHost + "/webapi/SalePage/GetIsGiftSalePage/";
    }

    public static final String getCheckWebApiStatusUrl() {
        return "https://" + config.webApiHost + "/webapi/APPNotification/checkwebapistatus";
    }

    public static final String getWebApiCdnDomainUrl() {
        return "https://" + config.webApiHost + "/webapi/APPNotification/GetWebAPICDNDomain";
    }

    public static final String getO2oLocationListUrl() {
        // The o2o endpoints through the album detail all use api2Host with the "/o2o/api/" path
        // prefix.
        return "https://" + config.api2Host + "/o2o/api/location/list/";
    }

    public static final String getO2oLocationDetailUrl() {
        return "https://" + config.api2Host + "/o2o/api/location/detail/";
    }

    public static final String getO2oLbsListUrl() {
        return "https://" + config.api2Host + "/o2o/api/lbs/list/";
    }

    public static final String getLbsLogUrl() {
        // Unlike its neighbours, this one ends without a trailing slash.
        return "https://" + config.api2Host + "/o2o/api/lbs/log";
    }

    public static final String getO2oCouponListUrl() {
        return "https://" + config.api2Host + "/o2o/api/coupon/list/";
    }

    public static final String getMallCouponListUrl() {
        return "https://" + config.api2Host + "/o2o/api/coupon/malllist";
    }

    public static final String getMyCouponListUrl() {
        return "https://" + config.api2Host + "/o2o/api/coupon/my/";
    }

    public static final String getCouponDetailUrl() {
        return "https://" + config.api2Host + "/o2o/api/coupon/detail/";
    }

    public static final String getTakeCouponUrl() {
        // The only coupon endpoint in this group with a "/v2/" segment in its path.
        return "https://" + config.api2Host + "/o2o/api/v2/coupon/take/";
    }

    public static final String getUseCouponUrl() {
        return "https://" + config.api2Host + "/o2o/api/coupon/use/";
    }

    public static final String getO2oArticleListUrl() {
        return "https://" + config.api2Host + "/o2o/api/article/list/";
    }

    public static final String getO2oArticleDetailUrl() {
        return "https://" + config.api2Host + "/o2o/api/article/detail/";
    }

    public static final String getO2oVideoListUrl() {
        return "https://" + config.api2Host + "/o2o/api/video/list/";
    }

    public static final String getO2oVideoDetailUrl() {
        return "https://" + config.api2Host + "/o2o/api/video/detail/";
    }

    public static final String getO2oAlbumListUrl() {
        return "https://" + config.api2Host + "/o2o/api/album/list/";
    }

    public static final String getO2oAlbumDetailUrl() {
        return "https://" + config.api2Host + "/o2o/api/album/detail/";
    }

    public static final String getEditorPickListUrl() {
        // The info module content endpoints use webApiHost, while the o2o content lists above use
        // api2Host.
        return "https://" + config.webApiHost + "/webapi/InfoModule/GetEditorPickList";
    }

    public static final String getInfoModuleAlbumListUrl() {
        return "https://" + config.webApiHost + "/webapi/InfoModuleV2/GetAlbumList";
    }

    public static final String getInfoModuleAlbumDetailUrl() {
        return "https://" + config.webApiHost + "/webapi/InfoModuleV2/GetAlbumDetail";
    }

    public static final String getInfoModuleArticleListUrl() {
        return "https://" + config.webApiHost + "/webapi/InfoModuleV2/GetArticleList";
    }

    public static final String getInfoModuleArticleDetailUrl() {
        return "https://" + config.webApiHost + "/webapi/InfoModuleV2/GetArticleDetail";
    }

    public static final String getInfoModuleVideoListUrl() {
        return "https://" + config.webApiHost + "/webapi/InfoModuleV2/GetVideoList";
    }

    public static final String getInfoModuleVideoDetailUrl() {
        return "https://" + config.webApiHost + "/webapi/InfoModuleV2/GetVideoDetail";
    }

    public static final String getServiceInfoDataUrl() {
        // Uses api2Host with a "/webapi/" path and ends in "?", so the caller appends query pairs
        // directly, with no separator of its own.
        return "https://" + config.api2Host + "/webapi/Shop/GetServiceInfoData/?";
    }

    public static final String getAppRefereeInsertItemUrl() {
        return "https://" + config.webApiHost + "/webapi/AppReferee/InsertItem/";
    }

    public static final String getMemberECouponListUrl() {
        // The ECoupon endpoints use ecouponHost and end in "/?", so query pairs are appended
        // straight after the "?".
        return "https://" + config.ecouponHost + "/WebApi/ECoupon/GetMemberECouponList/?";
    }

    public static final String getECouponDetailUrl() {
        return "https://" + config.ecouponHost + "/WebApi/ECoupon/GetECouponDetail/?";
    }

    public static final String getSetMemberECouponByIdUrl() {
        return "https://" + config.ecouponHost + "/WebApi/ECoupon/SetMemberECouponByECouponId/?";
    }

    public static final String getSetMemberFirstDownloadECouponUrl() {
        return "https://" + config.ecouponHost + "/WebApi/ECoupon/SetMemberFirstDownloadECouponByECouponId/?";
    }

    public static final String getSetMemberECouponByCodeUrl() {
        return "https://" + config.ecouponHost + "/WebApi/ECoupon/SetMemberECouponByCode/?";
    }

    public static final String getECouponListWithoutCodeUrl() {
        // Same construction as the other ECoupon endpoints, written with a "/Webapi/" path
        // segment.
        return "https://" + config.ecouponHost + "/Webapi/ECoupon/GetECouponListWithoutCode/?";
    }

    public static final String getMemberECouponStatusListUrl() {
        return "https://" + config.ecouponHost + "/Webapi/ECoupon/GetMemberECouponStatusList/?";
    }

    public static final String getSetMemberReceiveCouponGiftUrl() {
        return "https://" + config.ecouponHost + "/Webapi/ECoupon/SetMemberReceiveCouponGift/?";
    }

    public static final String getMemberECouponListByUsingDateTimeUrl() {
        return "https://" + config.ecouponHost + "/WebApi/ECoupon/GetMemberECouponListByUsingDateTime/?";
    }

    public static final String getMixMemberECouponUrl() {
        return "https://" + config.ecouponHost + "/WebApi/ECoupon/MixMemberECoupon/MixMemberECoupon/?";
    }

    public static final String getAppAnnouncementListUrl() {
        // Announcement list on backupWebApiHost, with no trailing slash or "?".
        return "https://" + config.backupWebApiHost + "/webapi/AppAnnouncement/GetAppAnnouncementList";
    }

    public static final String getHotSaleRankingListUrl() {
        // Ends in "?", so the caller's query pairs follow with no extra separator.
        return "https://" + config.webApiHost + "/webapi/HotSaleRanking/GetHotSaleRankingList?";
    }

    public static final String getSmartWiFiCheckBindingUrl() {
        // The VIP member endpoints that follow are all on webApiHost.
        return "https://" + config.webApiHost + "/webapi/SmartWiFi/CheckBinding";
    }

    public static final String getVipInfoUrl() {
        return "https://" + config.webApiHost + "/webapi/VipMember/GetVipInfo";
    }

    public static final String getIsUsingActivationGiftUrl() {
        // Coupon activation-gift check on api2Host, under the same "/o2o/api/coupon/" prefix as
        // the coupon endpoints above.
        return "https://" + config.api2Host + "/o2o/api/coupon/IsUsingActivationGift/";
    }

    public static final String getVipMemberItemUrl() {
        return "https://" + config.webApiHost + "/webapi/VipMember/GetVIPMemberItem";
    }

    public static final String getInsertOrUpdateVipMemberUrl() {
        return "https://" + config.webApiHost + "/webapi/VIPMember/InsertOrUpdateVIPMember";
    }

    public static final String getBindingShopLocationVipMemberUrl() {
        return "https://" + config.webApiHost + "/webapi/VipMember/BindingShopLocationVIPMember";
    }

    public static final String getRegisterVipMemberUrl() {
        return "https://" + config.webApiHost + "/webapi/VipMember/RegisterVIPMember";
    }

    public static final String getVipShopInfoUrl() {
        return "https://" + config.webApiHost + "/webapi/VipMember/GetVipShopInfo";
    }

    public static final String getOpenCardPresentStatusUrl() {
        return "https://" + config.webApiHost + "/webapi/VipMember/GetOpenCardPresentStatus";
    }

    public static final String getBirthdayPresentStatusUrl() {
        return "https://" + config.webApiHost + "/webapi/VipMember/GetBirthdayPresentStatus";
    }

    public static final String getNonVipOpenCardPresentStatusUrl() {
        return "https://" + config.webApiHost + "/webapi/VipMember/GetNonVIPOpenCardPresentStatus";
    }

    public static final String getAppRefereeProfileUrl() {
        // Referee profile, location and employee list endpoints share the AppReferee path on
        // webApiHost.
        return "https://" + config.webApiHost + "/webapi/AppReferee/GetAppRefereeProfile/";
    }

    public static final String getAppRefereeLocationListUrl() {
        return "https://" + config.webApiHost + "/webapi/AppReferee/GetLocationList/";
    }

    public static final String getAppRefereeLocationEmployeeListUrl() {
        return "https://" + config.webApiHost + "/webapi/AppReferee/GetLocationEmployeeList/";
    }

    public static final String getInsertAppRefereeUrl() {
        return "https://" + config.webApiHost + "/webapi/AppReferee/InsertAppReferee/";
    }


    public static final String getTorlaNixMemberRegisterStatusUrl() {
        // The member registration, verification, login and password endpoints below all use
        // webApiHost with the "/WebAPI/AuthV3/" path prefix.
        return "https://" + config.webApiHost + "/WebAPI/AuthV3/GetNineYiMemberRegisterStatus";
    }

    public static final String getCreateTorlaNixMemberRegisterRequestUrl() {
        return "https://" + config.webApiHost + "/WebAPI/AuthV3/CreateNineYiMemberRegisterRequest";
    }

    public static final String getPhoneDialVerifyStatusUrl() {
        return "https://" + config.webApiHost + "/WebAPI/AuthV3/GetPhoneDialVerifyStatus";
    }

    public static final String getConfirmTorlaNixMemberVerifyCodeUrl() {
        return "https://" + config.webApiHost + "/WebAPI/AuthV3/ConfirmNineYiMemberVerifyCode";
    }

    public static final String getConfirmTorlaNixMemberPhoneDialVerifyUrl() {
        return "https://" + config.webApiHost + "/WebAPI/AuthV3/ConfirmNineYiMemberPhoneDialVerify";
    }

    public static final String getFinishTorlaNixMemberRegisterUrl() {
        return "https://" + config.webApiHost + "/WebAPI/AuthV3/FinishNineYiMemberRegister";
    }

    public static final String getLoginTorlaNixMemberUrl() {
        return "https://" + config.webApiHost + "/WebAPI/AuthV3/LoginNineYiMember";
    }

    public static final String getFacebookMemberRegisterStatusUrl() {
        // The same registration and verification steps as above, this time for members who sign in
        // through Facebook.
        return "https://" + config.webApiHost + "/WebAPI/AuthV3/GetFacebookMemberRegisterStatus";
    }

    public static final String getCreateFacebookMemberRegisterRequestUrl() {
        return "https://" + config.webApiHost + "/WebAPI/AuthV3/CreateFacebookMemberRegisterRequest";
    }

    public static final String getResendVerifyCodeUrl() {
        return "https://" + config.webApiHost + "/WebAPI/AuthV3/ResendVerifyCode";
    }

    public static final String getConfirmFacebookMemberVerifyCodeUrl() {
        return "https://" + config.webApiHost + "/WebAPI/AuthV3/ConfirmFacebookMemberVerifyCode";
    }

    public static final String getConfirmFacebookMemberPhoneDialVerifyUrl() {
        return "https://" + config.webApiHost + "/WebAPI/AuthV3/ConfirmFacebookMemberPhoneDialVerify";
    }

    public static final String getLoginFacebookMemberUrl() {
        return "https://" + config.webApiHost + "/WebAPI/AuthV3/LoginFacebookMember";
    }


    public static final String getCreateTorlaNixMemberResetPasswordRequestUrl() {
        // Password reset and change endpoints share the same AuthV3 prefix.
        return "https://" + config.webApiHost + "/WebAPI/AuthV3/CreateNineYiMemberResetPasswordRequest";
    }

    public static final String getFinishTorlaNixMemberResetPasswordUrl() {
        return "https://" + config.webApiHost + "/WebAPI/AuthV3/FinishNineYiMemberResetPassword";
    }

    public static final String getChangeTorlaNixMemberPasswordUrl() {
        return "https://" + config.webApiHost + "/WebAPI/AuthV3/ChangeNineYiMemberPassword";
    }

    public static final String getActivityListUrl() {
        // Activity list and detail endpoints on webApiHost.
        return "https://" + config.webApiHost + "/webapi/Activity/GetActivityList";
    }

    public static final String getActivityDetailUrl() {
        return "https://" + config.webApiHost + "/webapi/Activity/GetActivityDetail";
    }

    public static final String getShopExpireUrl() {
        // Ends with "?shopId=", so the caller appends the id value itself; this method does not
        // fill in config.environment.
        return "https://" + config.webApiHost + "/webapi/FreeTrial/GetShopExpire?shopId=";
    }

    public static final String getLocationV2ListUrl() {
        // Location list endpoint on webApiHost, with no trailing slash.
        return "https://" + config.webApiHost + "/webapi/LocationV2/GetLocationList";
    }

    public static final String getRewardPointListUrl() {
        // Reward point list, detail and member balance endpoints share the LocationRewardPoint
        // path on webApiHost.
        return "https://" + config.webApiHost + "/webapi/LocationRewardPoint/GetRewardPointList";
    }

    public static final String getRewardPointDetailUrl() {
        return "https://" + config.webApiHost + "/webapi/LocationRewardPoint/GetRewardPointDetail";
    }

    public static final String getMemberRewardPointUrl() {
        // Ends with no slash or "?", so any query a caller adds has to bring its own "?".
        return "https://" + config.webApiHost + "/webapi/LocationRewardPoint/GetMemberRewardPoint";
    }

    static {
        // Default config, created when the class loads. Code that runs before setConfig still gets
        // a non-null DialogHelper, built from ServerConfig(0). Once setConfig is called, this
        // default is replaced.
        ServerConfig defaultBuilder = new ServerConfig(0);
        // This static block runs once, when the class is first used, before any getter can read
        // config. setConfig is not called here, so the logger's loggable flag is not set from this
        // default and changes only when setConfig runs.
        config = new DialogHelper(defaultBuilder);
        // serializeNulls makes null fields appear as JSON null instead of being left out. Both
        // registrations target TorlanixDate: one supplies reading and the other writing. Each must
        // stay registered, or that direction falls back to Gson's default handling.
        gson = new GsonBuilder()
                .registerTypeAdapter(TorlanixDate.class, new TorlanixDateDeserializer())
                .registerTypeAdapter(TorlanixDate.class, new TorlanixDateSerializer())
                .serializeNulls()
                .create();
    }

}
