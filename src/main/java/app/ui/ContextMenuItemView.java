/*
 * Section view holder that adds nothing to BaseSectionViewHolder; bindData only forwards the item
 * and position.
 */
package app.ui;

import android.content.Context;
import android.view.View;

public final class ContextMenuItemView extends BaseSectionViewHolder {

    public ContextMenuItemView(Context context, View itemView) {
        super(context, itemView);
    }

    public final void bindData(Object item, int position) {
        super.bindData(item, position);
    }
}
