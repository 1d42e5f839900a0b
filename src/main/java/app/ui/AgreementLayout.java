/*
 * Inflates the privacy-agreement layout into this LinearLayout and exposes click hooks for its two
 * text views. Every constructor runs initViews, so both view fields are set before either setter
 * can be called.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

    private void initViews(Context context)
    {
        // Passing this as the root attaches the inflated content to this layout, so the returned
        // view is this layout and the lookups below search its children.
        View view = inflate(context, R.layout.login_privacy_agreement, this);
        privacyView = (TextView)view.findViewById(R.id.agreement_privacy_text);
        serviceView = (TextView)view.findViewById(R.id.agreement_service_text);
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
