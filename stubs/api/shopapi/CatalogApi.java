// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part answers the catalogue (categories, home layout templates, sale page lists, search, ranking), from the seed data
// and the state it keeps.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import shopapi.ShopApiServer.Call;
import shopapi.ShopApiServer.Json;
import shopapi.ShopApiServer.Reply;
import shopapi.ShopApiServer.Router;

/**
 * Answers of the catalogue, of the shapes LayoutTemplateCodeAndData, InfoModuleItemOfficial,
 * RecommendSalePageListReturnCode, SaleRanking, SalePageList, SalePageListByIds, ShopCategoryList
 * and SearchTerm (com.torlanix.data.model), from the seed keys catalog* and the shop's sale pages
 * and promotions (Shop): sorting and paging are computed from the sale pages, a list's promotions
 * are those whose categories hold its sale pages.
 */
final class CatalogApi {

    private CatalogApi() {
    }

    static void register(Router router, Shop shop) {
        router.add("GET", "/webapi/LayoutTemplateData/GetShopHomeAllLoayoutTemplateData", call -> homeLayout(shop))
              .add("GET", "/webapi/LayoutTemplateData/GetLayoutTemplateData", call -> layoutTemplate(shop, call))
              .add("/WebAPI/Official/GetInfoModuleForAPP", call -> infoModules(shop, call))
              .add("POST", "/WebAPI/SalePage/GetOfficialRecommendSalePageList", call -> recommended(shop, call))
              .add("GET", "/webapi/HotSaleRanking/GetHotSaleRankingList", call -> ranking(shop, call))
              .add("GET", "/webapi/SalePage/GetSalePageListByShopCategory", call -> categoryList(shop, call))
              .add("GET", "/webapi/Search/GetShopSalePageBySearch", call -> search(shop, call))
              .add("GET", "/webapi/Search/GetShopSalePageTermListByKeyword", call -> searchTerms(shop, call))
              .add("POST", "/webapi/SalePage/GetSalepageDataByIds", call -> byIds(shop, call))
              .add("GET", "/webapi/shop/GetShopCategoryList/", call -> categoryTree(shop));
    }

    /** 205: every home layout template, Code and Data. */
    static Reply homeLayout(Shop shop) {
        List<Object> layouts = new ArrayList<>();
        for (JsonElement layout : shop.seed().getAsJsonArray("catalogHomeLayout")) {
            layouts.add(layout(shop, layout.getAsJsonObject()));
        }
        return Reply.json(layouts);
    }

    /** 201: the Data of the template whose code is adCode (empty when there is none). */
    static Reply layoutTemplate(Shop shop, Call call) {
        for (JsonElement layout : shop.seed().getAsJsonArray("catalogHomeLayout")) {
            if (layout.getAsJsonObject().get("Code").getAsString().equals(call.param("adCode"))) {
                return Reply.json(layout(shop, layout.getAsJsonObject()).get("Data"));
            }
        }
        return Reply.json(new ArrayList<>());
    }

    private static Map<String, Object> layout(Shop shop, JsonObject layout) {
        List<Object> data = new ArrayList<>();
        for (JsonElement element : layout.getAsJsonArray("Data")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject page = "SalePage".equals(text(item, "TargetType"))
                    ? shop.salePage(Integer.parseInt(text(item, "TargetId"))) : null;
            data.add(Json.obj("Title", item.has("Title") || page == null ? text(item, "Title") : text(page, "Title"),
                    "Link", text(item, "Link"), "DisplayDef", null, "Order", item.get("Order").getAsInt(),
                    "Price", page == null ? 0 : page.get("Price").getAsDouble(),
                    "PicHeight", item.has("PicHeight") ? item.get("PicHeight").getAsInt() : 0,
                    "PicturePath", Json.obj("FullUrl", item.has("PicturePath") || page == null
                            ? text(item, "PicturePath") : Shop.picture(page)),
                    "TargetInfo", Json.obj("TargetType", text(item, "TargetType"), "TargetId", text(item, "TargetId"),
                            "TargetProperty", text(item, "TargetProperty"))));
        }
        return Json.obj("Code", layout.get("Code").getAsString(), "Data", data);
    }

