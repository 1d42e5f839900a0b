// Stands in for the Facebook Android SDK's com.facebook.login.LoginManager.
// A plain stand-in for this project: sign-in is not rebuilt and no login screen is opened.
// When a CallbackManager registered here gets an activity result with the login request code,
// the registered callback answers onSuccess with a LoginResult holding the current token if a
// test set one (AccessToken.setCurrentAccessToken), else onCancel(). There is no session to
// end, so logOut() leaves such a token in place (the app logs out right before each login).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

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

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
    }

    public void logOut() {
    }
}
