/*
 * Password step of phone login. Its arguments give the phone number; onCreate restores the attempt
 * count and builds a ResetPasswordPresenter, and onActivityCreated wires the password field and
 * the help and forgot-password links. The presenter answers through the TextCallbackView methods,
 * which turn results into dialogs, field shakes or the next fragment. onStart and onStop call
 * showFragment and pushFragment on the shared data manager, and onResume and onPause show and hide
 * the keyboard. onEventMainThread handles the login result: it tracks the time, stores the phone
 * and then calls replaceFragment on the app state config.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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

/**
 * Login step where the user types the password for the phone number passed in the "loginCellPhone"
 * argument; it shows the TextCallbackView results as dialogs, shakes and fragment swaps.
 */
public final class PasswordLoginFragment extends BaseLoginFragment implements TextCallbackView
{
    /**
     * Made visible in onActivityCreated with opaque white text.
     */
    Button nextButton;

    /**
     * Wired to LoginHelpClickListener in onActivityCreated and then set to GONE there, so it takes
     * no space in the layout.
     */
    Button helpButton;

    /**
     * Null until onActivityCreated; onResume, onPause, clear and showText all dereference it, so
     * they rely on that having run.
     */
    NumberInputView passwordInput;

    /**
     * 登入的手機號碼
     */
    String phoneNumber;

    /**
     * Built in onCreate with the stored activity and this fragment as its view; showTitle hands it
     * every attempt.
     */
    ResetPasswordPresenter presenter;
    /**
     * Counts attempts that go through showTitle; it is saved and restored across recreation so the
     * presenter keeps seeing the running count.
     */
    private int inputTimes = 0;

    /**
     * The cast to FragmentActivity throws if the host is a plain Activity.
     */
    @Override
    public final void onAttach(final Activity activity)
    {
        super.onAttach(activity);
        // Stored so the presenter and dialogs can use the host; onCreate builds the presenter from
        // this field, so this must run first.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // get phone number
        this.phoneNumber = getArguments().getString("loginCellPhone");

        // restore states
        if (savedInstanceState != null)
        {
            // Without this, a rotation would restart the attempt count at zero.
            this.inputTimes = savedInstanceState.getInt("INPUT_TIMES");
        }

        // Built after the activity is stored, because the presenter takes it as its first
        // argument.
        this.presenter = new ResetPasswordPresenter(this.activity, this);
    }

