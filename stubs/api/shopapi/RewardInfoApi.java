// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part answers reward points, promotions, info modules and the fan page,
// and the store beacons' member info and requests (8000, 8001, also the location wizard's), from the seed data
// (stubs/api/seed/rewardinfo.json, the shop's sale pages and promotions) and the state it keeps.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopapi.ShopApiServer.Call;
import shopapi.ShopApiServer.Json;
import shopapi.ShopApiServer.Reply;
import shopapi.ShopApiServer.Router;

/** Answers of reward points, promotions, info modules, the fan page and the store beacons. */
public final class RewardInfoApi {

    private RewardInfoApi() {
    }

    static void register(Router router, Shop shop) {
        router.add("POST", "/webapi/Promotion/GetDetail", call -> promotionDetail(shop, call))
              .add("GET", "/webapi/LocationRewardPoint/GetRewardPointList", call -> rewardPointList(shop, call))
              .add("GET", "/webapi/LocationRewardPoint/GetRewardPointDetail", call -> rewardPointDetail(shop, call))
              .add("GET", "/webapi/LocationRewardPoint/GetMemberRewardPoint", call -> memberRewardPoint(shop, call))
              .add("POST", "/webapi/Location/GetMemberInfo", call -> locationMemberInfo(shop, call))
              .add("POST", "/webapi/Location/AddLocationMemberRequest", call -> addLocationMemberRequest(shop, call));
        for (String type : new String[] {"article", "album", "video"}) {
            router.add("GET", "/o2o/api/" + type + "/list/", call -> phpInfoList(shop, call, type))
                  .add("/o2o/api/" + type + "/detail/", call -> phpInfoDetail(shop, call, type));
        }
        router.add("GET", "/webapi/InfoModuleV2/GetArticleDetail", call -> infoDetail(shop, "article", call.param("articleId")))
              .add("GET", "/webapi/InfoModuleV2/GetAlbumDetail", call -> infoDetail(shop, "album", call.param("albumId")))
              .add("GET", "/webapi/InfoModuleV2/GetVideoDetail", call -> infoDetail(shop, "video", call.param("videoId")))
              .add("GET", "/webapi/InfoModule/GetEditorPickList", call -> editorPicks(shop));
        String fanPage = shop.seed().getAsJsonObject("riFanPage").get("id").getAsString();
        router.add("GET", "/" + fanPage + "/posts", call -> fanPagePosts(shop))
              .add("GET", "/v2.3/", call -> postAttachments(shop, call));
    }

    // ---------------------------------------------------------------- fan page (Graph API)

    /** 1700, FBContainer: graph.facebook.com/{page}/posts; the page's posts, newest first. */
    static Reply fanPagePosts(Shop shop) {
        JsonObject page = shop.seed().getAsJsonObject("riFanPage");
        JsonArray posts = new JsonArray();
        for (JsonElement element : page.getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject().deepCopy();
            post.remove("photos");
            JsonObject from = new JsonObject();
            from.add("name", page.get("name"));
            post.add("from", from);
            posts.add(post);
        }
        return Reply.json(Json.obj("data", posts));
    }

    /**
     * 1702, FBPhotos: graph.facebook.com/v2.3/{post}/attachments; the post's photos as the sub
     * attachments of its one attachment.
     */
    static Reply postAttachments(Shop shop, Call call) {
        String postId = call.rest("/v2.3/").replaceFirst("/attachments$", "");
        JsonObject post = byId(shop.seed().getAsJsonObject("riFanPage").getAsJsonArray("posts"), "id", postId);
        if (post == null || !post.has("photos")) {
            return Reply.error(404, "No such post");
        }
        List<Object> photos = new ArrayList<>();
        for (JsonElement src : post.getAsJsonArray("photos")) {
            photos.add(Json.obj("media", Json.obj("image", Json.obj("src", src))));
        }
        return Reply.json(Json.obj("data", Collections.singletonList(
                Json.obj("subattachments", Json.obj("data", photos)))));
    }

    // ---------------------------------------------------------------- info modules

