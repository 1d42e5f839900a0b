package app.ui;

import android.content.Context;

/**
 * Base display item; subclasses may change color and title but not the fixed icon.
 */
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
        return FragmentHelper.iconResId9;
    }

    @Override
    public final int getIconResId()
    {
        return FragmentHelper.iconResId1;
    }

    @Override
    public String getTitle()
    {
        return context.getString(R.string.login_facebook);
    }
}
