package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Opens the member's trades order list (BcFragment) when the guard view is hidden. A click while
 * the guard is visible does nothing.
 */
final class VisibilityGuardClickListener implements View.OnClickListener {

    private GuardHolders.GuardHolder holder;

    VisibilityGuardClickListener(GuardHolders.GuardHolder guardHolder) {
        holder = guardHolder;
    }

    @Override
    public void onClick(View v) {
        boolean shouldIntercept = holder.guardView.getVisibility() != View.VISIBLE;
        if (shouldIntercept) {
            FragmentActivity activity = holder.activity;
            ScreenLauncher.buildBcPage().start(activity);
        }
    }

}
