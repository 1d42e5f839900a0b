/*
 * Item listener for the info module list; it opens the tapped item's sale page as a shop category
 * screen from the fragment's activity.
 */
package app.ui;

import com.torlanix.data.model.php.PhpInfomoduleItemElement;

public class InfomoduleClickHandler implements InfomoduleAdapter.PhpItemListener {
    private InfomoduleDetailFragment fragment;

    InfomoduleClickHandler(InfomoduleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(PhpInfomoduleItemElement item) {
        ScreenLauncher.startCategoryActivity(this.fragment.getActivity(), item.SalePageId, -1, CategoryType.Shop);
    }

    public InfomoduleClickHandler() {
    }

    /**
     * Builds the reference URL from a fixed scheme, host and shop number, followed by salePageId.
     */
    public static String buildRefUrl(int shopId, String salePageId) {
        return String.format("%s://%s/ref/%d/%s", "http", "shop.example", Integer.valueOf(1952), salePageId);
    }
}
