/*
 * Clears the saved browse history after the user confirms the dialog. The stored record in shared
 * preferences is overwritten, the fragment's list adapter is emptied and redrawn, and the empty
 * view is shown.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.content.DialogInterface;

import com.torlanix.category.newcategory.SalePageCategoryAdapter;

final class ClearBrowseHistoryListener implements DialogInterface.OnClickListener {
    private InfoDialogClickListener handler;

    ClearBrowseHistoryListener(InfoDialogClickListener handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // commit() writes synchronously, so the stored record is already empty before the
        // on-screen list is cleared below.
        this.handler.fragment.getActivity().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_MULTI_PROCESS).edit().putString("com.torlanix.browse.record", "").commit();
        SalePageCategoryAdapter categoryAdapter = this.handler.fragment.adapter;
        // Clearing the list alone does not redraw it, so the adapter must be notified next.
        categoryAdapter.salePages.clear();
        categoryAdapter.notifyDataSetChanged();
        this.handler.fragment.emptyView.setVisibility(View.VISIBLE);
    }
}
