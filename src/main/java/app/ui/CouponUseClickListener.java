/*
 * Uses a coupon when its dialog button is clicked. It builds a request of type 0x5e0 carrying the
 * activity's couponId as a string, enables memory caching for it, and sends it through that
 * activity.
 */
package app.ui;

import android.content.DialogInterface;

import com.foxykeep.datadroid.requestmanager.Request;

public final class CouponUseClickListener
    implements android.content.DialogInterface.OnClickListener
{

    private BeaconActivity presenter;

    CouponUseClickListener(BeaconActivity baseactivity)
    {
        presenter = baseactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        BeaconActivity baseactivity = presenter;
        // The coupon id is read at click time, so a change to couponId before the click is
        // honored.
        int j = presenter.couponId;
        Request request = new Request(0x5e0);
        request.put("com.torlanix.data.operation.coupon.use.couponId", String.valueOf(j));
        request.setMemoryCacheEnabled(true);
        baseactivity.sendRequest(request);
    }
}
