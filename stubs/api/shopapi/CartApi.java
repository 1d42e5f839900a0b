// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part answers the cart and checkout, from the seed data
// and the state it keeps.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import shopapi.SalePageApi.CartLine;
import shopapi.ShopApiServer.Call;
import shopapi.ShopApiServer.Json;
import shopapi.ShopApiServer.Reply;
import shopapi.ShopApiServer.Router;

/**
 * Answers of the cart and checkout: 909 the cart, 904/911 the cart recomputed with the member's
 * choices, 903 a line's quantity, 906 removing a line, 907 the payment URL, 3011 the member's
 * e-coupons usable in the cart (shapes ShoppingCartV3, ReturnCode, ECouponMemberList). The cart
 * is computed from the member's lines in SalePageApi's cart store (which 900 adds to and 901
 * counts), the shop's sale pages with their SKU stock and its promotions (Shop), the e-coupons the
 * member took in the coupon area (CouponApi) and the seed ("cartCheckoutTypes",
 * "cartDeliveryTypes", "cartInstallments"); discounts are negative. An order uses up its e-coupon
 * and lowers the stock of the SKUs it bought.
 */
final class CartApi {

    private final Shop shop;
    private final CouponApi couponApi;
    /** Orders placed (907) by member id: the carts as paid. */
    final Map<String, List<JsonObject>> orders = new ConcurrentHashMap<>();

    private CartApi(Shop shop, CouponApi couponApi) {
        this.shop = shop;
        this.couponApi = couponApi;
    }

    static void register(Router router, Shop shop, CouponApi couponApi) {
        CartApi api = new CartApi(shop, couponApi);
        router.add("GET", "/webapi/ShoppingCartV3/GetShoppingCart", api::cart)
              .add("POST", "/webapi/ShoppingCartV3/Calculate", api::calculate)
              .add("POST", "/webapi/ShoppingCartV3/UpdateShoppingCartQty", api::updateQty)
              .add("POST", "/webapi/ShoppingCartV2/RemoveItem", api::remove)
              .add("POST", "/webapi/PayV2/RequestPayProcessUrl", api::pay)
              .add("POST", "/WebApi/ECoupon/GetMemberECouponListByUsingDateTime", api::eCoupons);
    }

    // ---------------------------------------------------------------- handlers

    /** 909: the member's cart with the default choices. */
    Reply cart(Call call) {
        List<CartLine> lines = lines(call);
        if (lines == null) {
            return cartReply(StartupApi.FAILED, "請先登入會員", null);
        }
        return cartReply(StartupApi.OK, "", compute(lines, new JsonObject(), usableECoupons(call)));
    }

    /** 904 and 911: the cart recomputed with the choices of the posted ShoppingCartData. */
    Reply calculate(Call call) {
        List<CartLine> lines = lines(call);
        if (lines == null) {
            return cartReply(StartupApi.FAILED, "請先登入會員", null);
        }
        JsonObject posted = JsonParser.parseString(call.param("shoppingcart")).getAsJsonObject();
        return cartReply(StartupApi.OK, "", compute(lines, posted, usableECoupons(call)));
    }

    /** 903: JSON field qty (ShoppingCartUpdateQtyValue) sets a line's quantity. */
    Reply updateQty(Call call) {
        List<CartLine> lines = lines(call);
        JsonObject value = JsonParser.parseString(call.param("qty")).getAsJsonObject();
        CartLine line = lines == null ? null : find(lines, value.get("SalePageId").getAsInt(),
                value.get("SaleProductSKUId").getAsInt());
        if (line == null) {
            return StartupApi.returnCode(StartupApi.FAILED, "購物車內沒有此商品", null, null);
        }
        int qty = value.get("Qty").getAsInt();
        JsonObject sku = sku(line);
        if (qty < 1 || qty > sku.get("OnceQty").getAsInt() || qty > sku.get("Stock").getAsInt()) {
            return StartupApi.returnCode(StartupApi.FAILED, "數量超過限制", null, null);
        }
        line.qty = qty;
        return StartupApi.returnCode(StartupApi.OK, "", null, null);
    }

