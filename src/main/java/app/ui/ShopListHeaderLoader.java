/*
 * Adds no behavior of its own to ResourceDialogItem and only forwards the activity.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

public final class ShopListHeaderLoader extends ResourceDialogItem
{

    public ShopListHeaderLoader(FragmentActivity fragmentactivity)
    {
        super(fragmentactivity);
    }
}
