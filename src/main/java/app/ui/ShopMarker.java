package app.ui;

import com.google.android.gms.maps.model.Marker;
import com.torlanix.data.model.php.PhpLocationItem;

/**
 * A map marker with the shop it stands for.
 */
final class ShopMarker {

    /**
     * The marker and item are fixed at construction and never checked for null.
     */
    final Marker marker;
    final PhpLocationItem item;

    ShopMarker(Marker marker, PhpLocationItem item) {
        this.marker = marker;
        this.item = item;
    }
}
