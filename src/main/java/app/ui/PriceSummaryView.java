/*
 * Compound view that inflates the cart price summary layout into itself and fills its text fields
 * from a CheckoutPaymentView.CheckoutState. The constructor looks up every field once. setContent
 * can then be called repeatedly, and each call overwrites all texts and the free-gift visibility
 * from the state's cartData and promotion lists.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torlanix.data.model.shoppingcart.ShoppingCartPromotion;

import java.util.ArrayList;

public final class PriceSummaryView extends GridLayout {

    public PriceSummaryView(Context context) {
        super(context);

        // Attaching to this GridLayout makes the layout's views its children, so the findViewById
        // lookups below search this view's own tree.
        LayoutInflater.from(getContext()).inflate(R.layout.cart_price_summary, this, true);
        promotionTitle = (TextView) this.findViewById(R.id.cart_promotion_title);
        totalPrice = (TextView) this.findViewById(R.id.cart_total_price);
        ecouponDiscount = (TextView) this.findViewById(R.id.cart_ecoupon_discount);
        promotionDiscount = (TextView) this.findViewById(R.id.cart_promotion_discount);
        shippingLabel = (TextView) this.findViewById(R.id.cart_shipping_label);
        shippingFee = (TextView) this.findViewById(R.id.cart_shipping_fee);
        freeGiftLabel = (TextView) this.findViewById(R.id.cart_free_gift_label);
        freeGiftCount = (TextView) this.findViewById(R.id.cart_free_gift_count);

        salePageCount = (TextView) this.findViewById(R.id.cart_sale_page_count);
        this.totalPayment = (TextView) this.findViewById(R.id.total_payment);
    }

    public final void setContent(CheckoutPaymentView.CheckoutState state) {
        this.totalPrice.setText(StringUtils.formatPrice(state.cartData.TotalPriceWithReachQtyDiscount));
        // Both discounts are shown as raw numbers through String.valueOf. The totals, by contrast,
        // go through StringUtils.formatPrice.
        this.ecouponDiscount.setText(String.valueOf(state.cartData.ECouponDiscount));
        this.promotionDiscount.setText(String.valueOf(state.cartData.PromotionDiscount));
        // Only a strictly positive fee picks the first label. A fee of zero or below picks the
        // alternative label.
        if (state.cartData.ShippingFee > 0) {
            this.shippingLabel.setText("\u904b\u8cbb$\uff1a");
        } else {
            this.shippingLabel.setText("\u514d\u904b\u8cbb$\uff1a");
        }

        if (state.getNormalPromotions().size() > 0) {
            this.freeGiftLabel.setVisibility(VISIBLE);
            this.freeGiftCount.setVisibility(VISIBLE);
            freeGiftCount.setText(getResources().getString(R.string.checkout_free_gift_count_v2, state.cartData.TotalFreeGiftCount));
        } else {
            this.freeGiftLabel.setVisibility(GONE);
            this.freeGiftCount.setVisibility(GONE);
        }

        // Relies on getAvailablePromotions returning at least one entry whenever hasPromotion is
        // true. Only the first promotion's type title is shown, with "$：" appended.
        if (state.hasPromotion()) {
            final ArrayList<ShoppingCartPromotion> promotions = state.getAvailablePromotions();
            this.promotionTitle.setText(promotions.get(0).PromotionTypeTitle + "$\uff1a");
        } else {
            this.promotionTitle.setText("\u6298\u6263$\uff1a");
        }
        // Formats the fee with no decimals, rounding in the default locale, so 60.4 shows as "60".
        this.shippingFee.setText(String.format("%.0f", state.cartData.ShippingFee));

        this.salePageCount.setText(getContext().getString(R.string.checkout_sale_page_count, state.cartData.SalePageList.size()));
        this.totalPayment.setText(StringUtils.formatPrice(state.cartData.TotalPayment));
    }

    private TextView promotionTitle;
    private TextView totalPrice;
    private TextView ecouponDiscount;
    private TextView promotionDiscount;
    private TextView shippingLabel;
    private TextView shippingFee;
    private TextView freeGiftLabel;
    private TextView freeGiftCount;
    private TextView salePageCount;
    private TextView totalPayment;
}
