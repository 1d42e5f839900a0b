// Stands in for the Facebook Android SDK's com.facebook.login.LoginResult.
// A plain stand-in for this project: holds the token a login answered with.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
