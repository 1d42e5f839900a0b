/*
 * A Button that restyles its label, background and left-hand drawable from a DisplayItem, with two
 * fixed looks for the dial state.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button whose text, background and left icon follow a checksum display mode, with helpers for the dial state.
 */
public class LoginChecksumButton extends Button {
	/**
	 * Holds the last mode given to setLoginChecksumMode, and stays null until that method is
	 * called.
	 */
	private DisplayItem loginState;

	public LoginChecksumButton(Context context) {
		super(context);
	}
	
	public LoginChecksumButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoginChecksumButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setLoginChecksumMode(DisplayItem displayState) {
		this.loginState = displayState;
		
		setText(this.loginState.getTitle());
		setBackgroundResource(this.loginState.getIconResId());
		// A resource id of 0 means no icon. In that case the previous left drawable stays in
		// place.
		if (loginState.getColorRes() > 0) {
			setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(this.loginState.getColorRes()),
							null, null, null);
		}
	}

	public void setCannotDial() {
		setText(getContext().getString(R.string.login_cannot_dial));
		// Only the left drawable is set, and the other three sides are cleared to null.
		setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.menu_shopsetting), null, null, null);
	}
	
	public void setCanDial() {
		setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.menu_member), null, null, null);
	}
}
