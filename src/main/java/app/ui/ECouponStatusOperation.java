/*
 * Request service operation that fetches the status of a member's e-coupons. It appends the coupon
 * id list string and the FB id from the request to the status list URL as query text, sends a
 * POST, and converts the response body into an ECouponStatusList. That list is stored in the
 * returned Bundle under a fixed key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.ecoupon.ECouponStatusList;

import java.util.ArrayList;

public final class ECouponStatusOperation
        implements RequestService.Operation
{
    @Override
    public final Bundle execute(Context context, Request request)
    {
        AppConfig.getConfig();
        AppConfig.getMemberECouponStatusListUrl();
        request.getString("com.member.list.string");
        request.getString("com.member.list.fb.id");
        // The appended text starts directly with eCouponIdListString=, with no separator, so the
        // base URL must already end where a parameter can follow.
        NetworkConnection connection = new NetworkConnection(context,
                AppConfig.getMemberECouponStatusListUrl() + "eCouponIdListString=" + request.getString("com.member.list.string") + "&FBId="
                + request.getString("com.member.list.fb.id"));
        connection.setMethod(NetworkConnection.Method.POST);
        // Certificate validation is turned off only when the config flag is false; otherwise the
        // connection's default applies.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }
        NetworkConnection.ConnectionResult result = connection.execute();
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("eCouponIdListString=" + request.getString("com.member.list.string"));
        arrayList.add("&FBId=" + request.getString("com.member.list.fb.id"));
        AppConfig.getConfig();
        return TaskContinuation.toBundle(result.body, "com.torlanix.extra.get.member.ecoupon.status.list", ECouponStatusList.class);
    }
}
