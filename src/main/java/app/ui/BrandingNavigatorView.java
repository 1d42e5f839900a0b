/*
 * A branding bar that inflates its two-button layout into itself and wires each button to a
 * listener that holds this view. The listeners read navigatorActivity only when clicked, so
 * setNavigatorActivity can be called any time before the first tap. Height always follows width,
 * whatever height the parent offers.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class BrandingNavigatorView extends LinearLayout {
    FragmentActivity navigatorActivity;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public BrandingNavigatorView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	public BrandingNavigatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public BrandingNavigatorView(Context context) {
		super(context);
		initViews();
	}
	
	private void initViews()
	{
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view1 = inflater.inflate(R.layout.torlanix_navigator_bar, this);
		setVisibility(View.VISIBLE);
		Button store = (Button)view1.findViewById(R.id.branded_store);
		Button facebook = (Button)view1.findViewById(R.id.branded_facebook);
		
		{
			store.setOnClickListener(new BrandingStoreClickListener(this));
			facebook.setOnClickListener(new BrandingFacebookClickListener(this));
		}
		
	}
	
	public void setNavigatorActivity(FragmentActivity activity)
	{
		navigatorActivity = activity;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is forced EXACTLY to the width divided by this constant, rounded; a 1080 px width
		// gives about 227.8, so 228 px.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.round((float)MeasureSpec.getSize(widthMeasureSpec) / 4.740740740740741f), MeasureSpec.EXACTLY));
	}



}
