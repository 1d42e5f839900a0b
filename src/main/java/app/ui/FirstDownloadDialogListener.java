package app.ui;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

/**
 * Opens the detail page for the PHP coupon chosen by tryShowPhpCouponDialog. Clicking before
 * phpCoupon is set would throw.
 */
final class FirstDownloadDialogListener
  implements DialogInterface.OnClickListener
{
  private EcouponDownloadHandler owner;

  FirstDownloadDialogListener(EcouponDownloadHandler paramEcouponDownloadHandler)
  {
    this.owner = paramEcouponDownloadHandler;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    FragmentActivity localFragmentActivity = this.owner.activity;
    FragmentHelper localFragmentHelper = new FragmentHelper(this.owner.activity);
    localFragmentHelper.fragment = CouponDetailFragment.newInstance(this.owner.phpCoupon.id);
    localFragmentHelper.enabled = true;
    AppUtils.startRequest(localFragmentActivity, localFragmentHelper);
  }
}
