// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part answers coupons and e-coupons, from the seed data
// and the state it keeps.
package shopapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import shopapi.ShopApiServer.Call;
import shopapi.ShopApiServer.Json;
import shopapi.ShopApiServer.Reply;
import shopapi.ShopApiServer.Router;

/**
 * Answers of coupons and e-coupons. Store coupons (seed "couponStoreCoupons", O2O API): PhpCouponList
 * feeds, PhpCouponTakeStatus and PhpCouponUseStatus. E-coupons (seed "couponECoupons", e-coupon
 * API): ECouponShopECouponList, ECouponStatusList, ECouponIncludeDetail, ECouponMemberList and
 * ReturnCode. State: which member (by phone) took and used which coupon.
 */
final class CouponApi {

    /** Store coupons taken: phone to coupon id to the member's coupon id. */
    final Map<String, Map<Integer, Integer>> storeTaken = new ConcurrentHashMap<>();
    /** Store coupons used: phone to coupon ids. */
    final Map<String, List<Integer>> storeUsed = new ConcurrentHashMap<>();
    /** E-coupons taken: phone to e-coupon ids. */
    final Map<String, List<Integer>> eTaken = new ConcurrentHashMap<>();
    /** E-coupons used up by orders (CartApi): phone to e-coupon ids. */
    final Map<String, List<Integer>> eUsed = new ConcurrentHashMap<>();

    private int nextMemberCouponId = 9001;

    /** A fresh state for one stand-in; seed "takenBy" lists phones that took a coupon before. */
    private CouponApi(Shop shop) {
        for (JsonElement coupon : storeCoupons(shop)) {
            for (JsonElement phone : takenBy(coupon)) {
                storeTaken.computeIfAbsent(phone.getAsString(), p -> new ConcurrentHashMap<>())
                        .put(coupon.getAsJsonObject().get("id").getAsInt(), nextMemberCouponId++);
            }
        }
        for (JsonElement coupon : eCoupons(shop)) {
            for (JsonElement phone : takenBy(coupon)) {
                eTaken.computeIfAbsent(phone.getAsString(), p -> new ArrayList<>())
                        .add(coupon.getAsJsonObject().get("Id").getAsInt());
            }
        }
    }

    private static Iterable<JsonElement> takenBy(JsonElement coupon) {
        JsonObject object = coupon.getAsJsonObject();
        return object.has("takenBy") ? object.getAsJsonArray("takenBy") : new com.google.gson.JsonArray();
    }

    /** Registers the routes; answers the state, which the cart reads (eCouponsTaken). */
    static CouponApi register(Router router, Shop shop) {
        CouponApi api = new CouponApi(shop);
        router.add("GET", "/o2o/api/coupon/list/", call -> api.storeList(shop, call, false))
              .add("GET", "/o2o/api/coupon/my/", call -> api.storeList(shop, call, true))
              .add("GET", "/o2o/api/coupon/detail/", call -> api.storeDetail(shop, call))
              .add("POST", "/o2o/api/v2/coupon/take/", call -> api.storeTake(shop, call))
              .add("POST", "/o2o/api/coupon/use/", call -> api.storeUse(shop, call))
              .add("/WebApi/ECoupon/GetECouponListWithoutCode/", call -> api.eList(shop))
              .add("/WebApi/ECoupon/GetMemberECouponStatusList/", call -> api.eStatus(shop, call))
              .add("/WebApi/ECoupon/GetECouponDetail/", call -> api.eDetail(shop, call))
              .add("/WebApi/ECoupon/SetMemberECouponByECouponId/", call -> api.eTake(shop, call, false))
              .add("/WebApi/ECoupon/SetMemberFirstDownloadECouponByECouponId/", call -> api.eTake(shop, call, true))
              .add("/WebApi/ECoupon/SetMemberECouponByCode/", call -> api.eTakeByCode(shop, call))
              .add("/WebApi/ECoupon/GetMemberECouponList/", call -> api.eMemberList(shop, call));
        return api;
    }

    // ---------------------------------------------------------------- store coupons (O2O)

    private static Iterable<JsonElement> storeCoupons(Shop shop) {
        return shop.seed().getAsJsonArray("couponStoreCoupons");
    }

    private static JsonObject storeCoupon(Shop shop, int id) {
        for (JsonElement coupon : storeCoupons(shop)) {
            if (coupon.getAsJsonObject().get("id").getAsInt() == id) {
                return coupon.getAsJsonObject();
            }
        }
        return null;
    }

