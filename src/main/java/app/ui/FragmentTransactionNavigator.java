/*
 * Callers fill the public fields and then call start, which applies them all in one transaction.
 * prepareArguments can be chained once fragment is set. The memory-warning flag is only stored and
 * returned.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * Shows fragment in containerId of the starting FragmentActivity with one replace transaction,
 * using the four custom animations (0 means none) and a back-stack entry when addToBackStack is
 * set.
 */
public final class FragmentTransactionNavigator implements Navigator {

    public Fragment fragment;
    public int containerId;
    public boolean addToBackStack = false;
    public int enterAnim = 0;
    public int exitAnim = 0;
    public int popEnterAnim = 0;
    public int popExitAnim = 0;

    private boolean flagged = false;

    public static FragmentTransactionNavigator newInstance() {
        return new FragmentTransactionNavigator();
    }

    /**
     * Gives the fragment an arguments bundle when it has none, so the target can always read its
     * arguments.
     */
    public final FragmentTransactionNavigator prepareArguments() {
        // Needs fragment to be set first; a null fragment throws NullPointerException here.
        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
        return this;
    }

    @Override
    public final void start(Context context) {
        // The context must be a FragmentActivity; any other Context fails this cast with
        // ClassCastException.
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager()
                .beginTransaction();
        // Called before replace so that the animations apply to that operation; the default 0
        // values mean no animation.
        transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        transaction.replace(containerId, fragment);
        if (addToBackStack) {
            // A null name adds an unnamed entry, so pressing Back reverses this replace.
            transaction.addToBackStack(null);
        }
        // commit schedules the transaction on the main thread and throws if the activity has
        // already saved its state.
        transaction.commit();
    }

    @Override
    public final boolean isIgnoreMemoryWarning() {
        return this.flagged;
    }

    @Override
    public final Navigator setIgnoreMemoryWarning(boolean ignore) {
        this.flagged = ignore;
        return this;
    }
}
