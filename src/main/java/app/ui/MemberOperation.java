package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;

/**
 * Picks an e-coupon for the member by the code typed in (firstValueKey), with the shop id (int)
 * and the device GUID (secondValueKey).
 */
public final class MemberOperation implements RequestService.Operation {
    public static String shopIdKey = "com.id";

    public static String firstValueKey = "com.code";

    public static String secondValueKey = "com.guid";

    /**
     * The shop id must be put in the request as an int because it is read with getInt, while the
     * code and GUID are read as strings.
     */
    @Override
    public final Bundle execute(Context context, Request request) {
        // The values are concatenated into the URL without encoding, like the other e-coupon
        // operations.
        final NetworkConnection connection = new NetworkConnection(context,
                AppConfig.getSetMemberECouponByCodeUrl() + "Code=" + request.getString(firstValueKey)
                        + "&ShopId=" + String.valueOf(request.getInt(shopIdKey)) + "&GUID=" + request.getString(secondValueKey));
        // The request is a POST, but every value travels in the URL query, and no body parameters
        // are set.
        connection.setMethod(NetworkConnection.Method.POST);

        // Validation is only ever switched off here. When the config enables it, the connection
        // keeps its own default.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }

        NetworkConnection.ConnectionResult connectionResult = connection.execute();
        // Callers find the parsed ReturnCode under "com.torlanix.extra.pickby.code", so that key
        // must match on both sides.
        return TaskContinuation.toBundle(connectionResult.body, "com.torlanix.extra.pickby.code", ReturnCode.class);
    }

}
