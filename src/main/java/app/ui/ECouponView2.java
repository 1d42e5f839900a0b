/*
 * Coupon list item that inflates one of two layouts, binds its widgets into a holder, and sets the
 * action button's state from the member's coupon status and the coupon type. bindMemberStatus
 * calls updateStatus, which either marks the coupon as already taken or goes through
 * hideClaimedLabel to showDrawoutState. That last step also records bannerType, which onClick
 * copies into an ECouponListEvent posted on the EventBus. A boolean in the ECouponStore
 * preferences links the two paths: it is written when a first-download coupon is already held, and
 * read later to refuse offering it again.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;
import com.torlanix.event.ECouponListEvent;

public class ECouponView2 extends BaseCouponView {

	/**
	 * Written only by showDrawoutState. After any other path, such as an already-held or sold-out
	 * coupon, a click carries whatever value it last had, or null if it was never set.
	 */
	private ECouponListEvent.BannerType bannerType;
	
	public ECouponView2(Context context) {
		super(context);
	}

	public ECouponView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ECouponView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    @Override
    protected final void inflateDefaultLayout() {
        View view = inflater.inflate(R.layout.ns_ecoupon_info_simple_view2, this, true);
        bindViews(view);
    }

    @Override
    protected final void inflateSecondLayout() {
        // do nothing
    }

    @Override
    protected final void inflateThirdLayout() {
        View view = inflater.inflate(R.layout.ns_ecoupon_info_simple_view, this, true);
        bindViews(view);
    }
    
    /**
     * Every layout passed here must contain these ids. The holder is replaced on each inflate, and
     * the action button starts in its init state with this view as its click listener, which
     * onClick relies on.
     */
    private void bindViews(View view) {
        holder = new ECouponViewHolder();

        holder.titleView = (TextView) view.findViewById(R.id.ec_title_view);
        holder.imageView = (ImageView) view.findViewById(R.id.ec_image_view);
        
        holder.priceView = (TextView) view.findViewById(R.id.ec_price_view);
        holder.claimedView = (TextView) view.findViewById(R.id.ec_is_claimed_view);
        holder.termWarningView = (TextView) view.findViewById(R.id.ec_term_warning_view);
        holder.countView = (TextView) view.findViewById(R.id.ec_remainder_view);
        holder.divider = view.findViewById(R.id.ec_remainder_adjust);
        
        ((ECouponViewHolder) holder).actionButton = (CouponStatusButton) view.findViewById(R.id.ec_action_button);
        ((ECouponViewHolder) holder).actionButton.setStatusInit();
        ((ECouponViewHolder) holder).actionButton.setOnClickListener(this);
    }
    
	@Override
	protected final void bindMemberStatus(
		ECouponMemberECouponStatusList memStatus) {
		
		parentFilter.isCustomType(couponDetail.TypeDef);
		updateStatus(memStatus);
		
	}

	/**
	 * HasNormalCoupon picks the branch. False hands off to hideClaimedLabel; true shows the
	 * claimed label and the already-picked button. For a first-download coupon, true also saves
	 * the picked flag that showDrawoutState reads.
	 */
	private void updateStatus(ECouponMemberECouponStatusList memStatus) {
		if (!memStatus.HasNormalCoupon) {
			hideClaimedLabel();
		} else {
			((ECouponViewHolder) holder).claimedView.setVisibility(VISIBLE);
			((ECouponViewHolder) holder).actionButton.setStatusYouAlreadyPick();
			
			// The type is compared in lower case, so "FirstDownload" and "firstdownload" both
			// match.
			if (couponDetail.TypeDef.toLowerCase().equals("firstdownload")) {
				ECouponStore eCouponStore = new ECouponStore(getContext());
				SharedPreferences.Editor editor = eCouponStore.preferences.edit();
				editor.putBoolean("com.ecoupon.is.firstdownload.picked", true);
				editor.commit();
			}
		}
	}
	
	@Override
	public final void hideClaimedLabel() {
		// Types are checked in this order. A "code" coupon stops at the first branch and keeps
		// whatever state the button already has, and a type that no branch accepts is also left
		// unchanged.
		if (couponDetail.TypeDef.toLowerCase().equals("code")) {
			// do nothing
		} else if (ECouponTypeFilter.isFixedType(couponDetail.TypeDef)) {
			showDrawoutState();
		} else if (couponDetail.TypeDef.toLowerCase().equals("firstdownload")) {
			showDrawoutState();
		} else if (parentFilter.isCustomType(couponDetail.TypeDef)){
			showDrawoutState();
		}
	}
	
	private void showDrawoutState() {
		// Only an exact zero counts as sold out; any other count goes on to the draw-out branch.
		boolean isSellOut = (couponDetail.CouponTotalCount == 0);
		if (isSellOut) {
			((ECouponViewHolder) holder).actionButton.setStatusOutOfStock();
			((ECouponViewHolder) holder).claimedView.setVisibility(INVISIBLE);
		} else {
            if (couponDetail.TypeDef.toLowerCase().equals("firstdownload")) {
                bannerType = ECouponListEvent.BannerType.FirstDownload;
                ECouponStore eCouponStore = new ECouponStore(getContext());
                boolean pick = eCouponStore.preferences.getBoolean("com.ecoupon.is.firstdownload.picked", false);
                if (pick) {
                    ((ECouponViewHolder) holder).actionButton.setStatusInvalidateQualification();
                    ((ECouponViewHolder) holder).claimedView.setVisibility(INVISIBLE);
                } else {
                    // The store is created on first use here. Its register date decides whether
                    // the coupon's date range still admits this member.
                    if (AppMigrationStore.instance == null) {
                        AppMigrationStore.instance = new AppMigrationStore();
                    }
                    if (!ActivityHolder.isInDateRange(AppMigrationStore.instance.getRegisterDate(), couponDetail)) {
                        ((ECouponViewHolder) holder).actionButton.setStatusInvalidateQualification();
                        ((ECouponViewHolder) holder).claimedView.setVisibility(INVISIBLE);
                        // bannerType is already FirstDownload here, so a click after this early
                        // return still reports that type.
                        return;
                    }
                    ((ECouponViewHolder) holder).actionButton.setStatusDrawout(buildDrawoutText());
                    ((ECouponViewHolder) holder).claimedView.setVisibility(INVISIBLE);
                }
            } else {
                ((ECouponViewHolder) holder).actionButton.setStatusDrawout(buildDrawoutText());
                ((ECouponViewHolder) holder).claimedView.setVisibility(INVISIBLE);
                bannerType = ECouponListEvent.BannerType.DontHaveDrawOut;
            }
        }
    }
    
    private CharSequence buildDrawoutText() {
        getContext();
        SuffixText suffixText = new SuffixText("我要領取  ", new TextValue(""));
        Drawable draw = getResources().getDrawable(R.drawable.arrow_grey);
        // A drawable needs bounds before it is placed in text, or it takes no space. Here it is
        // sized 10 by 17 dp, converted to pixels for this screen.
        draw.setBounds(0, 0, AppUtils.dpToPx(10), AppUtils.dpToPx(17));
        
        DrawableTextBuilder builder = new DrawableTextBuilder(draw, suffixText);
        return builder.build();
    }

	@Override
	public void onClick(View view) {
        // The event takes the coupon detail and whatever banner type the last status update left.
        if (view.getId() == R.id.ec_action_button) {
            ECouponListEvent event = new ECouponListEvent();
            event.setBannerType(bannerType);
            event.setDetail(couponDetail);
            EventBus.getDefault().post(event);
        }
	}

	/**
	 * Adds the status button to the base holder. The inherited holder field has the base type,
	 * hence the casts wherever the button is used.
	 */
	public final class ECouponViewHolder extends ECouponItemHolder {
		public CouponStatusButton actionButton;
	}
}
