package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Clickable text span that opens the phone dialer, prefilled with the clicked TextView's text as a
 * tel: URI.
 */
final class DialSpan extends ClickableSpan {

    private StoreDetailFragment fragment;

    DialSpan(StoreDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override public final void onClick(View widget) {

        // Clicks on any other view type do nothing.
        if (widget instanceof TextView) {
            TextView t = (TextView) widget;
            Intent i = new Intent(Intent.ACTION_DIAL);
            i.setData(Uri.parse("tel:" + t.getText()));
            // The dialer is started from the fragment's activity, so the fragment must still be
            // attached when the span is clicked.
            fragment.getActivity().startActivity(i);
        }
    }
}
