/*
 * Handles a tap on a sale page's add-to-cart or buy-now control. It reads the chosen SKU key and
 * the typed quantity from the wrapped SalePageActivity2 and checks the quantity against that SKU's
 * stock. When the check passes, it logs analytics events, sends an add-to-cart request through the
 * activity and shows the activity's progress bar. The selected SKU key is written back to the
 * activity, and any exception is caught and printed, so a failing step sends nothing.
 */
package app.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.foxykeep.datadroid.requestmanager.Request;

final class CartAddClickListener implements View.OnClickListener {
    private SalePageActivity2 wrapper;

    CartAddClickListener(SalePageActivity2 contextWrapper) {
        this.wrapper = contextWrapper;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The key is stored on the activity first, so every later lookup in this method reads
            // the same key.
            this.wrapper.selectedSkuKey = this.wrapper.getSelectedProperties();
            SalePageSkuHelper stockQty = this.wrapper.skuHelper;
            SalePageSkuHelper skuHelper = this.wrapper.skuHelper;
            String skuKey = this.wrapper.selectedSkuKey;
            AppUtils.dismissKeyboard();
            // The key is turned into a SKU id through idByPropertyName, and an unknown key becomes
            // -1 before the stock lookup.
            int stockForIndex = stockQty.getStock(skuHelper.idByPropertyName.get(skuKey) != null ? skuHelper.idByPropertyName.get(skuKey).intValue() : -1);
            String obj = this.wrapper.quantityView.text.getText().toString();
            // Empty or non-numeric text makes parseInt throw, and the outer catch then ends the
            // click with no request sent.
            int intValue = obj != null ? Integer.parseInt(obj) : 0;
            SalePageSkuHelper skuHelper2 = this.wrapper.skuHelper;
            String skuKey2 = this.wrapper.selectedSkuKey;
            AppUtils.dismissKeyboard();
            if (skuHelper2.idByPropertyName.get(skuKey2) != null) {
                skuHelper2.idByPropertyName.get(skuKey2).intValue();
            }
            String str = this.wrapper.selectedSkuKey;
            AppUtils.dismissKeyboard();
            // Only quantities from 1 up to the stock are accepted. For example, with a stock of 3,
            // a quantity of 0 or 4 shows the message and returns early.
            if (intValue <= 0 || intValue > stockForIndex) {
                String str2 = this.wrapper.getString(R.string.salepage_please_select_correct_quantity);
                AppUtils.showMessage(this.wrapper, str2);
                return;
            }
            RequestFactory.sendEvent("ui_action", "add_to_cart", this.wrapper.trackingName);
            // Buy-now and add-to-cart log different Facebook events, both in TWD.
            if (SalePageActivity2.isBuyNow(this.wrapper)) {
                FacebookEvents.logBuyNow(view.getContext(), this.wrapper.salePageData, "TWD");
            } else {
                FacebookEvents.logAddToCart(view.getContext(), this.wrapper.salePageData, "TWD");
            }
            SalePageActivity2 contextWrapper = this.wrapper;
            int i = this.wrapper.salePageData.ShopId;
            int i2 = this.wrapper.salePageData.Id;
            SalePageSkuHelper skuHelper3 = this.wrapper.skuHelper;
            String skuKey3 = this.wrapper.selectedSkuKey;
            AppUtils.dismissKeyboard();
            int intValue2 = skuHelper3.idByPropertyName.get(skuKey3) != null ? skuHelper3.idByPropertyName.get(skuKey3).intValue() : -1;
            // The request carries the shop id, the sale page id, the SKU id (-1 if unknown) and
            // the checked quantity.
            Request createAddToCartRequest = RequestFactory.createAddToCartRequest(i, i2, intValue2, intValue);
            contextWrapper.sendRequest(createAddToCartRequest);
            if (this.wrapper.progressBar == null) {
                return;
            }
            ProgressBar progressBar = this.wrapper.progressBar;
            // The value 8 is View.GONE, so a bar that is INVISIBLE is left as it is.
            if (progressBar.getVisibility() == 8) {
                this.wrapper.progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
