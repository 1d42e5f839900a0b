package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Holders that the guarded click listeners read.
 */
final class GuardHolders {

    /**
     * A guard view, visible while its action is unavailable, and the activity the action starts
     * from. Read by LoginGuardClickListener and VisibilityGuardClickListener.
     */
    static final class GuardHolder {
        /**
         * Both fields are package-private and stay null until whoever builds the listener fills
         * them.
         */
        View guardView;
        FragmentActivity activity;
    }
}
