/*
 * Phone-number entry screen: it hides the keyboard, logs analytics and passes the typed number to
 * a VerifyPresenter, then swaps in a follow-up fragment chosen by which ViewController callback
 * the presenter invokes. onAttach must run first, because it stores the host activity and picks up
 * optional listener roles; onCreate then builds two presenters and the template loader from that
 * activity. onCreateView inflates the layout and may start an ad template load, and
 * onActivityCreated wires the buttons, agreement links and editor to listener objects that read
 * this fragment's package-visible fields. Other lifecycle hooks show or hide the soft keyboard and
 * forward start, stop, destroy and activity results to the shared data manager when one exists.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.layout.LayoutTemplateData;

public class ClassRedirectFragment extends BaseLoginFragment implements ViewController {
    /**
     * Set in onAttach only when the activity implements TemplateListener, and null otherwise;
     * shopCodeProvider follows the same rule for ShopCodeProvider.
     */
    TemplateListener        templateListener;
    /**
     * Presenter built with MemberRegisterRequestFactory; submitPhoneNumber sends the typed number
     * through it. It is package-visible so the listener classes can reach it.
     */
    VerifyPresenter loginPresenter;
    /**
     * Second presenter, built with SmsRequestFactoryImpl; only the RegisterEvent handler uses it,
     * to request a code.
     */
    private VerifyPresenter shopPresenter;
    private ObservableScrollView listView;
    /**
     * Assigned in onCreateView. onActivityCreated, onResume, onPause and the ViewController
     * callbacks all read it, so they assume the view has been created.
     */
    NumberInputView phoneInput;
    StateListener2 host;
    LayoutTemplateLoader    adManager;
    ShopCodeProvider        shopCodeProvider;
    /**
     * Looked up only when the NotificationHelper priority is non-zero, and stays null otherwise.
     */
    ImageView               adImageView;

    /**
     * Submit step: hide the keyboard, log the press, notify the session, send the field text to
     * loginPresenter, then tell the host a state was entered.
     */
    static void submitPhoneNumber(ClassRedirectFragment fragment) {
        NumberInputView input = fragment.phoneInput;
        ((InputMethodManager) input.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(input.editText.getWindowToken(), 0);
        // Each ConfigHolder and AppSessionHolder access checks its field for null first, so absent
        // tracking config skips that step instead of failing.
        ConfigHolder timerHolder = ConfigHolder.getInstance();
        if (timerHolder.config != null) {
            timerHolder.config.getStartTime();
        }
        ConfigHolder sendHolder = ConfigHolder.getInstance();
        if (sendHolder.config != null) {
            sendHolder.config.getSessionId();
        }
        ConfigHolder eventHolder = ConfigHolder.getInstance();
        if (eventHolder.config != null) {
            eventHolder.config.trackEvent("login_reg", "btn_press", "\u767b\u5165/\u8a3b\u518a");
        }
        AppSessionHolder trackerHolder = AppSessionHolder.getInstance();
        if (trackerHolder.session != null) {
            trackerHolder.session.onConfirm();
        }
        // The raw EditText text is sent with no trimming or validation here, so an empty field
        // still reaches verifyPhone.
        String cellPhone = fragment.phoneInput.editText.getText().toString();
        fragment.loginPresenter.verifyPhone(cellPhone);
        // host is never null after onAttach because it falls back to NoOpStateListener, so this call
        // needs no guard.
        fragment.host.onStateEntered();
    }

    /**
     * Factory that gives the fragment an empty argument Bundle.
     */
    public static ClassRedirectFragment newInstance() {
        ClassRedirectFragment dialengfragment = new ClassRedirectFragment();
        Bundle args = new Bundle();
        dialengfragment.setArguments(args);
        return dialengfragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Stored before onCreate, which passes this activity to both presenters and the loader;
        // the cast throws ClassCastException if the host is not a FragmentActivity.
        this.activity = (FragmentActivity)activity;
        this.host = this.activity instanceof StateListener2 ? (StateListener2)this.activity : new NoOpStateListener();
        if(this.activity instanceof ShopCodeProvider) {
            this.shopCodeProvider = (ShopCodeProvider) this.activity;
        }
        if(this.activity instanceof TemplateListener) {
            this.templateListener = (TemplateListener) this.activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loginPresenter = new VerifyPresenter(this.activity, this, new MemberRegisterRequestFactory());

        // The page name from the shared data manager is read once, at creation; with no data
        // manager the factory gets null.
        this.shopPresenter = new VerifyPresenter(this.activity, this,
                new SmsRequestFactoryImpl(SharedInstance.getInstance().dataManager != null ?
                        SharedInstance.getInstance().dataManager.getPageName() : null));

        this.adManager = new LayoutTemplateLoader(this.activity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // set fragment view to layout.
        View view = inflater.inflate(R.layout.login_register_fragment, container, false);
        // setup mobile no editor.
        this.phoneInput = (NumberInputView) view.findViewById(
                R.id.login_phone_input);
        // A non-zero priority from this helper, built from the configured environment, turns on
        // the ad banner.
        NotificationHelper appRuleCheckHelper = new NotificationHelper(
                AppConfig.getConfig().environment);
        listView = (ObservableScrollView) view.findViewById(R.id.login_scroll_view);
        listView.setOnScrollListener(new LoginScrollListener(this));
        if (appRuleCheckHelper.priority != 0) {
            adImageView = (ImageView) view.findViewById(R.id.login_ad_image);
            adImageView.setOnClickListener(new FirstTemplateClickListener(this));
            LayoutTemplateLoader loader = adManager;
            // The listener is set before the request is handed over, so the loader's result
            // reaches TemplateLoadListener.
            loader.listener = new TemplateLoadListener(this);
            String shopId = String.valueOf(AppConfig.getConfig().environment);
            // A type 201 request with memory caching, a constant ad code, a null template and the
            // environment as shop id is passed straight to onRequestFinished2 rather than through
            // a request manager.
            Request request = new Request(201);
            request.setMemoryCacheEnabled(true);
            request.put("com.torlanix.extra.adCode", "SpLoginAdMobile__");
            request.put("com.torlanix.extra.shortLayoutTemplate", (Parcelable) null);
            request.put("com.torlanix.extra.shopId", shopId);
            loader.onRequestFinished2(request);
        }

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Three separate null-checked calls on the AppInstance config, in this order: dismiss,
        // reset, then select.
        AppInstance cartInstance = AppInstance.getInstance();
        if (cartInstance.appConfig != null) {
            cartInstance.appConfig.onDismiss();
        }
        AppInstance resetInstance = AppInstance.getInstance();
        if (resetInstance.appConfig != null) {
            resetInstance.appConfig.onReset();
        }
        AppInstance refreshInstance = AppInstance.getInstance();
        if (refreshInstance.appConfig != null) {
            refreshInstance.appConfig.onSelect();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ConfigHolder configHolder = ConfigHolder.getInstance();
        if (configHolder.config != null) {
            configHolder.config.trackScreen("\u6703\u54e1\u767b\u5165 / \u8a3b\u518a");
        }
        // getView() is non-null here because onCreateView returned the inflated layout; the casts
        // assume that layout's widget types.
        View viewContainer = this.getView();
        LoginButton btnNext = (LoginButton) viewContainer.findViewById(
                R.id.login_next_button);
        LoginButton btnFb = (LoginButton) viewContainer.findViewById(R.id.login_facebook_button);
        AgreementLayout agreement = (AgreementLayout) viewContainer.findViewById(R.id.login_agreement);
        agreement.setServiceListener(new CouponButtonListener(this));
        agreement.setPrivacyListener(new PrivacyClickListener(this));
        this.phoneInput.setOnEditListener(new LoginEditorActionListener(this));
        this.phoneInput.setNumberNoMask();
        // The Facebook and Next buttons get different app-mode providers built from the activity,
        // each set before its click listener.
        btnFb.setLoginAppMode(new BaseTitledProvider(this.activity));
        btnFb.setOnClickListener(new LoginButtonClickListener(this));
        btnNext.setLoginAppMode(new AppModeProvider(this.activity));
        btnNext.setOnClickListener(new SubmitPhoneNumberClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart and onStop mirror each other: showFragment on start and pushFragment on stop,
        // both skipped when there is no data manager.
        if (SharedInstance.getInstance().dataManager != null) {
            SharedInstance.getInstance().dataManager.showFragment(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(this.phoneInput, InputMethodManager.SHOW_FORCED);
    }


    @Override
    public void onPause() {
        super.onPause();

        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(this.phoneInput.getWindowToken(), 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (SharedInstance.getInstance().dataManager != null) {
            SharedInstance.getInstance().dataManager.pushFragment(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        /**
         * Release resource..
         */
        if (SharedInstance.getInstance().dataManager != null) {
            SharedInstance.getInstance().dataManager.clearFragments();
        }
    }

    @Override
    public final void onConfirm() {
        if (AppSessionHolder.getInstance().session != null) {
            AppSessionHolder.getInstance().session.onConfirm();
        }
    }

    @Override
    public final void onCancel() {
        if (AppSessionHolder.getInstance().session != null) {
            AppSessionHolder.getInstance().session.onCancel();
        }
    }

    @Override
    public final void showSubtitle(String shopCode) {
        // Shakes the phone field and passes the shop code into ExitDialogAnimListener.
        this.phoneInput.shake(new ExitDialogAnimListener(this,
                shopCode));
    }

    @Override
    public final void showError2(String s) {
        // Alert with an empty title: the positive button runs RedirectRetryClickListener, and the
        // negative button gets no listener.
        DialogHelper.showAlertDialog(this.activity, "",
                s, this.activity.getString(R.string.dialog_positive),
                new RedirectRetryClickListener(this), this.activity
                        .getString(R.string.dialog_negative),
                null, null);
    }

    @Override
    public final void hide() {

        // The current phone text is passed under the key loginCellPhone to PasswordLoginFragment.
        String cellPhone = this.phoneInput.editText.getText()
                .toString();

        PasswordLoginFragment passwordLoginFragment = new PasswordLoginFragment();

        Bundle args = new Bundle();
        args.putString("loginCellPhone", cellPhone);
        passwordLoginFragment.setArguments(args);
        registerFragment(passwordLoginFragment);
    }

    @Override
    public final void showTitle(String shopCode) {

        // VerifyCodeFragment gets the phone text, the shop code supplied by the presenter, and
        // false.
        String cellPhone = this.phoneInput.editText.getText().toString();
        VerifyCodeFragment phoneVerifyFragment2 =
                VerifyCodeFragment.newInstance(cellPhone, shopCode, false);
        registerFragment(phoneVerifyFragment2);
    }

    @Override
    public final void showItem(String s, VerifyPresenter listener) {
        // Confirmation dialog: the positive listener gets the presenter that asked, so the
        // confirmation goes back to that presenter; the negative button uses
        // CancelPhoneNumberClickListener.
        DialogHelper.showAlertDialog(this.activity, "", s,
                this.activity.getString(R.string.dialog_positive),
                new ConfirmPhoneNumberClickListener(this, listener), this.activity
                        .getString(R.string.dialog_negative),
                new CancelPhoneNumberClickListener(this), null);
    }

    @Override
    public final void showError(String s) {
        // Same layout as showError2, but the positive button only uses DialogDismissListenerAlt.
        DialogHelper.showAlertDialog(this.activity, "",
                s, this.activity.getString(R.string.dialog_positive),
                new DialogDismissListenerAlt(this), this.activity
                        .getString(R.string.dialog_negative),
                null, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the data manager after the super call, and only when a
        // manager exists.
        if (SharedInstance.getInstance().dataManager != null) {
            SharedInstance.getInstance().dataManager
                    .handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void showToast(String cellPhone) {
        // The argument, named cellPhone, is stored under verifyType for PhoneVerifyFragment.
        PhoneVerifyFragment loginPasswordFragment = new PhoneVerifyFragment();
        Bundle args = new Bundle();
        args.putString("verifyType", cellPhone);
        loginPasswordFragment.setArguments(args);
        registerFragment(loginPasswordFragment);
    }

    @Override
    public final void hideLoading() {
        // Registers a fresh copy of this fragment with empty arguments, so the phone screen is
        // rebuilt from scratch.
        ClassRedirectFragment phoneLoginFragment = new ClassRedirectFragment();
        Bundle args = new Bundle();
        phoneLoginFragment.setArguments(args);
        registerFragment(phoneLoginFragment);
    }


    /**
     * Handles RegisterEvent: the shopPresenter's view is notified first, then a code request is
     * built from the page name. Its second argument is 1952 when a data manager exists and -1 when
     * it does not.
     */
    public void onEventMainThread(RegisterEvent event) {
        String message = " ---> onEventMainThread: " + this.getClass().getName();
        new Throwable().getStackTrace();
        VerifyPresenter presenter = this.shopPresenter;
        SharedInstance sharedInstance = SharedInstance.getInstance();
        String token = sharedInstance.dataManager != null ? sharedInstance.dataManager.getPageName() : null;
        presenter.view.onConfirm();
        presenter.executeRequest(presenter.handler.createCodeRequest(token,
                SharedInstance.getInstance().dataManager != null ? 1952 : -1));
    }

    /**
     * Handles Holder: logs the config's end time as the FB login time value (0 when there is no
     * config), then asks the AppStateHolder config to replace this fragment.
     */
    public void onEventMainThread(Holder event) {
        String message = " ---> onEventMainThread: " + this.getClass().getName();
        new Throwable().getStackTrace();

        ConfigHolder startHolder = ConfigHolder.getInstance();
        long startTime = startHolder.config != null ? startHolder.config.getEndTime() : 0L;
        ConfigHolder timingHolder = ConfigHolder.getInstance();
        // Boxed to Long for trackEventWithValue.
        Long loginTime = startTime;
        if (timingHolder.config != null) {
            timingHolder.config.trackEventWithValue("login_reg", "login_time",
                    "FB_\u767b\u5165\u6642\u9593", loginTime);
        }

        AppStateHolder stateHolder = AppStateHolder.getInstance();
        if (stateHolder.config != null) {
            stateHolder.config.replaceFragment(this);
        }
    }

    /**
     * Optional host role, picked up in onAttach only when the activity implements it.
     */
    public interface TemplateListener {

        public void onTemplateLoaded(LayoutTemplateData data);

    }

    /**
     * Optional host role, picked up in onAttach only when the activity implements it.
     */
    public interface ShopCodeProvider {

        public String provideShopCode(String category);

    }
}