    /** 906: form fields salePageId, saleProductSKUId; an empty body means removed. */
    Reply remove(Call call) {
        List<CartLine> lines = lines(call);
        CartLine line = lines == null ? null : find(lines, Integer.parseInt(call.param("salePageId")),
                Integer.parseInt(call.param("saleProductSKUId")));
        if (line == null) {
            return Reply.json("購物車內沒有此商品");
        }
        lines.remove(line);
        return Reply.json("");
    }

    /**
     * 907: the posted cart is recomputed; with lines on sale and none sold out, the order is
     * placed (its e-coupon used up, its SKUs' stock lowered), the cart emptied and the payment
     * page's URL answered in Data.
     */
    Reply pay(Call call) {
        List<CartLine> lines = lines(call);
        if (lines == null) {
            return StartupApi.returnCode(StartupApi.FAILED, "請先登入會員", null, null);
        }
        JsonObject cart = compute(lines, JsonParser.parseString(call.param("shoppingcart")).getAsJsonObject(),
                usableECoupons(call));
        if (cart.getAsJsonArray("SalePageList").size() == 0) {
            return StartupApi.returnCode(StartupApi.FAILED, "購物車是空的", null, null);
        }
        if (cart.getAsJsonArray("SoldoutSalePageList").size() > 0) {
            return StartupApi.returnCode(StartupApi.FAILED, "購物車內有已售完的商品", null, null);
        }
        String type = cart.getAsJsonObject("SelectedCheckoutType").get("Type").getAsString();
        if (type.equals("CreditCardInstallment") && cart.get("TotalPayment").getAsDouble()
                < cart.get("ShopInstallmentLowestLimitAmt").getAsDouble()) {
            return StartupApi.returnCode(StartupApi.FAILED, "未達分期最低金額", null, null);
        }
        JsonObject member = shop.member(call);
        for (JsonElement e : cart.getAsJsonArray("ECouponList")) {
            JsonObject coupon = e.getAsJsonObject();
            if (coupon.get("Id").getAsInt() == cart.get("SelectedECouponSlaveId").getAsInt()) {
                couponApi.eUsed.computeIfAbsent(member.get("phone").getAsString(), p -> new ArrayList<>())
                        .add(coupon.get("ECouponId").getAsInt());
            }
        }
        synchronized (lines) {
            for (CartLine line : lines) {
                sku(line).addProperty("Stock", Math.max(0, sku(line).get("Stock").getAsInt() - line.qty));
            }
        }
        String memberId = member.get("memberId").getAsString();
        List<JsonObject> placed = orders.computeIfAbsent(memberId, p -> Collections.synchronizedList(new ArrayList<>()));
        placed.add(cart);
        lines.clear();
        String url = "https://webapi.shop.example/webapi/PayV2/Pay?orderCode=TG" + (100000 + placed.size())
                + "&checkoutType=" + type + "&amount=" + (long) cart.get("TotalPayment").getAsDouble();
        return StartupApi.returnCode(StartupApi.OK, "", url, null);
    }

    /** 3011: the member's e-coupons usable now, as ECouponMemberList (one shop's list). */
    Reply eCoupons(Call call) {
        JsonArray list = new JsonArray();
        usableECoupons(call).forEach(eCoupon -> list.add(CouponApi.memberECoupon(eCoupon)));
        return Reply.json(Json.obj("ECouponList", list.size() == 0 ? new JsonArray()
                : Collections.singletonList(Json.obj("ECouponList", list))));
    }

    // ---------------------------------------------------------------- the cart

    /** The logged-in member's lines (SalePageApi's cart store), or null without a member. */
    private List<CartLine> lines(Call call) {
        JsonObject member = shop.member(call);
        return member == null ? null : SalePageApi.cartLines(member.get("memberId").getAsString());
    }

