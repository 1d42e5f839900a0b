package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torlanix.data.model.salepage.SalePageData;

/**
 * Payment types of a sale page in its header (tapping it opens the sale page info sheet).
 */
public class PayTypeIconView extends TextView {
    public PayTypeIconView(Context context) {
        super(context);
    }

    public PayTypeIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setPayTypes(SalePageData data) {
        StringBuilder text = new StringBuilder();
        // A null or empty list leaves the view with empty text; ["A", "B"] shows "A / B".
        if (data.PayTypeList != null) {
            for (String payType : data.PayTypeList) {
                if (text.length() > 0) {
                    text.append(" / ");
                }
                text.append(payType);
            }
        }
        setText(text.toString());
    }
}