    /** 206: form infos[i].InfoModuleId/InfoModuleType/Order; the seed's modules asked for, in that order. */
    static Reply infoModules(Shop shop, Call call) {
        List<Object> modules = new ArrayList<>();
        for (int i = 0; call.param("infos[" + i + "].InfoModuleId") != null; i++) {
            String id = call.param("infos[" + i + "].InfoModuleId");
            for (JsonElement element : shop.seed().getAsJsonArray("catalogInfoModules")) {
                JsonObject module = element.getAsJsonObject();
                if (text(module, "id").equals(id) && text(module, "type").equals(call.param("infos[" + i + "].InfoModuleType"))) {
                    modules.add(Json.obj("ModuleId", module.get("id").getAsInt(), "InfoModuleTypeDesc", text(module, "typeDesc"),
                            "ModuleTitle", text(module, "title"), "MainPicURL", text(module, "picture")));
                }
            }
        }
        return Reply.json(modules);
    }

    /** 207: JSON body shopId, orderby, startIndex, maxCount, cidList: the sale pages of those categories. */
    static Reply recommended(Shop shop, Call call) {
        JsonObject body = call.json().getAsJsonObject();
        Set<Integer> categories = new HashSet<>();
        if (body.has("cidList") && body.get("cidList").isJsonArray()) {
            body.getAsJsonArray("cidList").forEach(id -> categories.add(id.getAsInt()));
        }
        List<JsonObject> pages = shop.salePages().stream()
                .filter(page -> categories.isEmpty() || categories.contains(page.get("ShopCategoryId").getAsInt()))
                .collect(Collectors.toList());
        pages = page(sorted(pages, body.get("orderby").getAsString()), body.get("startIndex").getAsInt(),
                body.get("maxCount").getAsInt());
        return Reply.json(Json.obj("ReturnCode", StartupApi.OK, "Message", "", "Data", shorts(pages)));
    }

    /** 5000: query period, shopId, maxCount: the sale pages by units sold, most first. */
    static Reply ranking(Shop shop, Call call) {
        List<JsonObject> pages = shop.salePages();
        pages.sort(Comparator.comparingInt((JsonObject page) -> page.get("SoldQty").getAsInt()).reversed());
        List<Object> data = new ArrayList<>();
        for (JsonObject page : page(pages, 0, Integer.parseInt(call.param("maxCount")))) {
            data.add(Json.obj("HotSaleRanking_SalePageId", page.get("Id").getAsLong(),
                    "HotSaleRanking_SalePageTitle", text(page, "Title"), "HotSaleRanking_PicUrl", Shop.picture(page),
                    "HotSaleRanking_Price", page.get("Price").getAsDouble(), "isFav", false));
        }
        return Reply.json(Json.obj("data", data));
    }

    /** 300: cid, orderby, startIndex, maxCount: the category's sale pages (its sub-categories' too). */
    static Reply categoryList(Shop shop, Call call) {
        int id = Integer.parseInt(call.param("cid"));
        JsonObject category = Shop.category(shop.seed().getAsJsonArray("catalogCategories"), id);
        if (category == null) {
            return Reply.error(404, "No such category: " + id);
        }
        JsonArray ids = new JsonArray();
        ids.add(id);
        return salePageList(shop, shop.salePagesIn(ids), text(category, "name"), category,
                parentId(shop.seed().getAsJsonArray("catalogCategories"), id, 0), call);
    }

    /** 401: searchWord, orderby, startIndex, maxCount: sale pages whose title holds the word. */
    static Reply search(Shop shop, Call call) {
        String word = String.valueOf(call.param("searchWord")).trim();
        List<JsonObject> pages = shop.salePages().stream()
                .filter(page -> text(page, "Title").contains(word)).collect(Collectors.toList());
        return salePageList(shop, pages, word, new JsonObject(), 0, call);
    }

