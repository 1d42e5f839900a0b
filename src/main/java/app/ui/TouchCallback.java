/*
 * Callback that receives forwarded touch events for a view, plus a reset notification.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public interface TouchCallback {
    public void onTouchEvent(View view, MotionEvent event);
    public void onReset();
}
