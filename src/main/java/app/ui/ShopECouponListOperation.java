/*
 * Request service operation that loads a shop's e-coupons. It reads the shop id int from the
 * request under shopIdKey and appends it after ShopId= to the base URL. It then POSTs the request
 * and converts the body into an ECouponShopECouponList, stored under a fixed Bundle key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.ecoupon.ECouponShopECouponList;

public final class ShopECouponListOperation
        implements RequestService.Operation
{
    /**
     * Public and non-final: whoever builds the request must store the id under this same key, and
     * reassigning it changes the key read here.
     */
    public static String shopIdKey = "com.id";

    @Override
    public final Bundle execute(Context context, Request request)
    {
        AppConfig.getConfig();
        AppConfig.getECouponListWithoutCodeUrl();
        request.getInt(shopIdKey);
        NetworkConnection connection = new NetworkConnection(context, AppConfig.getECouponListWithoutCodeUrl() + "ShopId=" + String.valueOf(request.getInt(shopIdKey)));
        connection.setMethod(NetworkConnection.Method.POST);
        // Certificate validation is turned off only when the config flag says so.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }
        NetworkConnection.ConnectionResult result = connection.execute();
        AppConfig.getConfig();
        return TaskContinuation.toBundle(result.body, "com.torlanix.extra.getlistwithoutcode", ECouponShopECouponList.class);
    }
}
