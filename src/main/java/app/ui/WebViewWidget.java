package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * Web view of the product-plus page: a touch shows the zoom bar (message 1 to the handler) and
 * lifting the finger lets it fade out again (message 0).
 */
public class WebViewWidget extends WebView {
    private ProductPlusWebActivity.FadeMessageHandler handler;

    public WebViewWidget(Context context) {
        super(context);
    }

    public WebViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * May be set after construction; until it is, touches send no messages.
     */
    public final void setMyHandler(ProductPlusWebActivity.FadeMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a handler the view behaves as a plain WebView.
        if (this.handler != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.handler.sendEmptyMessage(1);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                this.handler.sendEmptyMessage(0);
            }
        }
        // The event always reaches WebView as well, so scrolling and zooming keep working.
        return super.onTouchEvent(event);
    }
}
