/*
 * Acts on info-window taps only when the map lists shops. It wraps the marker in a pooled Message
 * and sends it to the fragment's handler, so the navigation runs after this callback returns.
 * Detail mode does nothing.
 */
package app.ui;

import android.os.Message;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class ShopInfoWindowClickListener 
	implements GoogleMap.OnInfoWindowClickListener {
	
	private ShopMapFragment fragment;
	
	ShopInfoWindowClickListener(ShopMapFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onInfoWindowClick(Marker marker) {
		if(fragment.shopType == ShopMapFragment.ShopType.SHOP_TYPE_LIST) {
			Message msg = Message.obtain();
			msg.obj = marker;
			this.fragment.handler.sendMessage(msg);
		} else
		if(fragment.shopType == ShopMapFragment.ShopType.SHOP_TYPE_DETAIL) {
		}
	}
}
