// Stands in for the Facebook Android SDK's com.facebook.AccessToken.
// A plain stand-in for this project: sign-in is not rebuilt, so there is no current token
// unless a test sets one with setCurrentAccessToken.
package com.facebook;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {

    private static volatile AccessToken current;

    private final String token;
    private final Set<String> permissions;

    public AccessToken(String token, Collection<String> permissions) {
        // A null or empty token is kept here, whereas the SDK's constructor rejects it.
        this.token = token;
        this.permissions = permissions == null
                ? Collections.<String>emptySet()
                : Collections.unmodifiableSet(new HashSet<String>(permissions));
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /** Test hook: sets (or with null clears) the current token. Trackers are not notified. */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
