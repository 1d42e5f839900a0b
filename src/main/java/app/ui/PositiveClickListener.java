/*
 * Dialog button listener that dismisses the dialog, then passes the text typed in the fragment's
 * number field to the listener.
 */
package app.ui;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    private PhoneVerifyFragment fragment;
    private OnTextAvailable listener;
    
    PositiveClickListener(PhoneVerifyFragment fragment, OnTextAvailable listener) {
        this.fragment = fragment;
        this.listener = listener;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With a null listener the dialog still closes, but the typed text goes nowhere.
        if(listener != null) {
            listener.onTextAvailable(fragment.numberInput.editText.getText().toString());
        }
    }
}
