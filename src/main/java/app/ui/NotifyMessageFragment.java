/*
 * Shows the shop's notification messages in a list with a header that holds the shop introduction.
 * Each resume sends two requests: the introduction (type 1101) and the message count (707). When
 * the count arrives, a list request (706) is sent, capped by maxCount. A response is handled only
 * while its request is still pending. The introduction and list results set introLoaded and
 * messagesLoaded. Once both are set, updateHeaderState places the header either inside the list or
 * above it. Tapping a message logs an event and starts the navigator resolved for it. A long press
 * on the device info button opens a debug dialog.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.shopinfo.ShopIntroduction;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class NotifyMessageFragment extends RequestListFragment implements AdapterView.OnItemClickListener {
    /**
     * Holds the messages shown; each list response replaces its contents entirely.
     */
    private NotifyMessageAdapter adapter;
    /**
     * Set only by the long press listener and cleared after every handling of the device info
     * item, so a plain tap on that item shows nothing.
     */
    boolean deviceInfoRequested;
    private TextView introText;
    private ImageView emptyView;
    private View headerView;
    private ProgressBar progressBar;
    ListHolder requestCache;
    /**
     * Source of the ad tracking id and its time key shown in the debug dialog.
     */
    private AdTrackingPrefs adTrackingHelper;
    /**
     * Upper bound on how many messages are fetched. Each fetch uses the smaller of this and the server count.
     */
    private int maxCount = 30;
    /**
     * Both flags are cleared on resume and set by their own responses. updateHeaderState acts only
     * when both are true, so the header is arranged once for each pair of results.
     */
    private boolean messagesLoaded = false;
    private boolean introLoaded = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // These objects are created before any view exists and outlive view recreation, so the
        // adapter keeps its messages across it.
        requestCache = new ListHolder();
        adapter = new NotifyMessageAdapter(getActivity());
        adTrackingHelper = new AdTrackingPrefs(getActivity());
        // Without this, onCreateOptionsMenu is never called and the device info item never gets
        // its long press listener.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.notify_message_fragment, viewGroup, false);
        progressBar = (ProgressBar) rootView.findViewById(R.id.notify_message_progress);
        // Inflated without a parent so it can later be placed either in the fragment's root view
        // or in the list's header slot; the intro text and empty image live inside it.
        headerView = layoutInflater.inflate(R.layout.notify_message_header, null);
        introText = (TextView) headerView.findViewById(R.id.notify_message_intro);
        emptyView = (ImageView) headerView.findViewById(R.id.notify_message_empty_image);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The adapter is set before any header exists; updateHeaderState later detaches and
        // reattaches it to insert the header.
        setListAdapter(adapter);
        getListView().setOnItemClickListener(this);
        // Image loading pauses while the list is touch-scrolled but not during a fling.
        getListView().setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, false));
        // The title is set only while the fragment is attached to its activity.
        if (isAdded()) ActionBarHelper.setTitle(activity.getString(R.string.actionbar_title_notify_message), activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The introduction request uses a fixed shop id, while the count and list requests use the
        // configured environment value.
        Request request = new Request(1101);
        request.put("com.torlanix.extra.shopId", Integer.toString(1952));
        request.setMemoryCacheEnabled(true);
        sendRequest(request);
        // Cleared on every resume so the header is rebuilt from fresh results rather than from the
        // previous visit's.
        introLoaded = false;
        messagesLoaded = false;
        Request request2 = new Request(707);
        request2.setMemoryCacheEnabled(true);
        request2.put("com.torlanix.extra.shopId", Integer.toString(AppConfig.config.environment));
        sendRequest(request2);
        // Hidden again only when the message list response (706) arrives.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        // Resumes image loading in case the scroll listener left it paused when the screen goes
        // away.
        ImageLoader.getInstance().resume();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen name is set before the screen view is sent, so the view is recorded under
        // this screen.
        RequestFactory.setScreenName2("訊息通知與公告");
        RequestFactory.sendScreenView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // The cart and search items from the base class's menu helper are hidden on this screen
        // before this screen's own menu is inflated.
        menuHelper.cartMenuItem.setVisible(false);
        menuHelper.searchMenuItem.setVisible(false);
        menuInflater.inflate(R.menu.menu_notify_message, menu);
        MenuItem deviceItem = menu.findItem(R.id.menu_device_info);
        // With no device info item, there is nothing to attach the long press to.
        if (deviceItem == null) return;
        // The listener goes on the button inside the item's action view, so only a long press on
        // that button sets the flag.
        deviceItem.getActionView().findViewById(R.id.actionbar_device_info_button).setOnLongClickListener(new DeviceInfoLongClickListener(this, deviceItem));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The try covers the reflective module lookups below; whatever they throw leaves through
        // rethrow without being wrapped.
        try {
            switch (menuItem.getItemId()) {
                case R.id.menu_device_info:
                    // Debug dialog with build and device details, shown only after a long press on the item
                    if (deviceInfoRequested) {
                        // The config's environment value is printed under Shop Id, and its backup
                        // web API host under CDN Server.
                        DialogHelper serverConfig = AppConfig.getConfig();
                        int environment = serverConfig.environment;
                        PackageInfo info;
                        // These defaults (empty name, code -1, empty package) stay in place when
                        // the package lookup fails.
                        String version = "";
                        int versionCode = -1;
                        String packageName = "";
                        try {
                            info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                            version = info.versionName;
                            versionCode = info.versionCode;
                            packageName = info.packageName;
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                        String gitVersion = getString(R.string.git_version);
                        String gcmToken = "";
                        String deviceId = new AppUtils(getActivity()).getDeviceId();
                        SharedPreferences sp = getActivity().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
                        String guid = sp.getString("com.torlanix.app.guid", "");
                        String frCookie = adTrackingHelper.prefs.getString("AdTrackingHelper.adtrackid", "");
                        // A time key of -1 means no key is stored and gives an empty timestamp.
                        // Any other value is read as epoch milliseconds and formatted as
                        // year/month/day with 24-hour hours and minutes in the default locale.
                        long timeKey = adTrackingHelper.prefs.getLong("AdTrackingHelper.timekey", -1);
                        String frCookieTimestamp;
                        if (timeKey == -1) {
                            frCookieTimestamp = "";
                        } else {
                            Date date = new Date();
                            date.setTime(timeKey);
                            frCookieTimestamp = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(date);
                        }
                        // hasGCM only reports whether the token key exists in preferences. The
                        // same value is printed as whether the token was sent to the server.
                        boolean hasGCM = sp.contains("com.torlanix.gcm.token");
                        if (hasGCM) {
                            gcmToken = sp.getString("com.torlanix.gcm.token", "");
                        }
                        AppPreferences prefs = AppPreferences.getInstance(getActivity());
                        // These reads default to null, and StringBuffer.append prints a missing
                        // cookie as the text "null".
                        String uAuth = prefs.preferences.getString("com.torlanix.cookie.uauth", null);
                        String auth = prefs.preferences.getString("com.torlanix.cookie.auth", null);
                        // Module flags are read by reflection from the generated module map
                        StringBuffer debugInfo = new StringBuffer("Shop Id: ").append(environment).append("\n\n")
                                .append("Version Name: ").append(version).append("\n\n")
                                .append("Version Code: ").append(versionCode).append("\n\n")
                                .append("Version Git: ").append(gitVersion).append("\n\n")
                                .append("GUID: ").append(guid).append("\n\n")
                                .append("GCM Token: ").append(gcmToken).append("\n\n")
                                .append("GCM update to server: ").append(hasGCM).append("\n\n")
                                .append("FR Cookie: ").append(frCookie).append("\n\n")
                                .append("FR Cookie TimeStamp: ").append(frCookieTimestamp).append("\n\n")
                                .append("Package Name: ").append(packageName).append("\n\n")
                                .append("GA ID: ").append(getString(R.string.ga_app_tracking_id)).append("\n\n")
                                .append("GA ID Global: ").append(getString(R.string.ga_app_tracking_id_global)).append("\n\n")
                                .append("API server: webapi.shop.example").append("\n\n")
                                .append("Web Server: tw.shop.example").append("\n\n")
                                .append("PHP Server: api2.shop.example").append("\n\n")
                                .append("CDN Server: ").append(serverConfig.backupWebApiHost).append("\n\n")
                                .append("Device Id: ").append(deviceId).append("\n\n")
                                .append("uAuth: ").append(uAuth).append("\n\n")
                                .append("Auth: ").append(auth).append("\n\n")
                                .append("ECoupon: ").append(((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("ECoupon")).append("\n\n")
                                .append("LBS: ").append(((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("LBS")).append("\n\n")
                                .append("BrandIdentity: true").append("\n\n")
                                .append("Left Link: http://tw.shop.example/shop/StoreList/1952").append("\n\n")
                                .append("Right Link: https://www.facebook.com/sample.shop").append("\n\n")
                                .append("Article: ").append(((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("Article")).append("\n\n")
                                .append("Album: ").append(((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("Album")).append("\n\n")
                                .append("Video: ").append(((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("Video")).append("\n\n")
                                .append("FanPage: ").append(((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("FacebookPage")).append("\n\n")
                                .append("LocationWizard: ").append(((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("LocationWizard")).append("\n\n")
                                .append("LocationMember: ").append(((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("LocationMember")).append("\n\n")
                                .append("Referee: ").append(((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("Referee")).append("\n\n")
                                .append("Member: ").append(((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("MemberModule")).append("\n\n")
                                .append("OfficialShopUrl: ").append(((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("OfficialShopUrl")).append("\n\n")
                                .append("OfficialShopUrl Host: ");
                        // A missing OfficialShopUrl entry prints as an empty host; a present value
                        // is cast to String.
                        Object urlObj = ((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).get("OfficialShopUrl");
                        String urlHost = urlObj == null ? "" : (String) urlObj;
                        debugInfo.append(urlHost)
                                .append("\n\n")
                                .append("Smart WiFi: ").append(((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("SmartWifi")).append("\n\n")
                                .append("Facebook Ref Scheme:").append(getString(R.string.facebook_ref_scheme)).append("\n\n")
                                .append("FacebookAppID:").append(getString(R.string.facebook_app_id))
                                .append("\n\n")
                                .append("\n\n");
                        // Cancelable, so the back key closes the dialog.
                        new android.app.AlertDialog.Builder(getActivity()).setTitle("Device Info").setMessage(debugInfo.toString()).setCancelable(true).show();
                    }
                    // Cleared whether or not the dialog was shown, so each dialog needs a fresh
                    // long press.
                    deviceInfoRequested = false;
                    return true;
                default:
                    // Every other item id is handled by the base fragment.
                    return super.onOptionsItemSelected(menuItem);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle bundle) {
        // Drops responses to requests this fragment no longer tracks. Removing the request here
        // stops a repeated delivery from being handled twice.
        if (!pendingRequests.contains(request)) return;
        pendingRequests.remove(request);
        switch (request.getRequestType()) {
            case 706:
                // For 706, the list is replaced only when the bundle holds a list. A missing list
                // keeps the old messages but still counts as loaded, so the header can settle.
                progressBar.setVisibility(View.GONE);
                ArrayList<NotifyMessage> messages = bundle.getParcelableArrayList("com.torlanix.extra.notifyMessageList");
                if (messages != null) {
                    NotifyMessageAdapter adapter = this.adapter;
                    adapter.messages.clear();
                    adapter.messages.addAll(messages);
                    adapter.notifyDataSetChanged();
                }
                messagesLoaded = true;
                updateHeaderState();
                break;
            case 707:
                // For example, a count of 12 with maxCount 30 asks for 12 messages from index 0,
                // while a count of 45 asks for 30.
                int count = bundle.getInt("com.torlanix.extra.notifyMessageCount");
                // The limit is the smaller of the current count and maxCount, worked out again for
                // every count.
                int limit = Math.min(count, maxCount);
                Request messageRequest = new Request(706);
                messageRequest.setMemoryCacheEnabled(true);
                messageRequest.put("com.torlanix.extra.shopId", Integer.toString(AppConfig.config.environment));
                messageRequest.put("com.torlanix.extra.startIndex", Integer.toString(0));
                messageRequest.put("com.torlanix.extra.maxCount", Integer.toString(limit));
                sendRequest(messageRequest);
                break;
            case 1101:
                ShopIntroduction intro = bundle.getParcelable("com.torlanix.extra.shopIntroduction");
                // The header text is the ShopNote of ShopIntroduceEntity_2 from the returned
                // introduction.
                introText.setText(intro.ShopIntroduceEntity_2.ShopNote);
                introLoaded = true;
                updateHeaderState();
                break;
        }
    }

    private void updateHeaderState() {
        // Does nothing until both results are in, so the first of the two responses only records
        // its flag.
        if (introLoaded && messagesLoaded) {
            boolean isEmpty = adapter.getCount() == 0;
            // If there are no messages or the intro text is empty, the header sits in the
            // fragment's root view above the list, and the empty image shows only when there are
            // no messages. Otherwise the header becomes a list header that scrolls with the
            // messages.
            if (isEmpty || introText.getText().toString().isEmpty()) {
                emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                ((ViewGroup) getView()).removeView(headerView);
                getListView().removeHeaderView(headerView);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, given as plain
                // ViewGroup params for a child of the root view.
                android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(-1, -2);
                headerView.setLayoutParams(params);
                ((ViewGroup) getView()).addView(headerView);
                return;
            }
            emptyView.setVisibility(View.GONE);
            ((ViewGroup) getView()).removeView(headerView);
            getListView().removeHeaderView(headerView);
            // A list header needs AbsListView params, so these replace the root-view params when
            // the header moves into the list.
            AbsListView.LayoutParams params2 = new AbsListView.LayoutParams(-1, -2);
            headerView.setLayoutParams(params2);
            // The adapter is detached and reattached around addHeaderView because older Android
            // versions reject a header added after an adapter is set.
            setListAdapter(null);
            // With null data and false, the header row cannot be selected or clicked as an item.
            getListView().addHeaderView(headerView, null, false);
            setListAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
        // getItemAtPosition accounts for the list header, so the position maps to the right
        // message even when the header is in the list.
        NotifyMessage message = (NotifyMessage) adapterView.getItemAtPosition(position);
        RequestFactory.sendEvent("訊息推播", "push_click", message.Content);
        // A null navigator means the tap only logs the event.
        Navigator navigator = RequestFactory.getAppComponent(getActivity()).resolveNotifyMessage(message);
        if (navigator != null) {
            if (navigator instanceof FragmentTransactionNavigator) {
                FragmentTransactionNavigator fn = (FragmentTransactionNavigator) navigator;
                // Fragment navigations are put on the back stack, so back returns to this list.
                fn.addToBackStack = true;
                fn.start(getActivity());
                return;
            }
            navigator.start(getActivity());
        }
    }

    // Rethrows checked reflection exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the throwable escapes as it is.
        // The RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
