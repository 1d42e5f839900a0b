/*
 * Starts a read-permission login as soon as it is created, with a BitmapSplitter as listener, and
 * relays activity results to the helper's callbackManager so the login can report back.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class EcouponLoginActivity extends BaseActionBarActivity {

	public static String intentExtraKey = "com.ecouponpatch.event";
	public static String loginAction = "login";
	public static String activityResultAction = "onactivityResult";
	private FacebookLoginHelper activityHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		activityHelper = new FacebookLoginHelper();
		// Set before the login starts, so no callback can arrive without a listener.
		activityHelper.listener = new BitmapSplitter(this);
		FacebookLoginHelper.loginWithReadPermissions(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes every result on only after the base class has seen it.
		activityHelper.callbackManager.onActivityResult(requestCode, resultCode, data);

	}
}
