/*
 * Shows a reward activity's title, picture and optional barcode with the member's code and phone,
 * and checks over Bluetooth whether a beacon is nearby. onCreate prepares the shared BeaconManager
 * and region. onCreateView asks for member info. onActivityCreated reads the arguments and either
 * asks to enable Bluetooth or starts a one-second timer task. onStart registers on the event bus
 * and binds the manager, onBeaconServiceConnect starts ranging, and onStop undoes both.
 * checkRangeCount turns counted ticks into a connect or disconnect event, and flags changed by
 * lifecycle and bus events decide when ranging may run again.
 */
package app.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.zxing.BarcodeFormat;
import com.torlanix.data.model.locationwizard.LocationWizardBeaconInfoRoot;
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot;
import com.torlanix.event.ErrorHandle;
import com.torlanix.event.GenBarCodeEvent;
import com.torlanix.event.LocationWizardConnectEvent;
import com.torlanix.event.SlidingMenuCloseEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Timer;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Region;

public class BeaconRewardFragment
  extends BaseListFragment
  implements BeaconConsumer
{
  /**
   * Milliseconds the beacon library waits between background scans, set to 5000 in the static
   * block and passed to BeaconManager in onCreate.
   */
  private static final long scanPeriod;
  private String activityName;
  private String activityImageUrl;
  private String barcodeValue;
  private String barcodeType;
  int activityId;
  private TextView titleView;
  private ImageView activityImage;
  private ImageView barcodeImage;
  private View barcodeContainer;
  private TextView barcodeText;
  TextView memberCodeView;
  private TextView memberPhoneView;
  TextView statusView;
  private TextView beaconButton;
  BeaconManager beaconManager;
  Region region;
  private static final int backgroundColor;
  private Timer rangingTimer;
  private BeaconScanTask rangingTask;
  /**
   * Ticks counted by checkRangeCount; reset to 0 in onStart and on menu close, so each restart
   * gets a fresh five-tick window.
   */
  int rangeCount = 0;
  /**
   * Set once the Bluetooth error dialog is shown and never cleared here, so after a failed scan,
   * onStart, onResume and a menu close no longer re-enable ranging.
   */
  private AlertDialog errorDialog;
  /**
   * Becomes true on a connect event and stays true; like errorDialog, it stops lifecycle and menu
   * callbacks from re-enabling ranging.
   */
  private boolean bluetoothConnected = false;
  /**
   * Cleared on pause, on a menu-open event and on every connect event; set again only when the
   * timer exists, the menu is closed, no error dialog is up and no beacon was confirmed.
   */
  boolean rangingEnabled = false;
  /**
   * Set when a beacon info result (request type 8001) returns API0001; checkRangeCount reads it to
   * pick the event it posts.
   */
  boolean beaconFound = false;
  enum Proximity
  {
    Unknown,  Immediate,  Near,  Far;
    
    private Proximity() {}
  }
  /**
   * True from any string bus event until the next SlidingMenuCloseEvent; onStart and onResume
   * leave ranging off while it is set.
   */
  private boolean menuOpened;
  
  /**
   * Stops ranging in the fragment's region and unbinds its BeaconManager; a RemoteException from
   * the stop is only printed, and the unbind still runs.
   */
  static void stopRanging(BeaconRewardFragment paramFragment)
  {
    try
    {
      paramFragment.beaconManager.stopRangingBeaconsInRegion(paramFragment.region);
    }
    catch (RemoteException remoteException)
    {
      remoteException.printStackTrace();
    }
    paramFragment.beaconManager.unbind(paramFragment);
  }
  
  /**
   * Counts one tick per call and, from the fifth call on, posts an event on every call: starting
   * from 0, calls one to four post nothing, and call five posts connect if beaconFound is true and
   * disconnect otherwise.
   */
  static void checkRangeCount(BeaconRewardFragment paramFragment)
  {
    paramFragment.rangeCount += 1;
    // after five ticks, report whether the beacon has been found
    if (paramFragment.rangeCount >= 5)
    {
      if (paramFragment.beaconFound)
      {
        EventBus.getDefault().post(new LocationWizardConnectEvent("bluetoothIsConnect"));
        return;
      }
      EventBus.getDefault().post(new LocationWizardConnectEvent("bluetoothIsDisconnect"));
    }
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    
    beaconManager = BeaconManager.getInstanceForApplication((MainApplication)getActivity().getApplication());
    beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
    beaconManager.setBackgroundBetweenScanPeriod(scanPeriod);
    // Null identifiers match any beacon, so ranging reports every beacon in view under this one
    // region.
    region = new Region("myRangingUniqueId", null, null, null);
  }
  
  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
  {
    View localView = layoutInflater.inflate(R.layout.reward_point_location, viewGroup, false);
    memberCodeView = ((TextView)localView.findViewById(R.id.beacon_reward_member_code));
    memberPhoneView = ((TextView)localView.findViewById(R.id.beacon_reward_member_phone));
    activityImage = ((ImageView)localView.findViewById(R.id.beacon_reward_activity_image));
    barcodeContainer = localView.findViewById(R.id.beacon_reward_barcode_container);
    barcodeImage = ((ImageView)localView.findViewById(R.id.beacon_reward_barcode_image));
    barcodeText = ((TextView)localView.findViewById(R.id.beacon_reward_barcode_text));
    titleView = ((TextView)localView.findViewById(R.id.beacon_reward_title));
    statusView = ((TextView)localView.findViewById(R.id.beacon_reward_status));
    beaconButton = ((TextView)localView.findViewById(R.id.beacon_reward_button));
    
    // One drawable instance backs both views; setBackground is used from API 16, and
    // setBackgroundDrawable before it.
    StrokeRoundRectDrawable localDrawable = new StrokeRoundRectDrawable(backgroundColor, 15.0F, 10.0F, 5.0F);
    if (Build.VERSION.SDK_INT >= 16)
    {
      memberCodeView.setBackground(localDrawable);
      memberPhoneView.setBackground(localDrawable);
    }
    else
    {
      memberCodeView.setBackgroundDrawable(localDrawable);
      memberPhoneView.setBackgroundDrawable(localDrawable);
    }
    // Request type 8000 asks for member info; onRequestFinished fills the code and phone views
    // from its result.
    Request request = new Request(8000);
    request.setMemoryCacheEnabled(true);
    sendRequest(request);
    return localView;
  }
  
  @Override
  public void onActivityCreated(Bundle bundle)
  {
    super.onActivityCreated(bundle);
    if (isAdded()) {
      ActionBarHelper.showMessage(this.activity.getString(R.string.reward_point_location_title), this.activity);
    }
    bundle = getArguments();
    activityName = bundle.getString("reward.location.activity.name");
    activityImageUrl = bundle.getString("reward.location.activity.imgurl");
    barcodeValue = bundle.getString("reward.location.barcode");
    barcodeType = bundle.getString("reward.location.barcode.type");
    activityId = bundle.getInt("reward.location.activity.id");
    try
    {
      // When Bluetooth is unavailable the user is asked to enable it with request code 0, and
      // ranging then starts from onActivityResult; otherwise the timer task runs at once and every
      // 1000 ms.
      if (!BeaconManager.getInstanceForApplication(getActivity()).checkAvailability())
      {
        startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 0);
      }
      else
      {
        rangingTimer = new Timer();
        rangingTask = new BeaconScanTask(this);
        rangingTimer.schedule(rangingTask, 0L, 1000L);
      }
    }
    catch (RuntimeException runtimeException)
    {
      // A RuntimeException from the availability check or the timer setup shows a dialog that a
      // touch outside cannot dismiss; its OK button goes to ShowScanFailedClickListener.
      new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.location_ranging_error_title)).setMessage(getString(R.string.location_ranging_error_message)).setPositiveButton(getString(R.string.ok), new ShowScanFailedClickListener(this)).show().setCanceledOnTouchOutside(false);
    }
    if ((barcodeValue != null) && (barcodeType != null)) {
      // The type is upper-cased for BarcodeFormat.valueOf, so "qr_code" selects QR_CODE; the
      // barcode is drawn at screen width by 200 dp.
      new BarcodeTask(AppUtils.getScreenWidth(), AppUtils.dpToPx(200.0F), BarcodeFormat.valueOf(barcodeType.toUpperCase())).execute(new String[] { barcodeValue });
    }
    titleView.setText(activityName);
    ImageLoader.getInstance().displayImage("http:" + activityImageUrl, activityImage);
    beaconButton.setOnClickListener(new NavigateClickListener(this));
  }
  
  /**
   * Both fields are replaced together, which onDestroy relies on when it cancels them.
   */
  private void startRanging()
  {
    rangingTimer = new Timer();
    rangingTask = new BeaconScanTask(this);
    rangingTimer.schedule(rangingTask, 0L, 1000L);
  }
  
  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent intent)
  {
    // Runs whatever the result code of the enable request is: member info is requested again, and
    // ranging is enabled and started.
    super.onActivityResult(paramInt1, paramInt2, intent);
    Request request = new Request(8000);
    request.setMemoryCacheEnabled(true);
    sendRequest(request);
    
    rangingEnabled = true;
    startRanging();
  }
  
  /**
   * Handles the event posted by checkRangeCount. Ranging is switched off and the event's sticky
   * copy is removed. A connect then marks bluetoothConnected, while a disconnect stops ranging,
   * unbinds, shows an error dialog and sets the scan-failed status.
   */
  public void onEventMainThread(LocationWizardConnectEvent locationWizardConnectEvent)
  {
    rangingEnabled = false;
    EventBus.getDefault().removeStickyEvent(locationWizardConnectEvent);
    if (locationWizardConnectEvent.getCurrentStatus().equals("bluetoothIsConnect"))
    {
      bluetoothConnected = true;
    }
    else if (locationWizardConnectEvent.getCurrentStatus().equals("bluetoothIsDisconnect"))
    {
      try
      {
        beaconManager.stopRangingBeaconsInRegion(region);
      }
      catch (RemoteException remoteException)
      {
        remoteException.printStackTrace();
      }
      beaconManager.unbind(this);
      errorDialog = new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.location_bluetooth_error_title)).setMessage(getString(R.string.location_bluetooth_error_message)).setPositiveButton(getString(R.string.ok), null).show();
      errorDialog.setCanceledOnTouchOutside(false);
      statusView.setText(getString(R.string.reward_location_scan_failed));
    }
  }
  
  /**
   * Any string event marks the menu as open, but ranging is switched off only for
   * "onSlidingMenuOpened" once a timer exists.
   */
  public void onEventMainThread(String paramString)
  {
    menuOpened = true;
    if ((paramString.equals("onSlidingMenuOpened")) && (rangingTimer != null)) {
      rangingEnabled = false;
    }
  }
  
  /**
   * Re-enables ranging with a fresh count unless a beacon was confirmed or the error dialog was
   * shown.
   */
  public void onEventMainThread(SlidingMenuCloseEvent slidingMenuCloseEvent)
  {
    menuOpened = false;
    if ((!bluetoothConnected) && (errorDialog == null))
    {
      rangeCount = 0;
      rangingEnabled = true;
    }
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // rangingTask is always set along with rangingTimer, so a non-null timer means both can be
    // cancelled.
    if (rangingTimer != null)
    {
      rangingTimer.cancel();
      rangingTask.cancel();
    }
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    // Registration lets the bus deliver the events handled here; binding leads to
    // onBeaconServiceConnect, which starts ranging.
    EventBus.getDefault().register(this, false, 0);
    if ((rangingTimer != null) && (!menuOpened) && (errorDialog == null) && (!bluetoothConnected))
    {
      rangeCount = 0;
      rangingEnabled = true;
    }
    beaconManager.bind(this);
  }
  
  @Override
  public void onStop()
  {
    // Reverses onStart: no bus events arrive while stopped, ranging stops and the manager is
    // unbound.
    EventBus.getDefault().unregister(this);
    super.onStop();
    try
    {
      beaconManager.stopRangingBeaconsInRegion(region);
    }
    catch (RemoteException remoteException)
    {
      remoteException.printStackTrace();
    }
    beaconManager.unbind(this);
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    rangingEnabled = false;
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    if ((rangingTimer != null) && (!menuOpened) && (errorDialog == null) && (!bluetoothConnected)) {
      rangingEnabled = true;
    }
  }
  
  @Override
  public void onRequestFinished(Request paramRequest, Bundle bundle)
  {
    // Results for requests this fragment is not waiting on are ignored. Removing a matched request
    // means a repeated result for it is dropped too, and nothing is shown once the activity is
    // gone.
    if (!pendingRequests.contains(paramRequest)) {
      return;
    }
    pendingRequests.remove(paramRequest);
    if (this.activity == null) {
      return;
    }
    switch (paramRequest.getRequestType())
    {
    case 8001: 
      LocationWizardBeaconInfoRoot beaconInfoRoot = (LocationWizardBeaconInfoRoot)bundle.getParcelable("com.torlanix.extra.locationwizard_beaconInfo");
      // API0001 is the success code: the beacon is confirmed for checkRangeCount and the button is
      // shown; any other code shows the scan-failed status.
      if (beaconInfoRoot.getReturnCode().equals(ApiReturnCode.API0001.toString()))
      {
        beaconFound = true;
        beaconButton.setVisibility(View.VISIBLE);
      }
      else
      {
        statusView.setText(getString(R.string.reward_location_scan_failed));
      }
      break;
    case 8000: 
      LocationWizardMemberInfoRoot memberInfoRoot = (LocationWizardMemberInfoRoot)bundle.getParcelable("com.torlanix.extra.crmCoupon.memberInfo");
      // On success both member views are shown, with a placeholder text when the phone is null;
      // any other return code leaves them hidden as before.
      if (memberInfoRoot.getReturnCode().equals(ApiReturnCode.API0001.toString()))
      {
        String memberCode = memberInfoRoot.getCrmMemberInfo().getMemberCode();
        String memberCellPhone = memberInfoRoot.getCrmMemberInfo().getMemberCellPhone();
        memberCodeView.setVisibility(View.VISIBLE);
        memberPhoneView.setVisibility(View.VISIBLE);
        memberCodeView.setText(memberCode);
        if (memberCellPhone != null) {
          memberPhoneView.setText(memberCellPhone);
        } else {
          memberPhoneView.setText(getString(R.string.no_phone_number));
        }
      }
      break;
    }
  }
  
  @Override
  public void onBeaconServiceConnect()
  {
    // The notifier is set before ranging starts so that the first range results reach it; a
    // RemoteException here is ignored.
    beaconManager.setRangeNotifier(new RewardPointBeaconRangeNotifier(this));
    try
    {
      beaconManager.startRangingBeaconsInRegion(region);
    }
    catch (RemoteException remoteException) {}
  }
  
  /**
   * BeaconConsumer's context and service binding go through the host activity, so these need the
   * fragment to be attached.
   */
  @Override
  public Context getApplicationContext()
  {
    return getActivity().getApplicationContext();
  }
  
  @TargetApi(16)
  public void onEventMainThread(GenBarCodeEvent genBarCodeEvent)
  {
    // A null bitmap leaves the barcode views unchanged; otherwise the input text and image are
    // shown, with the old background cleared first and the same API 16 split as onCreateView.
    if (genBarCodeEvent.getBitmap() != null)
    {
      barcodeText.setText(genBarCodeEvent.getInput());
      barcodeContainer.setVisibility(View.VISIBLE);
      if (Build.VERSION.SDK_INT >= 16)
      {
        barcodeImage.setBackground(null);
        barcodeImage.setBackground(new BitmapDrawable(genBarCodeEvent.getBitmap()));
      }
      else
      {
        barcodeImage.setBackgroundDrawable(null);
        barcodeImage.setBackgroundDrawable(new BitmapDrawable(genBarCodeEvent.getBitmap()));
      }
    }
  }
  
  public void onEventMainThread(ErrorHandle errorHandle)
  {
    barcodeContainer.setVisibility(View.GONE);
    Toast.makeText(getActivity(), errorHandle.getMessage(), Toast.LENGTH_LONG).show();
  }
  
  static
  {
    scanPeriod = 5000L;
    
    backgroundColor = Color.parseColor("#D8D8D8");
  }
  
  @Override
  public void unbindService(ServiceConnection serviceConnection)
  {
    getActivity().unbindService(serviceConnection);
  }
  
  @Override
  public boolean bindService(Intent intent, ServiceConnection serviceConnection, int paramInt)
  {
    return getActivity().bindService(intent, serviceConnection, paramInt);
  }
}
