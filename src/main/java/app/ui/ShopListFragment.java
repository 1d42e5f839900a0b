/*
 * Lists shops near the user for one shop id and opens a store detail screen when a row is tapped.
 * Location state drives loading: onCreateView, GMS-connected events and location events call
 * reloadShopList. That method builds a fresh adapter with a DistanceComparator whose origin is the
 * cached location, then lets loadShopList send the nearby-shop request. The reply comes back to
 * onRequestFinished as request type 1301, which fills the adapter and toggles the empty view and
 * the count bar. The event bus is registered in onStart and unregistered in onStop.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.torlanix.data.model.php.PhpLocationItem;
import com.torlanix.event.GmsConnectedEvent;
import com.torlanix.event.LocationEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class ShopListFragment extends BaseListFragment
    implements android.widget.AdapterView.OnItemClickListener
{

    private static final String TAG = ShopListFragment.class.getCanonicalName();
    /**
     * This is set in onAttach and used for system services, dialogs and the adapter's context.
     */
    Activity activity;
    /**
     * A new adapter replaces this one on each reloadShopList call. It stays null until the first
     * reload, and several handlers do nothing while it is null.
     */
    ShopListAdapter adapter;
    /**
     * This starts true and is cleared when a reload is triggered by an available location, so
     * later location events don't reload the list again.
     */
    private boolean autoLocate;
    private LinearLayout countLayout;
    private GmsLocationHelper locationHelper;
    /**
     * Read from the arguments in onCreate and sent with every nearby-shop request.
     */
    private int shopId;

    public ShopListFragment()
    {
        autoLocate = true;
    }

    // Opens the shop map, or first asks the user to turn on location services
    static void showShopMap(ShopListFragment shoplistfragment)
    {
        // Nothing happens when there are no shops to show.
        if (shoplistfragment.adapter != null && shoplistfragment.adapter.getCount() != 0)
        {
            if (!shoplistfragment.isLocationEnabled())
            {
                // The dialog can't be cancelled, so the user must choose one of its two buttons.
                new AlertDialog.Builder(shoplistfragment.activity).setTitle("\u5b9a\u4f4d\u670d\u52d9\u958b\u95dc")
                    .setMessage("\u60a8\u76ee\u524d\u6c92\u6709\u958b\u555f\u5b9a\u4f4d\u670d\u52d9\uff0c\u90e8\u4efd\u529f\u80fd\u53ef\u80fd\u7121\u6cd5\u4f7f\u7528\uff0c\u662f\u5426\u8981\u958b\u555f\u670d\u52d9")
                    .setPositiveButton("\u7acb\u5373\u555f\u7528", new OpenLocationSettingsClickListener(shoplistfragment))
                    .setNegativeButton("\u5ffd\u7565", new NearbyShopDialogListener(shoplistfragment)).setCancelable(false).show();
                return;
            }
            // 0 is the Play Services success code; on any other result the map is not opened.
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(shoplistfragment.activity) == 0)
            {
                ScreenLauncher.startO2oShopList(shoplistfragment.getActivity(), shoplistfragment.adapter.items, ShopMapFragment.ShopType.SHOP_TYPE_LIST.label, shoplistfragment.adapter.location);
            }
        }
    }

    /**
     * These static accessors give other classes in the package the host activity and the adapter.
     */
    static Context getHostContext(ShopListFragment shoplistfragment)
    {
        return shoplistfragment.activity;
    }

    static ShopListAdapter getShopAdapter(ShopListFragment shoplistfragment)
    {
        return shoplistfragment.adapter;
    }

    /**
     * Opens the system screen for location-source settings.
     */
    static void openLocationSettings(ShopListFragment shoplistfragment)
    {
        shoplistfragment.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }

    /**
     * The shop id travels in the fragment arguments, so it is kept when the fragment is recreated;
     * onCreate reads it back.
     */
    public static final ShopListFragment newInstance(int i)
    {
        ShopListFragment shoplistfragment = new ShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("com.torlanix.o2oshop.shoplist.ShopId", i);
        shoplistfragment.setArguments(bundle);
        return shoplistfragment;
    }

    @Override
    public void onAttach(Activity activity1)
    {
        super.onAttach(activity1);
        activity = activity1;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // When the argument is absent, the default 0x7a0 is used.
        shopId = getArguments().getInt("com.torlanix.o2oshop.shoplist.ShopId", 0x7a0);
        AppUtils.init();
    }

    @Override
    public android.view.View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(0x7f0300aa, null, false);
        countLayout = (LinearLayout)view.findViewById(0x7f0f0231);
        countLayout.setOnClickListener(new ButtonClickListener(this));
        locationHelper = GmsLocationHelper.getInstance(MainApplication.getInstance());
        locationHelper.callback = new RefreshCallback(this);
        // With a connected client and location off, the list loads at once, and loadShopList then
        // uses its fixed coordinates. With location on, it loads only when a last location exists
        // and autoLocate is still set. Without a connection, the helper reconnects and the event
        // handlers below do the loading.
        if (locationHelper.apiClient != null ? locationHelper.apiClient.isConnected() : false)
        {
            if (!locationHelper.isLocationProviderEnabled())
            {
                reloadShopList();
            } else
            if (locationHelper.lastLocation != null && (((LocationManager)activity.getSystemService("location")).isProviderEnabled("gps") || ((LocationManager)activity.getSystemService("location")).isProviderEnabled("network")) && autoLocate)
            {
                autoLocate = false;
                reloadShopList();
            }
        } else
        {
            locationHelper.reconnect();
        }
        // emptyView is inherited. onActivityCreated fills in its image and texts, and
        // onRequestFinished toggles its visibility.
        emptyView = view.findViewById(0x7f0f0004);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        getListView().setOnItemClickListener(this);
        if (emptyView != null)
        {
            ((ImageView)emptyView.findViewById(0x7f0f0131)).setImageResource(0x7f02016b);
        }
        if (emptyView != null)
        {
            ((TextView)emptyView.findViewById(0x7f0f0132)).setText(0x7f0801d6);
        }
        if (emptyView != null)
        {
            ((TextView)emptyView.findViewById(0x7f0f0133)).setText(0x7f0801d5);
        }
        // The title is set only when the fragment is standalone, not nested in a parent.
        if (getArguments() != null && getParentFragment() == null && isAdded())
        {
            ActionBarHelper.showMessage(context.getString(0x7f080065), context);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // This registration pairs with the unregister in onStop, so events are delivered only
        // while the fragment is started.
        EventBus.getDefault().register(this, false, 0);
        // The screen view is reported only when the fragment is not nested.
        if (getParentFragment() == null)
        {
            RequestFactory.setScreenName2("\u9580\u5e02\u5217\u8868\u9801");
            RequestFactory.sendScreenView();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Refreshes the count text from whatever the adapter holds now.
        updateShopCount();
    }

    // Falls back to a fixed default position when no location is available
    private void loadShopList()
    {
        // No request is sent before reloadShopList has created an adapter.
        if (adapter != null)
        {
            if (!locationHelper.isLocationProviderEnabled())
            {
                // When the location provider is off, this fixed latitude and longitude replace the
                // cached location in the nearby-shop request.
                sendRequest(RequestFactory.createNearbyShopRequest(shopId, 25.038141, 121.550246));
                return;
            }
            sendRequest(RequestFactory.createNearbyShopRequest(shopId, locationHelper.getCachedLocation().getLatitude(), locationHelper.getCachedLocation().getLongitude()));
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clearing the callback stops the shared helper from calling into this fragment after its
        // view is gone.
        locationHelper.callback = null;
    }

    @Override
    public void onDestroy()
    {
        try
        {
            super.onDestroy();
            AppUtils.init();
            // A static Map is looked up by reflection, and the shared location helper is released
            // only when that map has no "LBS" key. Any failure, including checked reflection
            // exceptions, is rethrown unchecked.
            if (!((Map)ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("LBS"))
            {
                GmsLocationHelper.getInstance(getActivity()).release();
            }
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle bundle)
    {
        // Only replies to requests this fragment still tracks are handled, and each one is removed
        // from tracking when it arrives.
        if (pendingRequests.contains(request))
        {
            pendingRequests.remove(request);
            switch (request.getRequestType())
            {
            case 1301: 
                // A null list leaves the screen unchanged.
                ArrayList arraylist = bundle.getParcelableArrayList("com.torlanix.extra.php.locationList");
                if (arraylist != null)
                {
                    int i = 0;
                    // With items, the empty view is hidden (8 is View.GONE) and the count bar
                    // shown (0 is View.VISIBLE). With an empty list it is the reverse, and the
                    // adapter keeps its previous items.
                    if (arraylist.size() > 0)
                    {
                        i = 8;
                    }
                    emptyView.setVisibility(i);
                    int j;
                    if (arraylist.size() > 0)
                    {
                        j = 0;
                    } else
                    {
                        j = 8;
                    }
                    countLayout.setVisibility(j);
                    if (arraylist.size() > 0 && adapter != null)
                    {
                        // The server's sort flag is inverted: true keeps the server order, and
                        // false makes the adapter sort with its comparator. For example, a false
                        // flag sets initialized to true, so the list is ordered by the
                        // DistanceComparator from reloadShopList before it is shown.
                        boolean flag = bundle.getBoolean("com.torlanix.extra.php.locationListstoreSort");
                        ShopListAdapter shoplistadapter = adapter;
                        boolean flag1;
                        if (!flag)
                        {
                            flag1 = true;
                        } else
                        {
                            flag1 = false;
                        }
                        shoplistadapter.initialized = flag1;
                        SortableListAdapter sortableadapter = adapter;
                        // The items are cleared first, so a repeated reply replaces the list
                        // instead of appending to it.
                        sortableadapter.items.clear();
                        if (sortableadapter.initialized && sortableadapter.comparator != null)
                        {
                            Collections.sort(arraylist, sortableadapter.comparator);
                        }
                        sortableadapter.items.addAll(arraylist);
                        sortableadapter.notifyDataSetChanged();
                        updateShopCount();
                    }
                }
                break;

            default:
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Taps are ignored while the list is empty or has no adapter.
        if (adapter != null && adapter.getCount() != 0)
        {
            PhpLocationItem phplocationitem = (PhpLocationItem)adapter.getItem(i);
            FragmentActivity fragmentactivity = getActivity();
            Bundle bundle = new Bundle();
            // The tapped item is passed under "o2oStore" to a StoreDetailFragment, which opens
            // through a content redirect with enter and exit animations.
            bundle.putParcelable("o2oStore", phplocationitem);
            ContentRedirect contentredirect = new ContentRedirect();
            contentredirect.targetClass = StoreDetailFragment.class;
            contentredirect.action = "com.torlanix.CONTENT_REDIRECT";
            contentredirect.enterAnim = 0x7f040018;
            contentredirect.exitAnim = 0x7f040017;
            contentredirect.arguments = bundle;
            contentredirect.start(fragmentactivity);
            return;
        }
    }

    /**
     * True when either the GPS provider or the network provider is on.
     */
    final boolean isLocationEnabled()
    {
        return ((LocationManager)activity.getSystemService("location")).isProviderEnabled("gps") || ((LocationManager)activity.getSystemService("location")).isProviderEnabled("network");
    }

    private void updateShopCount()
    {
        int i;
        // With no adapter or zero shops, the count text keeps its previous value.
        if (adapter != null && (i = adapter.getCount()) > 0)
        {
            ((TextView)countLayout.findViewById(0x7f0f0232)).setText(getActivity().getString(0x7f0801d2, new Object[] {
                Integer.valueOf(i)
            }));
        }
    }

    /**
     * With location off, the list loads as soon as GMS connects, and loadShopList then uses its
     * fixed coordinates.
     */
    public void onEventMainThread(GmsConnectedEvent gmsconnectedevent)
    {
        if (!isLocationEnabled())
        {
            reloadShopList();
        }
    }

    public void onEventMainThread(LocationEvent locationevent)
    {
        // Only the first location event that arrives with location on reloads the list, because it
        // clears autoLocate.
        if (isLocationEnabled() && autoLocate)
        {
            autoLocate = false;
            reloadShopList();
        }
    }

    final void reloadShopList()
    {
        // Each call discards the old adapter and installs an empty one, so the list shows nothing
        // until the nearby-shop reply arrives.
        Location location = locationHelper.getCachedLocation();
        double d = location.getLatitude();
        double d1 = location.getLongitude();
        AppUtils.init();
        adapter = new ShopListAdapter<>(activity, LocationItemView.class);
        SortableListAdapter sortableadapter = adapter;
        sortableadapter.items.clear();
        sortableadapter.notifyDataSetChanged();
        DistanceComparator distancecomparator = new DistanceComparator();
        // The comparator's origin is the cached position. onRequestFinished sorts with it when the
        // server does not flag the list as sorted.
        distancecomparator.setOrigin(d, d1);
        adapter.comparator = distancecomparator;
        if (location != null)
        {
            adapter.location = location;
        }
        setListAdapter(adapter);
        // loadShopList runs last because it returns early unless the new adapter is already in
        // place.
        loadShopList();
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
    {
        throw (T)throwable;
    }
}
