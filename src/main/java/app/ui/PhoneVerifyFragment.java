/*
 * Phone-number entry step of the login flow. It builds a VerifyPresenter, passing itself as the
 * view together with an SMS request factory for the chosen verify type. Its StoreView callbacks
 * open the code-entry or redirect fragments, or show dialogs. A RegisterEvent makes it ask for a
 * verification code. onResume and onPause use numberInput, which onActivityCreated binds earlier
 * in the lifecycle.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

/**
 * Fragment for verifying a member's phone number.
 */
public final class PhoneVerifyFragment extends BaseLoginFragment implements StoreView
{
  private String verifyType;
  VerifyPresenter presenter;
  NumberInputView numberInput;

  @Override
  public final void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // The activity is kept in the inherited field because the presenter, the dialogs and the login
    // button below all take it.
    this.activity = (FragmentActivity) activity;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle bundle = this.getArguments();
    if (bundle != null) {
      String type = bundle.getString("verifyType");
      // A null or whitespace-only argument is ignored, so the check below falls back to
      // "Register". For example, "  " yields Register, while any non-blank value is kept
      // untrimmed.
      if (type != null && !"".equals(type.trim())) {
        this.verifyType = bundle.getString("verifyType");
      }
    }

    if (this.verifyType == null || "".equals(this.verifyType.trim())) {
      this.verifyType = "Register";
    }

    SharedInstance sessionManager = SharedInstance.getInstance();
    // The page name comes from the shared data manager when one exists; otherwise null is passed
    // to the SMS factory.
    this.presenter = new VerifyPresenter(
        activity,
        this,
        new SmsRequestFactoryImpl(
            sessionManager.dataManager != null ? sessionManager.dataManager.getPageName() : null,
            verifyType
        ));
  }

  @Nullable
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.login_phone_verify, container, false);
  }

  @Override
  public final void onCreateOptionsMenu(android.view.Menu menu, MenuInflater inflater)
  {
    super.onCreateOptionsMenu(menu, inflater);
    // Each step re-fetches the AppInstance singleton and is skipped when its appConfig is null;
    // the order is hide, then show, then reset.
    AppInstance refreshHolder = AppInstance.getInstance();
    if (refreshHolder.appConfig != null) {
      refreshHolder.appConfig.onHide();
    }
    AppInstance resetHolder = AppInstance.getInstance();
    if (resetHolder.appConfig != null) {
      resetHolder.appConfig.onShow();
    }
    AppInstance syncHolder = AppInstance.getInstance();
    if (syncHolder.appConfig != null) {
      syncHolder.appConfig.onReset();
    }
  }

  /**
   * Called when the activity's view hierarchy has been created.  This can be
   * used, for example, to retrieve the fragment's UI from the view hierarchy.
   *
   * @param savedInstanceState If the fragment is being re-created from a previous saved
   *                           state, this is the state.
   */
  @Override
  public final void onActivityCreated(@Nullable Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    ConfigHolder analyticsTracker = ConfigHolder.getInstance();
    if (analyticsTracker.config != null) {
      analyticsTracker.config.trackScreen("輸入手機號碼頁");
    }
    View view = this.getView();
    numberInput = (NumberInputView) view.findViewById(R.id.login_phone_input);
    // getView is non-null here since onCreateView returned the inflated layout; the input and the
    // button handler are bound again on each view creation.
    numberInput.setNumberNoMask();

    LoginButton loginButton = (LoginButton) view.findViewById(R.id.login_next_button);
    loginButton.setLoginAppMode(new AppModeProvider(activity));
    loginButton.setOnClickListener(new PhoneVerifyClickListener(this));
  }

  @Override
  public final void showTitle(String message)
  {
    // Opens the code-entry step with the number as typed, read from the input at this moment.
    registerFragment(VerifyCodeFragment.newInstance(numberInput.editText.getText().toString(), message, false));

  }

  @Override
  public final void showItem(String message, VerifyPresenter presenter2)
  {
    Context context = activity;
    PositiveClickListener po = new PositiveClickListener(this, presenter2);
    NegativeClickListener nega = new NegativeClickListener(this);
    // The dialog has an empty title; the positive button's listener gets the given presenter,
    // while the negative one gets only this fragment.
    DialogHelper.showAlertDialog(
        context,
        "",
        message,
        context.getString(R.string.dialog_positive),
        po,
        context.getString(R.string.dialog_negative),
        nega,
        null);
  }

  @Override
  public final void showSubtitle(String message)
  {
    Context context = activity;
    RetryClickListener pos = new RetryClickListener(this);
    DialogHelper.showAlertDialog(
        context,
        "",
        message,
        context.getString(R.string.dialog_positive),
        pos,
        context.getString(R.string.dialog_negative),
        null,
        null);
    // Unlike the other dialogs, this one has no negative listener, and the number input is shaken
    // with a ResultListener right after the dialog is shown.
    numberInput.shake(new ResultListener(this));
  }

  @Override
  public final void showError(String message)
  {
    Context context = activity;
    MessageClickListener pos = new MessageClickListener(this);
    DialogHelper.showAlertDialog(
        context,
        "",
        message,
        context.getString(R.string.dialog_positive),
        pos,
        context.getString(R.string.dialog_negative),
        null,
        null);
  }

  @Override
  public final void onConfirm()
  {
    // Confirm and cancel are forwarded to the app session only when one is held; with none they do
    // nothing.
    AppSessionHolder holder = AppSessionHolder.getInstance();
    if (holder.session != null) {
      holder.session.onConfirm();
    }
  }

  @Override
  public final void onCancel()
  {
    AppSessionHolder holder = AppSessionHolder.getInstance();
    if (holder.session != null) {
      holder.session.onCancel();
    }
  }

  @Override
  public final void hideLoading()
  {
    // Moves on to ClassRedirectFragment through registerFragment.
    registerFragment(ClassRedirectFragment.newInstance());
  }

  public final void onEventMainThread(RegisterEvent event)
  {
    // result unused
    String logMessage = " ---> onEventMainThread: " + this.getClass().getName();
    new Throwable().getStackTrace();

    VerifyPresenter presenter = this.presenter;
    SharedInstance sessionManager = SharedInstance.getInstance();
    String resellerToken = sessionManager.dataManager != null ? sessionManager.dataManager.getPageName() : null;
    // The view's onConfirm runs before the code request is sent; the second createCodeRequest
    // argument is 1952 when a data manager exists and -1 otherwise.
    presenter.view.onConfirm();
    presenter.executeRequest(
        presenter.handler.createCodeRequest(
            resellerToken,
            SharedInstance.getInstance().dataManager != null ? 1952 : -1
        ));
  }


  @Override
  public final void onStart()
  {
    super.onStart();
    SharedInstance sessionManager = SharedInstance.getInstance();
    if (sessionManager.dataManager != null) {
      // Calls showFragment here and pushFragment in onStop with this fragment, each skipped when
      // no data manager is set.
      sessionManager.dataManager.showFragment(this);
    }
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    NumberInputView input = numberInput;
    ((InputMethodManager) input.context.getSystemService("input_method")).showSoftInput(input.editText, 1);
  }

  @Override
  public final void onPause()
  {
    super.onPause();
    NumberInputView input = numberInput;
    ((InputMethodManager) input.context.getSystemService("input_method"))
        .hideSoftInputFromWindow(input.editText.getWindowToken(), 0);
  }

  @Override
  public final void onStop()
  {
    super.onStop();
    SharedInstance sessionManager = SharedInstance.getInstance();
    if (sessionManager.dataManager != null) {
      sessionManager.dataManager.pushFragment(this);
    }

  }
}
