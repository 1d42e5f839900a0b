/*
 * Implements ActivityNavigator for MemberActivity, turning its callbacks into login steps backed
 * by the host's stores. openDetail completes a login by finding the AUTH cookie saved for the web
 * API host and persisting its value. It then copies that cookie to three more hosts under their
 * own domains, marks the session logged in, stores the Facebook profile when one exists, and hands
 * two follow-up requests to the listener. The other methods save member data, stop the Facebook
 * trackers, manage event-bus registration and route activity results.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.webkit.CookieSyncManager;

import com.facebook.Profile;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.trace.TraceSalePage;
import com.torlanix.event.SideBarMemberZoneBadgeEvent;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.ui.EventBus;

public final class LoginCallback implements ActivityNavigator {

    private MemberActivity host;

    LoginCallback(MemberActivity memberActivity) {
        host = memberActivity;
    }

    @Override
    public String getPageName() {
        // Returns the current Facebook access token from FacebookLoginHelper.
        return FacebookLoginHelper.getAccessToken();
    }

    @Override
    public void setTraceSalePages(ArrayList<TraceSalePage> traceSalePages) {
        FacebookEvents authSharedPrefMgr = host.authPrefs;
        authSharedPrefMgr.saveFavorites(traceSalePages);
    }

    @Override
    public String getLabel() {
        return "2.7.1";
    }

    @Override
    public void openDetail(Context context, RequestListener requestListener) {
        MemberLoginManager memberManager = host.memberManager;
        String webApiHostUrl = AppConfig.getWebApiHostUrl();
        // Installs a java.net CookieManager as the process default only once and turns on WebView
        // cookie acceptance; later calls reuse the installed handler, which the cast below expects
        // to be a CookieManager.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
            CookieSyncManager.createInstance(MainApplication.getInstance());
            android.webkit.CookieManager.getInstance().setAcceptCookie(true);
        }

        CookieStore cookieStore = ((CookieManager) CookieHandler.getDefault()).getCookieStore();
        Iterator<HttpCookie> iterator = cookieStore.get(URI.create(webApiHostUrl)).iterator();
        HttpCookie httpCookie;
        // Scans the host's cookies for one named AUTH, ignoring case; if the iterator runs out,
        // httpCookie ends as null. E.g. cookies SID then auth stop on auth.
        do {
            if (!iterator.hasNext()) {
                httpCookie = null;
                break;
            }

            httpCookie = iterator.next();
        } while (!httpCookie.getName().equalsIgnoreCase("AUTH"));

        AppPreferences appPreferences = AppPreferences.getInstance(context);
        String cookieValue = httpCookie.getValue();
        // commit writes synchronously, so the value is stored before the copies below are made.
        appPreferences.preferences.edit().putString("com.torlanix.cookie.auth", cookieValue).commit();

        // Each copy is a clone, so setting its domain leaves the stored cookie and the other
        // copies unchanged.
        HttpCookie cookie = (HttpCookie) httpCookie.clone();
        cookie.setDomain("tw.shop.example");
        SocialShareHelper.setWebCookie(
                AppConfig.getMainHostUrl(),
                cookie.getName(),
                cookie.getValue(),
                cookie.getDomain(),
                cookie.getPath());

        HttpCookie o2ocookie = (HttpCookie) httpCookie.clone();
        o2ocookie.setDomain("api2.shop.example");
        SocialShareHelper.addCookie(AppConfig.getO2oHostUrl(), o2ocookie);

        HttpCookie ecouponCookie = (HttpCookie) httpCookie.clone();
        ecouponCookie.setDomain("ecoupon.shop.example");
        SocialShareHelper.addCookie(AppConfig.getECouponHostUrl(), ecouponCookie);

        AppUtils.showToast(context, "登入成功");
        SessionManager.onLoggedIn(context);
        EventBus.getDefault().post("onUserLoggedIn");

        PreferenceStore userProfile = memberManager.store;
        Profile profile = FacebookLoginHelper.getCurrentProfile();
        // Without a Facebook profile, none of the profile values below are written.
        if (profile != null) {
            PreferenceStore facebookPreferences = new PreferenceStore(MainApplication.getInstance());
            String id = profile.getId();
            SharedPreferences.Editor idEditor = facebookPreferences.prefs.edit();
            idEditor.putString("id", id);
            idEditor.commit();

            String name = profile.getName();
            SharedPreferences.Editor nameEditor = facebookPreferences.prefs.edit();
            nameEditor.putString("name", name);
            nameEditor.commit();

            String userName = profile.getName();
            // Protocol-relative small-picture path built from the profile id, stored as the user's
            // picture.
            String picture = String.format("//graph.facebook.com/%s/picture?type=small", profile.getId());
            SharedPreferences.Editor userEditor = userProfile.prefs.edit();
            userEditor.putString("com.torlanix.user.name", userName);
            userEditor.putString("com.torlanix.user.pic", picture);
            userEditor.commit();
        }

        // Reads a static map by reflection and checks it for the "LocationMember" key
        boolean hasLocationMember;
        try {
            hasLocationMember = ((Map) Class.forName("o.\u02c9").getField("\u02ce").get(null))
                    .containsKey("LocationMember");
        } catch (Exception e) {
            throw LoginCallback.<RuntimeException>sneakyThrow(e);
        }
        // Request 1952 carries whether the LocationMember key was present; request 605 follows
        // with memory caching on. Both go to the listener's onRequestFinished2, in that order.
        requestListener.onRequestFinished2(ChainedTaskContinuation.createBindingStatusRequest(1952, hasLocationMember));
        Request request = new Request(605);
        request.setMemoryCacheEnabled(true);
        requestListener.onRequestFinished2(request);
    }

    @Override
    public void openUrl(String keyword) {
        // Stores the given keyword as the member's cell phone; apply writes in the background.
        MemberLoginManager.getInstance().prefs.edit().putString("torlaNixCellPhone", keyword).apply();
    }

    @Override
    public void showVipMember(VipMemberDataRoot vipMemberDataRoot) {
        MemberPreferences memberPreferences = host.userPrefs;
        // The card id is saved on every call; full name and gender are saved only when the VIP
        // member and its status type are both present.
        memberPreferences.saveStatusTypeDef(vipMemberDataRoot);
        memberPreferences.saveMemberCardId(vipMemberDataRoot.getDatum().getVipShopMemberCard().getId());
        if (vipMemberDataRoot.getDatum().getVipMember() != null &&
                vipMemberDataRoot.getDatum().getVipMember().getStatusTypeDef() != null) {
            memberPreferences.saveFullName(vipMemberDataRoot);
            long memberGender = vipMemberDataRoot.getDatum().getVipMemberInfo().getGender();
            SharedPreferences.Editor editor = memberPreferences.preferences.edit();
            editor.putLong(MemberPreferences.GENDER_KEY, memberGender);
            editor.commit();
        }

        // The badge event is posted on every call, whether or not the member details were saved.
        EventBus.getDefault().post(new SideBarMemberZoneBadgeEvent());
    }

    @Override
    public void clearFragments() {
        FacebookLoginHelper facebookLoginHelper = host.sessionStore;
        facebookLoginHelper.accessTokenTracker.stopTracking();
        facebookLoginHelper.profileTracker.stopTracking();
    }

    @Override
    public void showFragment(Fragment fragment) {
        // Subscribes the fragment to the default bus; pushFragment below removes that
        // subscription.
        EventBus.getDefault().register(fragment, false, 0);
        AppUtils.dismissLoading();
    }

    @Override
    public void pushFragment(Fragment fragment) {
        EventBus.getDefault().unregister(fragment);
        AppUtils.dismissLoading();
    }

    @Override
    public void refresh() {
        host.loginStore.requestHandler.execute(RequestFactory.createShoppingCartCountRequest());
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        FacebookLoginHelper.loginWithReadPermissions(fragment);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Facebook login request informs the pending session: RESULT_OK confirms and any
        // other result cancels; with no session, nothing is told.
        if (FacebookLoginHelper.getLoginRequestCode() == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                AppSessionHolder sessionHolder = AppSessionHolder.getInstance();
                if (sessionHolder.session != null) {
                    sessionHolder.session.onConfirm();
                }
            } else {
                AppSessionHolder sessionHolder = AppSessionHolder.getInstance();
                if (sessionHolder.session != null) {
                    sessionHolder.session.onCancel();
                }
            }
        }
        // Every result, whatever its request code, is still forwarded to the Facebook callback
        // manager.
        host.sessionStore.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
