package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Compound view that inflates its layout into itself and exposes click hooks for the privacy and
 * service text views.
 */
public class AgreementLayout extends LinearLayout
{
    private TextView privacyView;
    private TextView serviceView;

    public AgreementLayout(Context context)
    {
        super(context);
        initViews(context);
    }

    public AgreementLayout(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        initViews(context);
    }

    public AgreementLayout(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        initViews(context);
    }

    /**
     * Every constructor calls this, so both text views exist before any listener setter can run.
     */
    private void initViews(Context context)
    {
        // Inflating with this as root attaches the layout, so the returned view is this and
        // lookups search it.
        View view = inflate(context, LayoutRes2.LAYOUT_RES_7, this);
        privacyView = (TextView)view.findViewById(CategoryLayoutSwitcher.RES_ID_LAYOUT_22);
        serviceView = (TextView)view.findViewById(CategoryLayoutSwitcher.RES_ID_LAYOUT_23);
    }

    public void setPrivacyListener(android.view.View.OnClickListener onclicklistener)
    {
        privacyView.setOnClickListener(onclicklistener);
    }

    public void setServiceListener(android.view.View.OnClickListener onclicklistener)
    {
        serviceView.setOnClickListener(onclicklistener);
    }
}
