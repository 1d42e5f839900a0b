/*
 * Sends coupon requests and, once both the e-coupon list and the PHP coupon list have arrived,
 * shows at most one coupon dialog. Requests sent through execute are tracked in pendingRequests.
 * Each callback acts only on a request still in that list and then removes it, so results for
 * requests sent elsewhere are ignored. restoreState must run before execute or any callback,
 * because it creates the request manager and the pending list. The dialogs store "shown" flags and
 * a last-trigger time in prefsHelper's preferences. The dialog listeners read back activity and
 * phpCoupon.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponShopECoupon;
import com.torlanix.data.model.ecoupon.ECouponShopECouponList;
import com.torlanix.data.model.php.PhpCouponItem;

import java.util.ArrayList;
import java.util.Iterator;

public final class EcouponDownloadHandler
  implements RequestManager.RequestListener
{
  public FragmentActivity activity;
  public boolean autoShowEnabled = true;
  public ECouponStore prefsHelper;
  /**
   * Set by tryShowPhpCouponDialog. FirstDownloadDialogListener reads it at click time to open that
   * coupon's detail.
   */
  PhpCouponItem phpCoupon;
  private ECouponShopECouponList eCouponList;
  /**
   * Each flag turns true when its response arrives. showCouponDialogIfReady does nothing until
   * both are true, so the two responses may come back in either order.
   */
  private boolean hasECouponResult = false;
  private boolean hasPhpCouponResult = false;
  private ECouponDetail couponDetail;
  private ArrayList<PhpCouponItem> phpCouponList;
  /**
   * Holds the requests this handler sent that have not yet had a callback. It stays null until
   * restoreState runs.
   */
  private ArrayList<Request> pendingRequests;
  private ApiRequestManager requestManager;

  /**
   * Sets only the activity and the preference store; restoreState must still be called before
   * execute.
   */
  public EcouponDownloadHandler(BackPressActivity backPressActivity)
  {
    this.activity = backPressActivity;
    this.prefsHelper = new ECouponStore(this.activity);
  }

  // Runs once both coupon lists have arrived and shows at most one coupon dialog.
  private void showCouponDialogIfReady()
  {
    if ((this.hasECouponResult) && (this.hasPhpCouponResult))
    {
      // The order sets priority. The first-download e-coupon comes first, then the PHP
      // first-download coupon, then a newly seen usable e-coupon. Each branch that shows a dialog
      // returns at once.
      if (tryShowFirstDownload())
      {
        showECouponShareDialog(findFirstDownloadCoupon());
        // Setting this flag makes tryShowFirstDownload return false on every later run, so the
        // dialog appears at most once.
        SharedPreferences.Editor localEditor2 = this.prefsHelper.preferences.edit();
        localEditor2.putBoolean("com.ecoupon.is.firstdownload.dialog.showed", true);
        localEditor2.commit();
        return;
      }
      if (tryShowPhpCouponDialog())
      {
        showFirstDownloadDialog();
        SharedPreferences.Editor localEditor1 = this.prefsHelper.preferences.edit();
        // This key is separate from the e-coupon flag, so the PHP-coupon dialog is also limited to
        // one showing.
        localEditor1.putBoolean("com.coupon.is.firstdownload.dialog.showed", true);
        localEditor1.commit();
        return;
      }
      int i;
      // The index is used only on the first shop's coupon list. A negative index means no usable
      // coupon, and nothing is shown.
      if ((this.prefsHelper.hasNewCoupons(this.eCouponList)) && ((i = this.prefsHelper.findFirstUsableCouponIndex(this.eCouponList)) >= 0))
      {
        this.couponDetail = this.eCouponList.ShopECouponList.get(0).ECouponList.get(i);
        showECouponSharePrompt();
      }
    }
  }

  /**
   * Builds a cancelable dialog. Its confirm button opens the coupon with couponId through
   * EcouponShareDialogListener, and cancel only dismisses it. A null title or message leaves that
   * part unset.
   */
  private void showDialog(String title, String message, int couponId)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
    if (title != null)
      builder.setTitle(title);
    if (message != null)
      builder.setMessage(message);
    builder.setCancelable(true);
    builder.setPositiveButton(R.string.ecoupon_dialog_confirm, new EcouponShareDialogListener(this,couponId));
    builder.setNegativeButton(R.string.ecoupon_dialog_cancel, null);
    builder.create().show();
  }

  private ECouponDetail findFirstDownloadCoupon()
  {
    new ECouponTypeFilter();
    // Walks every shop in order and returns the first coupon whose TypeDef matches "firstdownload"
    // in any case. With two matches, the earlier shop wins. Returns null when nothing matches.
    Iterator<ECouponShopECoupon> localIterator = this.eCouponList.ShopECouponList.iterator();
    while (localIterator.hasNext())
    {
      for (ECouponDetail eCouponDetail : localIterator.next().ECouponList)
        if (eCouponDetail.TypeDef.toLowerCase().equals("firstdownload"))
          return eCouponDetail;
    }
    return null;
  }

  private void showECouponShareDialog(ECouponDetail paramECouponDetail)
  {
    // All three dialog methods write this same key with the current time.
    long l = System.currentTimeMillis();
    SharedPreferences.Editor editor = this.prefsHelper.preferences.edit();
    editor.putLong("com.ecouponshare.last.trigger", l);
    editor.commit();
    showDialog(this.activity.getString(R.string.ecoupon_download_success_title), paramECouponDetail.EcouponWording + this.activity.getString(R.string.ecoupon_download_success_suffix), paramECouponDetail.Id);
  }

  private void showECouponSharePrompt()
  {
    long l = System.currentTimeMillis();
    SharedPreferences.Editor editor = this.prefsHelper.preferences.edit();
    editor.putLong("com.ecouponshare.last.trigger", l);
    editor.commit();
    this.prefsHelper.saveCoupons(this.eCouponList);
    // The title is the currency symbol, then DiscountPrice formatted with
    // unit_discount_price_format, then a suffix. For example, 50.0 is passed to the format string
    // as a Double. The dialog has no message.
    showDialog(this.activity.getString(R.string.currency_symbol) + this.activity.getString(R.string.unit_discount_price_format, new Object[] { Double.valueOf(this.couponDetail.DiscountPrice) }) + this.activity.getString(R.string.ecoupon_price_suffix), null, this.couponDetail.Id);
  }

  private void showFirstDownloadDialog()
  {
    long l = System.currentTimeMillis();
    SharedPreferences.Editor editor = this.prefsHelper.preferences.edit();
    editor.putLong("com.ecouponshare.last.trigger", l);
    editor.commit();
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
    localBuilder.setTitle(this.activity.getString(R.string.coupon_first_download_title));
    localBuilder.setMessage(this.activity.getString(R.string.coupon_first_download_message));
    localBuilder.setCancelable(true);
    localBuilder.setPositiveButton(R.string.ecoupon_dialog_confirm, new FirstDownloadDialogListener(this));
    localBuilder.setNegativeButton(R.string.ecoupon_dialog_cancel, null);
    localBuilder.create().show();
  }

  private boolean tryShowFirstDownload()
  {
    ECouponDetail eCouponDetail = findFirstDownloadCoupon();
    // Three conditions must hold: a first-download coupon exists, its dialog has not been shown,
    // and it has not been marked picked. If so, the result depends on whether the register date
    // falls within the coupon's range.
    if ((eCouponDetail != null) && (!this.prefsHelper.preferences.getBoolean("com.ecoupon.is.firstdownload.dialog.showed", false)) && (!this.prefsHelper.preferences.getBoolean("com.ecoupon.is.firstdownload.picked", false)))
    {
      // Creates the shared AppMigrationStore instance the first time it is needed.
      if (AppMigrationStore.instance == null)
        AppMigrationStore.instance = new AppMigrationStore();
      return ActivityHolder.isInDateRange(AppMigrationStore.instance.getRegisterDate(), eCouponDetail);
    }
    return false;
  }

  private boolean tryShowPhpCouponDialog()
  {
    PhpCouponItem phpCouponItem = new CouponUtils().findAppFirstDownloadCoupon(this.phpCouponList);
    // Uses the same three checks as tryShowFirstDownload, but with the coupon's own date check.
    // phpCoupon is assigned only when all of them pass.
    if ((phpCouponItem != null) && (!this.prefsHelper.preferences.getBoolean("com.coupon.is.firstdownload.dialog.showed", false)) && (!this.prefsHelper.preferences.getBoolean("com.coupon.is.firstdownload.picked", false)) && (CouponUtils.isInDateRange(phpCouponItem)))
    {
      this.phpCoupon = phpCouponItem;
      return true;
    }
    return false;
  }

  public final void execute(Request paramRequest)
  {
    // The request is added to pendingRequests after it is handed to the manager. Every callback
    // checks this list.
    this.requestManager.execute(paramRequest, this);
    this.pendingRequests.add(paramRequest);
  }

  @Override
  public final void onRequestConnectionError(Request paramRequest, int paramInt)
  {
    // Each error callback drops the request and shows one message. Connection failures use
    // showConnectionError, while data and custom errors both use showDataError.
    if (this.pendingRequests.contains(paramRequest))
    {
      this.pendingRequests.remove(paramRequest);
      AppUtils.showConnectionError(this.activity);
    }
  }

  @Override
  public final void onRequestCustomError(Request paramRequest, Bundle paramBundle)
  {
    if (this.pendingRequests.contains(paramRequest))
    {
      this.pendingRequests.remove(paramRequest);
      AppUtils.showDataError(this.activity);
    }
  }

  @Override
  public final void onRequestDataError(Request paramRequest)
  {
    if (this.pendingRequests.contains(paramRequest))
    {
      this.pendingRequests.remove(paramRequest);
      AppUtils.showDataError(this.activity);
    }
  }

  @Override
  public final void onRequestFinished(Request paramRequest, Bundle paramBundle)
  {
    if (this.pendingRequests.contains(paramRequest))
    {
      this.pendingRequests.remove(paramRequest);
      // Type 1501 carries the PHP coupon list. Case 3003 falls out of the switch to the lines
      // after it, which read the e-coupon list. Any other type returns without storing anything.
      switch (paramRequest.getRequestType())
      {
      default:
        return;
      case 1501:
        this.phpCouponList = paramBundle.getParcelableArrayList("com.torlanix.extra.php.couponList");
        this.hasPhpCouponResult = true;
        showCouponDialogIfReady();
        return;
      case 3003:
      }
      this.eCouponList = ((ECouponShopECouponList)paramBundle.get("com.torlanix.extra.getlistwithoutcode"));
      this.hasECouponResult = true;
      showCouponDialogIfReady();
    }
  }

  public final void restoreState(Bundle paramBundle)
  {
    // The manager is always fetched. With a saved bundle, the list written by saveState is
    // restored; otherwise a new empty list is created.
    this.requestManager = ApiRequestManager.getInstance(this.activity);
    if (paramBundle != null)
    {
      this.pendingRequests = paramBundle.getParcelableArrayList("savedStateRequestList");
      return;
    }
    this.pendingRequests = new ArrayList<>();
  }

  public final void saveState(Bundle paramBundle)
  {
    paramBundle.putParcelableArrayList("savedStateRequestList", this.pendingRequests);
  }

  public final void unregister()
  {
    // The listener is removed only while requests are still outstanding.
    if (!this.pendingRequests.isEmpty())
      this.requestManager.removeRequestListener(this);
  }
}
