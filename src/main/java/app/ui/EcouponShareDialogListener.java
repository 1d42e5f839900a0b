/*
 * Handles the confirm button of dialogs built by EcouponDownloadHandler.showDialog. It opens an
 * ECouponDetailFragment for the coupon id given at construction, through AppUtils.startRequest on
 * the owner's activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

final class EcouponShareDialogListener
  implements DialogInterface.OnClickListener
{
  private int couponId;
  private EcouponDownloadHandler owner;

  EcouponShareDialogListener(EcouponDownloadHandler ecouponDownloadHandler, int paramInt)
  {
    this.owner = ecouponDownloadHandler;
    this.couponId = paramInt;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int paramInt)
  {
    FragmentActivity fragmentActivity = this.owner.activity;
    FragmentHelper fragmentHelper = new FragmentHelper(this.owner.activity);
    // Both flag arguments are passed as false.
    fragmentHelper.fragment = ECouponDetailFragment.newInstance(this.couponId, Boolean.valueOf(false), false);
    fragmentHelper.enabled = true;
    AppUtils.startRequest(fragmentActivity, fragmentHelper);
  }
}
