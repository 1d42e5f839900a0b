package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of the sale page header with a label on the left and a marker on the right (the sold
 * count or the buyer list link); noInfoView replaces the row when the page shows neither, and
 * infoDivider separates it from the rows below.
 */
public class LeftTextView extends LinearLayout {
    public LinearLayout infoView;

    public TextView leftTextView;

    public TextView rightTextView;

    public TextView noInfoView;

    public View infoDivider;

    public LeftTextView(Context context) {
        this(context, null);
    }

    public LeftTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.infoView = new LinearLayout(context);
        this.infoView.setOrientation(HORIZONTAL);
        this.leftTextView = new TextView(context);
        this.leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        this.rightTextView = new TextView(context);
        this.rightTextView.setText("\u3009");
        this.rightTextView.setVisibility(GONE);
        this.infoView.addView(this.leftTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        this.infoView.addView(this.rightTextView);
        addView(this.infoView);
        this.noInfoView = new TextView(context);
        this.noInfoView.setVisibility(GONE);
        addView(this.noInfoView);
        this.infoDivider = new View(context);
        this.infoDivider.setBackgroundColor(Color.LTGRAY);
        addView(this.infoDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public final void setLeftText(String text) {
        this.leftTextView.setText(text);
    }
}
