/*
 * Runs the coupon-use screen. onResume sends one coupon-use request (type 1504) carrying the
 * coupon id from the arguments, plus latitude and longitude when a last known location exists, and
 * shows the progress bar. onRequestFinished accepts only a tracked request, hides the bar and
 * reads the use status. On success the serial-number origin type chooses the content: torlanix and
 * shop get a serial layout plus a count-down whose end closes the activity, familyfamiport and
 * familycoupon get a serial layout plus instructions and an action link, and any other type gets
 * only a confirmation dialog. A failed status shows the server message in a dialog, and onDestroy
 * cancels any running count-down timer.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.php.PhpCouponUseStatus;

/**
 * @category 使用折價券頁面
 */
public class CouponUseFragment extends BaseFragment implements
    CountDownListener
{

    /**
     * Coupon id read from the fragment arguments in onCreate and sent with every coupon-use
     * request.
     */
    private int couponId;
    /**
     * Receives the serial-number layout inflated for the coupon's origin type after a successful
     * response.
     */
    private SerialNumberContainer couponContainer;
    private Button useButton;
    /**
     * Holds the extra views added after success: the count-down view, the familyfamiport
     * instruction rows or the familycoupon message.
     */
    private ViewGroup detailContainer;
    /**
     * Set only by addCountDownView, so it stays null for origin types other than torlanix and
     * shop; the null checks in onRequestFinished and onDestroy rely on that.
     */
    private CountDownView countDownView;
    private TextView actionLink;
    private ProgressBar progressBar;

    /**
     * Builds a non-cancelable notice dialog whose only button just closes it, and shows it at
     * once; the fragment must be attached so getActivity is non-null.
     */
    static void showNoticeDialog(CouponUseFragment fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(fragment.getString(R.string.dialog_coupon_notice_title));
        builder.setMessage(fragment.getString(R.string.dialog_coupon_notice_message));
        builder.setCancelable(false);
        builder.setPositiveButton(fragment.getString(R.string.dialog_coupon_notice_button), null);
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle message) {
        super.onCreate(message);
        // The arguments bundle must be present; if the id key is missing, getInt yields 0 and 0 is
        // sent as the coupon id.
        Bundle bundle = getArguments();
        couponId = bundle.getInt("com.torlanix.coupon.couponId");
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_coupon_use, container, false);

        couponContainer = (SerialNumberContainer) rootView.findViewById(R.id.coupon_container);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);

        useButton = (Button) rootView.findViewById(R.id.use_coupon_button);
        useButton.setOnClickListener(new RefreshClickListener(this));

        detailContainer = (ViewGroup) rootView.findViewById(R.id.detail_container);

        actionLink = (TextView) rootView.findViewById(R.id.action_link);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menuHelper.setMenuVisibility(false, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title is only set while the fragment is attached to its activity.
        if (isAdded()) {
            ActionBarHelper.setTitle(activity.getString(R.string.use_coupon), activity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A request goes out only while the bar is INVISIBLE. Sending makes it VISIBLE and a
        // finished request makes it GONE, so a resume neither repeats a pending request nor
        // re-sends after a response has arrived.
        if (progressBar != null & progressBar.getVisibility() == View.INVISIBLE) {
            // Without a last known location the request carries only the coupon id; otherwise the
            // latitude and longitude of that location are added as lat and lon.
            if (GmsLocationHelper.getInstance(getActivity()).lastLocation == null) {
                Request request = new Request(1504);
                request.put("com.torlanix.data.operation.coupon.use.couponId", String.valueOf(couponId));
                request.setMemoryCacheEnabled(true);
                // Calls the base class directly and shows the bar below, which has the same effect
                // as this class's own sendRequest.
                super.sendRequest(request);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            else {
                GmsLocationHelper locationHelper = GmsLocationHelper.getInstance(getActivity());
                Location location;
                if (locationHelper.lastLocation == null) {
                    location = GmsLocationHelper.getDefaultLocation();
                }
                else {
                    location = locationHelper.lastLocation;
                }
                Request request = new Request(1504);
                request.put("com.torlanix.data.operation.coupon.use.couponId", String.valueOf(couponId));
                request.put("lat", String.valueOf(location.getLatitude()));
                request.put("lon", String.valueOf(location.getLongitude()));
                request.setMemoryCacheEnabled(true);
                super.sendRequest(request);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void sendRequest(Request request) {
        super.sendRequest(request);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the count-down timer and drops it so no tick runs after the fragment is
        // destroyed, then clears the count-down flag.
        super.onDestroy();
        if (countDownView != null) {
            if (countDownView.timer != null) {
                countDownView.timer.cancel();
                countDownView.timer = null;
            }
            countDownView.setCountDown(false);
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {

        // Results for requests this fragment is not tracking are ignored. A tracked request is
        // removed, so a repeated delivery of the same request does nothing.
        if (!pendingRequests.contains(request))
            return;

        pendingRequests.remove(request);

        if (progressBar != null) {
            // GONE rather than INVISIBLE keeps onResume from sending the request again.
            progressBar.setVisibility(View.GONE);
        }

        switch (request.getRequestType()) {
            case 1504: {
                // The status string of this parcel decides between the success branch and the
                // error dialog.
                PhpCouponUseStatus mPhpCouponUseStatus = resultData.getParcelable("com.torlanix.extra.php.coupon.use");

                if (mPhpCouponUseStatus.status.equals("success")) {
                    new CouponUtils();
                    String serialNumberOriginType = mPhpCouponUseStatus.coupon.serial_number_origin_type;
                    // The origin type is compared in lower case, so "Shop" counts as shop and gets
                    // no dialog. A type such as "partner" matches none of the four and gets the
                    // confirmation dialog.
                    boolean showConfimdialog = !serialNumberOriginType.toLowerCase().equals("torlanix")
                        && !serialNumberOriginType.toLowerCase().equals("shop")
                        && !serialNumberOriginType.toLowerCase().equals("familyfamiport")
                        && !serialNumberOriginType.toLowerCase().equals("familycoupon");
                    if (showConfimdialog) {
                        // For an unrecognised origin type only a confirmation dialog is shown; no
                        // serial view or count-down is added.
                        ExitDialogListener exitDialogListener = new ExitDialogListener(this);
                        Dialog dialog = createDialog(getString(R.string.dialog_confirm_coupon_title),
                            getString(R.string.dialog_confirm_coupon_message), exitDialogListener, false);
                        dialog.show();
                        dialog.isShowing();
                    }
                    else {
                        SerialNumberContainer serialContainer = couponContainer;
                        CouponUtils couponUtils = new CouponUtils();
                        String originType = mPhpCouponUseStatus.coupon.serial_number_origin_type;
                        // torlanix and familyfamiport share the platform serial layout. shop and
                        // familycoupon share the shop layout.
                        if (originType.toLowerCase().equals("torlanix")
                            || originType.toLowerCase().equals("familyfamiport")) {
                            // Inflating with attach set to true adds the layout to the container
                            // and returns the container itself, and the binder looks up its views
                            // in that container.
                            View serialView = LayoutInflater.from(serialContainer.getContext()).inflate(
                                R.layout.coupon_platform_serial_number, serialContainer, true);
                            new SerialNumberViews.PlatformSerialNumberView(serialView).bind(mPhpCouponUseStatus,
                                couponUtils);
                        }
                        if (originType.toLowerCase().equals("shop")
                            || originType.toLowerCase().equals("familycoupon")) {
                            View serialView = LayoutInflater.from(serialContainer.getContext()).inflate(
                                R.layout.coupon_shop_serial_number, serialContainer, true);
                            new SerialNumberViews.ShopSerialNumberView(serialView).bind(mPhpCouponUseStatus,
                                couponUtils);
                        }

                        String serialNumberOrigin = mPhpCouponUseStatus.coupon.serial_number_origin_type;
                        new CouponUtils();
                        LayoutInflater li = LayoutInflater.from(getActivity());

                        // Only torlanix and shop coupons get a countdown. familyfamiport adds
                        // instructions plus a link, and hides the use button.
                        if (serialNumberOrigin.toLowerCase().equals("torlanix")) {
                            addCountDownView(li);
                        }
                        else if (serialNumberOrigin.toLowerCase().equals("shop")) {
                            addCountDownView(li);
                        }
                        else if (serialNumberOrigin.toLowerCase().equals("familyfamiport")) {
                            // The layout is inflated without a parent and then added to
                            // detailContainer. Its two rows reuse the same item_name and
                            // item_value ids, so each pair is looked up within its own row.
                            View repeatView = li.inflate(R.layout.fmp_layout, null);
                            View rowview1 = repeatView.findViewById(R.id.row1);
                            TextView itemName = (TextView) rowview1.findViewById(R.id.item_name);
                            TextView itemValue = (TextView) rowview1.findViewById(R.id.item_value);
                            View rowview2 = repeatView.findViewById(R.id.row2);
                            TextView itemName2 = (TextView) rowview2.findViewById(R.id.item_name);
                            TextView itemValue2 = (TextView) rowview2.findViewById(R.id.item_value);
                            itemName.setText(getString(R.string.ordering_success_fmp_pin_label));
                            itemValue.setText(getString(R.string.ordering_success_fmp_pin_content));
                            itemName2.setText(getString(R.string.ordering_success_fmp_repeat_label));
                            // The second value is a format string filled with the coupon's
                            // family_famiport_button_name.
                            itemValue2.setText(getString(R.string.ordering_success_fmp_repeat_content,
                                mPhpCouponUseStatus.coupon.family_famiport_button_name));
                            detailContainer.addView(repeatView);

                            // For familyfamiport the action link takes the place of the use
                            // button.
                            actionLink.setVisibility(View.VISIBLE);
                            actionLink.setOnClickListener(new FamiportLinkListener(this));
                            useButton.setVisibility(View.GONE);

                        }
                        else if (serialNumberOrigin.toLowerCase().equals("familycoupon")) {
                            LinearLayout.LayoutParams familyShopParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // A 20 dp top margin is converted to pixels by density, e.g. 20 × 2.0
                            // = 40 px.
                            familyShopParams.setMargins(0, (int) (20 * getActivity().getResources()
                                .getDisplayMetrics().density), 0, 0);
                            TextView familyShoptextview = new TextView(getActivity());
                            familyShoptextview.setText(getString(R.string.usecoupon_familyshop_msg));
                            getResources();
                            familyShoptextview.setTextColor(0xFF4A4A4A);
                            familyShoptextview.setTextSize(15);
                            familyShoptextview.setLayoutParams(familyShopParams);
                            detailContainer.addView(familyShoptextview);
                            actionLink.setVisibility(View.VISIBLE);
                            // familycoupon keeps the use button visible and gives the action link
                            // a reload listener.
                            actionLink.setOnClickListener(new ReloadClickListener(this));
                        }
                        // countDownView exists only when addCountDownView ran for a torlanix or shop
                        // coupon.
                        if (countDownView != null) {
                            // Registers this fragment so onCountDownFinished closes the activity
                            // when the count-down ends.
                            countDownView.setCountDownFinishedCallback(this);
                            // Tick once per second while the count down timer exists
                            if (countDownView.timer != null) {
                                // The first tick comes after 1000 ms; setCountDown records whether
                                // a count-down is running.
                                countDownView.timer.schedule(new CountDownTask(countDownView), 1000L, 1000L);
                                countDownView.setCountDown(true);
                            }
                            else {
                                countDownView.setCountDown(false);
                            }
                        }
                    }
                }
                else {
                    // On a failed status the server's own message is shown in a non-cancelable
                    // dialog.
                    String mErrorMsg = mPhpCouponUseStatus.msg;
                    ExitConfirmDialogListener exitConfirmDialogListener = new ExitConfirmDialogListener(this);
                    Dialog dialog = createDialog(getString(R.string.dialog_use_coupon_title), mErrorMsg,
                        exitConfirmDialogListener, false);
                    dialog.show();
                    dialog.isShowing();
                }

                break;
            }

            default:
                break;
        }
    }

    @Override
    public final void showRetryDialog() {

        DialogDismissFinishListener dialogDismissFinishListener = new DialogDismissFinishListener(this);
        Dialog dialog = createDialog(getString(R.string.dialog_network_error_title),
            getString(R.string.dialog_network_error_message), dialogDismissFinishListener, false);
        dialog.show();

    }

    /**
     * Inflates the count-down layout without a parent, keeps its count_down view in countDownView
     * with a start time of 600, and appends it to detailContainer. Because there is no parent, the
     * layout params are set explicitly.
     */
    private void addCountDownView(LayoutInflater layoutInflater) {
        int idwidth = 300;
        View countDownViewLayout = layoutInflater.inflate(R.layout.counttimer_layout, null);
        countDownView = (CountDownView) countDownViewLayout.findViewById(R.id.count_down);
        countDownView.setStartTime(600);
        LinearLayout.LayoutParams countlayoutparams = new LinearLayout.LayoutParams(
            (int) ((idwidth * getActivity().getResources().getDisplayMetrics().density)),
            LinearLayout.LayoutParams.WRAP_CONTENT);
        countlayoutparams.setMargins(0, (int) (20 * getActivity().getResources().getDisplayMetrics().density), 0,
            (int) (20 * getActivity().getResources().getDisplayMetrics().density));
        countDownViewLayout.setLayoutParams(countlayoutparams);
        detailContainer.addView(countDownViewLayout);
    }

    /**
     * The use time is over: the page closes.
     */
    @Override
    public void onCountDownFinished() {
        // getActivity is null once the fragment is detached, so a late finish callback does
        // nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Shows a two-button success dialog whose OK is handled by FinishDialogListener, and reports
     * whether it is showing right after show().
     */
    public boolean showConfirmDialog() {

        FinishDialogListener finishDialogListener = new FinishDialogListener(this);
        Dialog dialog = createDialog(getString(R.string.dialog_use_coupon_success_title),
            getString(R.string.dialog_use_coupon_success_message), finishDialogListener, true);
        dialog.show();

        return dialog.isShowing();

    }

    /**
     * Returns a created but unshown non-cancelable dialog, so callers must call show().
     */
    public final AlertDialog createDialog(String title, String msg, DialogInterface.OnClickListener listener,
        boolean ifShowBtnNo) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        // Without a listener the dialog has no OK button.
        if (listener != null) {
            builder.setPositiveButton(getString(R.string.btn_ok), listener);
        }
        if (ifShowBtnNo) {
            // The cancel button has no listener and only dismisses the dialog.
            builder.setNegativeButton(getString(R.string.tutorial_btn_cancel), null);
        }

        return builder.create();
    }

}
