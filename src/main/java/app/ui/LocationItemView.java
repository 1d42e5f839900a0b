package app.ui;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.php.PhpLocationElement;
import com.torlanix.data.model.php.PhpLocationItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Renders one shop row in a list. createView inflates the row layout and caches its child views in
 * fields, so it must run before bindView, which fills those views from a PhpLocationItem. The
 * extra argument may carry the user's current Location, used for a distance label only when the
 * item has a city name, an enabled network or GPS provider is found, and extra is non-null. In
 * other cases the distance text is left as it was, except for items without a city, where it is
 * cleared. Phone text is hidden when empty and otherwise shown on one line.
 */
public class LocationItemView extends ListItemRenderer {

    private ImageView imageView;
    private TextView nameView;
    private TextView addressView;
    private TextView telView;
    private TextView distanceView;
    /**
     * Provider found during the latest bindView; reset to null in createView.
     */
    private String currentProvider;

    @Override
    public View createView(Context context) {
        // Inflated with no parent; the caller attaches the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_shop_list_item, null);
        this.imageView = (ImageView) view.findViewById(R.id.shop_list_item_imageView);
        this.nameView = (TextView) view.findViewById(R.id.shop_list_item_nameText);
        this.addressView = (TextView) view.findViewById(R.id.shop_list_item_addressText);
        this.telView = (TextView) view.findViewById(R.id.tel_textView);
        this.distanceView = (TextView) view.findViewById(R.id.distance_textView);
        currentProvider = null;
        return view;
    }

    @Override
    public void bindView(Context context, ImageLoader imageLoader, Object data, Object extra) {

        if (data instanceof PhpLocationItem) {
            PhpLocationItem item = (PhpLocationItem) data;

            // The content uuid is passed to the image loader as the image URI.
            imageLoader.displayImage(item.content.uuid, imageView);

            String name;
            if (!StringUtils.isEmpty(item.location.city_name)) {
                // City and shop name are joined by a full-width slash, e.g. city "Taipei" and name
                // "Shop A" give "Taipei／Shop A".
                name = item.location.city_name + "／" + item.location.name;

                currentProvider = getProvider(context);
                if ((LocationManager.GPS_PROVIDER.equals(currentProvider) || LocationManager.NETWORK_PROVIDER.equals(currentProvider))) {
                    if (extra != null) {
                        // extra is cast without a check, so anything other than a Location here
                        // throws ClassCastException.
                        Location currentLocation = (Location) extra;

                        PhpLocationElement location = item.location;
                        // Coordinates arrive as strings; a non-numeric value throws
                        // NumberFormatException.
                        Double latitude = Double.parseDouble(location.latitude);
                        Double longitude = Double.parseDouble(location.longitude);

                        Double curLatitude = currentLocation.getLatitude();
                        Double curLongitude = currentLocation.getLongitude();

                        float[] distance = new float[1];

                        // distanceBetween writes the distance in meters into distance[0].
                        Location.distanceBetween(latitude, longitude, curLatitude, curLongitude, distance);

                        String distanceString;
                        // Over 1000 m is shown in km: 2500 gives floor(2.5)=2 plus 500/1000=0.5,
                        // so 2.5 km; exactly 1000 m is not over 1 and falls to the meter branch as
                        // "1000m".
                        if ((distance[0] / 1000) > 1) {
                            double distanceOfKm = Math.floor(distance[0] / 1000) + (distance[0] % 1000) / 1000;
                            distanceString = StringUtils.formatNumber(distanceOfKm) + "km";
                        } else {
                            // Short distances use the "#" pattern with an "m" suffix, e.g. 850 m
                            // becomes "850m".
                            distanceString = StringUtils.formatNumber(distance[0], "#") + "m";
                        }
                        if (!StringUtils.isEmpty(distanceString) && !StringUtils.isEmpty(item.location.city_name)) {
                            this.distanceView.setText(distanceString);
                        }
                    }
                }
            } else {
                // Items without a city get the overseas prefix and no distance.
                name = "海外／" + item.location.name;
                this.distanceView.setText("");
            }

            String tel = null;
            if (StringUtils.isEmpty(item.location.tel)) {
                // An empty phone number hides the view rather than leaving an empty line.
                this.telView.setVisibility(View.GONE);
            } else {

                if (!StringUtils.isEmpty(item.location.tel_prepend)) {
                    // An area prefix is bracketed before the number, e.g. prefix "02" and tel
                    // "12345678" give "(02)12345678".
                    tel = "(" + item.location.tel_prepend + ")" + item.location.tel;
                } else {
                    tel = item.location.tel;
                }

                this.telView.setText(tel);
                this.telView.setSingleLine(true);
                this.telView.setVisibility(View.VISIBLE);
            }

            nameView.setText(name);
            this.nameView.setSingleLine(true);

            addressView.setText(item.location.address);
        }
    }

    /**
     * Scans enabled providers in the order returned and gives back the first that matches network
     * or GPS after trimming and ignoring case, so whichever comes first wins; null when neither is
     * enabled.
     */
    private String getProvider(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);

        for (String provider : providers) {
            if (LocationManager.NETWORK_PROVIDER.equalsIgnoreCase(provider.trim())) {
                return LocationManager.NETWORK_PROVIDER;
            } else if (LocationManager.GPS_PROVIDER.equalsIgnoreCase(provider.trim())) {
                return LocationManager.GPS_PROVIDER;
            }
        }
        return null;
    }
}
