/*
 * Dialog button handler that starts the home activity, using the shopping cart fragment's activity
 * as it is when the button is pressed.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

final class SettingsDialogListener implements DialogInterface.OnClickListener {

    private ShoppingCartFragment fragment;

    SettingsDialogListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = fragment.getActivity();
        ScreenLauncher.startHomeActivity(context);
    }

}
