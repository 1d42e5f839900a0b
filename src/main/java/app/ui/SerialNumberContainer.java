package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the serial number view of a used coupon in the coupon use page.
 */
public class SerialNumberContainer extends FrameLayout {

    public SerialNumberContainer(Context context) {
        super(context);
    }

    public SerialNumberContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
