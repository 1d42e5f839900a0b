/*
 * Shows one error alert as a DialogFragment and offers a date-formatting helper. The caller fills
 * in ErrorDialogBuilder: built with an activity, the title defaults to the common error string,
 * and message and listener are assigned directly. show3 then replaces any dialog already under the
 * error-dialog tag with a fresh ErrorDialogFragment. The title and message travel in the arguments
 * Bundle, but the positive-button listener lives only in a field, so it exists only on the
 * instance that newInstance built.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ErrorDialogFragment extends DialogFragment {
    private DialogInterface.OnClickListener positiveListener;

    public ErrorDialogFragment() {
        super();
    }

    /**
     * Title and message go into arguments under "title" and "message", which are the keys
     * onCreateDialog reads back.
     */
    static ErrorDialogFragment newInstance(String title, String message, DialogInterface.OnClickListener listener) {
        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        dialogFragment.positiveListener = listener;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs the arguments set by newInstance; a fragment made only through the public
        // constructor has none.
        Bundle arguments = this.getArguments();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.getActivity());
        dialogBuilder.setTitle(arguments.getString("title"));
        dialogBuilder.setMessage(arguments.getString("message"));
        dialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        this.setCancelable(true);
        // A null positiveListener still gives an OK button, and AlertDialog dismisses itself when
        // that button is pressed.
        dialogBuilder.setPositiveButton(this.getString(R.string.ok), this.positiveListener);
        return dialogBuilder.create();
    }

    public static class ErrorDialogBuilder {
        public String title;
        public DialogInterface.OnClickListener listener;
        public String message;
        public FragmentActivity activity;

        public ErrorDialogBuilder(FragmentActivity activity) {
            super();
            this.activity = activity;
            this.title = this.activity.getString(R.string.common_error_title);
        }

        /**
         * This constructor leaves activity and title null, so activity must be assigned before
         * show3 is called.
         */
        public ErrorDialogBuilder() {}

        public final void show3() {
            FragmentManager frame = this.activity.getSupportFragmentManager();
            FragmentTransaction transaction = frame.beginTransaction();
            // Removing the fragment under the same tag in this transaction keeps two error dialogs
            // from stacking.
            Fragment fragment = frame.findFragmentByTag("com.torlanix.dialog.errorDialog");
            if(fragment != null) {
                transaction.remove(fragment);
            }

            transaction.addToBackStack(null);
            // show with a transaction adds the fragment and commits that transaction, so the
            // removal and the back stack entry take effect together.
            ErrorDialogFragment.newInstance(this.title, this.message, this.listener).show(transaction, "com.torlanix.dialog.errorDialog");
        }

        // Formats the first run of digits in the input as epoch milliseconds.
        public static String formatDate(String date, String pattern) {
            Matcher matcher = Pattern.compile("\\d+").matcher(date);
            // With no digits in the input, time stays 0 and the result is the epoch instant.
            Long time = Long.valueOf((long)0);
            if(matcher.find()) {
                // For "/Date(86400000)/" the match is 86400000, one day past the epoch; a run of
                // digits too long for a long throws NumberFormatException.
                time = Long.valueOf(date.subSequence(matcher.start(), matcher.end()).toString());
            }

            // SimpleDateFormat uses the default locale and time zone, so the same input can print
            // differently on different devices.
            return new SimpleDateFormat(pattern).format(new Date(time.longValue()));
        }
    }

}
