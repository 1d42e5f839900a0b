/*
 * Base view for one e-coupon card: a subclass supplies three layouts plus the member-status and
 * claimed-label hooks, and this class fills the shared widgets. initLayout must run first, because
 * it picks a layout and calls the abstract inflate methods, which are expected to create holder.
 * setData then writes shop name, price, remaining count, warning text and claimed label into that
 * holder. It looks up the member status by shop id and passes it to bindMemberStatus, or calls
 * hideClaimedLabel when there is no entry.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;

import java.util.HashMap;

public abstract class BaseCouponView extends RelativeLayout implements View.OnClickListener {
    /**
     * Shared cut-off for both price and stock: prices of 1000 or more get the smaller text size,
     * and stock counts of 1000 or more are shown as "1000+".
     */
    private static int countThreshold = 1000;
    protected ECouponTypeFilter parentFilter;
    protected LayoutInflater inflater;
    protected ECouponDetail couponDetail;
    /**
     * Assigned by the subclass inflate methods; setData dereferences it without a check.
     */
    ECouponItemHolder holder;
    private int viewType;
    private Clock clock = new Clock();

    public BaseCouponView(Context context) {
        super(context);
    }

    public BaseCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCouponView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initLayout(Context context, int layoutType) {
        this.viewType = layoutType;
        this.inflater = LayoutInflater.from(context);
        // Types 1 and 99 share the default layout; any other value inflates nothing, so holder
        // stays unset and a later setData fails on it.
        switch (this.viewType) {
            case 2:
                this.inflateSecondLayout();
                break;
            case 3:
                this.inflateThirdLayout();
                break;
            case 1:
            case 99:
                this.inflateDefaultLayout();
        }

        this.parentFilter = new ECouponTypeFilter();
    }

    protected abstract void inflateDefaultLayout();

    protected abstract void inflateSecondLayout();

    protected abstract void inflateThirdLayout();

    @Override
    public void onClick(View view) {
    }

    public void setData(ECouponDetail couponDetail, HashMap<String, ECouponMemberECouponStatusList> memberCards, String shopId) {
        this.couponDetail = couponDetail;
        this.holder.titleView.setText(couponDetail.ShopName);

        CharSequence buildText;
        String price = MainApplication.getAppResources().getString(R.string.currency_TWD, StringUtils.formatPrice(couponDetail.DiscountPrice));
        // Example: DiscountPrice 1200 takes the 45 branch and 800 takes the 60 branch; the two
        // branches differ only in the size given to SizeSpan.
        if (couponDetail.DiscountPrice >= countThreshold) {
            buildText = new SpanText("$", new WrappedSpan(new SizeSpan(new TextValue(price), 45))).build();
        } else {
            buildText = new SpanText("$", new WrappedSpan(new SizeSpan(new TextValue(price), 60))).build();
        }

        this.holder.priceView.setText(buildText);
        int count = couponDetail.CouponTotalCount;
        // Counts 1 to 999 show the exact number and 0 shows a fixed message; anything else,
        // including negatives and counts of 1000 or more, falls to the capped "1000+" text.
        if (count < countThreshold && count > 0) {
            CharSequence string;
            // Fixed-type coupons get a plain formatted string, while other types get the number
            // wrapped in a ColorSpan with a suffix added.
            if (ECouponTypeFilter.isFixedType(this.couponDetail.TypeDef)) {
                string = String.format("\u9084\u5269 %1$s \u5f35", new Object[]{Integer.valueOf(count)});
            } else {
                string = new SuffixText(" \u5f35", new SpanText("\u9084\u5269 ", new ColorSpan(new TextValue(String.valueOf(count)), -1059328))).build();
            }

            this.holder.countView.setText(string);
        } else if (count == 0) {
            this.holder.countView.setText("\u5df2\u88ab\u9818\u53d6\u4e00\u7a7a");
        } else {
            this.holder.countView.setText(String.format("\u9084\u5269 %1$s \u5f35", new Object[]{countThreshold + "+"}));
        }

        // Once the current clock time is past the parsed EndDateTime, the count line is hidden
        // with GONE, which frees its space.
        boolean isOver = this.clock.now() > ActivityHolder.parseFirstNumber(this.couponDetail.EndDateTime);
        if (isOver) {
            this.holder.countView.setVisibility(View.GONE);
        }

        this.holder.termWarningView.setText(couponDetail.TakeEndTimeWarningText);
        this.holder.claimedView.setText("\u5df2\u9818\u53d6");
        if (memberCards != null && memberCards.containsKey(shopId)) {
            ECouponMemberECouponStatusList memberCard = memberCards.get(shopId);
            this.bindMemberStatus(memberCard);
        } else {
            this.hideClaimedLabel();
        }

    }

    protected abstract void bindMemberStatus(ECouponMemberECouponStatusList statusList);

    public abstract void hideClaimedLabel();

    abstract class ECouponItemHolder {
        ImageView imageView;
        TextView titleView;
        TextView priceView;
        TextView claimedView;
        TextView countView;
        TextView termWarningView;
        View divider;
    }
}
