/*
 * ScrollView that reports each scroll position change to one optional listener, without passing
 * any offsets.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    private OnScrollChangedListener scrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnScrollListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after the base class has handled the change. The listener gets no coordinates, so
        // it has to read the scroll position from the view itself.
        if(scrollListener != null) {
            scrollListener.onScrolled();
        }
    }

    public interface OnScrollChangedListener {
        void onScrolled();
    }
}
