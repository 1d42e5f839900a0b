/*
 * Supplies a fixed title, icon and color resource for a display item, with the title read from the
 * context given at construction. Only getIconResId is final, so subclasses can replace the title
 * and the color.
 */
package app.ui;

import android.content.Context;

public class BaseTitledProvider
    implements DisplayItem
{

    protected Context context;

    public BaseTitledProvider(Context context1)
    {
        context = context1;
    }

    @Override
    public int getColorRes()
    {
        return R.drawable.list_datim;
    }

    @Override
    public final int getIconResId()
    {
        return R.drawable.menu_homepage;
    }

    @Override
    public String getTitle()
    {
        return context.getString(R.string.login_facebook);
    }
}
