/*
 * Compound row view that inflates a title, a subtitle and a value TextView into itself. It fills
 * them from three string attributes read at construction. Every constructor ends in
 * readAttributes, which reads the strings first and then inflates the layout. valueView is
 * package-visible so that screens such as MemberZoneFragment can hide the value text.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ServiceDescriptionView extends RelativeLayout {

    private String titleText;
    private String subtitleText;
    private String valueText;

    TextView valueView;

    public ServiceDescriptionView(Context context) {
        super(context);
        this.readAttributes(null, 0);
    }

    public ServiceDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(attrs, 0);

    }

    public ServiceDescriptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.readAttributes(attrs, defStyle);
    }

    /**
     * With the one-argument constructor attrs is null, so all three strings are null and the
     * TextViews show empty text.
     */
    private void readAttributes(AttributeSet attrs, int defStyle) {

        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, AppResStyles.ServiceDescriptionChildView, defStyle, 0);
        // Indices 0, 1 and 2 follow the order of the entries in the ServiceDescriptionChildView
        // attribute array.
        this.titleText = a.getString(0);
        this.subtitleText = a.getString(1);
        this.valueText = a.getString(2);

        // The TypedArray is recycled before inflating because the strings have already been copied
        // into fields.
        a.recycle();
        this.inflateViews();
    }

    private void inflateViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot set to true, the layout is added under this RelativeLayout and this
        // view is returned, so findViewById searches the new children.
        View view = inflater.inflate(R.layout.view_service_description_child, this, true);
        TextView titleView = (TextView) view.findViewById(R.id.service_description_child_title_text);
        TextView subtitleView = (TextView) view.findViewById(R.id.service_description_child_title_subtitle);
        this.valueView = (TextView) view.findViewById(R.id.service_description_child_value_text);

        titleView.setText(titleText);
        subtitleView.setText(subtitleText);
        this.valueView.setText(valueText);
    }
}
