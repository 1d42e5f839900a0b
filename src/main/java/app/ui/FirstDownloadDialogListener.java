/*
 * Handles the confirm button of the dialog from EcouponDownloadHandler.showFirstDownloadDialog by
 * opening a CouponDetailFragment for the owner's phpCoupon.
 */
package app.ui;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

final class FirstDownloadDialogListener
  implements DialogInterface.OnClickListener
{
  private EcouponDownloadHandler owner;

  FirstDownloadDialogListener(EcouponDownloadHandler ecouponDownloadHandler)
  {
    this.owner = ecouponDownloadHandler;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int paramInt)
  {
    FragmentActivity fragmentActivity = this.owner.activity;
    FragmentHelper fragmentHelper = new FragmentHelper(this.owner.activity);
    // phpCoupon is read at click time. tryShowPhpCouponDialog sets it before this dialog is ever
    // built.
    fragmentHelper.fragment = CouponDetailFragment.newInstance(this.owner.phpCoupon.id);
    fragmentHelper.enabled = true;
    AppUtils.startRequest(fragmentActivity, fragmentHelper);
  }
}