    /** Search suggestions: keyword; the seed's terms that hold it. */
    static Reply searchTerms(Shop shop, Call call) {
        String word = String.valueOf(call.param("keyword"));
        List<Object> terms = new ArrayList<>();
        for (JsonElement term : shop.seed().getAsJsonArray("catalogSearchTerms")) {
            if (term.getAsString().contains(word)) {
                terms.add(Json.obj("Term", term.getAsString()));
            }
        }
        return Reply.json(terms);
    }

    /** 100: the category tree (the side bar's categories and the category list's tree dialog). */
    static Reply categoryTree(Shop shop) {
        return Reply.json(Json.obj("List", tree(shop.seed().getAsJsonArray("catalogCategories"))));
    }

    private static List<Object> tree(JsonArray categories) {
        List<Object> list = new ArrayList<>();
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            list.add(Json.obj("ShopCategory_Id", category.get("id").getAsInt(), "ShopCategory_Name", text(category, "name"),
                    "ChildList", tree(category.getAsJsonArray("children"))));
        }
        return list;
    }

    /** 302: form ids (comma separated): those sale pages, in the order asked. */
    static Reply byIds(Shop shop, Call call) {
        List<JsonObject> pages = new ArrayList<>();
        for (String id : String.valueOf(call.param("ids")).split(",")) {
            JsonObject page = id.trim().matches("\\d+") ? shop.salePage(Integer.parseInt(id.trim())) : null;
            if (page != null) {
                pages.add(page);
            }
        }
        return Reply.json(Json.obj("SalepageList", shorts(pages)));
    }

    /**
     * The list's layout (listMode) and status (statusdef) are the category's own, where the seed sets them;
     * its promotions (promotionDetailList) are the shop's promotions whose categories hold any of its sale pages.
     */
    private static Reply salePageList(Shop shop, List<JsonObject> pages, String name, JsonObject category, int parentId, Call call) {
        List<JsonObject> window = page(sorted(pages, call.param("orderby")), Integer.parseInt(call.param("startIndex")),
                Integer.parseInt(call.param("maxCount")));
        return Reply.json(Json.obj("count", pages.size(), "name", name, "listmode", text(category, "listMode"),
                "statusdef", text(category, "status"), "parentCategoryId", parentId, "data", shorts(window),
                "promotionDetailList", shop.promotionsOf(pages)));
    }

    /** recommended (the seed's order), newest (latest SellingStartDateTime first), priceHtoL, priceLtoH. */
    private static List<JsonObject> sorted(List<JsonObject> pages, String orderBy) {
        List<JsonObject> sorted = new ArrayList<>(pages);
        Comparator<JsonObject> price = Comparator.comparingDouble(page -> page.get("Price").getAsDouble());
        if ("newest".equalsIgnoreCase(orderBy)) {
            sorted.sort(Comparator.comparingLong((JsonObject page) -> Shop.millis(page.get("SellingStartDateTime"))).reversed());
        } else if ("priceHtoL".equals(orderBy)) {
            sorted.sort(price.reversed());
        } else if ("priceLtoH".equals(orderBy)) {
            sorted.sort(price);
        }
        return sorted;
    }

    private static List<JsonObject> page(List<JsonObject> pages, int start, int count) {
        return pages.subList(Math.min(start, pages.size()), Math.min(start + count, pages.size()));
    }

    private static List<Object> shorts(List<JsonObject> pages) {
        return pages.stream().map(Shop::listed).collect(Collectors.toList());
    }

    /** The id of the category that holds this one (0 for a top one), or -1 when it is not in the tree. */
    private static int parentId(JsonArray categories, int id, int parent) {
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            int found = category.get("id").getAsInt() == id ? parent
                    : parentId(category.getAsJsonArray("children"), id, category.get("id").getAsInt());
            if (found >= 0) {
                return found;
            }
        }
        return -1;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }
}
