/*
 * Shop header tap handler that acts only while the holder's container view is not visible. It
 * compares the current login type's value with one LoginType constant. On a match it starts a
 * ContentRedirect into ContentFragment from the holder's activity; otherwise it shows a one-button
 * login-required dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * When the container view is hidden, logged-in users of the Torlanix login type go to the content
 * page. Everyone else gets a dismissable message instead.
 */
final class OpenLoginInfoClickListener
  implements View.OnClickListener
{
  private ShopHeaderWidgets.ShopHeaderHolder holder;

  OpenLoginInfoClickListener(ShopHeaderWidgets.ShopHeaderHolder shopHeaderHolder)
  {
    this.holder = shopHeaderHolder;
  }

  @Override
  public final void onClick(View paramView)
  {
    // 0 is View.VISIBLE, so while the container is shown the tap does nothing at all.
    if (this.holder.containerView.getVisibility() != 0)
    {
      // i mirrors bool as 1 or 0.
      boolean bool = MemberLoginManager.getInstance().getLoginType().value == LoginType.Torlanix.value;
      int i = 0;
      if (bool)
        i = 1;
      if (i != 0)
      {
        FragmentActivity fragmentActivity = this.holder.activity;
        ContentRedirect contentRedirect = new ContentRedirect();
        contentRedirect.targetClass = ContentFragment.class;
        // The redirect carries this action string, the push-right-in and push-left-out animations
        // and an empty argument bundle.
        contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
        contentRedirect.enterAnim = R.anim.push_right_in;
        contentRedirect.exitAnim = R.anim.push_left_out;
        contentRedirect.arguments = new Bundle();
        contentRedirect.start(fragmentActivity);
        return;
      }
      // The dialog's OK button gets a listener built on this click listener.
      new AlertDialog.Builder(this.holder.activity).setMessage(this.holder.activity.getString(R.string.content_redirect_login_required)).setPositiveButton(this.holder.activity.getString(R.string.content_redirect_dialog_ok), new CloseLoginRequiredDialogClickListener(this)).show();
    }
  }
}
