/*
 * Backs a list of branch locations with section-header and item rows, highlighting the row at
 * selectedPosition. getItemViewType decides which positions are headers, consulting a reflected
 * map for an "LBS" key and whether a location provider is enabled; getView then inflates or reuses
 * the matching row layout and fills in the location name.
 */
package app.ui;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.data.model.referee.RefereeLocationListInfo;

import java.util.ArrayList;
import java.util.Map;

public final class LocationListAdapter extends BaseAdapter {

    /**
     * Static, so the value is shared by every adapter instance; it only matters for position 2
     * when the LBS key is present and a provider is on.
     */
    static boolean mapEnabled = false;
    ArrayList<RefereeLocationListInfo> locations;
    /**
     * Defaults to 0, which is always a header position, so no item row is highlighted until a
     * caller sets it.
     */
    int selectedPosition;
    private LayoutInflater inflater;
    private GmsLocationHelper settings;

    /**
     * Starts with an empty list that callers fill through the package-visible locations field; the
     * settings helper is taken from the application instance.
     */
    public LocationListAdapter(FragmentActivity context) {
        this.inflater = LayoutInflater.from(context);
        this.locations = new ArrayList<RefereeLocationListInfo>();
        this.settings = GmsLocationHelper.getInstance(MainApplication.getInstance());
    }

    @Override
    public final int getCount() {
        return this.locations.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.locations.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return this.locations.get(position).Id;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {

        boolean isUseLBS = false;
        Map lbs = null;
        try {
            // Reads a static Map by reflection from the class and field named here, on every call;
            // any failure, including a null map, is rethrown unchanged through rethrow.
            lbs = (Map) ClassLookup.forName("o.\u02c9")
                    .getField("\u02ce").get(null);
            isUseLBS = lbs.containsKey("LBS");
        } catch (Throwable e) {
            throw rethrow(e);
        }

        // Example: with the LBS key present, a provider enabled and mapEnabled false, positions 0
        // and 2 are headers and 1, 3, 4 are items; in every other case only position 0 is a
        // header.
        if (isUseLBS) {
            if (this.settings.isLocationProviderEnabled()) {
                if (position == 0) {
                    return 0;
                } else if (position == 2 && !mapEnabled) {
                    return 0;
                } else {
                    return 1;
                }
            } else {
                if (position == 0) {
                    return 0;
                } else {
                    return 1;
                }
            }

        } else {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        LocationHeaderHolder sectionHolder = null;
        LocationItemHolder itemHolder = null;

        // The same type picks both the layout and the holder class, so a recycled view's tag is
        // cast to the holder its type was built with.
        int type = this.getItemViewType(position);
        if (view == null) {
            switch (type) {
                case 0:
                    sectionHolder = new LocationHeaderHolder();
                    view = this.inflater.inflate(R.layout.branch_list_section, viewGroup, false);
                    sectionHolder.nameView = (TextView) view.findViewById(R.id.txtSectionName);
                    view.setTag(sectionHolder);
                    break;
                case 1:
                    itemHolder = new LocationItemHolder();
                    view = this.inflater.inflate(R.layout.branch_list_item, viewGroup, false);
                    itemHolder.nameView = (TextView) view.findViewById(R.id.txtName);
                    // Item rows also keep their outer layout so the background can be set per row.
                    itemHolder.itemLayout = ((RelativeLayout) view.findViewById(R
                            .id.branch_list_item_layout));
                    view.setTag(itemHolder);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    sectionHolder = (LocationHeaderHolder) view.getTag();
                    break;
                case 1:
                    itemHolder = (LocationItemHolder) view.getTag();
                    break;
            }
        }

        switch (type) {
            case 0:
                // Header rows show the location's Name just like items, only in the section
                // layout.
                sectionHolder.nameView.setText(this.locations.get(position).Name);

                break;
            case 1:
                itemHolder.nameView.setText(this.locations.get(position).Name);
                // Only the selected row is set to white; every other row is reset so a recycled
                // view does not keep the white background.
                if (position == this.selectedPosition) {
                    itemHolder.itemLayout.setBackgroundColor(Color.WHITE);
                } else {
                    itemHolder.itemLayout.setBackgroundColor(Color.TRANSPARENT);
                }
                break;
        }

        return view;
    }

    // Rethrows any throwable without wrapping it or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final class LocationItemHolder {
        RelativeLayout itemLayout;
        TextView nameView;

        LocationItemHolder() {

        }
    }

    static final class LocationHeaderHolder {
        TextView nameView;

        LocationHeaderHolder() {

        }
    }
}
