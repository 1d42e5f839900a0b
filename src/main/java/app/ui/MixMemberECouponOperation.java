/*
 * A background request operation that sends a GET to the configured mix-member e-coupon URL. The
 * e-coupon id and the slave-id list string from the request are added as query parameters. The
 * response body is turned into a result Bundle that holds a ReturnCode under
 * "com.torlanix.extra.mix.member".
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;

public final class MixMemberECouponOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {
        String query;
        AppConfig.getConfig();
        String configUrl = AppConfig.getMixMemberECouponUrl();
        int eCouponPageId = request.getInt("com.ecoupon.ecoupon.id");
        String eCouponSlaveIdListString = request.getString("com.ecoupon.slaveid.liststring");
        // The parameters are added by plain string concatenation, so a null list string would
        // appear as the text "null".
        query = "eCouponId=" + eCouponPageId + "&eCouponSlaveIdListString=" + eCouponSlaveIdListString;
        NetworkConnection obj = new NetworkConnection(context, configUrl + query);
        obj.setMethod(NetworkConnection.Method.GET);
        // The configuration decides whether SSL validation stays on.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            obj.setSslValidationEnabled(false);
        }
        NetworkConnection.ConnectionResult result = obj.execute();
        AppConfig.getConfig();
        return TaskContinuation.toBundle(result.body, "com.torlanix.extra.mix.member", ReturnCode.class);
    }
}
