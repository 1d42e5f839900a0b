/*
 * Loads one sale page. The product id from the request is appended to the sale-page base URL, and
 * the request is sent with an empty parameter list. The response body is parsed into a SalePage
 * model and returned in a Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.salepage.SalePage;

import java.util.ArrayList;

public final class SalePageOperation
    implements RequestService.Operation
{

    @Override
    public final Bundle execute(Context context, Request request)
    {
        ArrayList arraylist = new ArrayList();
        String s = AppConfig.getSalePageUrl();
        // The product id is concatenated with no separator. For example, a base URL ending in "/"
        // plus id "123" gives ".../123", so the base URL must end with whatever separator the
        // server expects.
        NetworkConnection networkconnection = new NetworkConnection(context, (new StringBuilder()).append(s).append(request.getString("com.torlanix.extra.productId")).toString());
        networkconnection.setParameters(arraylist);
        // SSL validation is switched off only when the app config disables it; otherwise the
        // connection keeps its default.
        if (!AppConfig.getConfig().sslValidationEnabled)
        {
            networkconnection.setSslValidationEnabled(false);
        }
        // Parsed result is placed under "com.torlanix.extra.salePage".
        return TaskContinuation.toBundle(networkconnection.execute().body, "com.torlanix.extra.salePage", SalePage.class);
    }
}
