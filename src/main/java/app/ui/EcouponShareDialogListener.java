package app.ui;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

/**
 * Opens the e-coupon detail page for the coupon id captured when the dialog was built, with both
 * flags set to false.
 */
final class EcouponShareDialogListener
  implements DialogInterface.OnClickListener
{
  private int couponId;
  private EcouponDownloadHandler owner;

  EcouponShareDialogListener(EcouponDownloadHandler paramEcouponDownloadHandler, int paramInt)
  {
    this.owner = paramEcouponDownloadHandler;
    this.couponId = paramInt;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    FragmentActivity localFragmentActivity = this.owner.activity;
    FragmentHelper localFragmentHelper = new FragmentHelper(this.owner.activity);
    localFragmentHelper.fragment = ECouponDetailFragment.newInstance(this.couponId, Boolean.valueOf(false), false);
    localFragmentHelper.enabled = true;
    AppUtils.startRequest(localFragmentActivity, localFragmentHelper);
  }
}
