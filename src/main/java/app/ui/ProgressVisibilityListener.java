package app.ui;

import android.view.View;

public final class ProgressVisibilityListener implements StatusCallback {

  /**
   * Instantiates a new progress visibility listener.
   *
   * @param activity
   *          the activity
   */
  ProgressVisibilityListener(MemberActivity activity) {
    host = activity;
  }

  /**
   * Confirm shows mainView and cancel hides it with GONE, so the view takes no layout space.
   */
  @Override
  public final void onConfirm() {
    host.mainView.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onCancel() {
    host.mainView.setVisibility(View.GONE);
  }

  private MemberActivity host;

}
