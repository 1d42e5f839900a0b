package app.ui;

/**
 * Switches the category list between large-image, small-image and list layouts. Each branch also
 * sends an analytics event naming the chosen layout.
 */
public class CategoryLayoutSwitcher implements RadioBannerGroup.OnBannerCheckedListener {
    public static final int RES_ID_LAYOUT_01 = 2131689907;
    public static final int RES_ID_LAYOUT_02 = 2131689910;
    public static final int RES_ID_LAYOUT_03 = 2131689890;
    public static final int RES_ID_LAYOUT_04 = 2131689894;
    public static final int RES_ID_LAYOUT_05 = 2131689918;
    public static final int RES_ID_LAYOUT_06 = 2131689898;
    public static final int RES_ID_LAYOUT_07 = 2131689901;
    public static final int RES_ID_LAYOUT_08 = 2131689893;
    public static final int RES_ID_LAYOUT_09 = 2131689895;
    public static final int RES_ID_LAYOUT_10 = 2131689891;
    public static final int RES_ID_LAYOUT_11 = 2131689884;
    public static final int RES_ID_LAYOUT_12 = 2131689908;
    public static final int RES_ID_LAYOUT_13 = 2131689913;
    public static final int RES_ID_LAYOUT_14 = 2131689925;
    public static final int RES_ID_LAYOUT_15 = 2131689916;
    public static final int RES_ID_LAYOUT_16 = 2131689887;
    public static final int RES_ID_LAYOUT_17 = 2131689920;
    public static final int RES_ID_LAYOUT_18 = 2131689919;
    public static final int RES_ID_LAYOUT_19 = 2131689892;
    public static final int RES_ID_LAYOUT_20 = 2131689886;
    public static final int RES_ID_LAYOUT_21 = 2131689900;
    public static final int RES_ID_LAYOUT_22 = 2131689904;
    public static final int RES_ID_LAYOUT_23 = 2131689902;
    private CategoryListFragment presenter;

    CategoryLayoutSwitcher(CategoryListFragment categoryListFragment) {
        presenter = categoryListFragment;
    }

    @Override
    public final void onBannerChecked(int bannerResId) {

        // The old decoration must be removed before a new one is added; otherwise the spacings
        // stack.
        presenter.recyclerView.removeItemDecoration(presenter.itemDecoration);
        presenter.recyclerView.invalidateItemDecorations();

        // Mode 0 shows large images: one column, no spacing and bottom loading.
        if (bannerResId == 0) {
            RequestFactory.sendEvent("ui_action", "category_display", "layout_大圖");
            // The top margin comes from the scroll loader, so the first row clears the header.
            presenter.itemDecoration = new GridSpacingItemDecoration();
            if (presenter.recyclerView.hasHeaderPicture) {
                ((GridSpacingItemDecoration) presenter.itemDecoration).alternating = true;
            }
            ((GridSpacingItemDecoration) presenter.itemDecoration).orientation = bannerResId;
            ((GridSpacingItemDecoration) presenter.itemDecoration).spacing = AppUtils.dpToPx(0.0f);
            ((GridSpacingItemDecoration) presenter.itemDecoration).topMargin = presenter.scrollLoader.getHideThreshold();
            presenter.recyclerView.addItemDecoration(presenter.itemDecoration);
            presenter.recyclerView.setViewSpan(1);
            presenter.adapter.layoutMode = 0;
            presenter.listMode = ListMode.b;
        } else if (bannerResId == 1) {
            RequestFactory.sendEvent("ui_action", "category_display", "layout_小圖");
            presenter.itemDecoration = new GridSpacingItemDecoration();
            if (presenter.recyclerView.hasHeaderPicture) {
                ((GridSpacingItemDecoration) presenter.itemDecoration).alternating = true;
            }
            ((GridSpacingItemDecoration) presenter.itemDecoration).orientation = bannerResId;
            ((GridSpacingItemDecoration) presenter.itemDecoration).spacing = AppUtils.dpToPx(8.0f);
            ((GridSpacingItemDecoration) presenter.itemDecoration).topMargin = presenter.scrollLoader.getHideThreshold();
            presenter.recyclerView.addItemDecoration(presenter.itemDecoration);
            presenter.recyclerView.setViewSpan(2);
            presenter.adapter.layoutMode = 1;
            presenter.listMode = ListMode.s;
        } else {
            RequestFactory.sendEvent("ui_action", "category_display", "layout_列表");
            presenter.itemDecoration = new DividerDecoration(presenter.getActivity());
            ((DividerDecoration) presenter.itemDecoration).dividerOffset = presenter.scrollLoader.getHideThreshold();
            presenter.recyclerView.addItemDecoration(presenter.itemDecoration);
            presenter.recyclerView.setViewSpan(1);
            presenter.adapter.layoutMode = 2;
            presenter.listMode = ListMode.l;
        }
        // Rebinds every item so that holders pick up the new layoutMode.
        presenter.adapter.notifyDataSetChanged();
    }

    public CategoryLayoutSwitcher() {
    }

}