    @Nullable
    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.fragment_login_password, container, false);
        return rootView;
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Three create events are sent in a fixed order; each one checks for a delegate
        // separately, so a missing delegate skips only that event.
        final AppInstance sender = AppInstance.getInstance();
        if (sender.appConfig != null)
        {
            sender.appConfig.onHide();
        }
        final AppInstance secondSender = AppInstance.getInstance();
        if (secondSender.appConfig != null)
        {
            secondSender.appConfig.onShow();
        }
        final AppInstance thirdSender = AppInstance.getInstance();
        if (thirdSender.appConfig != null)
        {
            thirdSender.appConfig.onReset();
        }
    }

    @Override
    public final void onActivityCreated(@Nullable final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // 回報分析系統
        final ConfigHolder tracker = ConfigHolder.getInstance();
        if (tracker.config != null)
        {
            // Sent on every activity creation, so a rotation reports the screen again; skipped
            // when no config exists.
            tracker.config.trackScreen("輸入密碼登入頁");
        }

        // getView is only non-null after onCreateView, which is why the views are wired here and
        // not in onCreate.
        final View rootView = this.getView();

        // get the view which contains phone number
        final View scroll =
                rootView.findViewById(R.id.torlanix_login_phone_number_scrollview);
        // get the textview which shows phone number
        final TextView phone_tv = (TextView) scroll.findViewById(R.id.login_phone_number_mask_tv);
        // show phone number
        phone_tv.setText(this.phoneNumber);

        // tv: forget your password?
        final TextView forgetPwTv = (TextView) rootView.findViewById(R.id.login_forget_password_tv);

        //
        // 設定密碼輸入欄位
        //
        this.passwordInput = (NumberInputView) rootView.findViewById(R.id.dialog_input_password);
        // The mask is set before the icon is shown, so the field starts hidden and the icon
        // listener toggles it from that state.
        this.passwordInput.setTextMask();
        // A new mask listener holding this fragment is made on every activity creation.
        final PasswordMaskClickListener maskClickListener = new PasswordMaskClickListener(this);
        this.passwordInput.icon.setVisibility(View.VISIBLE);
        this.passwordInput.icon.setOnClickListener(maskClickListener);
        // Added to the view's own watcher list so length hints follow each edit.
        this.passwordInput.watchers.add(new LengthHintWatcher(this));

        this.helpButton = (Button) rootView.findViewById(R.id.login_need_help);

        // 設定點擊事件
        forgetPwTv.setOnClickListener(new ForgotPasswordClickListener(this));
        this.helpButton.setOnClickListener(new LoginHelpClickListener(this));

        // 隱藏需要協助
        this.helpButton.setVisibility(View.GONE);

        this.nextButton = (Button) rootView.findViewById(R.id.torlanix_login_phone);
        this.nextButton.setVisibility(View.VISIBLE);
        // This colour string parses to opaque white, the same as Color.WHITE.
        this.nextButton.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public final void onStart()
    {
        super.onStart();

        // register event for data manager
        final SharedInstance sessionManager = SharedInstance.getInstance();
        // Registration is paired with the unregister in onStop; both are skipped when no data
        // manager exists.
        if (sessionManager.dataManager != null)
        {
            sessionManager.dataManager.showFragment(this);
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // The keyboard is asked for on every resume and hidden on pause, so it never stays open
        // while the page is in the background.
        final NumberInputView input = this.passwordInput;
        ((InputMethodManager) input.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(input.editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Passing 0 as flags hides the keyboard however it was shown; the edit text's window token
        // ties the request to this window.
        final NumberInputView input = this.passwordInput;
        ((InputMethodManager) input.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(input.editText.getWindowToken(), 0);
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        final SharedInstance sessionManager = SharedInstance.getInstance();
        if (sessionManager.dataManager != null)
        {
            // Called after super.onStop, matching the showFragment call made in onStart.
            sessionManager.dataManager.pushFragment(this);
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Resets the count only for this instance; a saved state written before this still holds
        // the old value.
        this.inputTimes = 0;
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Must use the same key as the read in onCreate; this bundle is the only place the count
        // survives recreation.
        outState.putInt("INPUT_TIMES", this.inputTimes);
    }

    //
    // impl TextCallbackView
    //
    @Override
    public final void showMessage(final String message)
    {
        // Error dialog with an empty title; its positive button uses the password-error label and
        // closes through DismissDialogListener.
        DialogHelper.showAlertDialog(
                this.activity,
                "",
                message,
                this.activity.getString(R.string.st_alert_password_error),
                new DismissDialogListener(this),
                this.activity.getString(R.string.st_cancel), null, null);
    }

    /**
     * Shows a dialog with the SMS send result for phoneNumber, with confirm and postpone buttons;
     * it does not close a dialog.
     */
    @Override
    public final void dismiss()
    {
        // The SMS result text is formatted with the login phone number.
        String title = this.getString(R.string.st_alert_sms_send_result, this.phoneNumber);
        // As in showMessage, the first text is empty and the formatted result goes in the message
        // slot. Confirm runs SmsResultConfirmListener and postpone runs SmsResultCancelListener.
        DialogHelper.showAlertDialog(
                this.activity,
                "",
                title,
                this.activity.getString(R.string.st_know_about_it),
                new SmsResultConfirmListener(this),
                this.activity.getString(R.string.download_app_postpone),
                new SmsResultCancelListener(this),
                null);
    }

    @Override
    public final void clear()
    {
        // Shakes the password field and passes it a DialogOwner built on this fragment.
        this.passwordInput.shake(new DialogOwner(this));
    }

    @Override
    public final void showText(final String text)
    {
        // Same shake as clear, but with a LoginFailedAlertListener that carries the given text.
        this.passwordInput.shake(new LoginFailedAlertListener(this, text));
    }

    @Override
    public final void showTitle(final String title)
    {
        // Pre-increment: the first call passes 1, so the presenter gets the attempt number
        // including this one.
        this.presenter.onTextEvent(++this.inputTimes, title);
    }

    //
    // event
    //
    @Override
    public final void setEnabledState(final boolean isEnabled)
    {
        // set up next step
        this.registerFragment(VerifyCodeFragment.newInstance(this.phoneNumber, "ResetPassword", isEnabled));
    }

    /**
     * Forwards to the session held by AppSessionHolder; with no session the confirm is dropped
     * without notice.
     */
    @Override
    public final void onConfirm()
    {
        final AppSessionHolder sender = AppSessionHolder.getInstance();
        if (sender.session != null)
        {
            sender.session.onConfirm();
        }
    }

    /**
     * Mirrors onConfirm for cancel.
     */
    @Override
    public final void onCancel()
    {
        final AppSessionHolder sender = AppSessionHolder.getInstance();
        if (sender.session != null)
        {
            sender.session.onCancel();
        }
    }

    /**
     * 登入密碼錯誤
     */
    public final void showLoginError(final String errorMessage)
    {
        // The first button runs RetryClickListener and the postpone button runs
        // CloseLoginErrorDialogClickListener; the title slot is empty, as in the other dialogs.
        DialogHelper.showAlertDialog(
                this.activity,
                "",
                errorMessage,
                this.activity.getString(R.string.st_know_about_it),
                new RetryClickListener(this),
                this.activity.getString(R.string.download_app_postpone),
                new CloseLoginErrorDialogClickListener(this),
                null);
    }

    //
    // impl event
    //
    public final void onEventMainThread(final Holder holder)
    {
        final String message = " ---> onEventMainThread: " + this.getClass().getName();
        new Throwable().getStackTrace();

        // analytics
        final ConfigHolder tracker = ConfigHolder.getInstance();
        // Falls back to 0 when no tracker delegate exists; the value is boxed because trackEvent
        // takes a Long.
        final long logInTimestamp = tracker.config != null ? tracker.config.getEndTime() : 0L;

        // Fetched again, so the event goes to whatever config exists now; if none existed when the
        // time was read, the value sent is 0.
        final ConfigHolder eventTracker = ConfigHolder.getInstance();
        final Long timestamp = logInTimestamp;
        if (eventTracker.config != null)
        {
            eventTracker.config.trackEventWithValue("login_reg", "login_time", "手機_登入時間", timestamp);
        }

        // 更新 Data Manager 中都是資訊
        final SharedInstance sessionManager = SharedInstance.getInstance();
        final String phone = this.phoneNumber;
        if (sessionManager.dataManager != null)
        {
            // Stores the phone before login success is reported, so later handlers can read it.
            sessionManager.dataManager.openUrl(phone);
        }

        // 登入成功之後
        final AppStateHolder stateHolder = AppStateHolder.getInstance();
        if (stateHolder.config != null)
        {
            // Called last, so the login time is tracked and the phone stored before
            // replaceFragment acts on this fragment.
            stateHolder.config.replaceFragment(this);
        }
    }
}
