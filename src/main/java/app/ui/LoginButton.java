/*
 * Button whose label, background and optional left icon come from a DisplayItem. When enabled it
 * shows the item's background, and when disabled it shows a gray rounded rectangle.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LoginButton extends Button
{

    private DisplayItem appMode;

    public LoginButton(Context context)
    {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public LoginButton(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
    }

    public void setLoginAppMode(DisplayItem display)
    {
        appMode = display;
        setText(appMode.getTitle());
        setBackgroundResource(appMode.getIconResId());
        // A resource id of zero or less means no left icon is set.
        if(display.getColorRes() > 0)
        {
            setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(display.getColorRes()), null, null, null);
        }
    }

    public void setCanPressed()
    {
        // setLoginAppMode must have run first, because the background comes from the stored item.
        setEnabled(true);
        setBackgroundResource(appMode.getIconResId());
    }

    public void setCannotPressed()
    {
        setEnabled(false);
        setBackgroundResource(R.drawable.gray_round_rect);
    }
}
