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

/**
 * Password step of the login flow. It takes the phone number from arguments and hands results to
 * LoginPresenter.
 */
public final class LoginPasswordFragment extends BaseFragment2 implements UrlHandler {

    String cellPhone;

    boolean fromReset;

    Button submitButton;

    AnimationInputLayout passwordInput;

    Button colorButton;
    LoginPresenter presenter;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// The activity is captured here because onCreate builds the presenter with it.
		this.activity = (FragmentActivity) activity;
	}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null. "loginCellPhone" and "flowFromReset" are expected to be
        // set.
        this.cellPhone = getArguments().getString("loginCellPhone");
        this.fromReset = getArguments().getBoolean("flowFromReset");
        this.presenter = new LoginPresenter(this.activity, this);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lo_login_password_layout, container, false);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu items are hidden, then shown, then reset, in that order. Each step runs only
        // when a delegate is set.
        AppInstance hideHolder = AppInstance.getInstance();
        if (hideHolder.delegate != null) {
            hideHolder.delegate.hideMenuItems();
        }
        AppInstance showHolder = AppInstance.getInstance();
        if (showHolder.delegate != null) {
            showHolder.delegate.showMenuItems();
        }
        AppInstance resetHolder = AppInstance.getInstance();
        if (resetHolder.delegate != null) {
            resetHolder.delegate.resetMenuItems();
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        if (tracker.delegate != null) {
            tracker.delegate.setScreenName("輸入密碼頁");
        }
        View view = getView();
        submitButton = (Button) view.findViewById(R.id.submit);

        View non_password_input = view.findViewById(R.id.password);
        // The password layout is looked up inside the view found under the same id.
        passwordInput = (AnimationInputLayout) non_password_input.findViewById(R.id.password);
        // The text starts masked. The icon toggles the mask.
        passwordInput.setTextMask();
        AnimationInputLayout input = this.passwordInput;
        PasswordMaskToggleListener toggleListener = new PasswordMaskToggleListener(this);
        input.icon.setVisibility(View.VISIBLE);
        input.icon.setOnClickListener(toggleListener);

        passwordInput.setTextChangedListener(new TextLengthWatcher(this));

        submitButton.setOnClickListener(new LoginSubmitClickListener(this));
        // The standard submit button stays hidden, and the colour action button is shown in its
        // place.
        submitButton.setVisibility(View.GONE);


        colorButton = (Button) view.findViewById(R.id.login_action_button);
        colorButton.setVisibility(View.VISIBLE);
        colorButton.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public final void onStart() {
        super.onStart();
        SharedInstance sharedInstance = SharedInstance.getInstance();
        if (sharedInstance.delegate != null) {
            // Registration is paired with the unregister in onStop, so events arrive only while
            // the fragment is started.
            sharedInstance.delegate.register(this);
        }
    }

	@Override
	public final void onResume() {
		super.onResume();
		AnimationInputLayout input = this.passwordInput;
        InputMethodManager imm = (InputMethodManager) input.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is asked for on resume and hidden again in onPause, so it never stays up
        // after the page leaves.
        imm.showSoftInput(input.editText, InputMethodManager.SHOW_IMPLICIT);
	}

    @Override
    public final void onPause() {
        super.onPause();
        AnimationInputLayout input = this.passwordInput;
        InputMethodManager imm = (InputMethodManager) input.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.editText.getWindowToken(), 0);
    }

    @Override
    public final void onStop() {
        super.onStop();
        SharedInstance sharedInstance = SharedInstance.getInstance();
        if (sharedInstance.delegate != null) {
            sharedInstance.delegate.unregister(this);
        }
    }

    @Override
    public final void onPrimaryUrl(String message) {
        AppSessionHolder holder = AppSessionHolder.getInstance();
        if (holder.delegate != null) {
            holder.delegate.showLoading();
        }
        // The input shakes first. The message is handled when the shake animation ends.
        this.passwordInput.shake(new ShakeEndListener(this, message));
    }

    @Override
    public final void hideLoading() {
        AppSessionHolder holder = AppSessionHolder.getInstance();
        if (holder.delegate != null) {
            holder.delegate.hideLoading();
        }
    }

    @Override
    public final void showLoading() {
        AppSessionHolder holder = AppSessionHolder.getInstance();
        if (holder.delegate != null) {
            holder.delegate.showLoading();
        }
    }

    @Override
    public final void onSecondaryUrl(String message) {
        AppSessionHolder holder = AppSessionHolder.getInstance();
        if (holder.delegate != null) {
            holder.delegate.showLoading();
        }
        // Each error path shows the same two-button dialog with an empty title. Only the listener
        // for the first button differs.
        DialogHelper.showAlertDialog(this.activity, "",
                message, this.activity.getString(LayoutModeController.iconRes24),
                new ErrorDialogListener1(this), this.activity.getString(LayoutModeController.iconRes20), null, null);
    }

    @Override
    public final void onTertiaryUrl(String message) {
        AppSessionHolder holder = AppSessionHolder.getInstance();
        if (holder.delegate != null) {
            holder.delegate.showLoading();
        }
        DialogHelper.showAlertDialog(activity, "",
                message, activity.getString(LayoutModeController.iconRes24),
                new ErrorDialogListener2(this), activity.getString(LayoutModeController.iconRes20), null, null);
    }

    @Override
    public final void onQuaternaryUrl(String message) {
        AppSessionHolder holder = AppSessionHolder.getInstance();
        if (holder.delegate != null) {
            holder.delegate.showLoading();
        }
        DialogHelper.showAlertDialog(activity, "",
                message, activity.getString(LayoutModeController.iconRes24),
                new ErrorDialogListener3(this), activity.getString(LayoutModeController.iconRes20), null, null);
    }

    @SuppressWarnings("unused")
	public final void onEventMainThread(Holder eventHolder) {
        String logMessage = " ---> onEventMainThread: " + this.getClass().getName();
        new Throwable().getStackTrace();
        AnalyticsTracker timeTracker = AnalyticsTracker.getInstance();
        // Falls back to 0 when no tracker delegate is set.
        long currentTime = timeTracker.delegate != null ? timeTracker.delegate.getCurrentTime() : 0L;
        AnalyticsTracker eventTracker = AnalyticsTracker.getInstance();
        if (eventTracker.delegate != null) {
            eventTracker.delegate.sendTimedEvent(
                    "login_reg", "register_time", "手機_註冊時間", currentTime);
        }
        SharedInstance sharedInstance = SharedInstance.getInstance();
        if (sharedInstance.delegate != null) {
            // The phone number is saved before login success is announced.
            sharedInstance.delegate.saveAccount(this.cellPhone);
        }
        AppStateHolder stateHolder = AppStateHolder.getInstance();
        if (stateHolder.delegate != null) {
            stateHolder.delegate.notifyLoginSuccess(this);
        }
    }

}
