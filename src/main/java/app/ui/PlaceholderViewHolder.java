/*
 * Section view holder that adds nothing to BaseSectionViewHolder and only forwards its context and
 * item view.
 */
package app.ui;

import android.content.Context;
import android.view.View;

public final class PlaceholderViewHolder extends BaseSectionViewHolder {
    public PlaceholderViewHolder( final Context context, final View itemView )
    {
        super( context, itemView );
    }
}