    private static String phone(Shop shop, Call call) {
        JsonObject member = shop.member(call);
        return member == null ? null : member.get("phone").getAsString();
    }

    /** Takes so far by all members. */
    private int takenCount(int id) {
        int count = 0;
        for (Map<Integer, Integer> taken : storeTaken.values()) {
            count += taken.containsKey(id) ? 1 : 0;
        }
        return count;
    }

    /**
     * PhpCouponItem: usage_limit carries the takes so far (sold out when not below count_limit). A coupon
     * without limit (seed count_limit 0) is of type 不限量 (type_id 0), which the app reads as unlimited,
     * with a count_limit that no takes reach.
     */
    private Map<String, Object> storeItem(Shop shop, JsonObject seed, String phone) {
        int id = seed.get("id").getAsInt();
        int limit = seed.get("count_limit").getAsInt();
        Map<Integer, Integer> taken = phone == null ? null : storeTaken.get(phone);
        List<Integer> used = phone == null ? null : storeUsed.get(phone);
        Map<String, Object> coupon = Json.obj(
                "id", id, "name", seed.get("title").getAsString(), "kind", seed.get("kind").getAsString(),
                "type_id", limit == 0 ? 0 : 1, "type", limit == 0 ? "不限量" : "",
                "description", seed.get("description").getAsString(), "remark", seed.get("remark").getAsString(),
                "store", seed.get("store").getAsString(),
                "count_limit", limit == 0 ? Integer.MAX_VALUE : limit, "usage_limit", takenCount(id),
                "isEnabled", true,
                "use_start_date", seed.get("use_start_date").getAsString(),
                "use_end_date", seed.get("use_end_date").getAsString(),
                "user_take_status", taken != null && taken.containsKey(id),
                "user_usage_status", used != null && used.contains(id),
                "user_coupon_id", taken != null && taken.containsKey(id) ? taken.get(id) : 0,
                "serial_number_origin_type", seed.get("serial_number_origin_type").getAsString(),
                "family_famiport_button_name", "");
        return Json.obj("id", id, "start_date", seed.get("start_date").getAsString(),
                "end_date", seed.get("end_date").getAsString(), "coupon", coupon,
                "content", Json.obj("id", id, "title", seed.get("title").getAsString(),
                        "uuid", seed.get("uuid").getAsString(), "introduction", seed.get("description").getAsString()),
                "shop", Json.obj("title", shop.seed().get("name").getAsString()));
    }

    /** 1501 all coupons of the shop; 1502 the member's taken ones (empty feed for a guest). */
    Reply storeList(Shop shop, Call call, boolean mine) {
        String phone = phone(shop, call);
        List<Object> feed = new ArrayList<>();
        if (String.valueOf(shop.shopId()).equals(call.rest(mine ? "/coupon/my" : "/coupon/list"))) {
            Map<Integer, Integer> taken = phone == null ? null : storeTaken.get(phone);
            for (JsonElement coupon : storeCoupons(shop)) {
                int id = coupon.getAsJsonObject().get("id").getAsInt();
                if (!mine || (taken != null && taken.containsKey(id))) {
                    feed.add(storeItem(shop, coupon.getAsJsonObject(), phone));
                }
            }
        }
        return Reply.json(Json.obj("status", "success", "feed", feed));
    }

    /** 1503: feed[0] is the coupon; an unknown id gives an empty feed. */
    Reply storeDetail(Shop shop, Call call) {
        JsonObject seed = storeCoupon(shop, parse(call.rest("/coupon/detail")));
        List<Object> feed = new ArrayList<>();
        if (seed != null) {
            feed.add(storeItem(shop, seed, phone(shop, call)));
        }
        return Reply.json(Json.obj("status", "success", "feed", feed));
    }

    /** 1505: the member takes the coupon once, while stock lasts. */
    synchronized Reply storeTake(Shop shop, Call call) {
        String phone = phone(shop, call);
        JsonObject seed = storeCoupon(shop, parse(call.rest("/coupon/take")));
        if (phone == null) {
            return takeStatus("APIC0002", "fail", "請先登入會員");
        }
        if (seed == null) {
            return takeStatus("APIC0004", "fail", "查無此優惠券");
        }
        int id = seed.get("id").getAsInt();
        Map<Integer, Integer> taken = storeTaken.computeIfAbsent(phone, p -> new ConcurrentHashMap<>());
        if (taken.containsKey(id)) {
            return takeStatus("APIC2001", "fail", "您已領取過此優惠券");
        }
        int limit = seed.get("count_limit").getAsInt();
        if (limit > 0 && takenCount(id) >= limit) {
            return takeStatus("APIC0009", "fail", "因反應熱烈，此優惠券已被領取一空");
        }
        taken.put(id, nextMemberCouponId++);
        return takeStatus("APIC0001", "success", "");
    }

