/*
 * OK handler for the payment finish dialog. It starts BackPressActivity from the host fragment
 * with new-task and clear-top flags, so any activities above an existing instance are closed.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class RestartAppOnClickListener implements DialogInterface.OnClickListener {
    private PayResultFragment host;
    RestartAppOnClickListener(PayResultFragment hostFragment) {
        this.host = hostFragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //清除上層頁面並重啟 App
        Intent intent = new Intent(host.getActivity(), BackPressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        host.startActivity(intent);
    }
}
