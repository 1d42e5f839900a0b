/*
 * Gson TypeToken subclass that fixes ArrayList<SellingQty> as its type, which SellingQtyOperation
 * uses to parse the selling quantity list.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.salepage.SellingQty;

import java.util.ArrayList;

final class SellingQtyTypeToken extends TypeToken<ArrayList<SellingQty>> {
    private SellingQtyOperation operation;

    SellingQtyTypeToken(SellingQtyOperation operation) {
        super();
        this.operation = operation;
    }
}
