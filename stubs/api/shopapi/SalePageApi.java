// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part answers sale pages (sale page data, SKUs, prices and stock, favourites), from the seed data
// and the state it keeps.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import shopapi.ShopApiServer.Call;
import shopapi.ShopApiServer.Json;
import shopapi.ShopApiServer.Reply;
import shopapi.ShopApiServer.Router;

/**
 * Answers of sale pages (the shop's sale pages, Shop.salePages: the SalePageData fields, plus
 * "SKUs" with their stock and "Description"), the cart lines that 900 adds and the members'
 * favourites, in the shapes of com.torlanix.data.model.salepage and apiresponse.ReturnCode. A
 * page's category text, payment and delivery names and installments are the shop's (the catalogue's
 * categories, the cart's checkout, delivery and installment types), its promotions those whose
 * categories hold it. The cart lines are the one cart store: CartApi computes, changes and empties
 * the same lines.
 */
public final class SalePageApi {

    /** One cart line: a SKU of a sale page and its quantity. */
    public static final class CartLine {
        public final int salePageId;
        public final int skuId;
        public int qty;

        CartLine(int salePageId, int skuId, int qty) {
            this.salePageId = salePageId;
            this.skuId = skuId;
            this.qty = qty;
        }
    }

    /**
     * Cart lines per member id (or device uAUTH when nobody is logged in); a member's first use
     * takes the seed "cartLines".
     */
    private static final Map<String, List<CartLine>> CARTS = new ConcurrentHashMap<>();
    /** Favourite sale page ids per member id. */
    private static final Map<String, Set<Integer>> FAVOURITES = new ConcurrentHashMap<>();

    private SalePageApi() {
    }

    static void register(Router router, Shop shop) {
        // A new stand-in starts from the seed.
        CARTS.clear();
        FAVOURITES.clear();
        router.add("GET", "/webapi/salepage/GetSalePage/", call -> salePage(shop, call))
              .add("POST", "/webapi/SalePage/GetSalePageRealTimeData/", call -> realTime(shop, call))
              .add("GET", "/webapi/SalePage/GetSalePageMoreInfo/", call -> moreInfo(shop, call))
              .add("GET", "/webapi/salePage/GetSalePageHotListByShopCategoryId/", call -> hotList(shop, call))
              .add("POST", "/webapi/SalePage/GetSalePagePrice/", call -> price(shop, call))
              .add("POST", "/webapi/ProductStock/GetSellingQtyListNew/", call -> sellingQty(shop, call))
              .add("POST", "/webapi/ShoppingCartV2/InsertItem/", call -> addToCart(shop, call))
              .add("POST", "/webapi/ShoppingCartV2/GetCount", call -> Reply.json(cartCount(cartKey(shop, call))))
              .add("POST", "/webapi/TraceSalePageList/InsertItem/", call -> favourite(shop, call, true))
              .add("POST", "/webapi/TraceSalePageList/DeleteItem/", call -> favourite(shop, call, false))
              .add("POST", "/webapi/TraceSalePageList/GetCount/", call -> favouriteCount(shop, call));
    }

    /** The cart lines kept for a member id or device (for the cart area's answers). */
    public static List<CartLine> cartLines(String key) {
        return CARTS.computeIfAbsent(key, k -> {
            List<CartLine> lines = Collections.synchronizedList(new ArrayList<>());
            JsonObject seeded = ShopApiServer.shop().seed().getAsJsonObject("cartLines");
            if (seeded != null && seeded.has(k)) {
                for (JsonElement e : seeded.getAsJsonArray(k)) {
                    JsonObject line = e.getAsJsonObject();
                    lines.add(new CartLine(line.get("SalePageId").getAsInt(),
                            line.get("SaleProductSKUId").getAsInt(), line.get("Qty").getAsInt()));
                }
            }
            return lines;
        });
    }

    /** The favourite sale page ids of a member id: at first the seed member's "favourites". */
    public static Set<Integer> favourites(String memberId) {
        return FAVOURITES.computeIfAbsent(memberId, k -> {
            Set<Integer> ids = new LinkedHashSet<>();
            for (JsonElement member : ShopApiServer.shop().seed().getAsJsonArray("members")) {
                JsonObject fields = member.getAsJsonObject();
                if (fields.get("memberId").getAsString().equals(memberId) && fields.has("favourites")) {
                    fields.getAsJsonArray("favourites").forEach(id -> ids.add(id.getAsInt()));
                }
            }
            return ids;
        });
    }

