/*
 * Dialog button listener that dismisses the dialog and then hands the current text of
 * ClassRedirectFragment's phone input to an OnTextAvailable callback. The text is read at click
 * time, not when the listener is built.
 */
package app.ui;

import android.content.DialogInterface;

final class ConfirmPhoneNumberClickListener implements DialogInterface.OnClickListener {
    private OnTextAvailable callback;
    private ClassRedirectFragment fragment;

    ConfirmPhoneNumberClickListener(ClassRedirectFragment fragment,
                                   OnTextAvailable callback) {
        this.fragment = fragment;
        this.callback= callback;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        // With a null callback the click only dismisses the dialog, and the input text is not
        // read.
        if(callback != null) {
            callback.onTextAvailable(this.fragment.phoneInput.editText.
                    getText().toString());
        }
    }
}
