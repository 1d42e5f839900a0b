/*
 * Gathers static helpers: factories that build DataDroid Request objects, each with a fixed
 * request type and its inputs as keyed extras, mostly decimal strings or JSON from the shared Gson
 * instance; analytics helpers that send every hit to both the app tracker and the global tracker;
 * and small parsers for links, notification intents and certificates. Every factory enables the
 * memory cache before returning the request. The static methods keep no state of their own and
 * read only the app configuration and the trackers from MainApplication.
 */
package app.ui;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.apirequest.RecommendSalePageListValue;
import com.torlanix.data.model.apirequest.ShoppingCartUpdateQtyValue;
import com.torlanix.data.model.layout.LayoutTemplateDataShort;
import com.torlanix.data.model.notify.NotifyProfileInputData;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.data.model.shoppingcart.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;
import com.torlanix.data.model.shoppingcart.ShoppingCartV3;

import java.net.URI;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class RequestFactory {
   Uri url;
   /**
    * The constructor stores the list it is passed without copying it.
    */
   List<LinkInfo> items;
   Uri fallbackUrl;

   public RequestFactory(Uri url, ArrayList items, Uri fallbackUrl) {
      this.url = url;
      this.items = items;
      this.fallbackUrl = fallbackUrl;
   }

   public RequestFactory() {
   }

   /**
    * Unlike most factories, this one stores the layout template as an object rather than as text.
    */
   public static Request createAdRequest(String adCode, LayoutTemplateDataShort layoutTemplate) {
      Request request = new Request(201);
      request.setMemoryCacheEnabled(true);
      request.put("com.torlanix.extra.adCode", adCode);
      request.put("com.torlanix.extra.shortLayoutTemplate", layoutTemplate);
      return request;
   }

   public static Request createRecommendSalePageListRequest(RecommendSalePageListValue value) {
      Request request = new Request(207);
      // The whole value object is serialized to JSON and passed as one string extra.
      request.put("com.torlanix.extra.post.text", AppConfig.gson.toJson(value));
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createCategorySalePageListRequest(int categoryId, OrderType orderBy, int startIndex, int maxCount) {
      Request request = new Request(300);
      request.setMemoryCacheEnabled(true);
      // Numbers are stored as decimal strings, so the handler must read these keys as strings.
      // orderBy is stored as the name of the matching SortOrder constant.
      request.put("com.torlanix.extra.categoryId", Integer.toString(categoryId));
      request.put("com.torlanix.extra.orderBy", convertOrderBy(orderBy).name());
      request.put("com.torlanix.extra.startIndex", Integer.toString(startIndex));
      request.put("com.torlanix.extra.maxCount", Integer.toString(maxCount));
      return request;
   }

   /**
    * Takes the same paging extras as the category request, plus keyword and shopId. For example,
    * startIndex 20 and maxCount 10 become "20" and "10".
    */
   public static Request createSearchRequest(String keyword, OrderType orderBy, int shopId, int startIndex, int maxCount) {
      Request request = new Request(401);
      request.setMemoryCacheEnabled(true);
      request.put("com.torlanix.extra.keyword", keyword);
      request.put("com.torlanix.extra.shopId", String.valueOf(shopId));
      request.put("com.torlanix.extra.orderBy", convertOrderBy(orderBy).name());
      request.put("com.torlanix.extra.startIndex", Integer.toString(startIndex));
      request.put("com.torlanix.extra.maxCount", Integer.toString(maxCount));
      return request;
   }

   // Maps by ordinal position.
   public static SortOrder convertOrderBy(OrderType orderBy) {
      // The mapping depends on OrderType and SortOrder declaring their constants in the same order.
      // Reordering either enum changes the result. Returns null when nothing matches, and throws
      // if orderBy is null.
      for(int i = 0; i < OrderType.values().length; ++i) {
         if (orderBy.equals(OrderType.values()[i])) {
            return SortOrder.values()[i];
         }
      }

      return null;
   }

   public static Request createDeviceTokenRequest(String udid, String token) {
      Request request = new Request(700);
      request.setMemoryCacheEnabled(true);
      request.put("com.torlanix.extra.udid", udid);
      // Here environment is put as an int, but other factories store it under the same key as a
      // string, so this type's handler must read it as an int.
      request.put("com.torlanix.extra.shopId", AppConfig.config.environment);
      request.put("com.torlanix.extra.token", token);
      return request;
   }

   public static Request createNotifyProfileRequest(NotifyProfileReturnCode returnCode, LoginState action) {
      Request request = new Request(703);
      request.setMemoryCacheEnabled(true);
      // returnCode and its Data must be non-null. Only the push-profile list is copied into the
      // input object, which is then serialized to JSON.
      NotifyProfileInputData inputData = new NotifyProfileInputData();
      inputData.appPushProfileDataEntites = returnCode.Data.APPPushProfileList;
      request.put("com.torlanix.extra.post.text", AppConfig.gson.toJson(inputData));
      // The action is stored as its toString text.
      request.put("com.torlanix.extra.action", action.toString());
      return request;
   }

   public static Request createBeaconLocationRequest(String uuid, String major, String minor, String locationId, String memberId, String requestType, int couponId, int userCouponId) {
      Request request = new Request(8001);
      request.setMemoryCacheEnabled(true);
      request.put("com.torlanix.extra.locationwizard.uuid", uuid);
      request.put("com.torlanix.extra.locationwizard.major", major);
      request.put("com.torlanix.extra.locationwizard.minor", minor);
      request.put("com.torlanix.extra.locationwizard.locationId", locationId);
      request.put("com.torlanix.extra.locationwizard.memberId", memberId);
      request.put("com.torlanix.extra.locationwizard.requestType", requestType);
      // The string arguments are stored as given, but couponId and userCouponId go in as ints, so
      // the handler must read these two keys with the int getter.
      request.put("com.torlanix.extra.locationwizard.couponId", couponId);
      request.put("com.torlanix.extra.locationwizard.usercouponId", userCouponId);
      return request;
   }

   public static Request createGuidTokenRequest(String guid, String token) {
      Request request = new Request(704);
      request.setMemoryCacheEnabled(true);
      request.put("com.torlanix.extra.guid", guid);
      request.put("com.torlanix.extra.token", token);
      return request;
   }

   public static Request createTraceSalePageCountRequest() {
      Request request = new Request(801);
      // The shop id comes from the configured environment, not from a parameter. The trace-list,
      // cart-count and referee factories do the same.
      request.put("com.torlanix.extra.shopId", Integer.toString(AppConfig.config.environment));
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createTraceSalePageListRequest() {
      Request request = new Request(802);
      request.put("com.torlanix.extra.shopId", Integer.toString(AppConfig.config.environment));
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createTraceSalePageDeleteRequest(int salePageId, int shopId) {
      Request request = new Request(803);
      request.put("com.torlanix.extra.salePageId", Integer.toString(salePageId));
      request.put("com.torlanix.extra.shopId", Integer.toString(shopId));
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createAddToCartRequest(int shopId, int salePageId, int skuId, int qty) {
      Request request = new Request(900);
      // Both ids, the SKU id and the quantity are each stored as decimal strings.
      request.put("com.torlanix.extra.shopId", Integer.toString(shopId));
      request.put("com.torlanix.extra.salePageId", Integer.toString(salePageId));
      request.put("com.torlanix.extra.saleProductSKUId", Integer.toString(skuId));
      request.put("com.torlanix.extra.qty", Integer.toString(qty));
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createShoppingCartCountRequest() {
      Request request = new Request(901);
      request.put("com.torlanix.extra.shopId", Integer.toString(AppConfig.config.environment));
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createShoppingCartRequest(int shopId, String appVersionName) {
      Request request = new Request(909);
      request.put("com.torlanix.extra.shopId", Integer.toString(shopId));
      request.put("com.torlanix.extra.appVersionName", appVersionName);
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createUpdateCartQtyRequest(ShoppingCartUpdateQtyValue value) {
      Request request = new Request(903);
      // The JSON text of the whole update value goes under the qty key.
      request.put("com.torlanix.extra.qty", AppConfig.gson.toJson(value));
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createCheckoutRequest(ShoppingCartData cartData, String appVersionName) {
      Request request = new Request(904);
      // The cart data is serialized to JSON, and the version name goes alongside it as plain text.
      request.put("com.torlanix.extra.shoppingCart", AppConfig.gson.toJson(cartData));
      request.put("com.torlanix.extra.appVersionName", appVersionName);
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createCartSubmitRequest(ShoppingCartV3 cart) {
      Request request = new Request(907);
      // Only cart.Data is serialized, so a null cart throws here.
      request.put("com.torlanix.extra.shoppingCart", AppConfig.gson.toJson(cart.Data));
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createNearbyShopRequest(int shopId, double lat, double lon) {
      Request request = new Request(1301);
      request.put("com.torlanix.extra.shopId", Integer.toString(shopId));
      // The coordinates use the bare keys "lat" and "lon", without the prefix the other extras
      // use. String.valueOf gives text such as "25.03".
      request.put("lat", String.valueOf(lat));
      request.put("lon", String.valueOf(lon));
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createGeofenceRequest(int shopId, double lat, double lon) {
      Request request = new Request(1302);
      request.put("com.torlanix.extra.shopId.geofence", "1952");
      // Uses the same bare coordinate keys as the nearby-shop request.
      request.put("lat", String.valueOf(lat));
      request.put("lon", String.valueOf(lon));
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createHotSaleRankingListRequest(int shopId, String period, int maxCount) {
      Request request = new Request(5000);
      request.put("com.torlanix.extra.appver", String.valueOf(maxCount));
      request.put("com.torlanix.extra.platform", period);
      request.put("com.torlanix.extra.shopId", String.valueOf(shopId));
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createInfoModuleListRequest(int requestType, String firstKey, int firstValue, String secondKey, int secondValue, String thirdKey, int thirdValue, String textKey, String textValue) {
      Request request = new Request(1601);
      // The caller chooses every key. The three ints are stored as strings, and the text value is
      // stored unchanged.
      request.put(firstKey, String.valueOf(firstValue));
      request.put(textKey, textValue);
      request.put(secondKey, String.valueOf(secondValue));
      request.put(thirdKey, String.valueOf(thirdValue));
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createGenericRequest(int requestType, String intKey, int intValue, String textKey, String textValue) {
      Request request;
      (request = new Request(requestType)).put(intKey, intValue);
      request.put(textKey, textValue);
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createInfoModuleDetailRequest(int requestType, String intKey, int intValue, String textKey, String textValue) {
      Request request = new Request(1602);
      // Has the same key layout as the generic request, but the int is stored as a string and the
      // type is fixed.
      request.put(intKey, String.valueOf(intValue));
      request.put(textKey, textValue);
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createMemberECouponListRequest(int shopId) {
      Request request;
      (request = new Request(3000)).put("bundle.extra.shop.id", "1952");
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createMemberECouponListByUsingDateTimeRequest(int shopId) {
      // The shop id is stored as text, under the same key the coupon-list request uses.
      String shopIdText = String.valueOf(shopId);
      Request request;
      (request = new Request(3011)).put("bundle.extra.shop.id", shopIdText);
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createECouponDetailRequest(int id) {
      // The key is taken from the operation class, so the factory and the handler read one shared
      // constant. The id is stored as an int.
      String idKey = ECouponDetailOperation.idExtraKey;
      Request request = new Request(3001);
      request.put(idKey, id);
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createSetMemberECouponByCodeRequest(int shopId, String firstValue, String secondValue) {
      // The keys come from MemberOperation constants, so the request stays in step with that
      // handler.
      String shopIdKey = MemberOperation.shopIdKey;
      String firstValueKey = MemberOperation.firstValueKey;
      String secondValueKey = MemberOperation.secondValueKey;
      Request request = new Request(3004);
      request.put(shopIdKey, 1952);
      request.put(firstValueKey, firstValue);
      request.put(secondValueKey, secondValue);
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createECouponListWithoutCodeRequest(int shopId) {
      String shopIdKey = ShopECouponListOperation.shopIdKey;
      Request request = new Request(3003);
      request.put(shopIdKey, 1952);
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createMemberECouponStatusListRequest(String eCouponIdList, String fbId) {
      Request request = new Request(3008);
      // The coupon ids arrive as one string that is already joined, and it is stored unchanged.
      request.put("com.member.list.string", eCouponIdList);
      request.put("com.member.list.fb.id", fbId);
      request.setMemoryCacheEnabled(true);
      return request;
   }

   public static Request createRefereeSettingRequest() {
      Request request = new Request(9000);
      request.setMemoryCacheEnabled(true);
      request.put("com.torlanix.extra.shopId", String.valueOf(AppConfig.config.environment));
      return request;
   }

   public static Request createInsertAppRefereeRequest(String guid, int locationId, String employeeId, boolean requireLogin) {
      Request request = new Request(9003);
      request.setMemoryCacheEnabled(true);
      request.put("com.torlanix.extra.guid", guid);
      request.put("com.torlanix.extra.shopId", String.valueOf(AppConfig.config.environment));
      // locationId and requireLogin are stored as text, for example "42" and "true".
      request.put("com.torlanix.extra.locationId", String.valueOf(locationId));
      request.put("com.torlanix.extra.employee.id", employeeId);
      request.put("com.torlanix.extra.isrequire.login", String.valueOf(requireLogin));
      return request;
   }

   public static Request createResendVerifyCodeRequest(String cellPhone, int shopId, String memberType, String verifyType) {
      Request request = new Request(624);
      request.setMemoryCacheEnabled(true);
      // This factory uses bare keys such as "cellPhone", with no prefix.
      request.put("cellPhone", cellPhone);
      request.put("shopId", String.valueOf(shopId));
      request.put("memberType", memberType);
      request.put("verifyType", verifyType);
      return request;
   }

   /**
    * Returns "" for null or whitespace-only text, and otherwise returns the original text without
    * trimming it. For example, "  " gives "" and " a " gives " a ".
    */
   public static String emptyIfBlank(String text) {
      boolean blank;
      label25: {
         if (text != null) {
            if (!"".equals(text.trim())) {
               break label25;
            }
         }

         blank = true;
         return blank ? "" : text;
      }

      blank = false;
      return blank ? "" : text;
   }

   public static DeepLinkRouter getAppComponent(FragmentActivity activity) {
      // Returns null when the activity is null, has no Application, or its Application does not
      // implement ResultProvider. Otherwise it asks the Application for its DeepLinkRouter through
      // an unchecked cast.
      if (activity == null) {
         return null;
      } else {
         Application application;
         return (application = activity.getApplication()) == null ? null : (!(application instanceof ResultProvider) ? null : ((ResultProvider<DeepLinkRouter>)application).provideResult());
      }
   }

   public static void setScreenName2(String screenName) {
      // Sets the screen name on both trackers, so screen views sent afterwards, such as by
      // sendScreenView, carry it. Call this method first.
      MainApplication.getInstance().getTracker(MainApplication.TrackerType.APP_TRACKER).setScreenName(screenName);
      MainApplication.getInstance().getTracker(MainApplication.TrackerType.GLOBAL_TRACKER).setScreenName(screenName);
   }

   public static void sendScreenView() {
      // Each tracker gets its own newly built hit map.
      MainApplication.getInstance().getTracker(MainApplication.TrackerType.APP_TRACKER).send((new HitBuilders.ScreenViewBuilder()).build());
      MainApplication.getInstance().getTracker(MainApplication.TrackerType.GLOBAL_TRACKER).send((new HitBuilders.ScreenViewBuilder()).build());
   }

   public static void sendScreenViewWithDimension(String dimension) {
      // The dimension is set only on the hit, under "&cd", and is not kept on either tracker.
      MainApplication.getInstance().getTracker(MainApplication.TrackerType.APP_TRACKER).send((new HitBuilders.ScreenViewBuilder()).set("&cd", dimension).build());
      MainApplication.getInstance().getTracker(MainApplication.TrackerType.GLOBAL_TRACKER).send((new HitBuilders.ScreenViewBuilder()).set("&cd", dimension).build());
   }

   public static void sendEvent(String category, String action, String label) {
      MainApplication.getInstance().getTracker(MainApplication.TrackerType.APP_TRACKER).send((new HitBuilders.EventBuilder()).setCategory(category).setAction(action).setLabel(label).build());
      MainApplication.getInstance().getTracker(MainApplication.TrackerType.GLOBAL_TRACKER).send((new HitBuilders.EventBuilder()).setCategory(category).setAction(action).setLabel(label).build());
   }

   public static void sendEventWithAll(String category, String action, String label, Map<String, String> params) {
      // setAll runs after the named fields, so any key in params that matches the category, action
      // or label field replaces that value.
      MainApplication.getInstance().getTracker(MainApplication.TrackerType.APP_TRACKER).send((new HitBuilders.EventBuilder()).setCategory(category).setAction(action).setLabel(label).setAll(params).build());
      MainApplication.getInstance().getTracker(MainApplication.TrackerType.GLOBAL_TRACKER).send((new HitBuilders.EventBuilder()).setCategory(category).setAction(action).setLabel(label).setAll(params).build());
   }

   public static void sendTransaction(String transactionId, String affiliation, double revenue, double tax, double shipping, String currencyCode, ArrayList salePages) {
      Tracker globalTracker = MainApplication.getInstance().getTracker(MainApplication.TrackerType.GLOBAL_TRACKER);
      Tracker appTracker = MainApplication.getInstance().getTracker(MainApplication.TrackerType.APP_TRACKER);
      // One transaction hit is built, and the same map is sent to both trackers.
      Map hit = (new HitBuilders.TransactionBuilder()).setTransactionId(transactionId).setAffiliation(affiliation).setRevenue(revenue).setTax(0.0D).setShipping(shipping).setCurrencyCode(currencyCode).build();
      globalTracker.send(hit);
      appTracker.send(hit);
      // If salePages is null, only the transaction hit is sent.
      if (salePages != null) {
         Iterator iterator = salePages.iterator();

         while(iterator.hasNext()) {
            // Every element must be a ShoppingCartSalePageV3; any other type throws
            // ClassCastException.
            ShoppingCartSalePageV3 salePage = (ShoppingCartSalePageV3)iterator.next();
            // For example, SalePageId 42 and Title "Mug" give "(42)Mug".
            String name = String.format("(%d)%s", salePage.SalePageId, salePage.Title);
            String skuProperty = salePage.SKUPropertyDisplay;
            int categoryId = salePage.SourceShopCategoryId;
            int qty = salePage.Qty;
            double price = salePage.Price;
            String sku = name;
            // The SKU adds the property text after a space, giving for example "(42)Mug Red". A
            // null or empty property leaves the SKU equal to the name.
            if (skuProperty != null) {
               label40: {
                  if (skuProperty.length() > 0) {
                     sku = String.format("%s %s", name, skuProperty);
                     break label40;
                  }

                  sku = name;
               }
            }

            // Each item hit reuses the hit variable. The category is the shop category id as text,
            // for example "7".
            hit = (new HitBuilders.ItemBuilder()).setTransactionId(transactionId).setName(name).setSku(sku).setCategory("" + categoryId).setPrice(price).setQuantity(qty).setCurrencyCode(currencyCode).build();
            globalTracker.send(hit);
            appTracker.send(hit);
         }

      }
   }

   public static void trackCampaign(Uri uri) {
      Tracker globalTracker = MainApplication.getInstance().getTracker(MainApplication.TrackerType.GLOBAL_TRACKER);
      Tracker appTracker = MainApplication.getInstance().getTracker(MainApplication.TrackerType.APP_TRACKER);
      // Copies the link's campaign parameters onto both trackers, so hits sent later carry them.
      setCampaignParams(globalTracker, uri);
      setCampaignParams(appTracker, uri);
   }

   public static void setCampaignParams(Tracker tracker, Uri uri) {
      // Each UTM parameter found in the query is set on the tracker under its short field name. A
      // parameter that is absent leaves any earlier value on the tracker unchanged.
      String value = uri.getQueryParameter("utm_campaign");
      if (value != null) {
         tracker.set("&cn", value);
      }

      value = uri.getQueryParameter("utm_source");
      if (value != null) {
         tracker.set("&cs", value);
      }

      value = uri.getQueryParameter("utm_medium");
      if (value != null) {
         tracker.set("&cm", value);
      }

      value = uri.getQueryParameter("utm_content");
      if (value != null) {
         tracker.set("&cc", value);
      }

      value = uri.getQueryParameter("utm_term");
      if (value != null) {
         tracker.set("&ck", value);
      }

      // The ad click id is copied the same way.
      value = uri.getQueryParameter("gclid");
      if (value != null) {
         tracker.set("&gclid", value);
      }

   }

   public static boolean isReferralUrl(String url, boolean flag) {
      URI uri;
      try {
         // A malformed URL makes URI.create throw, and that case is reported as not a referral.
         uri = URI.create(url);
      } catch (IllegalArgumentException e) {
         return false;
      }

      // Opaque URIs such as "mailto:x" have no path, so they return false.
      if (uri != null && uri.getPath() != null) {
         String path = uri.getPath();
         // The whole path must match: "ref" in any letter case, then digits, then an optional
         // rest. "/ref/123", "/REF/9/" and "/Ref/5/x" match, but "/ref/abc" and "/shop/ref/1" do
         // not.
         return Pattern.compile("/[Rr][Ee][Ff]/\\d+(/|/\\S*|)").matcher(path).matches();
      } else {
         return false;
      }
   }

   public static NotifyMessage parseNotifyMessage(Intent intent) {
      // Reads three single-letter string extras, so intent must be non-null.
      String targetExtra = intent.getStringExtra("o");
      String customField = intent.getStringExtra("c");
      String traceFrom = intent.getStringExtra("r");
      NotifyMessage message = new NotifyMessage();
      if (targetExtra != null) {
         // The target is lowercased before matching, so it can only match ContentType constants
         // whose names are all lowercase.
         String targetName = targetExtra.toLowerCase();
         ContentType[] contentTypes = ContentType.values();
         int length = contentTypes.length;

         boolean found = false;
         int i;
         for(i = 0; i < length; ++i) {
            if (contentTypes[i].name().equals(targetName)) {
               found = true;
               break;
            }

            found = false;
         }

         // When no constant matches, TargetType keeps its default value in NotifyMessage.
         if (found) {
            // ContentType is mapped to NotifyTargetType by ordinal, so the two enums must list their
            // constants in the same order.
            targetName = NotifyTargetType.values()[ContentType.valueOf(targetName).ordinal()].toString();
            message.TargetType = targetName;
         }
      }

      // The custom field and the trace source are copied even when they are null.
      message.CustomField1 = customField;
      message.TraceFR = traceFrom;
      return message;
   }

   public static void registerShutdownHook(String serviceName, ExecutorService service, long timeout, TimeUnit unit) {
      // Registers a JVM shutdown hook whose thread runs an ExecutorShutdownTask for the given
      // service. The thread's name includes serviceName.
      Runtime.getRuntime().addShutdownHook(new Thread(new ExecutorShutdownTask(serviceName, service, 2L, unit), "Crashlytics Shutdown Hook for " + serviceName));
   }

   public static boolean isIssuedBy(X509Certificate issuer, X509Certificate certificate) {
      // The certificate's issuer name must equal the candidate issuer's subject name before the
      // signature is checked.
      if (!issuer.getSubjectX500Principal().equals(certificate.getIssuerX500Principal())) {
         return false;
      } else {
         try {
            // verify throws a GeneralSecurityException when the signature does not match the
            // issuer's public key, and that becomes false. Only a matching name plus a valid
            // signature return true.
            certificate.verify(issuer.getPublicKey());
            return true;
         } catch (GeneralSecurityException e) {
            return false;
         }
      }
   }
}
