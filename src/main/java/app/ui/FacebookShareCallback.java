/*
 * Share API callback whose success, cancel and error handlers are all empty, so a share result
 * never reaches the helper.
 */
package app.ui;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

final class FacebookShareCallback implements FacebookCallback {
	FacebookShareCallback(SocialShareHelper sc) {
		this.owner = sc;
	}

	@Override
	public final void onSuccess(Object result) {
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onError(FacebookException error) {
		if (error != null) {
		}
	}

	private SocialShareHelper owner;
}
