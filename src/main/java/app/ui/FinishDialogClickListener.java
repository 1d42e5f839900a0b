package app.ui;

import android.content.DialogInterface;

public final class FinishDialogClickListener implements DialogInterface.OnClickListener {

  /**
   * Instantiates a new finish on click listener.
   *
   * @param activity
   *          the activity
   */
  FinishDialogClickListener(BeaconActivity activity) {
    host = activity;
  }

  /**
   * Every button ends the host, whichever value 'which' has.
   */
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    host.finish();
    
  }

  /** The host. */
  private BeaconActivity host;

}
