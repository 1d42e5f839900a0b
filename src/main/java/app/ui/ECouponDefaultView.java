/*
 * Concrete coupon card that maps each of the three layouts onto the shared holder and adds
 * claim-period and usage-period lines. Each inflate method attaches its layout to this view and
 * hands it to bindViews, which builds an ECouponDefaultHolder. TypeDef then steers the date lines,
 * the member code display and the claimed-label visibility through the fixed, code, custom and
 * firstdownload cases. updateDateRange reads couponDetail, so setData must have run first.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ECouponDefaultView extends BaseCouponView {
    public ECouponDefaultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ECouponDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ECouponDefaultView(Context context) {
        super(context);
    }

    @Override
    protected final void inflateDefaultLayout() {
        // Passing this with attachToRoot true inflates the layout straight into this view.
        this.bindViews(this.inflater.inflate(R.layout.couponlist_decide_type_randomly_item, this, true));
    }

    @Override
    protected final void inflateSecondLayout() {
        this.bindViews(this.inflater.inflate(R.layout.coupon_splashcode_item, this, true));
        // Must come after bindViews, which is where holder is created and its divider looked up.
        this.holder.divider.setBackgroundResource(R.drawable.divider_vertical_dash_line);
    }

    @Override
    protected final void inflateThirdLayout() {
        this.bindViews(this.inflater.inflate(R.layout.ecoupon_listitem, this, true));
    }

    /**
     * The three layouts are expected to share these view ids; findViewById returns null for any id
     * a layout lacks.
     */
    private void bindViews(View view) {
        holder = new ECouponDefaultHolder();
        holder.titleView = (TextView) view.findViewById(R.id.shoptitle);
        holder.imageView = (ImageView) view.findViewById(R.id.coupon_image);
        holder.priceView = (TextView) view.findViewById(R.id.coupon_price_number);
        holder.claimedView = (TextView) view.findViewById(R.id.center_content);
        holder.termWarningView = (TextView) view.findViewById(R.id.redeem_prompt_txt);
        holder.countView = (TextView) view.findViewById(R.id.daily_redeem_count_txt);
        holder.divider = view.findViewById(R.id.divider_top);
        ((ECouponDefaultHolder) holder).claimPeriodView = (TextView) view.findViewById(R.id.coupon_time_txt);
        ((ECouponDefaultHolder) holder).usagePeriodView = (TextView) view.findViewById(R.id.deal_time_txt);
    }

    /**
     * Each timestamp is parsed with parseFirstNumber and formatted as month/day hour:minute. The
     * code type sets only the usage line, the fixed, custom and firstdownload types set both
     * lines, and any other type leaves both untouched.
     */
    public final void updateDateRange() {
        Date date = new Date(ActivityHolder.parseFirstNumber(couponDetail.StartDateTime));
        String start = new SimpleDateFormat("MM/dd HH:mm").format(date);
        Date date2 = new Date(ActivityHolder.parseFirstNumber(couponDetail.EndDateTime));
        String end = new SimpleDateFormat("MM/dd HH:mm").format(date2);
        Date date3 = new Date(ActivityHolder.parseFirstNumber(couponDetail.UsingStartDateTime));
        String usageStart = new SimpleDateFormat("MM/dd HH:mm").format(date3);
        Date date4 = new Date(ActivityHolder.parseFirstNumber(couponDetail.UsingEndDateTime));
        String usageEnd = new SimpleDateFormat("MM/dd HH:mm").format(date4);
        // toLowerCase makes the code and firstdownload checks case-insensitive, and TypeDef must
        // be non-null to reach them.
        if (ECouponTypeFilter.isFixedType(this.couponDetail.TypeDef)) {
            this.showDateLines(start, end, usageStart, usageEnd);
        } else if (this.couponDetail.TypeDef.toLowerCase().equals("code")) {
            ((ECouponDefaultHolder) this.holder).usagePeriodView.setText(String.format("使用期限: %1$s ~ %2$s", usageStart, usageEnd));
        } else if (this.parentFilter.isCustomType(this.couponDetail.TypeDef)) {
            this.showDateLines(start, end, usageStart, usageEnd);
        } else if (this.couponDetail.TypeDef.toLowerCase().equals("firstdownload")) {
            this.showDateLines(start, end, usageStart, usageEnd);
        }
    }

    /**
     * The first pair of strings goes to claimPeriodView and the second pair to usagePeriodView.
     */
    private void showDateLines(String useStart, String useEnd, String limitStart, String limitEnd) {
        TextView couponTimeView = ((ECouponDefaultHolder) this.holder).claimPeriodView;
        String text = String.format("領取期限: %1$s ~ %2$s", useStart, useEnd);
        couponTimeView.setText(text);
        TextView dealTimeView = ((ECouponDefaultHolder) this.holder).usagePeriodView;
        text = String.format("使用期限: %1$s ~ %2$s", limitStart, limitEnd);
        dealTimeView.setText(text);
    }

    /**
     * For code-type coupons, the member's CouponCode replaces the count text and the warning line
     * gets a fixed label. The claimed label is then hidden when the member has no normal coupon.
     * Otherwise it is shown for fixed, custom and firstdownload types and made invisible for the
     * code type.
     */
    @Override
    protected final void bindMemberStatus(ECouponMemberECouponStatusList memberCard) {
        if (couponDetail.TypeDef.toLowerCase().equals("code")) {
            holder.termWarningView.setText("券號");
            TextView codeView = holder.countView;
            String couponCode = memberCard.CouponCode;
            codeView.setText(couponCode);
        }

        if (!memberCard.HasNormalCoupon) {
            this.hideClaimedLabel();
        } else if (ECouponTypeFilter.isFixedType(couponDetail.TypeDef)) {
            holder.claimedView.setVisibility(View.VISIBLE);
        } else if (couponDetail.TypeDef.toLowerCase().equals("code")) {
            holder.claimedView.setVisibility(View.INVISIBLE);
        } else {
            if (parentFilter.isCustomType(couponDetail.TypeDef)) {
                holder.claimedView.setVisibility(View.VISIBLE);
            } else if (couponDetail.TypeDef.toLowerCase().equals("firstdownload")) {
                holder.claimedView.setVisibility(View.VISIBLE);
            } else if (couponDetail.TypeDef.toLowerCase().equals("firstdownload")) {
                holder.claimedView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Uses INVISIBLE rather than GONE so the layout keeps the label's space; types outside the
     * four checked groups keep their current visibility.
     */
    @Override
    public final void hideClaimedLabel() {
        if (ECouponTypeFilter.isFixedType(this.couponDetail.TypeDef)) {
            this.holder.claimedView.setVisibility(View.INVISIBLE);
        } else if (this.couponDetail.TypeDef.toLowerCase().equals("code")) {
            this.holder.claimedView.setVisibility(View.INVISIBLE);
        } else if (this.parentFilter.isCustomType(this.couponDetail.TypeDef)) {
            this.holder.claimedView.setVisibility(View.INVISIBLE);
        } else if (this.couponDetail.TypeDef.toLowerCase().equals("firstdownload")) {
            this.holder.claimedView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Adds the two period lines that only this subclass fills.
     */
    final class ECouponDefaultHolder extends ECouponItemHolder {
        TextView claimPeriodView;
        TextView usagePeriodView;
    }
}
