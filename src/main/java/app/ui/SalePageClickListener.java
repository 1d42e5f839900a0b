/*
 * Handles product taps in an info-module detail list by opening the product's page in the category
 * screen. Taps on PHP item elements do nothing; taps on common detail items launch the category
 * activity for the item's SalePageId with the Shop category type.
 */
package app.ui;

import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataItemListModel;
import com.torlanix.data.model.php.PhpInfomoduleItemElement;

/**
 * 點擊商品後開啟其商品頁。
 */
final class SalePageClickListener implements InfomoduleAdapter.CommonItemListener {

    private InfomoduleDetailFragment2 fragment;

    SalePageClickListener(InfomoduleDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(PhpInfomoduleItemElement element) {

    }

    @Override
    public void onItemSelected(InfomoduleCommonDetailDataItemListModel model) {
        // getActivity() is read at tap time and is null once the fragment is detached.
        ScreenLauncher.startCategoryActivity(fragment.getActivity(), model.SalePageId, -1, CategoryType.Shop);
    }
}
