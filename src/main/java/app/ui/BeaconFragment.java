/*
 * Drives a beacon pairing screen: it shows the member code and phone number fetched by a type-8000
 * request, checks that Bluetooth is usable, and starts a one-second timer while AltBeacon ranges
 * over a wildcard region. Scan ticks are counted in retryCount and, from the fifth, turned into a
 * sticky LocationWizardConnectEvent whose status depends on beaconVerified, which a successful
 * type-8001 result sets. The event handler ends scanning and shows either the success views or a
 * failure dialog. Lifecycle and sliding-menu events toggle shouldScan, gated by menuOpen,
 * alertDialog and connected, while onStart binds and onStop unbinds the beacon manager.
 */
package app.ui;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.locationwizard.LocationWizardBeaconInfoRoot;
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot;
import com.torlanix.event.LocationWizardConnectEvent;
import com.torlanix.event.SlidingMenuCloseEvent;

import java.util.Timer;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Region;

public class BeaconFragment extends BaseFragment implements BeaconConsumer {

    /**
     * Fill colour of the rounded border drawable that onCreateView sets behind the code and phone
     * fields.
     */
    private static final int BACKGROUND_COLOR = Color.parseColor("#FFFFFF");
    /**
     * Passed to setBackgroundBetweenScanPeriod, so the beacon manager waits 5000 ms between scans
     * while in background mode.
     */
    private static final long SCAN_INTERVAL_MS = 5000L;

    BeaconManager beaconManager;
    Region region;
    /**
     * Scan ticks counted by countScanTick; onStart and the menu-close handler reset it to 0, so
     * the five-tick threshold starts over.
     */
    int retryCount = 0;
    private LoadingView loadingView;
    private TextView hintText, failText, phoneText;
    TextView codeText;
    private Button retryButton;
    private ImageView successIcon, failIcon;
    /**
     * Created by startScanTimer; onStart, onResume and the menu-open handler treat a non-null
     * timer as the sign that scanning has been set up.
     */
    private Timer scanTimer;
    private ScheduledTickTask scanTask;
    private boolean menuOpen;
    /**
     * Set once the connect event reports success; while true, onStart, onResume and the menu-close
     * handler no longer re-enable scanning.
     */
    private boolean connected = false;
    /**
     * Cleared when a connect event arrives, on pause and when the menu opens; set again on start
     * and resume (only with a timer, a closed menu, no dialog and no success), on menu close (no
     * dialog and no success) and after the enable-Bluetooth prompt.
     */
    boolean shouldScan = false;
    /**
     * Becomes true when a type-8001 result returns the success code; countScanTick reads it to
     * choose the connect or disconnect status.
     */
    boolean beaconVerified = false;

    private FragmentActionClickListener retryClickListener = new FragmentActionClickListener(this);
    /**
     * Holds the disconnect dialog once shown; nothing here resets it to null, so after that
     * failure onStart, onResume and the menu-close handler leave scanning off.
     */
    private AlertDialog alertDialog;

    public BeaconFragment() {
    }

    // Counts a scan tick; from the fifth tick on, posts whether a verified beacon was found.
    static void countScanTick(BeaconFragment fragment) {
        fragment.retryCount++;
        // The int count is widened to long for the comparison; ticks 1 to 4 post nothing, and
        // since the count is not reset here, every call from the fifth on posts again.
        if (fragment.retryCount >= 5L) {
            if (fragment.beaconVerified) {
                // The event is posted sticky and onEventMainThread removes it after handling; the
                // return keeps the disconnect event from also being posted.
                EventBus.getDefault().postSticky(new LocationWizardConnectEvent("bluetoothIsConnect"));
                return;
            }
            EventBus.getDefault().postSticky(new LocationWizardConnectEvent("bluetoothIsDisconnect"));
        }
    }

