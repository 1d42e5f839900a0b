package app.ui;

import android.content.Context;
import android.content.DialogInterface;

public final class SubmitTextClickListener implements DialogInterface.OnClickListener {

  private BaseDismissDialogFragment.PickECouponDialogFragment host;

  SubmitTextClickListener(BaseDismissDialogFragment.PickECouponDialogFragment dialogFragment) {
    this.host = dialogFragment;
  }
  
  /**
   * Reads the stored GUID, with "" when absent, and submits the typed code in a request that sets
   * the member's e-coupon by code (type 3004) for shop 1952.
   */
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    String guid = host.getActivity().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).getString("com.torlanix.app.guid", "");
    host.submitRequest(
        RequestFactory.createSetMemberECouponByCodeRequest(1952, this.host.codeInput.getText().toString(), guid));
  }
}
