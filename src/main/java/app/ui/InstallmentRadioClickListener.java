/*
 * Shared click handler for installment radio buttons. A checked click records the installment Id
 * from the button's tag and sends a rebuilt checkout request when a requestSender is set.
 */
package app.ui;

import android.view.View;
import android.widget.RadioButton;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.installment.InstallmentShopInstallmentList;

final class InstallmentRadioClickListener implements View.OnClickListener {

    private CheckoutPaymentView checkoutView;

    InstallmentRadioClickListener(CheckoutPaymentView checkoutView) {
        this.checkoutView = checkoutView;
    }

    @Override
    public final void onClick(View v) {
        // The check runs only on the checked state, so a click on the already selected plan still
        // resends the request.
        if (((RadioButton) v).isChecked()) {
            checkoutView.checkoutState.cartData.SelectedInstallmentId = ((InstallmentShopInstallmentList) v.getTag())
                .Id;
            if (checkoutView.requestSender != null) {
                Request request = RequestFactory.createCheckoutRequest(this.checkoutView.checkoutState.cartData,
                    AppUtils.getAppVersionName());
                checkoutView.requestSender.onRequestResult(request);
            }
        }
    }
}
