/*
 * Subclasses the Facebook SDK's AccessTokenTracker and keeps a reference to the
 * FacebookLoginHelper it was created for.
 */
package app.ui;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

final class AccessTokenChangeListener extends AccessTokenTracker {
	private FacebookLoginHelper owner;

	AccessTokenChangeListener(FacebookLoginHelper owner) {
		this.owner = owner;
	}

	@Override
	protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
	}
}
