/*
 * Background operation that fetches one gift-sale promotion page. It builds the URL from the
 * configured base plus the id carried in the request, performs the HTTP call, and parses the
 * response body into a FreeGiftSalePage stored in the result Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.promotion.FreeGiftSalePage;

/**
 * 取得網路資料:
 * 贈禮活動的商品
 *
 * @see FreeGiftSalePage
 */
public final class FreeGiftSalePageOperation implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) {

        // The id is appended straight onto the base URL string, with no separator added here.
        NetworkConnection connection=new NetworkConnection(context,
                AppConfig.getIsGiftSalePageUrl()+
                        request.getString("com.torlanix.extra.freeGiftSalePageId"));
        // Certificate checks are turned off for this connection only when the app config disables
        // them; otherwise the library default applies.
        if(!AppConfig.getConfig().sslValidationEnabled){
            connection.setSslValidationEnabled(false);
        }
        String response=connection.execute().body;
        return TaskContinuation.toBundle(response,"com.torlanix.extra.promotionGiftSalePage",FreeGiftSalePage.class);
    }
}
