package app.ui;

import android.util.SparseIntArray;

import com.torlanix.data.model.salepage.SKUPropertySetWithPic;
import com.torlanix.data.model.salepage.SellingQty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SKU tables of the SKU selection screen: each SKU by its id, SKU ids by their property name set,
 * and the stock of each SKU from the selling quantity request (505).
 */
public final class SalePageSkuHelper {

    /**
     * The screen that owns the selectors: gives the joined selection and refreshes on change.
     */
    public interface SkuSelectionCallback {
        String getSelectedProperties();

        void refreshSelection();
    }

    /**
     * One selector row; rows are chained so a change refreshes the rows after it.
     */
    public interface SkuSelectionNotifier {
        void setNextNotifier(SkuSelectionNotifier notifier);

        void refresh();
    }

    public final Map<Integer, SKUPropertySetWithPic> skuById = new LinkedHashMap<Integer, SKUPropertySetWithPic>();

    public final Map<String, Integer> idByPropertyName = new HashMap<String, Integer>();

    private final SparseIntArray stockById = new SparseIntArray();

    public final void setSellingQtyList(ArrayList<SellingQty> list) {
        this.stockById.clear();
        if (list == null) {
            return;
        }
        for (SellingQty qty : list) {
            this.stockById.put(qty.SaleProductSKUId, qty.SellingQty);
        }
    }

    /**
     * Stock of the SKU; 0 for an unknown id (-1) or before the stock has arrived.
     */
    public final int getStock(int skuId) {
        return this.stockById.get(skuId, 0);
    }
}
