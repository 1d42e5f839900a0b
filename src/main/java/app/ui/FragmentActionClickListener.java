/*
 * Click listener that takes the user from the fragment's current activity to the home screen
 * through ScreenLauncher.startHomeActivity.
 */
package app.ui;

import android.content.Context;
import android.view.View;

final class FragmentActionClickListener implements View.OnClickListener {
    private BeaconFragment fragment;

    FragmentActionClickListener(BeaconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ScreenLauncher.startHomeActivity((Context) this.fragment.getActivity());
    }
}