    private static Reply takeStatus(String code, String status, String msg) {
        return Reply.json(Json.obj("ReturnCode", code, "status", status, "msg", msg));
    }

    /** 1504: uses a coupon the member took and has not used; answers the coupon for its serial. */
    synchronized Reply storeUse(Shop shop, Call call) {
        String phone = phone(shop, call);
        JsonObject seed = storeCoupon(shop, parse(call.rest("/coupon/use")));
        Map<Integer, Integer> taken = phone == null ? null : storeTaken.get(phone);
        if (seed == null || taken == null || !taken.containsKey(seed.get("id").getAsInt())) {
            return Reply.json(Json.obj("status", "fail", "msg", "您尚未領取此優惠券", "coupon", null));
        }
        int id = seed.get("id").getAsInt();
        List<Integer> used = storeUsed.computeIfAbsent(phone, p -> new ArrayList<>());
        if (used.contains(id)) {
            return Reply.json(Json.obj("status", "fail", "msg", "此優惠券已使用", "coupon", null));
        }
        used.add(id);
        @SuppressWarnings("unchecked")
        Map<String, Object> coupon = (Map<String, Object>) storeItem(shop, seed, phone).get("coupon");
        return Reply.json(Json.obj("status", "success", "msg", "", "coupon", coupon,
                "lat", call.param("lat"), "lon", call.param("lon")));
    }

    // ---------------------------------------------------------------- e-coupons

    private static Iterable<JsonElement> eCoupons(Shop shop) {
        return shop.seed().getAsJsonArray("couponECoupons");
    }

    private static JsonObject eCoupon(Shop shop, int id) {
        for (JsonElement coupon : eCoupons(shop)) {
            if (coupon.getAsJsonObject().get("Id").getAsInt() == id) {
                return coupon.getAsJsonObject();
            }
        }
        return null;
    }

    private int eTakenCount(int id) {
        int count = 0;
        for (List<Integer> taken : eTaken.values()) {
            count += taken.contains(id) ? 1 : 0;
        }
        return count;
    }

