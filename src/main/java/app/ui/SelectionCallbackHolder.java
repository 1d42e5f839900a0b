/*
 * RecyclerView row holder that looks up the shop-selection checkbox once at creation and keeps the
 * adapter listener passed in.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SelectionCallbackHolder extends RecyclerView.ViewHolder {
    PromotionAdapter.Listener listener;
    CheckBoxView checkBox;

    SelectionCallbackHolder(View itemView, PromotionAdapter.Listener listener) {
        super(itemView);
        this.checkBox = (CheckBoxView) itemView.findViewById(R.id.prm_shop_selection_checkbox);
        this.listener = listener;
    }
}
