/*
 * Opens auth-gated content through ScreenLauncher when the holder's guard view is gone or
 * invisible; a click while the guard is visible does nothing.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

final class LoginGuardClickListener implements View.OnClickListener {

    private GuardHolders.GuardHolder holder;

    LoginGuardClickListener(GuardHolders.GuardHolder guardHolder) {
        holder = guardHolder;
    }

    @Override
    public void onClick(View v) {
        boolean shouldIntercept = holder.guardView.getVisibility() != View.VISIBLE;
        if (shouldIntercept) {
            FragmentActivity activity = holder.activity;
            ScreenLauncher.startAuthGatedContent(activity);
        }
    }

}
