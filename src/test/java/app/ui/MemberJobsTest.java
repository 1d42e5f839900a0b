package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopapi.ShopApiServer;

/** Issue 10, login and the member zone (jobs J29-J36). */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    /** From the main screen's side menu, the login row opens the phone login screen. */
    private static MemberActivity openLoginFromSideMenu() {
        BackPressActivity main = AppDriver.launchMain();
        RecyclerView sideBar = (RecyclerView) main.findViewById(R.id.sidebar_recycler_view);
        AppDriver.idleUntil("the side bar rows", () -> sideBar.getChildCount() > 0);
        sideBar.measure(0, 0);
        sideBar.layout(0, 0, 480, 2000);
        sideBar.getChildAt(0).performClick();
        AppDriver.idleUntil("the login screen to start", () -> shadowOf(main).peekNextStartedActivity() != null);
        return startMember(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Creates MemberActivity up to resumed without attaching its window: attached, its options
     * menu inflates the support SearchView, whose styles loop in Robolectric's resource lookup.
     */
    private static MemberActivity startMember(Intent intent) {
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class, intent)
                .create().start().postCreate(null).resume().get();
        AppDriver.settle(200);
        return activity;
    }

    /** On the phone login screen: types the phone, taps next, waits for the step the stand-in picks. */
    private static Fragment enterPhone(MemberActivity login, String phone) {
        ClassRedirectFragment phoneScreen = (ClassRedirectFragment) current(login);
        phoneScreen.phoneInput.editText.setText(phone);
        phoneScreen.getView().findViewById(CategoryLayoutSwitcher.RES_ID_LAYOUT_02).performClick();
        AppDriver.idleUntil("the next login step", () -> current(login) != phoneScreen);
        return current(login);
    }

    private static Fragment current(MemberActivity login) {
        return login.getSupportFragmentManager().findFragmentById(R.id.main_content_container);
    }

    @Test
    public void logInByPhone_passwordLoginStoresCookieAndOpensTarget() {
        MemberActivity login = openLoginFromSideMenu();
        PasswordLoginFragment password = (PasswordLoginFragment) enterPhone(login, "0912345678");
        password.passwordInput.editText.setText("secret12");
        password.helpButton.performClick();
        AppDriver.settle(4000);
        System.out.println("AUTH=" + AppPreferences.getInstance(login).preferences.getString("com.torlanix.cookie.auth", null) + " sessions=" + ShopApiServer.shop().sessions + " finishing=" + login.isFinishing());
        System.out.println(AppDriver.describe(login));
        System.out.println(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppDriver.idleUntil("login to finish", () -> login.isFinishing());
        String auth = AppPreferences.getInstance(login).preferences.getString("com.torlanix.cookie.auth", null);
        assertEquals("0912345678", ShopApiServer.shop().sessions.get(auth));
        System.out.println(AppDriver.describe(login));
    }
}
