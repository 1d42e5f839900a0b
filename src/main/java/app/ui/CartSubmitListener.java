/*
 * Dialog button handler that submits the owning fragment's shopping cart: it first shows the
 * fragment's progress bar, then sends a type 910 request with the cart and shop id through that
 * fragment.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.shoppingcart.ShoppingCartV3;

final class CartSubmitListener implements DialogInterface.OnClickListener {

    private ShoppingCartFragment fragment;

    CartSubmitListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.progressBar.setVisibility(View.VISIBLE);
        ShoppingCartFragment fragment2 = fragment;
        ShoppingCartV3 cart = fragment.cart;
        int shopId = ShoppingCartFragment.getShopId(fragment);

        Request request = new Request(910);
        request.put("com.torlanix.extra.shoppingCart", cart);
        // The shop id goes into the request as a string, not an int.
        request.put("com.torlanix.extra.shopId", String.valueOf(shopId));
        request.setMemoryCacheEnabled(true);
        fragment2.sendRequest(request);
    }

}
