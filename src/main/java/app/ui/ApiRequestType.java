package app.ui;

import android.os.Bundle;

import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

/**
 * The app's RequestService: maps request codes to operations, and turns custom request errors
 * into the Bundle the listeners read.
 */
public class ApiRequestType extends RequestService {

    @Override
    public Operation getOperationForType(int requestType) {
        return new RequestOperationFactory().createOperation(requestType);
    }

    /**
     * For the cart's move-to-favorites request (910) the Bundle carries the ids of the pages
     * already moved, under the key ShoppingCartFragment reads; other custom errors give an empty
     * Bundle.
     */
    @Override
    protected Bundle onCustomRequestException(Request request, CustomRequestException exception) {
        Bundle bundle = new Bundle();
        if (exception instanceof MoveSoldOutToFavOperation.MoveToFavException) {
            bundle.putIntegerArrayList("com.torlanix.extra.shoppingCartMoveToFavIds",
                    ((MoveSoldOutToFavOperation.MoveToFavException) exception).salePageIds);
        }
        return bundle;
    }
}