    /**
     * The e-coupons (seed "couponECoupons") that the caller's member took in the coupon area and
     * may use now: within their using dates and not used up by an order.
     */
    private List<JsonObject> usableECoupons(Call call) {
        JsonObject member = shop.member(call);
        String phone = member == null ? "" : member.get("phone").getAsString();
        List<JsonObject> usable = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonObject eCoupon : couponApi.eCouponsTaken(shop, phone)) {
            if (Shop.millis(eCoupon.get("UsingStartDateTime")) <= now
                    && now <= Shop.millis(eCoupon.get("UsingEndDateTime"))) {
                usable.add(eCoupon);
            }
        }
        return usable;
    }

    /**
     * ShoppingCartData from the lines and the choices in {@code posted} (checkout type, delivery
     * type, installment, e-coupon of {@code eCoupons}; unknown or absent choices fall back to the
     * first that fits).
     */
    JsonObject compute(List<CartLine> lines, JsonObject posted, List<JsonObject> eCoupons) {
        JsonArray onSale = new JsonArray();
        JsonArray soldOut = new JsonArray();
        double subtotal = 0;
        int totalQty = 0;
        synchronized (lines) {
            for (int i = 0; i < lines.size(); i++) {
                CartLine line = lines.get(i);
                JsonObject page = shop.salePage(line.salePageId);
                JsonObject sku = sku(line);
                boolean available = sku.get("Stock").getAsInt() > 0;
                double price = page.get("Price").getAsDouble();
                JsonObject item = new JsonObject();
                item.addProperty("SalePageGroupSeq", i + 1);
                item.addProperty("Type", "SalePage");
                item.addProperty("SalePageId", line.salePageId);
                item.addProperty("SaleProductSKUId", line.skuId);
                item.addProperty("Title", page.get("Title").getAsString());
                item.addProperty("PicUrl", Shop.picture(page));
                item.addProperty("SKUPropertyDisplay", sku.get("PropertyNameSet").getAsString());
                item.addProperty("Qty", line.qty);
                item.addProperty("QtyLimit", sku.get("OnceQty").getAsInt());
                item.addProperty("Price", price);
                item.addProperty("TotalPrice", price * line.qty);
                item.addProperty("TotalPayment", price * line.qty);
                item.addProperty("IsSelected", true);
                item.addProperty("Msg", available ? "" : "已售完");
                item.add("DeliveryTypeList", deliveryTypes(page.getAsJsonArray("ShippingTypeList")));
                item.add("PayTypeList", new JsonArray());
                item.add("MatchedPromotions", new JsonArray());
                if (available) {
                    onSale.add(item);
                    subtotal += price * line.qty;
                    totalQty += line.qty;
                } else {
                    soldOut.add(item);
                }
            }
        }

        // The shop's promotions with Conditions: a ReachQty/FixedPrice condition sells TotalQty
        // units of its sale pages (those of its categories) for DiscountPrice (the dearest units go
        // first); a TotalQty or TotalPrice condition, once its sale pages reach it, takes
        // DiscountPrice off, or the DiscountRate share of their total, or gives the promotion's
        // free gift while the gift's sale page has stock (the best condition met counts). The
        // promotions the cart reaches come first: the checkout panel shows the first discount.
        JsonArray reachList = new JsonArray();
        JsonArray promotions = new JsonArray();
        JsonArray unmet = new JsonArray();
        JsonArray freeGifts = new JsonArray();
        double reachDiscount = 0;
        int promotionDiscount = 0;
        for (JsonObject rule : shop.promotions()) {
            if (!rule.has("Conditions")) {
                continue;
            }
            JsonArray pageIds = new JsonArray();
            shop.salePagesIn(rule.getAsJsonArray("PromotionTargetList")).forEach(page -> pageIds.add(page.get("Id")));
            List<Double> units = new ArrayList<>();
            double total = 0;
            for (JsonElement item : onSale) {
                JsonObject i = item.getAsJsonObject();
                if (pageIds.contains(i.get("SalePageId"))) {
                    for (int n = 0; n < i.get("Qty").getAsInt(); n++) {
                        units.add(i.get("Price").getAsDouble());
                    }
                    total += i.get("TotalPrice").getAsDouble();
                }
            }
            JsonObject condition = rule.getAsJsonArray("Conditions").get(0).getAsJsonObject();
            if (condition.get("TypeDef").getAsString().equals("ReachQty")) {
                int need = condition.get("TotalQty").getAsInt();
                double discount = 0;
                if (units.size() >= need) {
                    units.sort(Collections.reverseOrder());
                    double bundle = 0;
                    for (int n = 0; n < need; n++) {
                        bundle += units.get(n);
                    }
                    discount = Math.max(0, bundle - condition.get("DiscountPrice").getAsDouble());
                }
                reachDiscount += discount;
                JsonObject reach = new JsonObject();
                reach.addProperty("PromotionId", rule.get("Id").getAsInt());
                reach.addProperty("TotalQty", units.size());
                reach.addProperty("TotalPayment", total - discount);
                reach.addProperty("IsReachQty", units.size() >= need);
                reach.add("SalePageIdLists", pageIds);
                reachList.add(reach);
                (units.size() >= need ? promotions : unmet).add(rule);
                continue;
            }
            int best = 0;
            boolean gift = false;
            for (JsonElement c : rule.getAsJsonArray("Conditions")) {
                JsonObject met = c.getAsJsonObject();
                boolean reached = met.get("TypeDef").getAsString().equals("TotalQty")
                        ? units.size() >= met.get("TotalQty").getAsInt()
                        : met.has("TotalPrice") && total >= met.get("TotalPrice").getAsDouble();
                String type = met.get("DiscountTypeDef").getAsString();
                if (reached && type.equals("FreeGift")) {
                    gift = true;
                } else if (reached) {
                    best = Math.max(best, type.equals("DiscountRate")
                            ? (int) Math.round(total * met.get("DiscountRate").getAsDouble())
                            : met.get("DiscountPrice").getAsInt());
                }
            }
            JsonObject listed = shop.shown(rule);
            JsonArray gifts = listed.getAsJsonArray("FreeGifts");
            boolean giftSoldOut = gifts.size() > 0
                    && gifts.asList().stream().allMatch(g -> g.getAsJsonObject().get("IsSoldOut").getAsBoolean());
            listed.addProperty("IsShowFreeGiftSoldOut", giftSoldOut);
            if (gift && !giftSoldOut) {
                freeGifts.add(Reply.GSON.toJsonTree(Json.obj("PromotionId", rule.get("Id").getAsInt())));
            }
            if (best > 0 || gift) {
                promotions.add(listed);
            } else if (!units.isEmpty()) {
                unmet.add(listed);
            }
            promotionDiscount -= best;
        }
        promotions.addAll(unmet);
        double afterReach = subtotal - reachDiscount;

        // The member's e-coupons usable now; the one chosen, if the cart reaches its MinPrice.
        JsonArray coupons = new JsonArray();
        int selectedCoupon = intOf(posted, "SelectedECouponSlaveId", 0);
        int couponDiscount = 0;
        for (JsonObject eCoupon : eCoupons) {
            JsonObject coupon = CouponApi.memberECoupon(eCoupon);
            coupons.add(coupon);
            if (coupon.get("Id").getAsInt() == selectedCoupon
                    && afterReach + promotionDiscount >= intOf(eCoupon, "MinPrice", 0)) {
                couponDiscount = -coupon.get("DiscountPrice").getAsInt();
            }
        }
        if (couponDiscount == 0) {
            selectedCoupon = 0;
        }

        // Checkout type, then a delivery type of its group, then the installment.
        JsonArray checkoutTypes = seedArray("cartCheckoutTypes");
        JsonObject checkoutType = checkoutTypes.get(0).getAsJsonObject();
        String postedType = posted.has("SelectedCheckoutType") && posted.get("SelectedCheckoutType").isJsonObject()
                ? stringOf(posted.getAsJsonObject("SelectedCheckoutType"), "Type") : null;
        for (JsonElement e : checkoutTypes) {
            if (e.getAsJsonObject().get("Type").getAsString().equals(postedType)) {
                checkoutType = e.getAsJsonObject();
            }
        }
        String group = checkoutType.get("DeliveryTypeDefGroup").getAsString();
        JsonObject delivery = null;
        for (JsonElement e : seedArray("cartDeliveryTypes")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("DeliveryTypeDefGroup").getAsString().equals(group)
                    && (delivery == null || d.get("Id").getAsInt() == intOf(posted, "SelectedShopShippingTypeId", 0))) {
                delivery = d;
            }
        }
        double discounted = afterReach + promotionDiscount + couponDiscount;
        double shipping = 0;
        if (delivery != null && !onSale.isEmpty()) {
            String fee = delivery.get("FeeTypeDef").getAsString();
            if (fee.equals("Fixed") || (fee.equals("OverPrice") && discounted < delivery.get("OverPrice").getAsDouble())) {
                shipping = delivery.get("Fee").getAsDouble();
            }
        }
        JsonArray installments = seedArray("cartInstallments");
        int installment = 0;
        if (checkoutType.get("Type").getAsString().equals("CreditCardInstallment")) {
            installment = installments.get(0).getAsJsonObject().get("Id").getAsInt();
            for (JsonElement e : installments) {
                if (e.getAsJsonObject().get("Id").getAsInt() == intOf(posted, "SelectedInstallmentId", 0)) {
                    installment = intOf(posted, "SelectedInstallmentId", 0);
                }
            }
        }

        JsonObject data = new JsonObject();
        data.addProperty("ShopId", shop.shopId());
        data.addProperty("ShopName", shop.seed().get("name").getAsString());
        data.add("SalePageList", onSale);
        data.add("SoldoutSalePageList", soldOut);
        data.add("ReachQtyPromotionList", reachList);
        data.add("PromotionList", promotions);
        data.add("FreeGiftPromotionList", freeGifts);
        data.add("CheckoutTypeList", checkoutTypes);
        data.add("SelectedCheckoutType", checkoutType);
        data.add("DeliveryTypeList", seedArray("cartDeliveryTypes"));
        data.addProperty("SelectedShopShippingTypeId", delivery == null ? 0 : delivery.get("Id").getAsInt());
        data.addProperty("SelectedShopShippingTypeTypeDef", delivery == null ? null : delivery.get("TypeName").getAsString());
        data.add("InstallmentList", installments);
        data.addProperty("SelectedInstallmentId", installment);
        data.addProperty("ShopInstallmentLowestLimitAmt", shop.seed().get("cartInstallmentLowestAmt").getAsDouble());
        data.add("ECouponList", coupons);
        data.addProperty("SelectedECouponSlaveId", selectedCoupon);
        data.addProperty("HasActiveEcouponCode", coupons.size() > 0);
        data.addProperty("ECouponDiscount", couponDiscount);
        data.addProperty("PromotionDiscount", promotionDiscount);
        data.addProperty("TotalDiscount", promotionDiscount + couponDiscount);
        data.addProperty("TotalPriceWithReachQtyDiscount", afterReach);
        data.addProperty("ShippingFee", shipping);
        data.addProperty("TotalPayment", discounted + shipping);
        data.addProperty("TotalQty", totalQty);
        data.addProperty("TotalFreeGiftCount", freeGifts.size());
        data.addProperty("HasLowTemperatureDeliverySaleProduct", false);
        data.addProperty("HasStorePaymentLimit", false);
        return data;
    }

    private static Reply cartReply(String code, String message, JsonObject data) {
        return Reply.json(Json.obj("ReturnCode", code, "Message", message, "Data", data));
    }

    // ---------------------------------------------------------------- seed helpers

    /** The SKU of a cart line (of the shop's sale pages). */
    private JsonObject sku(CartLine line) {
        JsonObject page = shop.salePage(line.salePageId);
        JsonObject sku = page == null ? null : SalePageApi.sku(page, line.skuId);
        if (sku == null) {
            throw new IllegalArgumentException("No SKU " + line.skuId + " of sale page " + line.salePageId);
        }
        return sku;
    }

    /** The delivery types (seed "cartDeliveryTypes") of a sale page's ShippingTypeList. */
    private JsonArray deliveryTypes(JsonArray shipping) {
        JsonArray types = new JsonArray();
        for (JsonElement e : seedArray("cartDeliveryTypes")) {
            for (JsonElement s : shipping) {
                if (s.getAsJsonObject().get("ShippingTypeDef").getAsString()
                        .equals(e.getAsJsonObject().get("DeliveryTypeDef").getAsString())) {
                    types.add(e);
                }
            }
        }
        return types;
    }

    private JsonArray seedArray(String key) {
        JsonElement value = shop.seed().get(key);
        return value == null ? new JsonArray() : value.getAsJsonArray().deepCopy();
    }

    private static CartLine find(List<CartLine> lines, int salePageId, int skuId) {
        synchronized (lines) {
            for (CartLine line : lines) {
                if (line.salePageId == salePageId && line.skuId == skuId) {
                    return line;
                }
            }
        }
        return null;
    }

    private static int intOf(JsonObject object, String name, int fallback) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsInt() : fallback;
    }

    private static String stringOf(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }
}
