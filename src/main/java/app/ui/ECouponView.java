/*
 * Renders one e-coupon card: a styled title and price badge, a face-value line, and a validity
 * message with an optional reminder. The activity-plus-parent constructor inflates the layout and
 * caches the text views, and setData then fills them from an ECouponCouponDetail. The validity
 * text depends on where the current time falls against the coupon's start and end times.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.ecoupon.ECouponCouponDetail;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ECouponView extends LinearLayout {

    private View card;
    private ECouponTypeFilter typeHelper;

    private TextView titleView;
    private TextView valueView;
    private TextView priceView;
    private TextView validityView;
    private TextView hintView;

    /**
     * Inflation-only constructor: the card and text views stay null, so setData needs a view built
     * with the other constructor.
     */
    public ECouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ECouponView(FragmentActivity context, ViewGroup root) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.ecoupon_view, root, false);
        card = view.findViewById(R.id.ecoupon_coupon_layout);
        titleView = (TextView) card.findViewById(R.id.ecoupon_coupon_type);
        priceView = (TextView) card.findViewById(R.id.ecoupon_coupon_discount_price);
        valueView = (TextView) view.findViewById(R.id.ecoupon_view_des);
        validityView = (TextView) view.findViewById(R.id.ecoupon_view_validity);
        hintView = (TextView) view.findViewById(R.id.ecoupon_view_remind);
        addView(view);
        typeHelper = new ECouponTypeFilter();
    }

    public final void setData(ECouponCouponDetail data) {
        getContext();
        titleView.setText("折 價 券");

        // Types equal to "code" in any letter case, or ones ECouponTypeFilter counts as fixed, get
        // the alternate background and one text color; all others get the plain circle and another
        // color. A null type throws here.
        if (data.ECouponTypeDef.toLowerCase().equals(
                "code")
                || ECouponTypeFilter.isFixedType(data.ECouponTypeDef)) {
            card.setBackgroundResource(R.drawable.ecoupon_coupon_circle_cancel);
            getResources();
            titleView.setTextColor(-55472);
            getResources();
            priceView.setTextColor(-55472);
        } else {
            card.setBackgroundResource(R.drawable.ecoupon_coupon_circle);
            getResources();
            titleView.setTextColor(-1);
            getResources();
            priceView.setTextColor(-1);
        }

        String s = String.valueOf(data.DiscountPrice);
        getContext();
        // Price badge: "$" followed by the discount price, passed through SizeSpan with 30.
        SpanText span = new SpanText("$", new SizeSpan(new TextValue(s), 30));
        priceView.setText(span.build());

        s = String.valueOf(data.DiscountPrice);
        getResources();
        getContext();
        // Face-value line: a label, the discount price in a colored span, then a suffix appended
        // by SuffixText.
        span = new SpanText("面額",
                new ColorSpan(new TextValue(s), -55472));
        getContext();
        SuffixText text = new SuffixText("元", span);
        valueView.setText(text.build());

        long startTime = ActivityHolder
                .parseFirstNumber(data.UsingStartDateTime);
        Date startDate = new Date(startTime);
        long endTime = ActivityHolder
                .parseFirstNumber(data.UsingEndDateTime);
        Date endDate = new Date(endTime);
        Date currentDate = new Date(System.currentTimeMillis());

        // Both comparisons are strict: the active branch needs now later than the start and
        // earlier than the end, with the parsed numbers used as epoch milliseconds.
        if (currentDate.after(startDate) && currentDate.before(endDate)) {
            ScreenLauncher diffTime = new ScreenLauncher(
                    System.currentTimeMillis(), ActivityHolder
                    .parseFirstNumber(data.UsingEndDateTime));

            // One or more days left shows a day count and hides the reminder; otherwise the hours
            // are shown and the reminder appears. Example: getDays 0 and getHours 5 gives the
            // hours text with 5.
            if (diffTime.getDays() >= 1) {
                getContext();
                validityView.setText(String.format("還剩%1$d天可使用",
                        diffTime.getDays()));
                hintView.setVisibility(View.GONE);
            } else {
                long remainingHours = diffTime.getHours();
                getContext();
                validityView.setText(String.format("還剩%1$d小時可使用", remainingHours));
                hintView.setVisibility(View.VISIBLE);
            }

        } else {
            // Not active: a start still in the future shows it as yyyy/MM/dd HH:mm plus a suffix
            // and returns early.
            Date e = new Date(ActivityHolder.parseFirstNumber(data.UsingStartDateTime));
            if (e.after(new Date(System.currentTimeMillis()))) {
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy/MM/dd HH:mm");
                getContext();
                validityView.setText(dateFormat.format(e) + "可開始使用");
                hintView.setVisibility(View.GONE);
                return;
            }

            // Otherwise a past end shows the ended message; if now equals the start or end instant
            // exactly, neither branch runs and both views keep their previous state.
            e = new Date(ActivityHolder.parseFirstNumber(data.UsingEndDateTime));
            if (new Date(System.currentTimeMillis()).after(e)) {
                getContext();
                validityView.setText("活動已結束");
                hintView.setVisibility(View.GONE);
            }

        }
    }
}
