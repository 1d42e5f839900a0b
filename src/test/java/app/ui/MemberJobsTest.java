/*
 * Walks member flows through the real screens: password login, SMS-code registration and reset,
 * Facebook login and binding, and the member-zone pages opened from the side bar's header row.
 * Login flows start in openLoginFromSideMenu, which clicks the side bar's first row and creates
 * the started MemberActivity by hand. enterPhone then moves the phone screen on, and the fragment
 * in main_content_container shows which step the server chose. Success is checked on the server
 * side: the AUTH cookie the app stored must map to the phone in ShopApiServer's sessions. State
 * outlives a test through singleton preferences and the Facebook SDK's token, so @Before and
 * @After set and clear it.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.AccessToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopapi.ShopApiServer;

/** Login and the member zone. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    /** The member has already seen the main screen's first-download coupon prompts. */
    @Before
    public void promptsSeen() {
        // Both flags go into the default shared preferences before any activity starts, so no
        // first-download prompt appears among the dialogs these tests wait for.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("com.coupon.is.firstdownload.dialog.showed", true)
                .putBoolean("com.ecoupon.is.firstdownload.dialog.showed", true).commit();
    }

    /** Each test ends with its requests answered (AppDriver.quiet); the app's preferences outlive a test (singletons): each starts logged out. */
    @After
    public void logOut() {
        AppDriver.quiet();
        // Removing the AUTH cookie makes authCookie return null again and lets the next test start
        // logged out.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .remove("com.torlanix.cookie.auth").commit();
        MemberLoginManager.getInstance().prefs.edit().remove("com.torlanix.login.loginType").commit();
        // The Facebook SDK keeps its current token statically, so a token set by logInWithFacebook
        // would otherwise carry over into the next test.
        AccessToken.setCurrentAccessToken(null);
    }

    /** From the main screen's side menu, the login row opens the phone login screen. */
    private static MemberActivity openLoginFromSideMenu() {
        BackPressActivity main = AppDriver.launchMain();
        // Child 0 is the side bar's header row, which for a logged-out user leads to login.
        AppDriver.sideBar(main).getChildAt(0).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        AppDriver.idleUntil("the login screen to start", () -> shadowOf(main).peekNextStartedActivity() != null);
        return startMember(shadowOf(main).getNextStartedActivity());
    }

    /** Creates MemberActivity as the system does, and lets its first requests answer. */
    private static MemberActivity startMember(Intent intent) {
        // Robolectric only records started intents, so AppDriver.start creates the activity from
        // this one; settle then gives its first requests 200 ms.
        MemberActivity activity = (MemberActivity) AppDriver.start(intent);
        AppDriver.settle(200);
        return activity;
    }

    /** On the phone login screen: types the phone, taps next, waits for the step the stand-in picks. */
    private static Fragment enterPhone(MemberActivity login, String phone) {
        // The cast fails if the login screen opened on a step other than the phone screen.
        ClassRedirectFragment phoneScreen = (ClassRedirectFragment) current(login);
        phoneScreen.phoneInput.editText.setText(phone);
        phoneScreen.getView().findViewById(R.id.login_next_button).performClick();
        // The wait checks identity, not type: any replacing fragment ends it, and the caller casts
        // the result to the step it expects, for example PasswordLoginFragment for a known
        // member's phone.
        AppDriver.idleUntil("the next login step", () -> current(login) != phoneScreen);
        return current(login);
    }

    private static Fragment current(MemberActivity login) {
        return login.getSupportFragmentManager().findFragmentById(R.id.main_content_container);
    }

    /** The password screen for the seed member, with the password typed and the login tapped. */
    private static MemberActivity logInWithPassword(String typed) {
        MemberActivity login = openLoginFromSideMenu();
        PasswordLoginFragment password = (PasswordLoginFragment) enterPhone(login, "0912345678");
        password.passwordInput.editText.setText(typed);
        // Clicking helpButton submits the typed password here; the method returns without waiting,
        // so each caller decides what to wait for.
        password.helpButton.performClick();
        return login;
    }

    private static String authCookie(Activity activity) {
        // null means the app holds no AUTH cookie, that is, no login was stored.
        return AppPreferences.getInstance(activity).preferences.getString("com.torlanix.cookie.auth", null);
    }

    @Test
    public void logInByPhone_passwordLoginStoresCookieAndOpensTarget() {
        MemberActivity login = logInWithPassword("secret12");
        // MemberActivity finishing marks the end of a successful login.
        AppDriver.idleUntil("login to finish", login::isFinishing);
        AppDriver.idleUntilToast("登入成功");
        // sessions maps a cookie to a phone, so this proves the stored cookie is a session the
        // server issued for this member.
        assertEquals("0912345678", ShopApiServer.shop().sessions.get(authCookie(login)));
        // The login's next intent is created by hand; because the login began from the side menu,
        // it must end on the main tabs.
        ContentHolderActivity target = (ContentHolderActivity) AppDriver.start(shadowOf(login).getNextStartedActivity());
        AppDriver.idleUntilShown(target, "熱銷排行");   // the main tabs, after this login from the side menu
        assertTrue(target.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof MainTabFragment);
    }

    @Test
    public void logInByPhone_wrongPasswordIsRefused() {
        // Comparing the session count before and after shows that the refused login created no
        // session on the server.
        int sessions = ShopApiServer.shop().sessions.size();
        // The dialog that is currently latest is kept, so the wait ends only once a different
        // dialog appears.
        Dialog shown = ShadowDialog.getLatestDialog();
        MemberActivity login = logInWithPassword("wrong999");
        AppDriver.idleUntil("the refusal", () -> ShadowDialog.getLatestDialog() != shown);
        assertTrue(AppDriver.allTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("密碼錯誤，請重新輸入"));
        assertNull(authCookie(login));
        assertEquals(sessions, ShopApiServer.shop().sessions.size());
    }

    @Test
    public void registerByPhone_smsCodeThenPasswordLogsIn() {
        MemberActivity login = openLoginFromSideMenu();
        ClassRedirectFragment phoneScreen = (ClassRedirectFragment) current(login);
        // This phone doesn't belong to a member, so next offers registration in a dialog instead
        // of moving to a password step.
        phoneScreen.phoneInput.editText.setText("0922333444");
        Dialog shown = ShadowDialog.getLatestDialog();
        phoneScreen.getView().findViewById(R.id.login_next_button).performClick();
        AppDriver.idleUntil("the offer to register", () -> ShadowDialog.getLatestDialog() != shown);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleUntil("the code screen", () -> current(login) instanceof VerifyCodeFragment);
        VerifyCodeFragment code = (VerifyCodeFragment) current(login);
        // The first code, 0000, must be refused with 驗證碼錯誤 and the second, 1234, accepted;
        // clicking tertiaryChecksumView submits the code typed into phoneInput.
        code.phoneInput.editText.setText("0000");
        code.tertiaryChecksumView.performClick();
        AppDriver.idleUntil("the wrong code to be refused", () -> AppDriver.allTexts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("驗證碼錯誤"));
        assertEquals("確定", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The refusal keeps the user on VerifyCodeFragment, so the same fragment reference is used
        // for the second attempt.
        code.phoneInput.editText.setText("1234");
        code.tertiaryChecksumView.performClick();
        // After the accepted code, registration goes on to LoginPasswordFragment, where the new
        // password is set; submitting it logs the member in.
        AppDriver.idleUntil("the password screen", () -> current(login) instanceof LoginPasswordFragment);
        LoginPasswordFragment password = (LoginPasswordFragment) current(login);
        password.passwordInput.editText.setText("newpass1");
        password.submitButton.performClick();
        AppDriver.idleUntil("login to finish", login::isFinishing);
        assertEquals("0922333444", ShopApiServer.shop().sessions.get(authCookie(login)));
    }

    @Test
    public void resetPassword_smsCodeThenNewPasswordLogsIn() {
        MemberActivity login = openLoginFromSideMenu();
        PasswordLoginFragment password = (PasswordLoginFragment) enterPhone(login, "0933555777");
        // The forgot-password link on the password step leads to the same code and password
        // screens that registration uses.
        password.getView().findViewById(R.id.login_forget_password_tv).performClick();
        AppDriver.idleUntil("the code screen", () -> current(login) instanceof VerifyCodeFragment);
        VerifyCodeFragment code = (VerifyCodeFragment) current(login);
        code.phoneInput.editText.setText("1234");
        code.tertiaryChecksumView.performClick();
        AppDriver.idleUntil("the new password screen", () -> current(login) instanceof LoginPasswordFragment);
        LoginPasswordFragment newPassword = (LoginPasswordFragment) current(login);
        newPassword.passwordInput.editText.setText("another9");
        newPassword.submitButton.performClick();
        AppDriver.idleUntil("login to finish", login::isFinishing);
        assertEquals("0933555777", ShopApiServer.shop().sessions.get(authCookie(login)));
    }

    /** On the phone login screen, Facebook signs in with the token and the login button is tapped. */
    private static MemberActivity logInWithFacebook(String token) {
        MemberActivity login = openLoginFromSideMenu();
        // The SDK's current token is set directly, so no Facebook login UI runs and the app's
        // button uses this token; the two Facebook tests differ only in the token string.
        AccessToken.setCurrentAccessToken(new AccessToken(token, null));
        current(login).getView().findViewById(R.id.login_facebook_button).performClick();
        return login;
    }

    @Test
    public void logInWithFacebook_boundAccountLogsIn() {
        MemberActivity login = logInWithFacebook("fb-token-0912345678");
        AppDriver.idleUntil("login to finish", login::isFinishing);
        assertEquals("0912345678", ShopApiServer.shop().sessions.get(authCookie(login)));
    }

    @Test
    public void logInWithFacebook_newAccountBindsPhoneBySmsCode() {
        MemberActivity login = logInWithFacebook("fb-token-new-user");
        // A token with no bound account leads to PhoneVerifyFragment, where a phone must be bound
        // by SMS code before the login ends.
        AppDriver.idleUntil("the phone binding screen", () -> current(login) instanceof PhoneVerifyFragment);
        PhoneVerifyFragment phone = (PhoneVerifyFragment) current(login);
        phone.numberInput.editText.setText("0955777999");
        Dialog shown = ShadowDialog.getLatestDialog();
        phone.getView().findViewById(R.id.login_next_button).performClick();
        AppDriver.idleUntil("the confirmation", () -> ShadowDialog.getLatestDialog() != shown);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleUntil("the code screen", () -> current(login) instanceof VerifyCodeFragment);
        VerifyCodeFragment code = (VerifyCodeFragment) current(login);
        code.phoneInput.editText.setText("1234");
        code.tertiaryChecksumView.performClick();
        AppDriver.idleUntil("login to finish", login::isFinishing);
        assertEquals("0955777999", ShopApiServer.shop().sessions.get(authCookie(login)));
    }

    @Test
    public void vipMemberCard_showsCardAndBarcode() {
        // mainLoggedIn returns only after the side bar is drawn, so child 0 is already the member
        // header.
        BackPressActivity main = mainLoggedIn();
        // For a logged-in member, member_login in the header opens the VIP card page.
        memberHeader(main).findViewById(R.id.member_login).performClick();
        Activity vip = AppDriver.next(main);
        TextView barcode = (TextView) vip.findViewById(R.id.vipcard_barcode_value);
        // barcode is looked up once, and the wait rereads its text until the card data fills it
        // with M1001880.
        AppDriver.idleUntil("the card's barcode", () -> "M1001880".contentEquals(barcode.getText()));
        AppDriver.idleUntilShown(vip, "VIP 金卡");
        // A background on vipcard_barcode shows that a barcode image was set for the value.
        assertNotNull(vip.findViewById(R.id.vipcard_barcode).getBackground());
    }

    @Test
    public void vipMemberCard_memberWithoutTradesShowsNoSpend() {
        BackPressActivity main = mainLoggedIn("0933555777");
        memberHeader(main).findViewById(R.id.member_login).performClick();
        Activity vip = AppDriver.next(main);
        AppDriver.idleUntilShown(vip, "0元");                // the spend total, with no trades
    }

    /** The seed member logged in, at the main screen, with the side bar's rows drawn. */
    private static BackPressActivity mainLoggedIn() {
        return mainLoggedIn("0912345678");
    }

    private static BackPressActivity mainLoggedIn(String phone) {
        AppDriver.logIn(phone);
        BackPressActivity main = AppDriver.launchMain();
        // The welcome page installs a fresh cookie store, and on a first start (no uAUTH kept yet)
        // puts no AUTH in it: the member's cookie goes in again.
        AppDriver.logIn(phone);
        // Called only for its wait until the side bar's rows are drawn; memberHeader fetches the
        // list again later.
        AppDriver.sideBar(main);
        return main;
    }

    private static View memberHeader(BackPressActivity main) {
        // Child 0 of the side bar's RecyclerView is the header row that holds member_login and
        // member_fav.
        return ((RecyclerView) main.findViewById(R.id.sidebar_recycler_view)).getChildAt(0);
    }

    @Test
    public void memberZone_headerOpensZoneWhoseServiceRowOpensCustomerService() {
        BackPressActivity main = mainLoggedIn();
        // The same tap both shows MemberZoneFragment in main and starts the VIP card activity.
        memberHeader(main).findViewById(R.id.member_login).performClick();
        View zone = AppDriver.shown(main, MemberZoneFragment.class).getView();
        shadowOf(main).getNextStartedActivity(); // the VIP card page opened above it
        // For a logged-in member, the login row's value view is gone.
        assertEquals(View.GONE, ((ServiceDescriptionView) zone.findViewById(R.id.memberzone_login_row))
                .valueView.getVisibility());
        assertTrue(AppDriver.shows(zone.findViewById(R.id.memberzone_service_row),
                main.getString(R.string.memberzone_service_title)));
        zone.findViewById(R.id.memberzone_service_row).performClick();
        Activity service = AppDriver.next(main);
        // ContentHolderActivity hosts the page as a fragment, so the check looks for
        // CustomerServiceFragment among its fragments rather than at an activity class.
        assertTrue(((ContentHolderActivity) service).getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof CustomerServiceFragment));
    }

    @Test
    public void editMemberProfile_memberZoneFormSavesProfile() {
        BackPressActivity main = mainLoggedIn();
        memberHeader(main).findViewById(R.id.member_login).performClick();
        MemberZoneFragment zone = AppDriver.shown(main, MemberZoneFragment.class);
        shadowOf(main).getNextStartedActivity(); // the VIP card page opened above it
        zone.getView().findViewById(R.id.memberzone_address_row).performClick();
        ContentHolderActivity page = (ContentHolderActivity) AppDriver.next(main);
        // The setting fragment is found by its type among the page's fragments; get() throws if
        // none is there.
        MemberzoneSettingFragment setting = (MemberzoneSettingFragment) page.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof MemberzoneSettingFragment).findFirst().get();
        // formContainer is filled only once the member data arrives, so its reference is taken
        // after this wait.
        AppDriver.idleUntil("the member form", () -> setting.locationView.data.formContainer != null);
        AppDriver.idleUntilShown(page, "會員資料設定");   // the screen's title
        ViewGroup form = setting.locationView.data.formContainer;
        // The form is expected to hold three fields, with the email in the second (index 1).
        assertEquals(3, form.getChildCount());
        MaskedEditText email = (MaskedEditText) form.getChildAt(1).findViewById(R.id.memberzone_field_item_value);
        assertEquals("member@shop.example", email.getText().toString());
        // An invalid address makes submit show an alert instead of saving; dismissing it with 確定
        // leaves the form open for the retry.
        email.setText("not-an-email");
        Dialog shown = ShadowDialog.getLatestDialog();
        setting.getView().findViewById(R.id.submit_btn).performClick();
        AppDriver.idleUntil("the field's refusal", () -> ShadowDialog.getLatestDialog() != shown);
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("確定", refusal.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        email.setText("new@shop.example");
        setting.getView().findViewById(R.id.submit_btn).performClick();
        // The page finishes only after a successful save; the server's stored profile must then
        // hold the new email.
        AppDriver.idleUntil("the form to be saved", page::isFinishing);
        assertEquals("new@shop.example", ShopApiServer.shop().member("0912345678")
                .getAsJsonObject("profile").get("Email").getAsString());
    }

    @Test
    public void favouritesList_showsMembersFavouriteSalePages() {
        BackPressActivity main = mainLoggedIn();
        memberHeader(main).findViewById(R.id.member_fav).performClick();
        FavoriteFragment favourites = AppDriver.shown(main, FavoriteFragment.class);
        // The adapter's list fills when the favourites answer arrives; the two titles are then
        // checked in the adapter's order.
        AppDriver.idleUntil("the favourite sale pages", () -> favourites.adapter.salePages.size() == 2);
        assertEquals("條紋長袖上衣", favourites.adapter.salePages.get(0).Title);
        assertEquals("亞麻襯衫", favourites.adapter.salePages.get(1).Title);
    }

    @Test
    public void memberCardGifts_openCardGiftOpensItsCoupon() {
        BackPressActivity main = mainLoggedIn();
        memberHeader(main).findViewById(R.id.member_login).performClick();
        ContentHolderActivity vip = (ContentHolderActivity) AppDriver.next(main);
        RecyclerView gifts = (RecyclerView) vip.findViewById(R.id.member_card_presents);
        // getAdapter() is null until the card's gifts arrive, and exactly one gift is expected.
        AppDriver.idleUntil("the card's gifts", () -> gifts.getAdapter() != null && gifts.getAdapter().getItemCount() == 1);
        // The RecyclerView has not been laid out in the test, so measure and layout create its
        // child views; without them getChildAt(0) would be null.
        gifts.measure(0, 0);
        gifts.layout(0, 0, 480, 800);
        View gift = gifts.getChildAt(0);
        assertEquals("開卡禮：門市85折券",
                ((TextView) gift.findViewById(R.id.member_card_present_title)).getText().toString());
        gift.findViewById(R.id.member_card_present_button).performClick();
        // The intent names the fragment to host and carries that fragment's arguments in a bundle,
        // where the coupon id must be 501.
        Intent coupon = shadowOf(vip).getNextStartedActivity();
        assertEquals(CouponDetailFragment.class.getName(), coupon.getStringExtra("com.torlanix.extra.targetName"));
        assertEquals(501, coupon.getBundleExtra("com.torlanix.extra.targetArguments").getInt("com.torlanix.coupon.couponId"));
    }
}
