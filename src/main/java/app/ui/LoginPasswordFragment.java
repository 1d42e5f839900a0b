/*
 * Password step of a cell-phone login. It reads the phone and a from-reset flag from its arguments
 * and inflates the password layout. It wires a masked NumberInputView with a mask toggle, a text
 * length watcher and a submit listener, and gives login work to a LoginPresenter. As a UrlHandler
 * it receives outcomes: the primary one shakes the input, and the others cancel the shared session
 * and show an alert. Lifecycle hooks notify shared singleton holders and show or hide the soft
 * keyboard, while onEventMainThread records timing and forwards the phone.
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

public final class LoginPasswordFragment extends BaseLoginFragment implements UrlHandler {

    String cellPhone;

    boolean fromReset;

    Button submitButton;

    NumberInputView passwordInput;

    Button colorButton;
    LoginPresenter presenter;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// The activity is cached here because onCreate hands it to the presenter and the outcome
		// handlers use it as the dialog context.
		this.activity = (FragmentActivity) activity;
	}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate; a missing key yields null for the phone and false
        // for the flag.
        this.cellPhone = getArguments().getString("loginCellPhone");
        this.fromReset = getArguments().getBoolean("flowFromReset");
        this.presenter = new LoginPresenter(this.activity, this);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.lo_login_password_layout, container, false);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Each holder call is guarded because appConfig may be null, and the three callbacks run
        // in the order hide, show, reset.
        AppInstance hideHolder = AppInstance.getInstance();
        if (hideHolder.appConfig != null) {
            hideHolder.appConfig.onHide();
        }
        AppInstance showHolder = AppInstance.getInstance();
        if (showHolder.appConfig != null) {
            showHolder.appConfig.onShow();
        }
        AppInstance resetHolder = AppInstance.getInstance();
        if (resetHolder.appConfig != null) {
            resetHolder.appConfig.onReset();
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Screen tracking is skipped when no tracker config is installed.
        ConfigHolder tracker = ConfigHolder.getInstance();
        if (tracker.config != null) {
            tracker.config.trackScreen("輸入密碼頁");
        }
        View view = getView();
        submitButton = (Button) view.findViewById(R.id.submit);

        // The same id is looked up twice, first in the fragment view and then in that result;
        // findViewById returns the view itself when its own id matches.
        View non_password_input = view.findViewById(R.id.password);
        passwordInput = (NumberInputView) non_password_input.findViewById(R.id.password);
        passwordInput.setTextMask();
        NumberInputView input = this.passwordInput;
        PasswordMaskToggleListener toggleListener = new PasswordMaskToggleListener(this);
        // The icon is made visible so it can act as the mask toggle, and a click on it goes to
        // PasswordMaskToggleListener.
        input.icon.setVisibility(View.VISIBLE);
        input.icon.setOnClickListener(toggleListener);

        passwordInput.setTextChangedListener(new TextLengthWatcher(this));

        // The plain submit button gets its listener but stays hidden, while colorButton is shown
        // with white text parsed from #ffffff.
        submitButton.setOnClickListener(new LoginSubmitClickListener(this));
        submitButton.setVisibility(View.GONE);


        colorButton = (Button) view.findViewById(R.id.login_action_button);
        colorButton.setVisibility(View.VISIBLE);
        colorButton.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The shared data manager is told on start that this fragment is showing, and onStop calls
        // pushFragment on the same manager, so the two pair around the started state.
        SharedInstance sharedInstance = SharedInstance.getInstance();
        if (sharedInstance.dataManager != null) {
            sharedInstance.dataManager.showFragment(this);
        }
    }

	@Override
	public final void onResume() {
		super.onResume();
		NumberInputView input = this.passwordInput;
        // The keyboard is requested on resume and hidden on pause through the edit text's window
        // token, so it does not stay open after the fragment pauses.
        InputMethodManager imm = (InputMethodManager) input.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input.editText, InputMethodManager.SHOW_IMPLICIT);
	}

    @Override
    public final void onPause() {
        super.onPause();
        NumberInputView input = this.passwordInput;
        InputMethodManager imm = (InputMethodManager) input.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.editText.getWindowToken(), 0);
    }

    @Override
    public final void onStop() {
        super.onStop();
        SharedInstance sharedInstance = SharedInstance.getInstance();
        if (sharedInstance.dataManager != null) {
            sharedInstance.dataManager.pushFragment(this);
        }
    }

    @Override
    public final void onPrimaryUrl(String message) {
        // Every outcome first cancels the shared session if one exists, except onConfirm, which
        // confirms it.
        AppSessionHolder holder = AppSessionHolder.getInstance();
        if (holder.session != null) {
            holder.session.onCancel();
        }
        // The message is not shown here; it goes to the ShakeEndListener handed to the shake call.
        this.passwordInput.shake(new ShakeEndListener(this, message));
    }

    @Override
    public final void onCancel() {
        AppSessionHolder holder = AppSessionHolder.getInstance();
        if (holder.session != null) {
            holder.session.onCancel();
        }
    }

    @Override
    public final void onConfirm() {
        AppSessionHolder holder = AppSessionHolder.getInstance();
        if (holder.session != null) {
            holder.session.onConfirm();
        }
    }

    @Override
    public final void onSecondaryUrl(String message) {
        AppSessionHolder holder = AppSessionHolder.getInstance();
        if (holder.session != null) {
            holder.session.onCancel();
        }
        // The secondary, tertiary and quaternary outcomes differ only in the class that handles
        // the positive button, and none sets a negative listener.
        DialogHelper.showAlertDialog(this.activity, "",
                message, this.activity.getString(R.string.dialog_positive),
                new RegisterErrorRestartLoginListener(this), this.activity.getString(R.string.dialog_negative), null, null);
    }

    @Override
    public final void onTertiaryUrl(String message) {
        AppSessionHolder holder = AppSessionHolder.getInstance();
        if (holder.session != null) {
            holder.session.onCancel();
        }
        DialogHelper.showAlertDialog(activity, "",
                message, activity.getString(R.string.dialog_positive),
                new SetPasswordErrorRestartLoginListener(this), activity.getString(R.string.dialog_negative), null, null);
    }

    @Override
    public final void onQuaternaryUrl(String message) {
        AppSessionHolder holder = AppSessionHolder.getInstance();
        if (holder.session != null) {
            holder.session.onCancel();
        }
        DialogHelper.showAlertDialog(activity, "",
                message, activity.getString(R.string.dialog_positive),
                new DismissErrorDialogListener(this), activity.getString(R.string.dialog_negative), null, null);
    }

    @SuppressWarnings("unused")
	public final void onEventMainThread(Holder eventHolder) {
        String logMessage = " ---> onEventMainThread: " + this.getClass().getName();
        new Throwable().getStackTrace();
        ConfigHolder timeTracker = ConfigHolder.getInstance();
        // Elapsed time is 0 without a tracker config, and the registration-time event is only sent
        // when a config exists.
        long currentTime = timeTracker.config != null ? timeTracker.config.getElapsedTime() : 0L;
        ConfigHolder eventTracker = ConfigHolder.getInstance();
        if (eventTracker.config != null) {
            eventTracker.config.trackEventWithValue(
                    "login_reg", "register_time", "手機_註冊時間", currentTime);
        }
        SharedInstance sharedInstance = SharedInstance.getInstance();
        if (sharedInstance.dataManager != null) {
            // The stored phone is passed to openUrl on the shared data manager, and then the
            // app-state config's replaceFragment receives this fragment.
            sharedInstance.dataManager.openUrl(this.cellPhone);
        }
        AppStateHolder stateHolder = AppStateHolder.getInstance();
        if (stateHolder.config != null) {
            stateHolder.config.replaceFragment(this);
        }
    }

}
