/*
 * Section view holder that only forwards its context and item view to BaseSectionViewHolder.
 */
package app.ui;

import android.content.Context;
import android.view.View;

public final class SectionViewHolder extends BaseSectionViewHolder {
    public SectionViewHolder( final Context context, final View itemView )
    {
        super( context, itemView );
    }
}
