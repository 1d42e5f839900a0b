/*
 * Empties the shared image loader's memory and disc caches, then shows a confirmation toast
 * through the settings fragment, but only while that fragment still has an activity.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 
 * Clears the image caches.
 *
 */
final class ClearCacheRunnable implements Runnable {
	private SettingsFragment settings;
	ClearCacheRunnable(SettingsFragment settings) {
		this.settings = settings;
	}
	@Override public final void run() {
		FragmentActivity a = settings.getActivity();
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiscCache();
		if (a != null) {
			AppUtils.showToast(settings.activity, settings.getString(R.string.pref_clear_cache_toast));
		}
	}
}
