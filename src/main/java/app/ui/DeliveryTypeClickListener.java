/*
 * Shared click handler for delivery radio buttons. When the clicked button is checked, it stores
 * that delivery type's Id and TypeName in the cart data and, if a requestSender is set, sends a
 * rebuilt checkout request.
 */
package app.ui;

import android.view.View;
import android.widget.RadioButton;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.shoppingcart.ShoppingCartDeliveryType;

final class DeliveryTypeClickListener implements View.OnClickListener {
    private CheckoutPaymentView checkoutView;

    DeliveryTypeClickListener(CheckoutPaymentView checkoutView) {
        this.checkoutView = checkoutView;
    }

    @Override
    public final void onClick(View v) {
        // Clicking an already checked radio button leaves it checked, so repeating a click on the
        // current option sends another request.
        if (((RadioButton) v).isChecked()) {
            // The tag is the ShoppingCartDeliveryType set in createTabContent.
            ShoppingCartDeliveryType deliveryType = (ShoppingCartDeliveryType) v.getTag();
            this.checkoutView.checkoutState.cartData.SelectedShopShippingTypeId = deliveryType.Id;
            this.checkoutView.checkoutState.cartData.SelectedShopShippingTypeTypeDef = deliveryType.TypeName;

            if (this.checkoutView.requestSender != null) {
                Request request = RequestFactory.createCheckoutRequest(this.checkoutView.checkoutState.cartData,
                    AppUtils.getAppVersionName());
                this.checkoutView.requestSender.onRequestResult(request);
            }
        }
    }
}
