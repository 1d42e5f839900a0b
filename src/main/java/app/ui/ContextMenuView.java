/*
 * Section view holder that only passes its context and item view to BaseSectionViewHolder.
 */
package app.ui;

import android.content.Context;
import android.view.View;

public final class ContextMenuView extends BaseSectionViewHolder {

    public ContextMenuView(Context context, View itemView) {
        super(context, itemView);
    }
}
