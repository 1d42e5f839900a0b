package app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.locationwizard.LocationWizardBeaconInfoRoot;
import com.torlanix.event.LocationWizardConnectEvent;

import java.util.Timer;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Region;

/**
 * Redeems a coupon at the store's beacon: ranges beacons, sends the near store beacon with the
 * coupon code (8001, "CouponRedeem"), and after five one-second ticks reports whether the store
 * confirmed it; on success the coupon is used (1504) from the confirmation dialog.
 * Extras: com.torlanix.coupon.id, com.torlanix.extra.memberId, com.torlanix.extra.locationId (ints).
 */
public class BeaconActivity extends BaseActivity implements BeaconConsumer {

    /** The coupon to use once the store beacon is confirmed. */
    int couponId;
    int memberId;
    int locationId;
    /** Timer ticks since ranging started. */
    int tickCount;
    /** Set by a successful 8001 answer. */
    boolean isConnected;
    /** The coupon code the user types; sent with each matching beacon. */
    EditText codeInput;

    private BeaconManager beaconManager;
    private Region region;
    private Timer timer;
    private LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each missing extra reads as 0.
        couponId = getIntent().getIntExtra("com.torlanix.coupon.id", 0);
        memberId = getIntent().getIntExtra("com.torlanix.extra.memberId", 0);
        locationId = getIntent().getIntExtra("com.torlanix.extra.locationId", 0);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        codeInput = new EditText(this);
        loadingView = new LoadingView(this);
        layout.addView(codeInput);
        layout.addView(loadingView);
        setContentView(layout);

        beaconManager = BeaconManager.getInstanceForApplication(getApplicationContext());
        // The manager is shared across the app, so each onCreate adds one more parser to the same
        // list.
        beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
        // Null identifiers match every beacon.
        region = new Region("myRangingUniqueId", null, null, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this, false, 0);
        beaconManager.bind(this);
        // Each start counts its five ticks from zero.
        tickCount = 0;
        timer = new Timer();
        // The first tick runs at once, then one every 1000 ms.
        timer.schedule(new BluetoothConnectTimerTask(this), 0L, 1000L);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // A cancelled Timer cannot be scheduled again. onStart and reloadState therefore create a
        // new one.
        timer.cancel();
        // Stops ranging and unbinds, so no beacon is sent while the activity is stopped.
        redeem(this);
    }

    /** True once five ticks have passed: from then on each tick posts the outcome. */
    final boolean shouldNotifyConnectState() {
        return tickCount >= 5;
    }

    /** A beacon was sent for redemption: ranging stops so it is sent only once. */
    static void redeem(BeaconActivity activity) {
        try {
            // If this throws, the exception is only printed and the manager is still unbound.
            activity.beaconManager.stopRangingBeaconsInRegion(activity.region);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        activity.beaconManager.unbind(activity);
    }

    /** Forgets the last try: no ticks counted, store not confirmed. */
    static void resetState(BeaconActivity activity) {
        activity.tickCount = 0;
        activity.isConnected = false;
    }

    /** Starts a new try as onStart does: ranging again and the one-second ticks anew. */
    static void reloadState(BeaconActivity activity) {
        // The old timer is cancelled first, or two timers would tick. tickCount is not reset here;
        // resetState does that.
        activity.timer.cancel();
        activity.loadingView.setVisibility(android.view.View.VISIBLE);
        activity.beaconManager.bind(activity);
        activity.timer = new Timer();
        activity.timer.schedule(new BluetoothConnectTimerTask(activity), 0L, 1000L);
    }

    public void onEventMainThread(LocationWizardConnectEvent event) {
        // Stops further ticks, so only one dialog comes from this try.
        timer.cancel();
        loadingView.setVisibility(android.view.View.INVISIBLE);
        // Any other status, or none, shows the failure dialog.
        if ("bluetoothIsConnect".equals(event.getCurrentStatus())) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.dialog_use_coupon_title))
                    .setPositiveButton(getString(R.string.use_coupon), new CouponUseClickListener(this))
                    .show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.beacon_disconnect_bluetooth_fail_dialog_title))
                    .setMessage(getString(R.string.beacon_disconnect_bluetooth_fail_dialog_content))
                    .setPositiveButton(getString(R.string.login_ok), null)
                    .show();
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Super removes the request from the pending list.
        super.onRequestFinished(request, resultData);
        switch (request.getRequestType()) {
            case 8001:
                LocationWizardBeaconInfoRoot root = resultData.getParcelable("com.torlanix.extra.locationwizard_beaconInfo");
                // Only return code API0001 counts. A missing result leaves isConnected false.
                if (root != null && ApiReturnCode.API0001.toString().equals(root.getReturnCode())) {
                    isConnected = true;
                }
                break;
            case 1504:
                Toast.makeText(this, getString(R.string.dialog_use_coupon_success_message), Toast.LENGTH_SHORT).show();
                // The coupon is used, so the screen closes.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBeaconServiceConnect() {
        // The notifier is set before ranging starts, so the first results are not missed.
        beaconManager.setRangeNotifier(new BeaconRangeNotifier(this));
        try {
            // If starting fails, the exception is swallowed. No beacon is then sent and the store
            // is never confirmed.
            beaconManager.startRangingBeaconsInRegion(region);
        } catch (RemoteException e) {
        }
    }
}
