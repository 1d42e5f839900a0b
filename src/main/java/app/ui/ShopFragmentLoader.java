/*
 * Adds no behavior of its own to ConfirmDialogItem and only forwards the activity.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

public final class ShopFragmentLoader extends ConfirmDialogItem
{

    public ShopFragmentLoader(FragmentActivity fragmentactivity)
    {
        super(fragmentactivity);
    }
}
