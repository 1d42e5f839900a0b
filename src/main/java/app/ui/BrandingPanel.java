/*
 * Builds a collapsible brand header. inflate loads the layout, styles the checkbox and sends taps
 * on the checkbox and on the root view to toggle listeners. toggleDetailPanel and hidePanel slide
 * detailPanel and footerPanel together, by detailPanel's height, over 400 ms. inflate never
 * assigns detailPanel, footerPanel or handle, so callers must set them before toggleDetailPanel,
 * applyExpandable or hidePanel runs. The public fields are the state shared with the listener
 * objects, each of which is built with this panel.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torlanix.shop.s001952.R;

final public class BrandingPanel {
	
	public View rootView;
	
	public CheckBox checkBox;
	public HandleLayout handle;
	public TextView titleView;
	public TextView subtitleView;
	public View detailPanel;
	public View footerPanel;
	
	
	/**
	 * Both flags start false, so setTextVisibility keeps the title and subtitle GONE until a
	 * caller turns them on.
	 */
	public boolean showSubtitle = false;
	public boolean showTitle = false;
	
	public BrandingPanel() {
	}
	
	public LayoutInflater inflater;
	
	// Slides the detail panel in or out, together with the footer panel.
	static void toggleDetailPanel(BrandingPanel panel) {
		// The event is reported before the visibility check, so it is sent even when the checkbox
		// is hidden and nothing toggles.
		RequestFactory.sendEvent("ui_action", "branding", "品牌識別_開關");
		if (panel.checkBox.getVisibility() == View.VISIBLE) {
			// Both tap targets are disabled before either animation starts, so further taps cannot
			// start a second toggle while they stay disabled.
			panel.checkBox.setEnabled(false);
			panel.rootView.setEnabled(false);
			if (panel.detailPanel.getVisibility() == View.VISIBLE) {
				panel.hidePanel();
				panel.handle.setVisibility(View.INVISIBLE);
				panel.handle.setIsHandle(false);
				return;
			}
			panel.detailPanel.setVisibility(View.VISIBLE);
			// The panel starts one full height above its resting place: for a 120 px panel,
			// translationY runs from -120 to 0. The footer makes the same move in step, so it
			// stays just below the panel.
			ObjectAnimator downShowAnimator = ObjectAnimator.ofFloat(panel.detailPanel, "translationY", -panel.detailPanel.getHeight(), 0);
			downShowAnimator.setDuration(400);
			ObjectAnimator footerShowAnimator = ObjectAnimator.ofFloat(panel.footerPanel, "translationY", -panel.detailPanel.getHeight(), 0);
			footerShowAnimator.setDuration(400);
			
			AnimatorSet set = new AnimatorSet();
			set.playTogether(downShowAnimator, footerShowAnimator);
			set.start();
			set.addListener(new ShowAnimatorListener(panel));
			panel.handle.setVisibility(View.VISIBLE);
			panel.handle.setIsHandle(true);
		}
	}
	
	public View inflate(final int layoutId, int style) {
		inflater = LayoutInflater.from(MainApplication.getInstance());
		rootView = inflater.inflate(layoutId, null);
		
		checkBox = (CheckBox)rootView.findViewById(R.id.dragbox_slider_check);
		// The empty state set matches every state, so it must be added after the checked state or
		// it would always win.
		final StateListDrawable checkButtonDrawable = new StateListDrawable();
		checkButtonDrawable.addState(new int[]{ android.R.attr.state_checked }, MainApplication.getAppResources().getDrawable(R.drawable.checkbox_state_down));
		checkButtonDrawable.addState(new int[]{ }, MainApplication.getAppResources().getDrawable(R.drawable.checkbox_state_up));
		checkBox.setButtonDrawable(checkButtonDrawable);
		checkBox.setOnClickListener(new CheckBoxToggleClickListener(this));
		titleView = (TextView)rootView.findViewById(R.id.dragbox_brandslider_title);
		
		subtitleView = (TextView)rootView.findViewById(R.id.dragbox_brandslider_subtitle);
		
		rootView.setOnClickListener(new ToggleClickListener(this));
		// detailPanel is still null right after inflation, which counts as collapsed, so the
		// checkbox starts checked.
		updateCheckState();

		return rootView;
	}
	
	/**
	 * Checked means collapsed. A visible detailPanel unchecks the box, and anything else,
	 * including a null panel, checks it. With no checkbox it does nothing.
	 */
	private void updateCheckState() {
		if (checkBox != null) {
			final boolean isExpanded = detailPanel != null && detailPanel.getVisibility() == View.VISIBLE;
			if ( isExpanded ) {
				checkBox.setChecked(false);
			} else {
				checkBox.setChecked(true);
			}
		}
	}
	
	/**
	 * The argument only reaches views whose flag is on. For example, with showTitle true,
	 * showSubtitle false and INVISIBLE passed, the title becomes INVISIBLE and the subtitle GONE.
	 */
	public void setTextVisibility(int visible) {
		if ( showTitle ) {
			titleView.setVisibility(visible);
		} else {
			titleView.setVisibility( View.GONE );
		}
		if ( showSubtitle ) {
			subtitleView.setVisibility(visible);
		} else {
			subtitleView.setVisibility( View.GONE );
		}
	}

	public void applyExpandable(final Checkable checkable) {
		if (!checkable.isChecked()) {
			detailPanel.setVisibility(View.VISIBLE);
			handle.setVisibility(View.VISIBLE);
			checkable.setChecked(true);
		} else {
			// INVISIBLE, unlike GONE, keeps the panel in layout, so it still gets the height that
			// the slide animations use as their distance.
			detailPanel.setVisibility(View.INVISIBLE);
			detailPanel.addOnLayoutChangeListener(new BottomPanelLayoutListener(this));
			handle.setVisibility(View.GONE);
		}
		// Syncs the checkbox with detailPanel's new visibility, whatever state the checkable
		// passed in is left in.
		updateCheckState();
	}
	public void hidePanel() {
		// Reverse of the show animation: both views move from 0 to minus the panel height.
		// detailPanel's visibility is not changed here.
		ObjectAnimator upHideAnimator = ObjectAnimator.ofFloat(detailPanel, "translationY", 0, -detailPanel.getHeight());
		upHideAnimator.setDuration(400);
		ObjectAnimator downHideAnimator = ObjectAnimator.ofFloat(footerPanel, "translationY", 0, -detailPanel.getHeight());
		downHideAnimator.setDuration(400);
		
		AnimatorSet set = new AnimatorSet();
		set.playTogether(upHideAnimator, downHideAnimator);
		set.start();
		set.addListener(new HideAnimatorListener(this));
	}
}
