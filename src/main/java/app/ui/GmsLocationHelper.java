/*
 * Keeps one process-wide wrapper around a location-services GoogleApiClient and streams fused
 * location fixes to the app. reconnect connects the client when both location permissions are
 * declared, and onConnected then requests updates: high accuracy every 10 s in the foreground,
 * balanced power every 10 min otherwise. Each fix is cached in lastLocation and posted as a
 * LocationEvent, and onLocationChanged also detects foreground changes and applies them through
 * onForegroundChanged, which swaps the request. release disconnects and clears the singleton so
 * the next getInstance builds a fresh client; getLocation and getCachedLocation fall back to a
 * fixed default location.
 */
package app.ui;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.torlanix.event.GmsConnectedEvent;
import com.torlanix.event.LocationEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GmsLocationHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
		LocationListener, AppForegroundChecker.ForegroundListener {

	/**
	 * Ten seconds; used as both interval and fastest interval for the high-accuracy foreground
	 * request.
	 */
	private static final long FOREGROUND_INTERVAL_MS = 10 * 1000;
	/**
	 * Ten minutes; used for the balanced-power request made while in the background.
	 */
	private static final long BACKGROUND_INTERVAL_MS = 10 * 60 * 1000;

	/**
	 * Most recent fix from onLocationChanged; null until the first one arrives.
	 */
	public Location lastLocation;
	/**
	 * Computed once in the constructor from the manifest; reconnect does nothing when it is false.
	 */
	private boolean hasPermission = false;
	/**
	 * Its listener is this helper, and its dispatched flag records the last foreground state
	 * handed to onForegroundChanged.
	 */
	private AppForegroundChecker locationMonitor;
	private static GmsLocationHelper instance;
	public GoogleApiClient apiClient;
	private Context appContext;

	public interface LocationCallback {
		void onFailed();

	}

	/**
	 * Called only from onConnectionFailed; may stay null.
	 */
	public LocationCallback callback;

	private GmsLocationHelper(Context context) {
		hasPermission = hasLocationPermission(context);
		locationMonitor = new AppForegroundChecker(context
				.getApplicationContext());
		locationMonitor.listener = this;
		appContext = context.getApplicationContext();
		apiClient = new GoogleApiClient.Builder(appContext)
				.addApi(LocationServices.API).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).build();
	}

	/** Returns true if the app requests both location permissions. */
	private static boolean hasLocationPermission(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
			// Checks the permissions declared in the manifest, not runtime grants; both fine and
			// coarse must appear, so declaring only one yields false.
			Set<String> permissions = new HashSet<String>(
					Arrays.asList(packageInfo.requestedPermissions));
			List<String> perms = new ArrayList<String>();
			perms.add(Manifest.permission.ACCESS_FINE_LOCATION);
			perms.add(Manifest.permission.ACCESS_COARSE_LOCATION);
			if (permissions.containsAll(perms)) {
				return true;
			} else {
				return false;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package name is logged and treated as no permission.
			e.printStackTrace();
		}
		return false;
	}

	public static GmsLocationHelper getInstance(Context context) {
		// Double-checked locking builds the helper on first use; the context is used only then and
		// later calls ignore their argument, until release clears the instance.
		if (instance == null) {
			synchronized (GmsLocationHelper.class) {
				if (instance == null) {
					instance = new GmsLocationHelper(context);
				}
			}
		}
		return instance;
	}

	public final boolean isLocationProviderEnabled() {
		LocationManager locationManager = (LocationManager) appContext
				.getSystemService(Context.LOCATION_SERVICE);
		List<String> providers = locationManager.getProviders(true);
		// getProviders(true) lists only enabled providers; a name containing gps or network
		// counts, so an enabled passive provider alone gives false.
		for (String p : providers) {
			if (p.indexOf(LocationManager.GPS_PROVIDER) >= 0
					|| p.indexOf(LocationManager.NETWORK_PROVIDER) >= 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The fused last location is returned only when a gps or network provider is enabled, the
	 * client is connected and it has a fix; otherwise the fixed default location comes back.
	 */
	public final Location getLocation() {
		if (isLocationProviderEnabled()
				&& (apiClient != null ? apiClient.isConnected() : false)) {
			Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
			if (location != null) {
				return location;
			}
		}
		return getDefaultLocation();
	}

	public final Location getCachedLocation() {
		// Never touches the client, so it still works after release.
		return (lastLocation == null ? getDefaultLocation() : lastLocation);
	}

	public static Location getDefaultLocation() {
		// A new Location on each call, so a caller may change it without affecting others.
		Location defaultLocation = new Location(LocationManager.GPS_PROVIDER);
		defaultLocation.setLatitude(25.038141);
		defaultLocation.setLongitude(121.550246);
		return defaultLocation;
	}

	public final void release() {
		// Updates are removed only from a connected client; the client and singleton reference are
		// cleared either way, so this object's later client-guarded calls do nothing.
		if (apiClient != null ? apiClient.isConnected() : false) {
			LocationServices.FusedLocationApi.removeLocationUpdates(
					apiClient, this);
			apiClient.disconnect();
		}
		apiClient = null;
		instance = null;
	}

	public final void reconnect() {
		if (hasPermission) {
			// Disconnecting first drops the current request; onConnected then requests again for
			// the current foreground state.
			if ((apiClient != null ? apiClient.isConnected() : false)
					&& apiClient != null) {
				LocationServices.FusedLocationApi.removeLocationUpdates(
						apiClient, this);
				apiClient.disconnect();
			}
			// After release apiClient is null and no connect happens.
			if (apiClient != null) {
				apiClient.connect();
			}
			AppUtils.refresh();
		}
	}

	public final void addGeofences2(List<Geofence> fenceList,
			PendingIntent pendingIntent) {
		// Does nothing after release.
		if (apiClient != null) {
			GeofencingRequest fr = new GeofencingRequest.Builder()
					.addGeofences(fenceList).build();
			LocationServices.GeofencingApi.addGeofences(apiClient, fr,
					pendingIntent);
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		if (callback != null) {
			callback.onFailed();
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		if (apiClient != null) {
			// The request chosen depends on the foreground state at connect time.
			if (locationMonitor.isInForeground()) {
				LocationServices.FusedLocationApi.requestLocationUpdates(
						apiClient, LocationRequest.create()
								.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
								.setInterval(FOREGROUND_INTERVAL_MS)
								.setFastestInterval(FOREGROUND_INTERVAL_MS), this);
			} else {
				// The background request is made only when Play Services reports SUCCESS and the
				// client is connected; an IllegalStateException from it is swallowed, leaving no
				// updates requested.
				if (GooglePlayServicesUtil
						.isGooglePlayServicesAvailable(appContext) == ConnectionResult.SUCCESS
						&& (apiClient != null ? apiClient.isConnected() : false)) {
					try {
						LocationServices.FusedLocationApi
								.requestLocationUpdates(
										apiClient,
										LocationRequest
												.create()
												.setPriority(
														LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
												.setInterval(BACKGROUND_INTERVAL_MS)
												.setFastestInterval(
														BACKGROUND_INTERVAL_MS), this);
					} catch (IllegalStateException e) {
					}
				}
			}
		}
		// Posted on every connect, even when no updates were requested.
		EventBus.getDefault().post(new GmsConnectedEvent(connectionHint));
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onLocationChanged(Location location) {
		// dispatched is updated before the listener runs so each transition is handled once; for
		// example, foreground true with dispatched false sets dispatched to true and calls
		// onForegroundChanged(true).
		if (locationMonitor.isInForeground() != locationMonitor.dispatched) {
			locationMonitor.dispatched = locationMonitor.isInForeground();
			locationMonitor.listener.onForegroundChanged(locationMonitor.dispatched);
		}
		// The fix is cached first, then posted.
		this.lastLocation = location;
		LocationEvent event = new LocationEvent();
		event.setLocation(location);
		EventBus.getDefault().post(event);
	}

	@Override
	public final void onForegroundChanged(boolean isInForeground) {
		// Nothing changes unless the client is connected.
		if (apiClient.isConnected()) {
			if (isInForeground) {
				LocationServices.FusedLocationApi.requestLocationUpdates(
						apiClient, LocationRequest.create()
								.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
								.setInterval(FOREGROUND_INTERVAL_MS)
								.setFastestInterval(FOREGROUND_INTERVAL_MS), this);
			} else {
				// The high-accuracy request is removed before the balanced one is added, so
				// background mode keeps only the ten-minute request.
				LocationServices.FusedLocationApi
						.removeLocationUpdates(apiClient, this);
				LocationServices.FusedLocationApi.requestLocationUpdates(
						apiClient, LocationRequest.create()
								.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
								.setInterval(BACKGROUND_INTERVAL_MS)
								.setFastestInterval(BACKGROUND_INTERVAL_MS), this);
			}
		}
	}
}
