/*
 * Keeps one lazily created instance that reads the login type stored in the app's shared
 * preferences, and routes a finished login screen on to the screen it was opened for. The instance
 * takes its preferences from the application on the first getInstance call. redirectFromIntent
 * reads the target fragment's class name and arguments from the host activity's intent and posts a
 * sticky login event when the arguments ask for it. It then opens the target as its own activity
 * or as a content redirect, and finishes the host activity.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torlanix.event.LoginStickyEvent;

/**
 * Helper for getting the current login type.
 *
 */         
public final class MemberLoginManager {
    
	public final SharedPreferences prefs;
	private static MemberLoginManager instance = null;
	private FacebookLoginHelper cache;
	PreferenceStore store;

    public static 
    final MemberLoginManager getInstance() {
    	// Double-checked creation: the outer test skips the lock once the instance exists, and the
    	// inner test stops two threads that both passed the outer one from each building an
    	// instance.
    	if (instance == null) {
            synchronized (MemberLoginManager.class) {
                if (instance == null) {
                	instance = new MemberLoginManager();
            	}
            }
    	}
    	return instance;
    }
    private MemberLoginManager() {
    	prefs = MainApplication
    			.getInstance()
    			.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
    	cache = new FacebookLoginHelper();
    	store = new PreferenceStore(MainApplication.getInstance());
    }
    /**
	 * Get current user login type.
	 * @return
	 *	<pre>
	 *	{@link LoginType#Torlanix Torlanix}
	 *	{@link LoginType#Facebook Facebook}
	 *	</pre>
	 */
	public final
	LoginType getLoginType() {
		// A stored value that is neither Facebook nor Torlanix maps to None, the same as a missing
		// key.
		if (this.prefs.contains("com.torlanix.login.loginType")) {
			int i = this.prefs.getInt("com.torlanix.login.loginType", LoginType.None.value);
			if (i == LoginType.Facebook.value) {
				return LoginType.Facebook;
			} else if (i == LoginType.Torlanix.value) {
				return LoginType.Torlanix;
			} else {
				return LoginType.None;
			}
		} else {
			return LoginType.None;
		}
	}
	public static 
	void redirectFromIntent(Fragment f) {
		// Without an attached activity there is no intent to read and nothing to finish.
		if (f.getActivity() == null) {
			return;
		}
		String realFragmentName = f.getActivity().getIntent().getStringExtra("com.torlanix.extra.realFragmentName");
		Bundle arguments = f.getActivity().getIntent().getBundleExtra("com.torlanix.extra.targetArguments");
		
		if ((arguments != null) && (arguments.getBoolean("bundle.extra.poststicky"))) {
			EventBus.getDefault().post(new LoginStickyEvent(arguments));
		}
		
		if (realFragmentName != null) {
			Fragment realFragment = null;
			try {
				Class<?> clazz = Class.forName(realFragmentName);
				realFragment = (Fragment)clazz.newInstance();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Web fragments open as their own activity with the arguments, and any other loaded
			// fragment goes through a content redirect.
			if (realFragment instanceof BaseWebFragment) {
				ScreenLauncher.startActivityWithBundle(
						f.getActivity(),
						((BaseWebFragment) realFragment).getClass(),
						arguments);
			} else {
				handleContentRedirect(f, realFragment, arguments);

			}
		}
		f.getActivity().finish();
	}
	private static 
	void handleContentRedirect(Fragment f, Fragment fragment, Bundle args) {
		// The redirect targets the fragment's class, uses the open animations and forwards the
		// arguments unchanged.
		Class<? extends Fragment> clazz = fragment.getClass();
		ContentRedirect redirect = new ContentRedirect();
		redirect.targetClass = clazz;
		redirect.action = "com.torlanix.CONTENT_REDIRECT";
		redirect.enterAnim =
				R.anim.activity_open_enter_animation;
		redirect.exitAnim =
			R.anim.activity_open_exit_animation;
		redirect.arguments = args;
		redirect.start(f.getActivity());
	}
}