    /** The key of the caller's cart: its member id, else its device cookie. */
    static String cartKey(Shop shop, Call call) {
        JsonObject member = shop.member(call);
        if (member != null) {
            return member.get("memberId").getAsString();
        }
        String device = call.cookie("uAUTH");
        return device == null ? "guest" : device;
    }

    static int cartCount(String key) {
        int count = 0;
        for (CartLine line : cartLines(key)) {
            count += line.qty;
        }
        return count;
    }

    static JsonObject sku(JsonObject page, int skuId) {
        for (JsonElement sku : page.getAsJsonArray("SKUs")) {
            if (sku.getAsJsonObject().get("SaleProductSKUId").getAsInt() == skuId) {
                return sku.getAsJsonObject();
            }
        }
        return null;
    }

    /** 500, SalePage: {data: SalePageData}, its SKU sets and a major SKU list from the seed SKUs. */
    static Reply salePage(Shop shop, Call call) {
        JsonObject page = shop.salePage(parse(call.rest("/GetSalePage/")));
        if (page == null) {
            return Reply.json(Json.obj("data", null));
        }
        JsonObject data = page.deepCopy();
        data.addProperty("ShopId", shop.shopId());
        data.addProperty("ShopName", shop.seed().get("name").getAsString());
        JsonObject category = Shop.category(shop.seed().getAsJsonArray("catalogCategories"), page.get("ShopCategoryId").getAsInt());
        data.addProperty("CategoryText", category == null ? "" : category.get("name").getAsString());
        for (JsonElement type : data.getAsJsonArray("ShippingTypeList")) {
            type.getAsJsonObject().add("DisplayString", named(shop, "cartDeliveryTypes", "DeliveryTypeDef",
                    type.getAsJsonObject().get("ShippingTypeDef"), "DisplayTypeNameForApp"));
        }
        JsonArray payTypes = new JsonArray();
        data.getAsJsonArray("PayTypeDefList").forEach(type -> payTypes.add(named(shop, "cartCheckoutTypes", "Type", type, "DisplayName")));
        data.add("PayTypeList", payTypes);
        data.add("InstallmentList", data.getAsJsonArray("PayTypeDefList").contains(new JsonPrimitive("CreditCardInstallment"))
                ? shop.seed().getAsJsonArray("cartInstallments") : new JsonArray());
        data.add("Promotions", shop.promotionsOf(Collections.singletonList(page)));
        JsonArray sets = new JsonArray();
        JsonArray properties = new JsonArray();
        for (JsonElement element : page.getAsJsonArray("SKUs")) {
            JsonObject set = element.getAsJsonObject().deepCopy();
            set.remove("Stock");
            sets.add(set);
            if (!set.get("PropertyNameSet").getAsString().isEmpty()) {
                properties.add(Reply.GSON.toJsonTree(Json.obj("Name", set.get("PropertyNameSet").getAsString(),
                        "PropertyNameSet", set.get("PropertyNameSet").getAsString())));
            }
        }
        data.remove("SKUs");
        data.remove("Description");
        data.add("SKUPropertySetList", sets);
        JsonArray majors = new JsonArray();
        if (properties.size() > 0) {
            JsonObject skuData = new JsonObject();
            String title = page.getAsJsonArray("SKUs").get(0).getAsJsonObject().get("PropertySet").getAsString();
            skuData.addProperty("Title", title);
            skuData.addProperty("DisplayPropertyName", title);
            skuData.add("PropertyList", properties);
            JsonArray skuList = new JsonArray();
            skuList.add(skuData);
            JsonObject major = new JsonObject();
            major.add("SKUList", skuList);
            majors.add(major);
        }
        data.add("MajorList", majors);
        return Reply.json(Json.obj("data", data));
    }

    /** The field {@code name} of the seed list's element whose {@code key} is {@code value} (its text, else). */
    private static JsonElement named(Shop shop, String list, String key, JsonElement value, String name) {
        JsonObject element = RewardInfoApi.byId(shop.seed().getAsJsonArray(list), key, value.getAsString());
        return element == null ? value : element.get(name);
    }

    /** 510, SalePageRealTimeDatum: status (sold out when no SKU has stock) and price. */
    static Reply realTime(Shop shop, Call call) {
        JsonObject page = shop.salePage(parse(call.rest("/GetSalePageRealTimeData/")));
        if (page == null) {
            return Reply.error(404, "No such sale page");
        }
        String status = page.get("StatusDef").getAsString();
        if ("Normal".equals(status) && Shop.stock(page) == 0) {
            status = "SoldOut";
        }
        return Reply.json(Json.obj("StatusDef", status, "Price", page.get("Price"),
                "SuggestPrice", page.get("SuggestPrice")));
    }

