// Stands in for the Facebook Android SDK's com.facebook.login.LoginManager.
// A plain stand-in for this project: sign-in is not rebuilt and no login screen is opened.
// A login answers at once, as the SDK's login activity would on its return: the fragment or
// activity that asked gets the activity result of the login request code (OK if a test set a
// token with AccessToken.setCurrentAccessToken, else cancelled). When a CallbackManager
// registered here gets that result, the registered callback answers onSuccess with a
// LoginResult holding the current token, else onCancel(). There is no session to end, so
// logOut() leaves such a token in place (the app logs out right before each login).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.lang.reflect.Method;
import java.util.Collection;

public class LoginManager {

    private static LoginManager instance;

    LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                new CallbackManagerImpl.Callback() {
                    @Override
                    public boolean onActivityResult(int resultCode, Intent data) {
                        // The token is read when the result arrives, so a token that a test sets
                        // after the login call still counts.
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null) {
                            callback.onSuccess(new LoginResult(token));
                        } else {
                            callback.onCancel();
                        }
                        return true;
                    }
                });
    }

    public void logInWithReadPermissions(final Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // onActivityResult is protected in Activity, hence the reflection; invoke
                    // still runs the activity's own override.
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, loginRequestCode(), loginResultCode(), null);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    public void logInWithReadPermissions(final Fragment fragment, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fragment.onActivityResult(loginRequestCode(), loginResultCode(), null);
            }
        });
    }

    private static int loginRequestCode() {
        return CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
    }

    private static int loginResultCode() {
        return AccessToken.getCurrentAccessToken() != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
    }

    public void logOut() {
    }
}
