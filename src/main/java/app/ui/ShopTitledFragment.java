/*
 * Makes a TextDialogItem with a fixed icon, and its title text comes from the item's context; both
 * getters are final.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

public final class ShopTitledFragment extends TextDialogItem
{

    public ShopTitledFragment(FragmentActivity fragmentactivity)
    {
        super(fragmentactivity);
    }

    @Override
    public final int getIconResId()
    {
        return R.drawable.menu_homepage;
    }

    @Override
    public final String getTitle()
    {
        return context.getString(R.string.login_next);
    }
}
