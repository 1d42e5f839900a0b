/*
 * Click listener bound to one promotion row of CheckoutPaymentView. A click passes that
 * promotion's Id to the view's listener field, which is read at click time, so a listener set
 * after the row was built still gets the event.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.shoppingcart.ShoppingCartPromotion;

/**
 * Reports the single available-promotion row's Id. The click is ignored when no listener is set.
 */
final class CheckoutPromotionClickListener implements View.OnClickListener {
    private CheckoutPaymentView checkoutView;
    private ShoppingCartPromotion promotion;

    CheckoutPromotionClickListener(CheckoutPaymentView checkoutView, ShoppingCartPromotion promotion) {
        this.checkoutView = checkoutView;
        this.promotion = promotion;
    }

    @Override
    public final void onClick(View v) {
        if (this.checkoutView.listener != null) {
            this.checkoutView.listener.onPromotionSelected(promotion.Id);
        }
    }
}