    /**
     * Stops ranging on the fragment's region, then unbinds; a RemoteException from the stop is
     * only logged, so the unbind still runs.
     */
    static void stopRanging(BeaconFragment fragment) {
        try {
            fragment.beaconManager.stopRangingBeaconsInRegion(fragment.region);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        fragment.beaconManager.unbind(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication application = (MainApplication) getActivity().getApplication();
        // getInstanceForApplication hands out one manager per application, so the parser and scan
        // period set here apply to every user of that manager.
        beaconManager = BeaconManager.getInstanceForApplication(application);
        // Ranged beacons are reported only if their advertisement fits this parser layout.
        beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
        beaconManager.setBackgroundBetweenScanPeriod(SCAN_INTERVAL_MS);
        // Null identifiers make the region match any beacon the parser recognises.
        region = new Region("myRangingUniqueId", null, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beacon, container, false);
        codeText = (TextView) view.findViewById(R.id.beaconCodeText);
        phoneText = (TextView) view.findViewById(R.id.beaconPhoneText);
        hintText = (TextView) view.findViewById(R.id.hintText);
        failText = (TextView) view.findViewById(R.id.failText);
        retryButton = (Button) view.findViewById(R.id.retryButton);
        successIcon = (ImageView) view.findViewById(R.id.successIcon);
        failIcon = (ImageView) view.findViewById(R.id.failIcon);
        loadingView = (LoadingView) view.findViewById(R.id.loadingView);

        // One drawable instance is shared by both text views.
        StrokeRoundRectDrawable border = new StrokeRoundRectDrawable(BACKGROUND_COLOR, 15.0f, 15.0f, 8.0f);
        // setBackground exists from API 16; older releases need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.codeText.setBackground(border);
            this.phoneText.setBackground(border);
        } else {
            this.codeText.setBackgroundDrawable(border);
            this.phoneText.setBackgroundDrawable(border);
        }

        // Type 8000 asks for member info, which onRequestFinished puts into the code and phone
        // fields.
        Request request = new Request(8000);
        request.setMemoryCacheEnabled(true);
        sendRequest(request);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title is set only while attached, since it needs a string from the host activity.
        if (isAdded())
            ActionBarHelper.setTitle(this.activity.getString(R.string.sidemenu_item_beacon), this.activity);

        try {
            // This local shadows the field but, through getInstanceForApplication, refers to the
            // same manager.
            BeaconManager beaconManager = BeaconManager.getInstanceForApplication(getActivity());
            // checkAvailability returns false when Bluetooth is off, leading to the system enable
            // prompt; on a device without Bluetooth LE it throws, and the catch shows the failure
            // views and a dialog instead.
            if (beaconManager.checkAvailability()) {
                this.startScanTimer();
            } else {
                // Request code 0; the answer comes back to onActivityResult, which starts the
                // timer whatever the user chose.
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 0);
            }
        } catch (RuntimeException e) {
            updateStatus(STATUS_FAIL);

            String title = this.getString(R.string.beacon_connect_bluetooth_fail_dialog_title);
            String content = this.getString(R.string.beacon_connect_bluetooth_fail_dialog_content);
            String ok = this.getString(R.string.login_ok);

            // Touches outside are ignored, so only the button closes this dialog; unlike the
            // disconnect dialog it is not stored in alertDialog, so it does not block later scan
            // restarts.
            new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(ok, null)
                    .show()
                    .setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Each call makes a new Timer and task and replaces both references, which onDestroy later
     * cancels; the task runs at once and then every 1000 ms.
     */
    private void startScanTimer() {
        this.scanTimer = new Timer();
        this.scanTask = new ScheduledTickTask(this);
        scanTimer.schedule(this.scanTask, 0L, 1000L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode and resultCode are ignored: member info is requested again and scanning is
        // turned on even if the user declined to enable Bluetooth.
        Request request = new Request(8000);
        request.setMemoryCacheEnabled(true);
        sendRequest(request);

        this.shouldScan = true;
        startScanTimer();
    }

    public void onEventMainThread(LocationWizardConnectEvent event) {
        // Any result ends scanning, and the sticky event posted by countScanTick is removed.
        this.shouldScan = false;
        EventBus.getDefault().removeStickyEvent(event);

        if (event.getCurrentStatus().equals("bluetoothIsConnect")) {
            // The retry button only gets its click listener at this point, once the success views
            // are shown.
            this.connected = true;
            updateStatus(STATUS_SUCCESS);
            retryButton.setOnClickListener(retryClickListener);
        } else if (event.getCurrentStatus().equals("bluetoothIsDisconnect")) {
            // Same teardown as stopRanging: a failed stop is only logged and the unbind still
            // happens.
            try {
                this.beaconManager.stopRangingBeaconsInRegion(this.region);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            this.beaconManager.unbind(this);

            updateStatus(STATUS_FAIL);

            String title = this.getString(R.string.beacon_disconnect_bluetooth_fail_dialog_title);
            String content = this.getString(R.string.beacon_disconnect_bluetooth_fail_dialog_content);
            String ok = this.getString(R.string.login_ok);

            // Stored so that onStart, onResume and the menu-close handler see a dialog and keep
            // scanning off.
            this.alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(ok, null)
                    .show();
            alertDialog.setCanceledOnTouchOutside(false);
        }
    }

    public void onEventMainThread(String value) {
        // menuOpen is set for any String event, not only the open notification; scanning stops
        // only for onSlidingMenuOpened and only once a timer exists.
        this.menuOpen = true;
        if (value.equals("onSlidingMenuOpened") && this.scanTimer != null) {
            this.shouldScan = false;
        }
    }

    public void onEventMainThread(SlidingMenuCloseEvent event) {
        this.menuOpen = false;

        // With no success and no disconnect dialog, closing the menu restarts scanning from a zero
        // tick count.
        if (!this.connected && this.alertDialog == null) {
            retryCount = 0;
            this.shouldScan = true;
        }
    }

    private static final String STATUS_SUCCESS = "success";
    private static final String STATUS_FAIL = "fail";

    /**
     * Hides the hint and spinner, then reveals the views for the given status; any other string
     * leaves just those two hidden, and views revealed by an earlier call are never hidden here.
     */
    private void updateStatus(String status) {
        hintText.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.INVISIBLE);

        if (status.equals(STATUS_SUCCESS)) {
            successIcon.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);
        } else if (status.equals(STATUS_FAIL)) {
            failIcon.setVisibility(View.VISIBLE);
            failText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // scanTimer stays null until startScanTimer runs, for example while the enable prompt is
        // open or after the availability check threw.
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTask.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration pairs with the unregister in onStop, so events arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this, true, 0);
        RequestFactory.setScreenName2("門市小幫手配對");
        RequestFactory.sendScreenView();

        // Unlike onResume, this also resets the tick count, so a returning fragment needs five new
        // ticks before reporting.
        if (scanTimer != null && !menuOpen && alertDialog == null && !connected) {
            retryCount = 0;
            this.shouldScan = true;
        }

        // bind leads to onBeaconServiceConnect, where ranging starts; onStop undoes both.
        beaconManager.bind(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);

        try {
            // A RemoteException is only logged, so the unbind below always runs.
            beaconManager.stopRangingBeaconsInRegion(region);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        beaconManager.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scanning pauses while the fragment is not in the foreground; onResume turns it back on
        // under the same gates as onStart but keeps retryCount.
        this.shouldScan = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scanTimer != null && !menuOpen && alertDialog == null && !connected) {
            this.shouldScan = true;
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Only requests this fragment still waits for are handled, each once, since each is
        // removed from the pending list first; results that arrive without an activity are
        // dropped.
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            if (this.activity != null) {
                switch (request.getRequestType()) {
                    case 8000: {
                        Parcelable parcelable = resultData.getParcelable("com.torlanix.extra.crmCoupon.memberInfo");
                        LocationWizardMemberInfoRoot memberInfo = (LocationWizardMemberInfoRoot) parcelable;
                        // The code and phone fields stay hidden unless the return code equals
                        // API0001.
                        if (memberInfo.getReturnCode().equals(ApiReturnCode.API0001.toString())) {
                            String code = memberInfo.getCrmMemberInfo().getMemberCode();
                            String phone = memberInfo.getCrmMemberInfo().getMemberCellPhone();
                            this.codeText.setVisibility(View.VISIBLE);
                            this.phoneText.setVisibility(View.VISIBLE);
                            this.codeText.setText(code);
                            // A missing phone number shows the default_phone string instead.
                            if (phone != null) {
                                this.phoneText.setText(phone);
                            } else {
                                this.phoneText.setText(this.getString(R.string.default_phone));
                            }
                        }
                        break;
                    }
                    case 8001: {
                        Parcelable parcelable = resultData.getParcelable("com.torlanix.extra.locationwizard_beaconInfo");
                        LocationWizardBeaconInfoRoot beaconRoot = (LocationWizardBeaconInfoRoot) parcelable;
                        // A non-success code leaves beaconVerified unchanged, so an earlier
                        // success still counts.
                        if (beaconRoot.getReturnCode().equals(ApiReturnCode.API0001.toString())) {
                            this.beaconVerified = true;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onBeaconServiceConnect() {
        // The notifier is installed before ranging starts so the first range results reach it; a
        // RemoteException from the start is ignored.
        beaconManager.setRangeNotifier(new CheckInBeaconRangeNotifier(this));
        try {
            this.beaconManager.startRangingBeaconsInRegion(this.region);
        } catch (RemoteException e) {
        }
    }

    @Override
    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    @Override
    public void unbindService(ServiceConnection serviceConnection) {
        getActivity().unbindService(serviceConnection);

    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection serviceConnection, int flag) {
        return getActivity().bindService(intent, serviceConnection, flag);
    }

    enum BeaconProximity {
        Unknown, Immediate, Near, Far
    }
}
