/*
 * Phone verification screen of the login flow. It shows the cell phone from its arguments, takes a
 * code in phoneInput, and offers resend, dial and verify buttons. onCreate picks request factories
 * by FacebookLoginHelper.isLoggedIn() and wraps each in a LoginVerifyPresenter. The presenters
 * call back through the MemberZoneView methods, which toggle buttons, show dialogs or move to the
 * next fragment. Two CountdownHandlers pace the buttons, and hasCalledPhoneForVerify carries a
 * pending call check across pauses and recreation. Views exist only after onActivityCreated, so
 * callbacks touching them must not arrive earlier.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

public class VerifyCodeFragment extends BaseLoginFragment implements MemberZoneView
{
    /**
     * Bundle key for hasCalledPhoneForVerify in the saved instance state.
     */
    private final String calledPhoneKey = "calledPhoneForVerifyNumber";

    /**
     * Phone number from the arguments. It is shown on screen, passed to loginVerifier, and
     * forwarded to LoginPasswordFragment.
     */
    String cellPhone;

    /**
     * Value sent to the presenters and tracking; it differs from currentVerifyType only for
     * CellPhoneVerify.
     */
    String verifyType;

    /**
     * Argument flag forwarded unchanged to LoginPasswordFragment in hideLoading.
     */
    private boolean checksumFlowFromRest;

    /**
     * Written from outside through setCallPending and restored from saved state. It is read only
     * in onResume.
     */
    boolean hasCalledPhoneForVerify;

    /**
     * Bound in onActivityCreated. The keyboard calls in onResume, onPause and onDestroy and the
     * shake in showError and showHint need it non-null.
     */
    NumberInputView phoneInput;

    /**
     * Starts disabled in onActivityCreated; its clicks go to SmsHelpClickListener.
     */
    TextView resendButton;

    View checksumLayout;

    /**
     * Resend button: hideContent grays it and starts the 30-second countdown, and showTitle
     * re-enables it.
     */
    LoginChecksumButton primaryChecksumView;

    /**
     * Dial button: showLoading disables it and showLink enables it again.
     */
    private LoginChecksumButton secondaryChecksumView;

    /**
     * Shown with white text. Its label is picked by the same isLoggedIn check as the button modes.
     */
    Button phoneCallButton;
    String dialNumber;

    /**
     * Verify button. It is hidden at start, and its clicks go to VerifyCodeButtonListener.
     */
    LoginChecksumButton tertiaryChecksumView;

    /**
     * Told in onResume, on every resume, that the text is ready for verifyType.
     */
    private DialVerifyPresenter trackingHelper;

    /**
     * Three presenters over the same view that differ only in request factory: cellPhoneVerifier
     * uses ver_f, checksumVerifier uses che_f, and loginVerifier uses log_f.
     */
    LoginVerifyPresenter loginVerifier, cellPhoneVerifier, checksumVerifier;

    /**
     * The type exactly as read from the arguments, kept apart from the remapped verifyType.
     */
    String currentVerifyType;


    /** 15秒倒數的 Handler */
    CountdownHandler resendTimer = new CountdownHandler(15000);

    /** 15秒倒數的 Runnable */
    private ResendButtonCountdownRunnable resendTimerRunnable = new ResendButtonCountdownRunnable(VerifyCodeFragment.this);

    /** 30秒倒數的 Handler */
    CountdownHandler countdownTimer = new CountdownHandler(30000);

    /** 30秒倒數的 Runnable */
    private CountdownRunnable countdownRunnable = new CountdownRunnable(this);

    /**
     * Both strings pass through RequestFactory.emptyIfBlank before storage. The three keys must
     * match those read in onCreate.
     */
    public static VerifyCodeFragment newInstance(String phone, String serviceVerifyType, boolean flowFromRegister)
    {
        VerifyCodeFragment fragment = new VerifyCodeFragment();

        Bundle bundle = new Bundle();
        bundle.putString("phoneServiceVerifyType", RequestFactory.emptyIfBlank(serviceVerifyType));
        bundle.putString("loginCellPhone", RequestFactory.emptyIfBlank(phone));
        bundle.putBoolean("checksumFlowFromRest", flowFromRegister);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Stored before onCreate runs, which hands it to every presenter. The cast throws unless
        // the host is a FragmentActivity.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Only the called-phone flag survives recreation; timers, dialNumber and button states
        // start over.
        if (savedInstanceState != null)
        {
            hasCalledPhoneForVerify = savedInstanceState.getBoolean(calledPhoneKey, false);
        }

        // Arguments must have been set through newInstance; getArguments() is null for a bare
        // constructor and this line would throw.
        cellPhone = getArguments().getString("loginCellPhone");
        String type = getArguments().getString("phoneServiceVerifyType");
        checksumFlowFromRest = getArguments().getBoolean("checksumFlowFromRest");
        // "CellPhoneVerify" is the one type remapped: it is kept as currentVerifyType, but
        // presenters and tracking receive "Register" through verifyType. Any other value,
        // including the empty string newInstance stores for a blank type, passes through unchanged
        // to both fields.
        if ("CellPhoneVerify".equals(type))
        {
            currentVerifyType = "CellPhoneVerify";
            verifyType = "Register";
        }
        else
        {
            currentVerifyType = type;
            verifyType = type;
        }

        VerifyRequestFactory ver_f;
        VerifyRequestFactory che_f;
        VerifyRequestFactory log_f;
        // The same isNewApi check picks both the request factories here and the button modes in
        // onActivityCreated, so switching one branch without the other mixes old and new API
        // pieces.
        if (!FacebookLoginHelper.isLoggedIn())
        {
            ver_f = new ShopRequestFactory();
            che_f = new VerifyCodeRequestFactory();
            log_f = new ResendRequestFactory();
        }
        else
        {
            ver_f = new ShopRequestFactory();
            che_f = new SmsVerifyRequestFactory();
            log_f = new SmsSendRequestFactory();
        }
        // ver_f is a ShopRequestFactory in both branches; only the checksum and login factories
        // change with the check.
        cellPhoneVerifier = new LoginVerifyPresenter(activity, this, ver_f);
        checksumVerifier = new LoginVerifyPresenter(activity, this, che_f);
        loginVerifier = new LoginVerifyPresenter(activity, this, log_f);

        // trackingHelper gets no request factory, only the activity and this view.
        trackingHelper = new DialVerifyPresenter(activity, this);

        // The 15-second resend countdown starts at creation, before any view exists, so its
        // runnable must not assume the views from onActivityCreated are ready.
        resendTimer.post(resendTimerRunnable);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.login_fragment_4, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Each of the three calls checks appConfig again, so they all run in hide, show, reset
        // order only while it is set.
        if (AppInstance.getInstance().appConfig != null) AppInstance.getInstance().appConfig.onHide();
        if (AppInstance.getInstance().appConfig != null) AppInstance.getInstance().appConfig.onShow();
        if (AppInstance.getInstance().appConfig != null) AppInstance.getInstance().appConfig.onReset();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Screen tracking happens only when a config is installed, under a fixed page label.
        if (ConfigHolder.getInstance().config != null) ConfigHolder.getInstance().config.trackScreen("手機號碼驗證頁");

        // getView() is non-null here because onCreateView returned the inflated layout.
        View root = getView();

        View layout1 = root.findViewById(R.id.verify_phone_layout);
        TextView phoneLabel = (TextView) layout1.findViewById(R.id.verify_phone_number_text);
        // Shows the phone number from the arguments, which may be empty.
        phoneLabel.setText(cellPhone);

        resendButton = (TextView) root.findViewById(R.id.verify_resend_text);
        resendButton.setOnClickListener(new SmsHelpClickListener(this));
        // Disabled at first; the resend timer path is what enables it.
        resendButton.setEnabled(false);

        phoneInput = (NumberInputView) root.findViewById(R.id.verify_code_input);
        phoneInput.setNumberNoMask();
        // Watching the code field here keeps VerifyCodeTextWatcher's reactions in step with user
        // input.
        phoneInput.watchers.add(new VerifyCodeTextWatcher(this));

        View layout2 = root.findViewById(R.id.verify_checksum_layout);
        // Kept in a field while its first two checksum buttons are looked up inside it.
        checksumLayout = layout2;

        primaryChecksumView = (LoginChecksumButton) layout2.findViewById(R.id.verify_checksum_button_1);
        if (!FacebookLoginHelper.isLoggedIn())
        {
            primaryChecksumView.setLoginChecksumMode(new ShopListHeaderLoader(activity));
        }
        else
        {
            primaryChecksumView.setLoginChecksumMode(new ResourceDialogItem(activity));
        }
        // The resend button's clicks go to ResendClickListener.
        primaryChecksumView.setOnClickListener(new ResendClickListener(this));

        secondaryChecksumView = (LoginChecksumButton) layout2.findViewById(R.id.verify_checksum_button_2);
        if (!FacebookLoginHelper.isLoggedIn())
        {
            secondaryChecksumView.setLoginChecksumMode(new ShopFragmentLoader(activity));
        }
        else
        {
            secondaryChecksumView.setLoginChecksumMode(new ConfirmDialogItem(activity));
        }
        // The dial button's clicks go to PhoneCallClickListener, which needs dialNumber from
        // showLink.
        secondaryChecksumView.setOnClickListener(new PhoneCallClickListener(this));

        phoneCallButton = (Button) root.findViewById(R.id.verify_phone_call_button);
        // Always visible with white text, whichever branch picks its label below.
        phoneCallButton.setVisibility(View.VISIBLE);
        phoneCallButton.setTextColor(Color.parseColor("#ffffff"));

        tertiaryChecksumView = (LoginChecksumButton) root.findViewById(R.id.verify_checksum_button_3);
        if (!FacebookLoginHelper.isLoggedIn())
        {
            tertiaryChecksumView.setLoginChecksumMode(new ShopTitledFragment(activity));
            phoneCallButton.setText(activity.getString(R.string.login_phone_call_new_api));
        }
        else
        {
            tertiaryChecksumView.setLoginChecksumMode(new TextDialogItem(activity));
            phoneCallButton.setText(activity.getString(R.string.login_phone_call));
        }
        // Hidden at start even though it gets a click listener below.
        tertiaryChecksumView.setVisibility(View.GONE);
        tertiaryChecksumView.setOnClickListener(new VerifyCodeButtonListener(this));
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Registered in onStart and removed in onStop, so events reach onEventMainThread only
        // while the fragment is visible.
        if (SharedInstance.getInstance().dataManager != null) SharedInstance.getInstance().dataManager.showFragment(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        ((InputMethodManager) phoneInput.context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(phoneInput.editText, InputMethodManager.SHOW_IMPLICIT);

        // Runs before the pending-call check, so tracking is updated even when that check fires.
        trackingHelper.onTextReady(verifyType);

        // The flag is cleared before the call so that a later resume does not repeat it; it holds
        // across recreation through onSaveInstanceState.
        if (hasCalledPhoneForVerify)
        {
            hasCalledPhoneForVerify = false;
            loginVerifier.onError(cellPhone, verifyType);
        }
    }

    @Override
    public void onPause()
    {
        // Hides the keyboard that onResume asked to show, so it does not stay over the next
        // screen.
        super.onPause();
        ((InputMethodManager) phoneInput.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(phoneInput.editText.getWindowToken(), 0);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        if (SharedInstance.getInstance().dataManager != null) SharedInstance.getInstance().dataManager.pushFragment(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1999 re-runs loginVerifier.onError the same way onResume does after a phone
        // call; the null check skips it when the views were never bound.
        if (requestCode == 1999 && secondaryChecksumView != null)
        {
            loginVerifier.onError(cellPhone, verifyType);
        }
    }

    @Override
    public final void showEmpty()
    {
        // Replaces this screen with a fresh ClassRedirectFragment through registerFragment.
        registerFragment(ClassRedirectFragment.newInstance());
    }

    /**
     * Despite its name this moves on to LoginPasswordFragment, carrying the phone and the
     * reset-flow flag.
     */
    @Override
    public final void hideLoading()
    {
        LoginPasswordFragment fragment = new LoginPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("loginCellPhone", cellPhone);
        // The stored argument key says "Rest" but the next screen reads it as "flowFromReset".
        bundle.putBoolean("flowFromReset", checksumFlowFromRest);
        fragment.setArguments(bundle);
        registerFragment(fragment);
    }

    @Override
    public final void showLoading()
    {
        // Dialing is blocked until showLink supplies a number and enables it again.
        secondaryChecksumView.setEnabled(false);
        // Gray background marks the disabled dial state until showLink swaps it back.
        secondaryChecksumView.setBackgroundResource(R.drawable.gray_round_rect);
        secondaryChecksumView.setCannotDial();
    }

    @Override
    public final void hideContent()
    {
        // The primary button stays disabled until the 30-second countdown runnable or showTitle
        // turns it back on.
        primaryChecksumView.setEnabled(false);
        primaryChecksumView.setBackgroundResource(R.drawable.gray_round_rect);
        // post runs the runnable on the main looper; showTitle and onDestroy remove it again.
        countdownTimer.post(countdownRunnable);
    }

    @Override
    public final void showTitle(String serverMessage)
    {
        new Throwable().getStackTrace();
        // Shows the resent label and re-enables the resend button before the dialog opens.
        primaryChecksumView.setText(R.string.login_verify_code_resent);
        primaryChecksumView.setEnabled(true);
        primaryChecksumView.setBackgroundResource(R.drawable.gray_round_rect);
        // Resets the countdown to its full length, 30000 / 1000 = 30 seconds, so the next start
        // counts from the top.
        countdownTimer.remainingSeconds = countdownTimer.durationMillis / 1000;
        // Removing the pending runnable stops the countdown that showLoadingEnd began.
        countdownTimer.removeCallbacks(countdownRunnable);
        // Shares its dialog with showSubtitle; the two differ only in the button work done above.
        DialogHelper.showAlertDialog(activity, "", serverMessage, activity.getString(R.string.dialog_positive), new RestartLoginFromVerifyClickListener(this), activity.getString(R.string.dialog_negative),
                null, null);
    }

    @Override
    public final void showSubtitle(String serverMessage)
    {
        // Same dialog as showTitle, but it leaves the buttons and the countdown untouched.
        DialogHelper.showAlertDialog(activity, "", serverMessage, activity.getString(R.string.dialog_positive), new RestartLoginFromVerifyClickListener(this), activity.getString(R.string.dialog_negative),
                null, null);
    }

    @Override
    public final void showError(String errMsgShown)
    {
        // The message is handed to the listener passed to shake rather than shown directly.
        phoneInput.shake(new AnimationEndDialogListener(this, errMsgShown));
    }

    @Override
    public final void showHint(String hintMsg)
    {
        // Like showError, but with DialogOnAnimationEnd as the shake listener.
        phoneInput.shake(new DialogOnAnimationEnd(this, hintMsg));

    }

    @Override
    public final void showLink(String link)
    {
        // Stored for the dial click handler; this is the only place it is set.
        dialNumber = link;
        // Re-enables the dial button with its active background, undoing showLoading.
        secondaryChecksumView.setEnabled(true);
        secondaryChecksumView.setBackgroundResource(R.drawable.menu_coupon);
        secondaryChecksumView.setCanDial();
    }

    @Override
    public final void showMessage(String serverMessage)
    {
        // Same dialog layout as the others here; only the positive listener,
        // ConfirmDialogClickListenerB, differs.
        DialogHelper.showAlertDialog(activity, "", serverMessage, activity.getString(R.string.dialog_positive), new ConfirmDialogClickListenerB(this), activity.getString(R.string.dialog_negative),
                null, null);
    }

    @Override
    public final void showWarning(String entityMessage)
    {
        // Like showMessage, but with ConfirmDialogClickListener as the positive listener.
        DialogHelper.showAlertDialog(activity, "", entityMessage, activity.getString(R.string.dialog_positive), new ConfirmDialogClickListener(this), activity.getString(R.string.dialog_negative), null, null);
    }

    @Override
    public final void showNote(String hintMsg)
    {
        // Positive choice goes to ContinueClickListener.
        DialogHelper.showAlertDialog(activity, "", hintMsg, activity.getString(R.string.dialog_positive), new ContinueClickListener(this), activity.getString(R.string.dialog_negative),
                null, null);
    }

    @Override
    public final void showDetail(String hintMsg)
    {
        // Positive choice goes to DismissDialogListener.
        DialogHelper.showAlertDialog(activity, "", hintMsg, activity.getString(R.string.dialog_positive), new DismissDialogListener(this), activity.getString(R.string.dialog_negative), null, null);
    }

    @Override
    public final void onConfirm()
    {
        // Forwards to the session only while one is installed; otherwise the confirm does nothing.
        if (AppSessionHolder.getInstance().session != null) AppSessionHolder.getInstance().session.onConfirm();
    }

    @Override
    public final void onCancel()
    {
        // Same null guard as onConfirm, for the cancel path.
        if (AppSessionHolder.getInstance().session != null) AppSessionHolder.getInstance().session.onCancel();
    }

    /**
     * Called by EventBus on the main thread for Holder events, by the onEventMainThread naming
     * rule, while this fragment is registered.
     */
    public void onEventMainThread(Holder event)
    {
        String message = " ---> onEventMainThread: " + this.getClass().getName();
        new Throwable().getStackTrace();

        Long second;
        // Without a config the elapsed time falls back to 0, and the tracking call below is
        // skipped as well.
        if (ConfigHolder.getInstance().config != null)
            second = ConfigHolder.getInstance().config.getElapsedTime();
        else
            second = Long.valueOf("0");

        if (ConfigHolder.getInstance().config != null)
            ConfigHolder.getInstance().config.trackEventWithValue("login_reg", "register_time", "FB+手機驗證_登入時間", second);

        // Hands this fragment to the app state holder's replaceFragment only while a config is
        // installed.
        if (AppStateHolder.getInstance().config != null) AppStateHolder.getInstance().config.replaceFragment(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saves only whether the user went off to call, so onResume can resume the check after
        // recreation.
        outState.putBoolean(calledPhoneKey, hasCalledPhoneForVerify);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Callbacks are removed before the handlers are dropped so no queued runnable fires on a
        // destroyed fragment; nulling afterward means later code must not touch these timers.
        countdownTimer.removeCallbacks(countdownRunnable);
        countdownTimer = null;
        resendTimer.removeCallbacks(resendTimerRunnable);
        resendTimer = null;
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
    }

    /** The presenter that resends the SMS verify code (624). */
    static LoginVerifyPresenter getResendPresenter(VerifyCodeFragment fragment)
    {
        // Returns cellPhoneVerifier, which onCreate builds on ver_f.
        return fragment.cellPhoneVerifier;
    }

    /** The presenter that confirms the verification phone call (627, or 634 for Facebook). */
    static LoginVerifyPresenter getVerifier(VerifyCodeFragment fragment)
    {
        // Returns loginVerifier, which onCreate builds on log_f; onResume and onActivityResult
        // also call its onError.
        return fragment.loginVerifier;
    }

    /** The presenter that asks for the verification phone call (623). */
    static DialVerifyPresenter getCallPresenter(VerifyCodeFragment fragment)
    {
        // Returns trackingHelper, the DialVerifyPresenter that onCreate creates.
        return fragment.trackingHelper;
    }

    static void setCallPending(VerifyCodeFragment fragment, boolean pending)
    {
        // Lets click handlers mark a pending call. onResume then runs the check once, and
        // onSaveInstanceState keeps the flag across recreation.
        fragment.hasCalledPhoneForVerify = pending;
    }

    /**
     * Counts whole seconds: a duration of 15000 ms gives remainingSeconds 15, and each tick lowers
     * it by one with no floor at zero.
     */
    static final class CountdownHandler extends Handler
    {
        public CountdownHandler(int duration)
        {
            durationMillis = duration;
            // Integer division drops any part of a second, so 15500 ms also gives 15.
            remainingSeconds = durationMillis / 1000;
        }

        /**
         * Package-visible so showTitle can reset it directly to durationMillis / 1000.
         */
        int remainingSeconds;

        /**
         * Kept so the count can be restored to its full length after a reset.
         */
        int durationMillis;

        public final void tick()
        {
            // Only the count changes: tick does not reschedule itself, and the message and stack
            // trace affect no state.
            remainingSeconds--;
            String message = " ---> count: " + remainingSeconds;
            new Throwable().getStackTrace();
        }
    }
}
