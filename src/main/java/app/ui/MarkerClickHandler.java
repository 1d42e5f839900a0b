/*
 * Opens the store detail screen for a tapped map marker. It reads the Marker from the message,
 * finds its ShopMarker in the fragment's markerMap by marker id, and starts a StoreDetailFragment
 * for that item through AppUtils.startRequest, labelled with the fragment's shop type.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.model.Marker;

final class MarkerClickHandler extends Handler {
	
	private ShopMapFragment fragment;
	
	MarkerClickHandler(ShopMapFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// msg.obj must hold a Marker; any other object throws ClassCastException.
		final Marker marker = (Marker)msg.obj;
		ShopMarker shopMarker = (ShopMarker)
			this.fragment.markerMap.get(marker.getId());
		AppCompatActivity activity = (AppCompatActivity)this.fragment.hostActivity;		
		FragmentHelper req = 
			new FragmentHelper(this.fragment.getActivity());
		req.fragment = StoreDetailFragment.newInstance(shopMarker.item);
		req.enabled = true;
		req.label = this.fragment.shopType.label;
		AppUtils.startRequest(activity, req);
	}
	
}
