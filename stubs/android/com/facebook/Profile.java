// Stands in for the Facebook Android SDK's com.facebook.Profile.
// A plain stand-in for this project: there is no current profile unless a test sets one with
// setCurrentProfile.
package com.facebook;

public final class Profile {

    private static volatile Profile current;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    /** Test hook: sets (or with null clears) the current profile. Trackers are not notified. */
    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