    /** The seed info items (riInfoItems) of one type, in seed order. */
    static List<JsonObject> infoItems(Shop shop, String type) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : shop.seed().getAsJsonArray("riInfoItems")) {
            if (item.getAsJsonObject().get("type").getAsString().equals(type)) {
                items.add(item.getAsJsonObject());
            }
        }
        return items;
    }

    /** The sale pages an info item shows (SalePageShort). */
    static List<Object> products(Shop shop, JsonObject item) {
        List<Object> products = new ArrayList<>();
        for (JsonElement id : item.getAsJsonArray("products")) {
            JsonObject salePage = shop.salePage(id.getAsInt());
            if (salePage != null) {
                products.add(Shop.listed(salePage));
            }
        }
        return products;
    }

    /** One item in the PHP module's shape (PhpInfomoduleItem). */
    static Map<String, Object> phpItem(Shop shop, JsonObject item) {
        return Json.obj("id", item.get("id"), "type", item.get("type"), "title", item.get("title"),
                "subtitle", item.get("subtitle"), "uuid", "info-" + item.get("id").getAsString(),
                "cliplink", item.get("cliplink"), "introduction", item.get("introduction"),
                "published_date", item.get("published"), "gallery", item.get("gallery"),
                "theme", item.get("backgroundColor"), "shop", Json.obj("title", shop.seed().get("name")),
                "items", products(shop, item));
    }

    /**
     * 1601, PhpInfomoduleList: o2o/api/{type}/list/{shopId}, query infoModuleStartIndex and
     * infoModuleMaxCount; a page of the shop's items of that type.
     */
    static Reply phpInfoList(Shop shop, Call call, String type) {
        if (!String.valueOf(shop.shopId()).equals(call.rest("/o2o/api/" + type + "/list/"))) {
            return Reply.error(404, "Unknown shop");
        }
        List<JsonObject> items = infoItems(shop, type);
        int start = Math.max(0, parseInt(call.param("infoModuleStartIndex"), 0));
        int count = Math.max(0, parseInt(call.param("infoModuleMaxCount"), items.size()));
        List<Object> feed = new ArrayList<>();
        for (int i = start; i < items.size() && i < start + count; i++) {
            feed.add(phpItem(shop, items.get(i)));
        }
        return Reply.json(Json.obj("feed", feed));
    }

    /** 1602, PhpInfomoduleList with the one item: o2o/api/{type}/detail/{id}. */
    static Reply phpInfoDetail(Shop shop, Call call, String type) {
        String id = call.rest("/o2o/api/" + type + "/detail/");
        for (JsonObject item : infoItems(shop, type)) {
            if (item.get("id").getAsString().equals(id)) {
                return Reply.json(Json.obj("feed", Collections.singletonList(phpItem(shop, item))));
            }
        }
        return Reply.json(Json.obj("feed", new ArrayList<>()));
    }

    /**
     * 1607, 1605, 1609: InfomoduleGet{Article,Album,Video}DetailModel; Data is null for an unknown
     * id.
     */
    static Reply infoDetail(Shop shop, String type, String id) {
        for (JsonObject item : infoItems(shop, type)) {
            if (item.get("id").getAsString().equals(id)) {
                return Reply.json(Json.obj("Data", Json.obj("Id", item.get("id"), "Title", item.get("title"),
                        "Subtitle", item.get("subtitle"), "PublishedDate", item.get("published"),
                        "Shop", Json.obj("ShopName", shop.seed().get("name")), "ItemList", products(shop, item),
                        "Uuid", "info-" + id, "ImageUrl", item.get("imageUrl"), "Introduction", item.get("introduction"),
                        "GalleryList", item.get("gallery"), "BackgroundColor", item.get("backgroundColor"),
                        "ClipLink", item.get("cliplink"))));
            }
        }
        return Reply.json(Json.obj("Data", null));
    }

    /** 1603, InfoModuleRecommandation: the editor's picks, every info item, newest first. */
    static Reply editorPicks(Shop shop) {
        List<JsonObject> items = new ArrayList<>();
        shop.seed().getAsJsonArray("riInfoItems").forEach(item -> items.add(item.getAsJsonObject()));
        items.sort(Comparator.comparing((JsonObject item) -> item.get("published").getAsString()).reversed());
        List<Object> picks = new ArrayList<>();
        for (JsonObject item : items) {
            picks.add(Json.obj("PubContentId", item.get("id"), "Type", item.get("type"), "Title", item.get("title"),
                    "Subtitle", item.get("subtitle"), "PublishedDate", item.get("published"), "CoverImageUrl", item.get("imageUrl")));
        }
        return Reply.json(Json.obj("ReturnCode", StartupApi.OK, "Data", picks));
    }

    static int parseInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /**
     * Requests at a store beacon (8001: gift redemptions and the location wizard's check-ins): uuid,
     * major, minor, locationid, memberid, requestType and the member's phone.
     */
    static final List<Map<String, String>> REDEMPTIONS = Collections.synchronizedList(new ArrayList<>());

    /** The redemptions recorded so far, oldest first (a copy). */
    public static List<Map<String, String>> redemptions() {
        synchronized (REDEMPTIONS) {
            return new ArrayList<>(REDEMPTIONS);
        }
    }

    /** 8000, LocationWizardMemberInfoRoot: the logged-in member's code and cell phone. */
    static Reply locationMemberInfo(Shop shop, Call call) {
        JsonObject member = shop.member(call);
        return member == null
                ? Reply.json(Json.obj("ReturnCode", StartupApi.FAILED, "CrmMemberInfo", null))
                : Reply.json(Json.obj("ReturnCode", StartupApi.OK, "CrmMemberInfo", Json.obj(
                        "MemberCode", "M" + member.get("memberId").getAsString(),
                        "MemberCellPhone", member.get("phone").getAsString())));
    }

    /**
     * 8001, LocationWizardBeaconInfoRoot: form fields uuid, major, minor, locationid, memberid,
     * requestType, couponId, usercouponId. A logged-in member near one of the shop's beacons (seed
     * riStoreBeacons) is recorded and answered API0001; any other beacon is refused.
     */
    static Reply addLocationMemberRequest(Shop shop, Call call) {
        JsonObject member = shop.member(call);
        boolean storeBeacon = false;
        for (JsonElement beacon : shop.seed().getAsJsonArray("riStoreBeacons")) {
            JsonObject b = beacon.getAsJsonObject();
            storeBeacon |= b.get("uuid").getAsString().equalsIgnoreCase(String.valueOf(call.param("uuid")))
                    && b.get("major").getAsString().equals(call.param("major"))
                    && b.get("minor").getAsString().equals(call.param("minor"));
        }
        if (member == null || !storeBeacon) {
            return Reply.json(Json.obj("ReturnCode", StartupApi.FAILED));
        }
        Map<String, String> redemption = new LinkedHashMap<>();
        for (String name : new String[] {"uuid", "major", "minor", "locationid", "memberid", "requestType"}) {
            redemption.put(name, call.param(name));
        }
        redemption.put("phone", member.get("phone").getAsString());
        REDEMPTIONS.add(redemption);
        return Reply.json(Json.obj("ReturnCode", StartupApi.OK));
    }

    // ---------------------------------------------------------------- reward points

    /** 10000, RewardPointListRoot: query ShopId; the shop's campaigns as listed, in seed order. */
    static Reply rewardPointList(Shop shop, Call call) {
        if (!String.valueOf(shop.shopId()).equals(call.param("ShopId"))) {
            return Reply.json(Json.obj("ReturnCode", StartupApi.FAILED, "Datum", null));
        }
        List<Object> campaigns = new ArrayList<>();
        for (JsonElement element : shop.seed().getAsJsonArray("riRewardCampaigns")) {
            JsonObject campaign = element.getAsJsonObject();
            campaigns.add(Json.obj("Id", campaign.get("Id"), "Name", campaign.get("Name"),
                    "ImageUrl", campaign.get("ImageUrl"), "StartDate", campaign.get("StartDate"),
                    "EndDate", campaign.get("EndDate"), "ExchangeEndDate", campaign.get("ExchangeEndDate")));
        }
        return Reply.json(Json.obj("ReturnCode", StartupApi.OK, "Datum", Json.obj("RewardPointList", campaigns)));
    }

    /** 10001, RewardPointDetailRoot: query RewardPointId; the campaign with its gifts and stores. */
    static Reply rewardPointDetail(Shop shop, Call call) {
        JsonObject campaign = byId(shop.seed().getAsJsonArray("riRewardCampaigns"), "Id", call.param("RewardPointId"));
        return campaign == null
                ? Reply.json(Json.obj("ReturnCode", StartupApi.FAILED, "Message", "活動不存在", "Datum", null))
                : Reply.json(Json.obj("ReturnCode", StartupApi.OK, "Message", "", "Datum", campaign));
    }

    /** 10002, MemberRewardPointRoot: the logged-in member's points in campaign RewardPointId. */
    static Reply memberRewardPoint(Shop shop, Call call) {
        JsonObject member = shop.member(call);
        if (member == null) {
            return Reply.json(Json.obj("ReturnCode", StartupApi.FAILED, "Message", "請先登入", "Datum", null));
        }
        return Reply.json(Json.obj("ReturnCode", StartupApi.OK, "Message", "",
                "Datum", Json.obj("MemberRewardPoint", points(shop, member, call.param("RewardPointId")))));
    }

    /** The member's points in a campaign (seed riMemberRewardPoints: member id to campaign id to points). */
    static synchronized int points(Shop shop, JsonObject member, String campaignId) {
        JsonObject byMember = shop.seed().getAsJsonObject("riMemberRewardPoints");
        JsonObject campaigns = byMember.getAsJsonObject(member.get("memberId").getAsString());
        return campaigns == null || !campaigns.has(String.valueOf(campaignId)) ? 0
                : campaigns.get(String.valueOf(campaignId)).getAsInt();
    }

    // ---------------------------------------------------------------- promotions

    /** 1002, PromotionDetail: form field Id; the promotion and the sale pages of its categories. */
    static Reply promotionDetail(Shop shop, Call call) {
        JsonObject promotion = shop.promotion(parseInt(call.param("Id"), 0));
        if (promotion == null) {
            return Reply.error(404, "Promotion not found");
        }
        List<Object> targets = new ArrayList<>();
        shop.salePagesIn(promotion.getAsJsonArray("PromotionTargetList")).forEach(page -> targets.add(Shop.listed(page)));
        return Reply.json(Json.obj("PromotionDetail", shop.shown(promotion), "TargetSalePageList", targets));
    }

    // ---------------------------------------------------------------- helpers

    /** The element of {@code list} whose {@code key} equals {@code id}, or null. */
    static JsonObject byId(JsonArray list, String key, String id) {
        if (list != null && id != null) {
            for (JsonElement item : list) {
                if (item.getAsJsonObject().get(key).getAsString().equals(id)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
