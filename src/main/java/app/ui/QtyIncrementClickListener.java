/*
 * Plus-button handler for the sale page quantity. It reads the current count from the quantity
 * text and raises it by one when it is below maxQuantity. Otherwise it shows a too-many message
 * naming that maximum.
 */
package app.ui;

import android.view.View;

final class QtyIncrementClickListener
        implements View.OnClickListener
{
    private SalePageActivity2 host;

    QtyIncrementClickListener(SalePageActivity2 salePageActivity)
    {
        host = salePageActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        int i = host.quantityView.maxQuantity;
        String str = host.quantityView.text.getText().toString();
        // A null text counts as 0, and non-numeric text makes parseInt throw. For example, with
        // maxQuantity 5, text 4 becomes 5, while text 5 shows the message.
        if ((str != null ? Integer.parseInt(str) : 0) < i)
        {
            QuantityView localQuantityView = host.quantityView;
            String str1 = host.quantityView.text.getText().toString();
            int j;
            if (str1 != null)
            {
                j = Integer.parseInt(str1);
            }
            else
            {
                j = 0;
            }
            j += 1;
            localQuantityView.setQty(j);
            return;
        }
        AppUtils.showMessage(host, host.getString(R.string.add_to_cart_too_many, Integer.valueOf(i)));
    }
}
