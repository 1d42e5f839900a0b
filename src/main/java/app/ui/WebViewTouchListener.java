/*
 * Touch listener that reports each touch through AppUtils.notifyWebViewEvent and passes it to the
 * holder's gesture detector to detect taps.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 監聽click事件
 */
final class WebViewTouchListener implements View.OnTouchListener {
    private WebContentViewHolder owner;

    WebViewTouchListener(WebContentViewHolder webContentViewHolder) {
        owner = webContentViewHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppUtils.notifyWebViewEvent();

        owner.gestureDetector.onTouchEvent(event);

        // Returning true consumes every touch, so the web view's own touch handling, such as
        // scrolling and link clicks, never receives these events.
        return true;
    }
}
