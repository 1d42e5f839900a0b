package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.torlanix.data.model.php.PhpLocationElement;
import com.torlanix.data.model.php.PhpLocationItem;
import com.torlanix.event.LocationEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Despite the name this is a map fragment. It shows shop markers, sorted nearest first, and a
 * button to frame the nearest shop with the user's location.
 */
public class ShopMapFragment extends ToolbarMapFragment
implements GoogleMap.OnMyLocationButtonClickListener, View.OnClickListener { 

	public enum ShopType {
		SHOP_TYPE_LIST("SHOP_TYPE_LIST"),
		SHOP_TYPE_DETAIL("SHOP_TYPE_DETAIL");
		public String label;
		ShopType(String label) { this.label = label;	}
		@Override
		public final String toString() { return this.label; }
	};
	
	
	ShopType shopType;
	Activity hostActivity;
	
	private GoogleMap googleMap;
	private Location myLocation;
	private Marker myLocationMarker;
	
	private ImageView locationButton;
	private ViewGroup container;
	private boolean located;


	private ArrayList<PhpLocationItem> shopList = 
		new ArrayList<PhpLocationItem>();
	
	private ShopMarker firstShopMarker;
	/**
	 * The handler holds this fragment; messages queued after the fragment goes away still reach
	 * it.
	 */
	@SuppressLint("HandlerLeak")
	MarkerClickHandler handler = new MarkerClickHandler(this);
	/**
	 * Keys are marker ids and values are ShopMarker, used to find the shop for a tapped info
	 * window.
	 */
	HashMap markerMap = new HashMap();
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.hostActivity = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = this.getArguments();
		// The shopType argument must name a ShopType constant, or valueOf throws and the fragment
		// cannot be created.
		this.shopType = ShopType.valueOf(args.getString("shopType"));
		this.myLocation = args.getParcelable(ShopMapFragment.ARGUMENT_MY_LOCATION);
		List<PhpLocationItem> list = 
			args.getParcelableArrayList(ShopMapFragment.ARGUMENT_SHOP_LIST);
		// Copied into the fragment's own list so the sort in addShopMarkers does not reorder the
		// argument list; a missing list throws here.
		for(PhpLocationItem shop : list) 
			this.shopList.add(shop);
		
		setHasOptionsMenu(true);
		this.located = false;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState) {
		this.container = container;
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Registered from start to stop, so LocationEvent is delivered only while the fragment is
		// visible.
		EventBus.getDefault().register(this, false, 0);
	}
		
	@SuppressWarnings("deprecation")
	@Override
	public void onResume() {
		super.onResume();
		// The button is added on every resume and removed in onPause, so a view is never added
		// twice.
		if(this.container != null) {
			boolean isLocationProviderEnabled =
				(((LocationManager)hostActivity
					.getSystemService(Context.LOCATION_SERVICE))
					.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
					((LocationManager)hostActivity
					.getSystemService(Context.LOCATION_SERVICE))
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
			
			if (isLocationProviderEnabled) {
				ImageView button = new ImageView(this.hostActivity);
				button.setOnClickListener(this);
				button.setImageResource(R.drawable.myh_my_location);
				button.setAlpha(196);				
				this.locationButton = button;	
				RelativeLayout.LayoutParams buttonLayout = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				buttonLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				buttonLayout.setMargins(16, 16, 16, 16);
				this.container.addView(this.locationButton, buttonLayout);
			} else
				if(this.container != null)
					this.container.removeView(this.locationButton);
		}
		
		boolean isGoogleMapAvailable = 
			GooglePlayServicesUtil.isGooglePlayServicesAvailable(this
					.getActivity()) == ConnectionResult.SUCCESS;
		// Without Play services the fragment pops itself; the rest of this method still runs for
		// this call.
		if (!isGoogleMapAvailable)
			this.getFragmentManager().popBackStack();
		
		// Map setup runs once, and only with at least one shop; googleMap stays null otherwise.
		if(shopList.size() > 0 && this.googleMap == null) {
			this.googleMap = getMap();
			if(this.googleMap != null) {
				this.googleMap.getUiSettings().setZoomControlsEnabled(false);
				this.googleMap.setOnInfoWindowClickListener(new ShopInfoWindowClickListener(this));
				// The cached fix replaces the location passed in the arguments; when it is null
				// the camera uses the fixed fallback coordinates.
				this.myLocation =  GmsLocationHelper.getInstance(MainApplication.getInstance())
						.getCachedLocation();
				double originLatitude = 25.038141;
				double originLongitude = 121.550246;
				if(this.myLocation == null) {
					moveCamera(originLatitude, originLongitude, false, 15);
				} else {
					originLatitude = this.myLocation.getLatitude();
					originLongitude = this.myLocation.getLongitude();
					moveCamera(originLatitude, originLongitude, true, 15);
				}
				// Markers are added after the camera move so a detail view can move the camera
				// again to its shop.
				addShopMarkers();
			}
		}
		
		ActionBarHelper.setTitle(this.activity.getString(R.string.myh_view_store), this.activity);

		// Runs even when map setup was skipped, so a location here needs googleMap to be set.
		showMyLocationMarker(myLocation);
		focusShops();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(this.container != null) 
			this.container.removeView(this.locationButton);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
	}
	
	private void addShopMarkers() {
		
		// The list is sorted nearest first, so the last id is the farthest shop; in the detail
		// view the list is normally one shop.
		String lastMarkerId = "";
		double latitude = 25.038141;
		double longitude = 121.550246;
		if(this.myLocation != null) {
			latitude = myLocation.getLatitude();
			longitude = myLocation.getLongitude();
		}
		
		// Sorting before adding means firstShopMarker is the nearest shop to the origin.
		Collections.sort(shopList, new DistanceComparator(latitude, longitude));
		for (PhpLocationItem shop : shopList) {
			LatLng point = new LatLng(
					Double.parseDouble(shop.location.latitude),
					Double.parseDouble(shop.location.longitude));
			MarkerOptions marker = 
				new MarkerOptions()
					.position(point)
					.title(shop.location.name)
					.snippet(shop.location.address);
			Marker _marker = this.googleMap.addMarker(marker);
			ShopMarker shopMarker = new ShopMarker(_marker, shop);
			this.markerMap.put(_marker.getId(), shopMarker);
			lastMarkerId = _marker.getId();
			if(this.firstShopMarker == null)
				this.firstShopMarker = shopMarker;
		}
		
		
		// The detail view opens the info window and centres on its shop without animation.
		if(this.shopType == ShopType.SHOP_TYPE_DETAIL) {
			// Show info window
        	ShopMarker shopMarker = (ShopMarker)markerMap.get(lastMarkerId);
			Marker marker = shopMarker.marker;
			marker.showInfoWindow();
			LatLng lastPos = marker.getPosition();
        	moveCamera(lastPos.latitude, lastPos.longitude, false, 15);
			
		}
	}
	
	private void showMyLocationMarker(Location location) {
		// Only one location marker is kept: the old one is removed before a new one is drawn.
		if(this.myLocationMarker != null)
			this.myLocationMarker.remove();
		if(location == null) return;
		LatLng point = new LatLng(
				location.getLatitude(), location.getLongitude());
		MarkerOptions marker = new MarkerOptions().position(point);								
		this.myLocationMarker = this.googleMap.addMarker(marker);
		this.myLocationMarker.setVisible(true);
		this.myLocationMarker.setIcon(BitmapDescriptorFactory.fromResource(
				R.drawable.ic_location_pin));			
	}	

	private void moveCamera(double latitude, double longitude, 
			boolean animate, int zoom) {
		// Keeps the current tilt and bearing and changes only the target and zoom.
		CameraPosition cameraPosition = new CameraPosition(
				new LatLng(latitude, longitude), 
				zoom, 
				this.googleMap.getCameraPosition().tilt, 
				this.googleMap.getCameraPosition().bearing);
		if(animate)
			this.googleMap.animateCamera(
					CameraUpdateFactory.newCameraPosition(cameraPosition));
		else
			this.googleMap.moveCamera(
					CameraUpdateFactory.newCameraPosition(cameraPosition));
	}
	
	private void focusShops() {
		// With no location the camera stays where onResume put it.
		if(this.myLocation == null) return;
		if(this.firstShopMarker != null) {
			LatLng pos = this.firstShopMarker.marker.getPosition();
			moveCamera(pos.latitude, pos.longitude, true, 15);
			this.firstShopMarker.marker.showInfoWindow();
		} else
			moveCamera(this.myLocation.getLatitude(), this.myLocation.getLongitude(), 
					false, 15);

	}
	
	@Override 
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The inherited menuHolder must hold the cart and search items; both are hidden on this
		// screen.
		CartMenuHolder menuHolder = this.menuHolder;
		MenuItem cartItem = menuHolder.cartMenuItem;
		MenuItem searchItem = menuHolder.searchMenuItem;
		
		cartItem.setVisible(false);
		searchItem.setVisible(false);

		if(this.shopType == ShopType.SHOP_TYPE_DETAIL) {
			inflater.inflate(R.menu.o2o_shop_nav_menu, menu);
			MenuItem shareItem = menu.findItem(R.id.share_action);
			ShareActionProvider shareAP = (ShareActionProvider)
					MenuItemCompat.getActionProvider(shareItem);
			// The detail view uses the first shop; an empty list throws here.
			PhpLocationElement shop = shopList.get(0).location;
			
			// The geo URI has the form geo:lat,lng?q=address, with the address URI-encoded.
			Uri geoUri = Uri.parse("geo:" + shop.latitude
					+ "," + shop.longitude
					+ "?q=" + Uri.encode(shop.address));
			Intent shareIntent = new Intent(Intent.ACTION_VIEW, geoUri);
			shareAP.setShareIntent(shareIntent);
		}
	}
	
	@Override
	public boolean onMyLocationButtonClick() {
		// Returning false lets the map run its default my-location action when no location is
		// known.
		Location curLoc = this.myLocation;
		if(curLoc != null) {
			moveCamera(curLoc.getLatitude(), curLoc.getLongitude(), true, 12);
			return true;
		} else
			return false;
	}
	
	public void onEvent(LocationEvent evt) {
		AppUtils.hideSoftKeyboard();
		showMyLocationMarker(evt.getLocation());		
		// The first event focuses the shops once; later events only move the location marker.
		if(!this.located) {
			// On location got!
			Location curLoc = evt.getLocation();
			if(curLoc != null)
				this.myLocation = curLoc;
			// With no fix the fallback coordinates are used so focusShops has something to centre
			// on.
			if(this.myLocation == null) {
				this.myLocation = new Location(LocationManager.GPS_PROVIDER);
				this.myLocation.setLatitude(25.038141);
				this.myLocation.setLongitude(121.550246);
			}
			if(this.shopType == ShopType.SHOP_TYPE_LIST) {
				if(myLocation != null) 
					focusShops();
			}
			this.located = true;
		}
	}

	final static String 
	ARGUMENT_SHOP_LIST = "com.torlanix.o2oshop.shopList",
	ARGUMENT_MY_LOCATION = "com.torlanix.o2oshop.MyLocation";

	@Override
	public void onClick(View v) {
		Location curLoc = this.myLocation;
		if(curLoc != null) {
			// The bounds cover the nearest shop and the user, with 50 px padding; with no shops
			// they cover only the user.
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			if(this.shopList.size() > 0)
				builder.include(new LatLng(
					Double.parseDouble(this.shopList.get(0).location.latitude), 
					Double.parseDouble(this.shopList.get(0).location.longitude)));
			builder.include(new LatLng(
					curLoc.getLatitude(), 
					curLoc.getLongitude()));
			this.googleMap.animateCamera(CameraUpdateFactory
					.newLatLngBounds(builder.build(), 50));		
		}
	}
	
}
