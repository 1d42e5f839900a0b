/*
 * Request service operation for a shop's activation gift. The shop id string from the request is
 * appended directly to the base URL, and the request runs with the connection's default method.
 * The response body becomes VipTakenActivationGiftData under a fixed Bundle key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.memberzone.VipTakenActivationGiftData;

public final class TakeActivationGiftOperation
        implements RequestService.Operation
{
    @Override
    public final Bundle execute(Context context, Request request)
    {
        NetworkConnection connection = new NetworkConnection(context,
                AppConfig.getIsUsingActivationGiftUrl() + request.getString("com.torlanix.extra.shopId"));
        if (!AppConfig.getConfig().sslValidationEnabled) {
            connection.setSslValidationEnabled(false);
        }
        return TaskContinuation.toBundle(connection.execute().body, "com.torlanix.extra.memberzone.take.activation.gift",
                VipTakenActivationGiftData.class);
    }
}
