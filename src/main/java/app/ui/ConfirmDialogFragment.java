/*
 * Shows a simple two-button alert as a dialog fragment. ConfirmDialogBuilder collects the title,
 * message, button texts, listeners and cancelable flag; show() puts the texts and the flag into
 * the fragment's arguments and sets the listeners directly on fragment fields, then shows it under
 * a fixed tag, replacing any dialog already shown under that tag. onCreateDialog reads the
 * arguments back to build the AlertDialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public final class ConfirmDialogFragment extends DialogFragment {

    /**
     * Listeners are plain fields rather than arguments, so only the builder sets them and they are
     * not restored when the system recreates the fragment from its arguments.
     */
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(bundle.getString("title"));
        builder.setMessage(bundle.getString("message"));
        // Cancelable comes from the arguments; when the key is missing, getBoolean yields false.
        setCancelable(bundle.getBoolean("cancelable"));
        builder.setPositiveButton(bundle.getString("positiveButtonText"), positiveListener);
        builder.setNegativeButton(bundle.getString("negativeButtonText"), negativeListener);
        return builder.create();
    }

    public static class ConfirmDialogBuilder {

        public FragmentActivity activity;
        public String title;
        public String message;

        public DialogInterface.OnClickListener positiveListener;
        public String positiveText;

        public DialogInterface.OnClickListener negativeListener;
        public String negativeText;
        public boolean cancelable;

        public ConfirmDialogBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * The no-argument builder leaves activity null, so activity must be assigned before show()
         * is called.
         */
        public ConfirmDialogBuilder() {
        }

        public final void show() {
            String DIALOG_TAG = "com.torlanix.dialogs.alertDialog";

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();

            // Removing any fragment under the same tag in the same transaction means a new dialog
            // replaces the previous one instead of stacking on top of it; addToBackStack lets Back
            // undo the transaction.
            Fragment prev = fragmentManager.findFragmentByTag(DIALOG_TAG);
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);

            ConfirmDialogFragment fragment = new ConfirmDialogFragment();

            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", message);
            bundle.putBoolean("cancelable", cancelable);
            bundle.putString("positiveButtonText", positiveText);
            bundle.putString("negativeButtonText", negativeText);
            fragment.setArguments(bundle);
            fragment.positiveListener = positiveListener;
            fragment.negativeListener = negativeListener;
            // Passing the prepared transaction means show() adds the dialog to it and commits it
            // together with the removal.
            fragment.show(ft, DIALOG_TAG);
        }
    }

}