    /** ECouponDetail of a seed e-coupon. */
    private Map<String, Object> eDetailOf(Shop shop, JsonObject seed) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("Id", seed.get("Id").getAsInt());
        detail.put("TypeDef", seed.get("TypeDef").getAsString());
        detail.put("ShopName", shop.seed().get("name").getAsString());
        detail.put("DiscountPrice", seed.get("DiscountPrice").getAsDouble());
        detail.put("CouponTotalCount", seed.get("Total").getAsInt() - eTakenCount(seed.get("Id").getAsInt()));
        for (String name : new String[] {"StartDateTime", "EndDateTime", "UsingStartDateTime",
                "UsingEndDateTime", "EcouponWording", "Description", "ImgUrl"}) {
            detail.put(name, seed.get(name).getAsString());
        }
        detail.put("TakeEndTimeWarningText", "");
        return detail;
    }

    /** 3003: the shop's e-coupons that are taken without a code. */
    Reply eList(Shop shop) {
        List<Object> list = new ArrayList<>();
        for (JsonElement coupon : eCoupons(shop)) {
            if (!coupon.getAsJsonObject().has("Code")) {
                list.add(eDetailOf(shop, coupon.getAsJsonObject()));
            }
        }
        return Reply.json(Json.obj("ReturnCode", StartupApi.OK,
                "ShopECouponList", List.of(Json.obj("ECouponList", list))));
    }

    /** 3008: for each id asked, whether the member holds it. */
    Reply eStatus(Shop shop, Call call) {
        String phone = phone(shop, call);
        List<Integer> taken = phone == null ? List.of() : eTaken.getOrDefault(phone, List.of());
        List<Object> list = new ArrayList<>();
        String ids = call.param("eCouponIdListString");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (!id.isEmpty()) {
                list.add(Json.obj("ECouponId", parse(id), "HasNormalCoupon", taken.contains(parse(id)),
                        "CouponCode", ""));
            }
        }
        return Reply.json(Json.obj("ReturnCode", StartupApi.OK, "MemberECouponStatusList", list));
    }

    /** 3001: one e-coupon; an unknown id answers API0004 without a detail. */
    Reply eDetail(Shop shop, Call call) {
        JsonObject seed = eCoupon(shop, parse(call.param("eCouponId")));
        return Reply.json(seed == null ? Json.obj("ReturnCode", "API0004", "ECouponDetail", null)
                : Json.obj("ReturnCode", StartupApi.OK, "ECouponDetail", eDetailOf(shop, seed)));
    }

    /** 3002 / 3014: the member takes an e-coupon by id (3014: the first-download one). */
    Reply eTake(Shop shop, Call call, boolean firstDownload) {
        String id = call.param("ECouponId");
        return take(shop, call, eCoupon(shop, parse(id != null ? id : call.param("eCouponId"))), firstDownload);
    }

    /** 3004: the member takes the e-coupon whose code was typed (codes compared in upper case). */
    Reply eTakeByCode(Shop shop, Call call) {
        String code = String.valueOf(call.param("Code"));
        for (JsonElement coupon : eCoupons(shop)) {
            JsonObject seed = coupon.getAsJsonObject();
            if (seed.has("Code") && seed.get("Code").getAsString().equalsIgnoreCase(code)) {
                return take(shop, call, seed, false);
            }
        }
        return StartupApi.returnCode("API0004", "查無此券號", null, null);
    }

    private synchronized Reply take(Shop shop, Call call, JsonObject seed, boolean firstDownload) {
        String phone = phone(shop, call);
        if (phone == null) {
            return StartupApi.returnCode(StartupApi.FAILED, "請先登入會員", null, null);
        }
        if (seed == null || firstDownload != "FirstDownload".equalsIgnoreCase(seed.get("TypeDef").getAsString())) {
            return StartupApi.returnCode("API0004", "查無此折價券", null, null);
        }
        int id = seed.get("Id").getAsInt();
        List<Integer> taken = eTaken.computeIfAbsent(phone, p -> new ArrayList<>());
        if (taken.contains(id)) {
            return firstDownload ? StartupApi.returnCode("API2001", "您已領取過首次下載折價券", null, null)
                    : StartupApi.returnCode("API0003", "您已領取過此折價券", null, null);
        }
        if (eTakenCount(id) >= seed.get("Total").getAsInt()) {
            return StartupApi.returnCode("API0009", "此折價券已被領取完畢", null, null);
        }
        taken.add(id);
        return StartupApi.returnCode(StartupApi.OK, "領取成功", String.valueOf(id), null);
    }

    /** The seed e-coupons the member of this phone took and no order has used up. */
    List<JsonObject> eCouponsTaken(Shop shop, String phone) {
        List<JsonObject> taken = new ArrayList<>();
        eTaken.getOrDefault(phone, List.of()).stream().filter(id -> !eUsed.getOrDefault(phone, List.of()).contains(id))
                .forEach(id -> taken.add(eCoupon(shop, id)));
        return taken;
    }

    /** A member's e-coupon (ECouponCouponDetail; Id: the member's coupon, ECouponId: the e-coupon). */
    static JsonObject memberECoupon(JsonObject seed) {
        int id = seed.get("Id").getAsInt();
        return Reply.GSON.toJsonTree(Json.obj("Id", 10000 + id, "ECouponId", id,
                "ECouponTypeDef", seed.get("TypeDef").getAsString(), "DiscountPrice", seed.get("DiscountPrice").getAsInt(),
                "UsingStartDateTime", seed.get("UsingStartDateTime").getAsString(),
                "UsingEndDateTime", seed.get("UsingEndDateTime").getAsString())).getAsJsonObject();
    }

    /** 3000: the member's e-coupons. */
    Reply eMemberList(Shop shop, Call call) {
        String phone = phone(shop, call);
        List<Object> list = new ArrayList<>();
        eCouponsTaken(shop, phone == null ? "" : phone).forEach(seed -> list.add(memberECoupon(seed)));
        return Reply.json(Json.obj("ReturnCode", StartupApi.OK, "ECouponList", List.of(Json.obj("ECouponList", list))));
    }

    private static int parse(String id) {
        try {
            return Integer.parseInt(id == null ? "" : id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
