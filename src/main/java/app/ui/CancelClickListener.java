/*
 * Dialog button handler that closes the activity hosting the given WorkerFragment, whichever
 * dialog or button triggered it.
 */
package app.ui;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    private WorkerFragment fragment;

    CancelClickListener(WorkerFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        fragment.getActivity().finish();
    }
}
