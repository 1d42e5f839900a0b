/*
 * Builds a horizontal quantity row in code: a minus button, a digits-only field that starts at "1"
 * and a plus button. The click listeners come from outside through setPlusListener and
 * setMinusListener. The view itself never changes the number except through setQty.
 */
package app.ui;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Quantity picker of the SKU selection: a minus button, the quantity field and a plus button; the
 * plus listener keeps the quantity within maxQuantity.
 */
public class QuantityView extends LinearLayout {
    /**
     * Public so that the listeners can read it; the decrement listener parses this text and treats
     * an empty field as 0.
     */
    public EditText text;

    /**
     * Only stored here; this class never compares the field against it.
     */
    public int maxQuantity;

    private Button minusButton;

    private Button plusButton;

    public QuantityView(Context context) {
        super(context);
        init(context);
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        this.minusButton = new Button(context);
        this.minusButton.setText("-");
        this.text = new EditText(context);
        // This allows digits only, but the field can still be left empty.
        this.text.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.text.setGravity(Gravity.CENTER);
        this.text.setText("1");
        this.plusButton = new Button(context);
        this.plusButton.setText("+");
        addView(this.minusButton);
        // With width 0 and weight 1, the field takes all the space the two buttons leave over.
        addView(this.text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(this.plusButton);
    }

    /**
     * No range check here, so callers keep the value between 1 and maxQuantity.
     */
    public final void setQty(int qty) {
        this.text.setText(Integer.toString(qty));
    }

    /**
     * Changing the maximum does not clamp a quantity already shown.
     */
    public final void setMaxQty(int maxQty) {
        this.maxQuantity = maxQty;
    }

    public final void setPlusListener(QtyIncrementClickListener listener) {
        this.plusButton.setOnClickListener(listener);
    }

    public final void setMinusListener(QtyDecrementClickListener listener) {
        this.minusButton.setOnClickListener(listener);
    }
}
