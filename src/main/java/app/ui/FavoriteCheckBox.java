/*
 * Turns the checkbox's own toggle into an add or delete request and disables itself while the
 * request runs. When the reply arrives, it either hands the result to FavoriteManager or undoes
 * the toggle. The checked state is read from local preferences only when setCheckedWithId runs, so
 * that call must come before the first tap.
 */
package app.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.apirequest.SalePageItemValues;

/**
 * Favourite (wish list) heart of a sale page. It shows whether the page is in the favourites kept
 * in "FavoritePreference"; a tap adds the page (800) or removes it (803), and FavoriteManager
 * stores the result and posts the event that refreshes the side bar's badge (801).
 */
public class FavoriteCheckBox extends CheckBox implements View.OnClickListener, RequestManager.RequestListener {

    /**
     * Told after a tap went through; checked is the state before the tap.
     */
    public interface OnWishlistResultListener {
        void onWishlistResult(boolean checked);
    }

    private int mode;

    /**
     * This is sent as the favourite's id and stays 0 until setCheckedWithId runs.
     */
    private int salePageId;

    private boolean isSalePage;

    /**
     * This is optional; when it is null, no one is told of the result.
     */
    private OnWishlistResultListener externalListener;

    public FavoriteCheckBox(Context context) {
        super(context);
        // The box listens to its own clicks. A listener set from outside would replace this one
        // and stop the requests.
        setOnClickListener(this);
    }

    public FavoriteCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Binds the heart to a sale page and shows whether it is a favourite.
     */
    public final void setCheckedWithId(int salePageId, boolean isSalePage) {
        this.salePageId = salePageId;
        this.isSalePage = isSalePage;
        // The page counts as a favourite if its id exists as a key, and the stored value is not
        // read. Example: id 123 is checked if the key "123" exists.
        SharedPreferences preferences = getContext().getSharedPreferences("FavoritePreference", Context.MODE_PRIVATE);
        setChecked(preferences.contains(String.valueOf(salePageId)));
    }

    public final void setExternalOnClickListener(OnWishlistResultListener listener) {
        this.externalListener = listener;
    }

    @Override
    public void onClick(View view) {
        // The box has already toggled: checked means the page is to be added.
        Request request;
        if (isChecked()) {
            SalePageItemValues item = new SalePageItemValues();
            item.salePageId = Integer.toString(this.salePageId);
            // The configured environment value is sent as the shop id, as a string.
            item.shopId = Integer.toString(AppConfig.config.environment);
            request = new Request(800);
            request.put("com.torlanix.extra.salePageItem", item);
        } else {
            request = RequestFactory.createTraceSalePageDeleteRequest(this.salePageId, AppConfig.config.environment);
        }
        // Disabling the box blocks a second tap until one of the listener callbacks enables it
        // again.
        setEnabled(false);
        ApiRequestManager.getInstance(getContext()).execute(request, this);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        setEnabled(true);
        Context context = getContext();
        // Unwraps ContextWrapper layers until a FragmentActivity is found. If there is none,
        // FavoriteManager is skipped and the result is not handled there.
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof FragmentActivity) {
            new FavoriteManager((FragmentActivity) context).handleFavoriteResult(request, resultData);
        }
        if (this.externalListener != null) {
            // Type 800 was an add, so the listener gets false for an add and true for a delete.
            // That matches the state before the tap.
            this.externalListener.onWishlistResult(request.getRequestType() != 800);
        }
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        revert();
    }

    @Override
    public void onRequestDataError(Request request) {
        revert();
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        revert();
    }

    /**
     * The request failed, so the box is flipped back to its state before the tap and a data error
     * is shown.
     */
    private void revert() {
        setEnabled(true);
        setChecked(!isChecked());
        AppUtils.showDataError(getContext());
    }
}
