package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Section header row of the promotion grid: a title on the left and, in moreLayout, a "more" text
 * with an optional drawable on the right.
 */
public class CheckBoxView extends LinearLayout {
    private TextView titleView;
    private TextView moreView;
    /** Holds the "more" text; shown only when the section has more to see. */
    public LinearLayout moreLayout;

    public CheckBoxView(Context context) {
        super(context);
        init(context);
    }

    public CheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 10dp on every side, converted to pixels for this device.
        int padding = AppUtils.dpToPx(10);
        setPadding(padding, padding, padding, padding);

        this.titleView = new TextView(context);
        // Width 0 with weight 1 gives the title all space left over, which pushes moreLayout to
        // the right edge.
        addView(this.titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        this.moreLayout = new LinearLayout(context);
        this.moreLayout.setGravity(Gravity.CENTER_VERTICAL);
        this.moreView = new TextView(context);
        this.moreLayout.addView(this.moreView);
        // Hidden by default: setMore only sets the text, so callers must make moreLayout visible
        // themselves.
        this.moreLayout.setVisibility(View.GONE);
        addView(this.moreLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setMore(String more) {
        this.moreView.setText(more);
    }

    /** Drawables (resource ids, 0 for none) around the "more" text. */
    public void setMoreDrawable(int left, int top, int right, int bottom) {
        this.moreView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
}
