// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part answers the main screen and side bar (shop introduction, side bar badges and counts, announcements), from the seed data
// and the state it keeps.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import shopapi.ShopApiServer.Call;
import shopapi.ShopApiServer.Json;
import shopapi.ShopApiServer.Reply;
import shopapi.ShopApiServer.Router;

/**
 * Answers of the shapes ShopIntroduction and Announcement (com.torlanix.data.model), from the seed
 * (stubs/api/seed/mainscreen.json) and the shop's promotions.
 */
final class MainScreenApi {

    private MainScreenApi() {
    }

    static void register(Router router, Shop shop) {
        router.add("GET", "/webapi/Shop/GetShopintroduction", call -> introduction(shop, call))
              .add("GET", "/webapi/AppAnnouncement/GetAppAnnouncementList", call -> announcements(shop, call));
    }

    /**
     * 1101/1102, ShopIntroduction: the seed introduction with the catalogue's root category (the main
     * tab's 全部商品 lists it) and the shop's promotions (Shop).
     */
    static Reply introduction(Shop shop, Call call) {
        if (!isShop(shop, call.param("shopid"))) {
            return Reply.error(400, "Unknown shop");
        }
        JsonObject entity = shop.seed().getAsJsonObject("mainScreenIntroduction").deepCopy();
        entity.add("CategoryId", shop.seed().get("catalogRootCategoryId"));
        JsonArray promotions = new JsonArray();
        shop.promotions().forEach(promotion -> promotions.add(shop.shown(promotion)));
        entity.add("PromotionList", promotions);
        return Reply.json(Json.obj("ShopIntroduceEntity_2", entity));
    }

    /** 4000, Announcement: the seed's announcement actions for the shop. */
    static Reply announcements(Shop shop, Call call) {
        JsonArray actions = isShop(shop, call.param("shopID"))
                ? shop.seed().getAsJsonArray("mainScreenAnnouncements") : new JsonArray();
        return Reply.json(Json.obj("Actions", actions));
    }

    private static boolean isShop(Shop shop, String shopId) {
        return String.valueOf(shop.shopId()).equals(shopId);
    }
}
