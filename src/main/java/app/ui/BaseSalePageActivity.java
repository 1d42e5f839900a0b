/*
 * Loads everything a product page needs as a chain of requests, each sent from the result handler
 * of the one before. A sale-page result (500) leads to layout templates for its shop category
 * (201), then real-time sold quantity (510), then more info (502), then the hot list (509). Only
 * then does showSalePage in the subclass get all five results. The fields hold intermediate
 * results between steps, so later steps read the salePage stored by step 500. Request type 901
 * goes to the shopping-cart count updater, which sends its own requests back through
 * onRequestResult.
 */
package app.ui;

import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.layout.LayoutTemplateDataShort;
import com.torlanix.data.model.salepage.SalePage;
import com.torlanix.data.model.salepage.SalePageHotList;
import com.torlanix.data.model.salepage.SalePageMoreInfo;
import com.torlanix.data.model.salepage.SalePageRealTimeDatum;

import java.util.ArrayList;

/**
 * 商品頁的抽象類別，依序取得商品頁所需資料後交由子類別顯示
 *
 */
public abstract class BaseSalePageActivity extends BaseRequestToolbarActivity implements OnRequestResultListener {

    private SalePage salePage;
    private SalePageMoreInfo moreInfo;
    private SalePageRealTimeDatum realTimeData;
    /**
     * Used as the product id of the more-info request (502), while the real-time request uses
     * salePage.data.Id; it stays 0 if never assigned.
     */
    public int productId;
    public ShoppingCartCountUpdater layoutHelper;
    private ArrayList<LayoutTemplateData> layoutTemplates;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.layoutHelper = new ShoppingCartCountUpdater(this, this);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        if (!this.pendingRequests.contains(request)) {
            return;
        }
        // Every handled result hides the progress indicator, even when the chain sends another
        // request right after.
        this.setSupportProgressBarIndeterminateVisibility(Boolean.FALSE);
        this.pendingRequests.remove(request);

        Request moreInfoRequest;
        switch (request.getRequestType()) {
        case 500:
            this.salePage = resultData.getParcelable("com.torlanix.extra.salePage");
            // With no sale-page data no further request is sent, so showSalePage is never reached.
            if (this.salePage.data != null) {
                // Example: ShopCategoryId 12 gives the ad key SpItemAd_ShopCategory_12.
                Request layoutTemplateRequest = RequestFactory.createAdRequest("SpItemAd_ShopCategory_"
                        + this.salePage.data.ShopCategoryId, (LayoutTemplateDataShort) null);
                this.sendRequest(layoutTemplateRequest);
            }
            break;

        case 201:
            this.layoutTemplates = resultData
                    .getParcelableArrayList("com.torlanix.extra.layoutTemplateData");

            // A 201 result is expected only after step 500 has stored a salePage with data.
            int prodId = this.salePage.data.Id;
            Request realTimeRequest = new Request(510);
            realTimeRequest.setMemoryCacheEnabled(true);
            realTimeRequest.put("com.torlanix.extra.productId", Integer.toString(prodId));
            this.sendRequest(realTimeRequest);
            break;

        case 510:
            this.realTimeData = resultData.getParcelable("com.torlanix.extra.soldqty");
            // A missing sold-quantity result calls AppUtils.showDataError and ends the chain.
            if (this.realTimeData == null) {
                AppUtils.showDataError(this);
                return;
            }

            int productId = this.productId;
            moreInfoRequest = new Request(502);
            moreInfoRequest.setMemoryCacheEnabled(true);
            moreInfoRequest.put("com.torlanix.extra.productId", Integer.toString(productId));
            this.sendRequest(moreInfoRequest);
            break;

        case 502:
            this.moreInfo = resultData.getParcelable("com.torlanix.extra.salePageMoreInfo");

            int salePageId = this.salePage.data.Id;
            int categoryId = this.salePage.data.ShopCategoryId;

            Request hotListRequest = new Request(509);
            hotListRequest.setMemoryCacheEnabled(true);
            hotListRequest.put("com.torlanix.extra.salePageId", Integer.toString(salePageId));
            hotListRequest.put("com.torlanix.extra.categoryId", Integer.toString(categoryId));
            this.sendRequest(hotListRequest);
            break;

        case 509:
            // The hot list is passed straight on without being stored; all earlier results come
            // from the fields.
            SalePageHotList hot = resultData.getParcelable("com.torlanix.extra.salePageHotList");

            this.showSalePage(this.salePage, this.layoutTemplates, this.moreInfo, hot, this.realTimeData);
            break;

        case 901:
            this.layoutHelper.handleRequestResult(request, resultData);
            break;
        }
    }

    /**
     * Lets ShoppingCartCountUpdater send its requests through this activity so their results come
     * back to onRequestFinished.
     */
    @Override
    public void onRequestResult(Request request) {
        this.sendRequest(request);
    }

    public abstract void showSalePage(SalePage salePage, ArrayList<LayoutTemplateData> layoutTemplates,
                                      SalePageMoreInfo moreInfo, SalePageHotList hotList, SalePageRealTimeDatum realTimeData);
}
