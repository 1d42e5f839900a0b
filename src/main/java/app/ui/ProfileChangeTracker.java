/*
 * Reports every change of the current Facebook profile to the login helper's listener as a logout,
 * whatever the old and new profiles are, but only when a listener is set.
 */
package app.ui;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

final class ProfileChangeTracker extends ProfileTracker {

    private FacebookLoginHelper owner;

    ProfileChangeTracker(FacebookLoginHelper loginHelper) {
        owner = loginHelper;
    }


    @Override
    protected final void onCurrentProfileChanged(Profile profile, Profile profile2) {
        if (owner.listener != null) {
            owner.listener.onLogout();
        }
    }
}
