/*
 * Wraps Facebook SDK login. Each instance registers a LoginCallbackAdapter on the shared
 * LoginManager through its own CallbackManager and creates access-token and profile trackers tied
 * to itself. Login results reach whatever LoginListener is assigned to listener. Static methods
 * start a login with fixed read permissions and read the current token, profile and login request
 * code.
 */
package app.ui;

import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.List;

public final class FacebookLoginHelper {

	public CallbackManager callbackManager;
	public ProfileChangeTracker profileTracker;
	public AccessTokenChangeListener accessTokenTracker;
	/**
	 * May stay null; LoginCallbackAdapter checks it before each call, so results are dropped while
	 * it is unset.
	 */
	public FacebookLoginHelper.LoginListener listener;
	private static List<String> readPermissions = Arrays.asList("public_profile", "user_friends", "email");

	public FacebookLoginHelper() {

		// Login results reach the registered adapter only through this manager, which the SDK
		// feeds from activity results.
		this.callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(this.callbackManager, new LoginCallbackAdapter(this));
		this.accessTokenTracker = new AccessTokenChangeListener(this);
		this.profileTracker = new ProfileChangeTracker(this);
	}

	public static void loginWithReadPermissions(EcouponLoginActivity loginActivity) {

		// Logging out first drops any current session, so the request starts fresh with these
		// permissions.
		LoginManager.getInstance().logOut();
		LoginManager.getInstance().logInWithReadPermissions(loginActivity, readPermissions);
	}

	public static void loginWithReadPermissions(Fragment fragment) {

		LoginManager.getInstance().logOut();
		LoginManager.getInstance().logInWithReadPermissions(fragment, readPermissions);
	}

	public static boolean isLoggedIn() {

		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		return accessToken != null && (!"".equals(accessToken));
	}

	public static String getAccessToken() {

		// Returns an empty string, not null, when no token exists.
		String token = "";
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if (accessToken != null) {
			token = accessToken.getToken();
		}

		return token;
	}

	public static Profile getCurrentProfile() {

		return Profile.getCurrentProfile();
	}

	public static int getLoginRequestCode() {

		// The request code the SDK uses for login, for matching results in onActivityResult.
		return CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
	}

	public interface LoginListener {
		void onSuccess();

		void onCancel();

		void onError();

		void onLogout();
	}
}
