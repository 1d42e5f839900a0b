package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.memberzone.VipMemberDataRoot;

import java.lang.reflect.InvocationTargetException;

public class MemberInfoView extends LinearLayout {
	/**
	 * What the member-info click listeners read: the placeholder shown while logged out, the
	 * loaded member data and the host activity.
	 */
	public static class MemberInfoProvider {
		View placeholder;
		VipMemberDataRoot holder;
		FragmentActivity activity;

		/** Whether the member has not filled in the member form: no level yet, or Normal. */
		static boolean isUnfilled(String statusTypeDef) {
			return statusTypeDef == null || statusTypeDef.isEmpty()
					|| statusTypeDef.equalsIgnoreCase(MemberLevel.Normal.value);
		}
	}

	public enum MemberSection {
		Message,
		Fav,
		Memberzone;
	}
	private BadgeView favBadge;
	TextView favText;
	ImageView memberIcon;
    MemberPreferences memberHelper;
    /** The login/info line: member number and name once a member module is on. */
    TextView infoTextView;
    /** Hint to fill in the member form, shown to members without a level. */
    TextView levelHintView;
    /**
     * 1 gives "Mr. ", 2 gives "Ms. ", and 0 or any other value gives an empty prefix.
     */
    static String titlePrefix(int title) {
    	switch (title) {
		case 0 :
			return "";
		case 1 :
			return "Mr. ";
		case 2 :
			return "Ms. ";
		default:
			return "";
		}
    }

	public MemberInfoView(Context context) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
		super(context);
		initViews();

	}

	public MemberInfoView(Context context, AttributeSet attrs)
			throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
		super(context, attrs);
		initViews();
	}


	public MemberInfoView(Context context, AttributeSet attrs, int defStyleAttr)
            throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
		super(context, attrs, defStyleAttr);
		initViews();
	}

    /**
     * Inflates into this view, sets a fixed pink background, and wires every click target. The
     * wording of the member-zone label depends on whether a member module is enabled.
     */
    private void initViews()
            throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
    	memberHelper = new MemberPreferences(getContext());
    	LayoutInflater li = LayoutInflater.from(getContext());
    	View view = li.inflate(R.layout.view_member_info, this);
    	
    	Resources r = getResources();
		setBackgroundColor(0xFFEE8AA2);
    	
		TextView member = (TextView) view.findViewById(R.id.member_login);
		infoTextView = member;
		levelHintView = new TextView(getContext());
		levelHintView.setText("\u5b8c\u6210\u6703\u54e1\u8cc7\u6599");
		levelHintView.setVisibility(View.GONE);
		addView(levelHintView);
    	BadgeView message = (BadgeView) view.findViewById(R.id.member_message);
		message.setOnClickListener(new LoginClickListener(this));
    	
    	favBadge = (BadgeView) view.findViewById(R.id.member_fav);
		favBadge.setOnClickListener(new SideBarLoginClickListener(this));
    	favText = (TextView) view.findViewById(R.id.member_fav_text);
    	TextView memberZone = (TextView) view.findViewById(R.id.member_memberzone);
    	if(ShopModules.isLocationMemberEnabled() || ShopModules.isMemberModuleEnabled()) {
    		memberZone.setText("進入會員專區");
    	} else {
    		memberZone.setText("進入我的帳戶");
    	}
    	memberIcon = (ImageView) view.findViewById(R.id.member_image); 
    	View imageEdge = view.findViewById(R.id.member_image_edge); 
    	
    	member.setOnClickListener(new MemberZoneLoginClickListener(this));
    	imageEdge.setOnClickListener(new MemberZoneLoginClickListener(this));
    }

	/**
	 * Text that cannot be parsed, or a count of 0 or less, hides the badge. For example, "3" shows
	 * 3, while "0" or "abc" hides it. The StringBuilder in the catch block is built and thrown
	 * away.
	 */
	/**
	 * The member number as shown before the member's name; a negative number (none stored) gives
	 * an empty text.
	 */
	static String formatNumber(int number) {
		return number < 0 ? "" : number + " ";
	}

	public void setFavBadge(String count) {
		Integer counter = null;
		try {
			counter = Integer.parseInt(count);
		} catch (NumberFormatException e) {
		}
		if (counter != null && counter > 0) {
			favBadge.setBadge(count);
		} else {
			favBadge.setBadgeVisibility(View.GONE);
		}
	}
}