    /** 502, SalePageMoreInfo. */
    static Reply moreInfo(Shop shop, Call call) {
        JsonObject page = shop.salePage(parse(call.rest("/GetSalePageMoreInfo/")));
        return Reply.json(Json.obj("SaleProductDesc_Content",
                page == null ? null : page.get("Description").getAsString()));
    }

    /** 509, SalePageHotList: the other sale pages of the category (sid is left out). */
    static Reply hotList(Shop shop, Call call) {
        String category = call.rest("/GetSalePageHotListByShopCategoryId/");
        List<Object> shorts = new ArrayList<>();
        for (JsonObject page : shop.salePages()) {
            if (page.get("ShopCategoryId").getAsString().equals(category)
                    && !page.get("Id").getAsString().equals(call.param("sid"))) {
                shorts.add(Shop.listed(page));
            }
        }
        List<Object> rows = new ArrayList<>();
        rows.add(shorts);
        return Reply.json(Json.obj("data", rows));
    }

    /** 503, SalePagePrice. */
    static Reply price(Shop shop, Call call) {
        JsonObject page = shop.salePage(parse(call.rest("/GetSalePagePrice/")));
        if (page == null) {
            return Reply.error(404, "No such sale page");
        }
        return Reply.json(Json.obj("Price", page.get("Price"), "SuggestPrice", page.get("SuggestPrice")));
    }

    /** 505, list of SellingQty for the SKU ids in "ids" (comma separated). */
    static Reply sellingQty(Shop shop, Call call) {
        List<Object> list = new ArrayList<>();
        String ids = call.param("ids");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            for (JsonObject page : shop.salePages()) {
                JsonObject sku = sku(page, parse(id.trim()));
                if (sku != null) {
                    list.add(Json.obj("SaleProductSKUId", sku.get("SaleProductSKUId").getAsInt(),
                            "SellingQty", sku.get("Stock").getAsInt()));
                }
            }
        }
        return Reply.json(list);
    }

    /** 900, ReturnCode: adds qty of a SKU to the caller's cart, within its stock and its OnceQty (as 903). */
    static Reply addToCart(Shop shop, Call call) {
        JsonObject page = shop.salePage(parse(call.param("salePageId")));
        int skuId = parse(call.param("saleProductSKUId"));
        int qty = parse(call.param("qty"));
        JsonObject sku = page == null ? null : sku(page, skuId);
        if (sku == null || qty <= 0) {
            return returnCode(StartupApi.FAILED, "商品不存在");
        }
        List<CartLine> lines = cartLines(cartKey(shop, call));
        synchronized (lines) {
            CartLine found = null;
            for (CartLine line : lines) {
                if (line.skuId == skuId) {
                    found = line;
                }
            }
            int inCart = found == null ? 0 : found.qty;
            if (inCart + qty > sku.get("Stock").getAsInt()) {
                return returnCode(StartupApi.FAILED, "庫存不足");
            }
            if (inCart + qty > sku.get("OnceQty").getAsInt()) {
                return returnCode(StartupApi.FAILED, "數量超過限制");
            }
            if (found == null) {
                lines.add(new CartLine(page.get("Id").getAsInt(), skuId, qty));
            } else {
                found.qty += qty;
            }
        }
        return returnCode(StartupApi.OK, "");
    }

    static Reply returnCode(String code, String message) {
        return Reply.json(Json.obj("ReturnCode", code, "Message", message, "Data", null, "uAUTH", null));
    }

    static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    /** 800 / 803: adds or removes a favourite of the member; an empty body is success. */
    static Reply favourite(Shop shop, Call call, boolean add) {
        JsonObject member = shop.member(call);
        if (member == null) {
            return Reply.error(401, "請先登入");
        }
        int id = parse(call.param("salePageId"));
        if (shop.salePage(id) == null) {
            return Reply.json("商品不存在");
        }
        Set<Integer> favourites = favourites(member.get("memberId").getAsString());
        if (add) {
            favourites.add(id);
        } else {
            favourites.remove(id);
        }
        return Reply.json("");
    }

    /** 801: the number of the member's favourites. */
    static Reply favouriteCount(Shop shop, Call call) {
        JsonObject member = shop.member(call);
        return Reply.json(member == null ? 0 : favourites(member.get("memberId").getAsString()).size());
    }
}
