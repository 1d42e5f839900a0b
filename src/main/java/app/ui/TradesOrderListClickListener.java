package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torlanix.data.model.salepage.SalePageData;

/**
 * "Buyer list" row of the sale page header: opens the sale page's list of recent orders on the
 * shop's web site.
 */
final class TradesOrderListClickListener implements View.OnClickListener {
    private LeftTextView view;

    private SalePageData data;

    TradesOrderListClickListener(LeftTextView view, SalePageData data) {
        this.view = view;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        // Example: Id 123 gives the main host followed by /SalePage/TradesOrderList/123.
        String url = AppConfig.getMainHostUrl() + "/SalePage/TradesOrderList/" + this.data.Id;
        // Opens the page in whatever app handles ACTION_VIEW, started from the row's own context.
        this.view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
