package app.ui;

/**
 * Switches the category list between large-image, small-image and list layouts. Each branch also
 * sends an analytics event naming the chosen layout.
 */
public class CategoryLayoutSwitcher implements RadioBannerGroup.OnBannerCheckedListener {
    public static final int RES_ID_LAYOUT_01 = R.id.login_scroll_view;
    public static final int RES_ID_LAYOUT_02 = R.id.login_next_button;
    public static final int RES_ID_LAYOUT_03 = R.id.verify_checksum_button_3;
    public static final int RES_ID_LAYOUT_04 = R.id.verify_checksum_button_1;
    public static final int RES_ID_LAYOUT_05 = R.id.res_id_layout_05;
    public static final int RES_ID_LAYOUT_06 = R.id.login_phone_input;
    public static final int RES_ID_LAYOUT_07 = R.id.number_input_icon;
    public static final int RES_ID_LAYOUT_08 = R.id.verify_checksum_layout;
    public static final int RES_ID_LAYOUT_09 = R.id.verify_checksum_button_2;
    public static final int RES_ID_LAYOUT_10 = R.id.verify_phone_call_button;
    public static final int RES_ID_LAYOUT_11 = R.id.verify_phone_layout;
    public static final int RES_ID_LAYOUT_12 = R.id.login_ad_image;
    public static final int RES_ID_LAYOUT_13 = R.id.login_facebook_button;
    public static final int RES_ID_LAYOUT_14 = R.id.res_id_layout_14;
    public static final int RES_ID_LAYOUT_15 = R.id.login_agreement;
    public static final int RES_ID_LAYOUT_16 = R.id.verify_code_input;
    public static final int RES_ID_LAYOUT_17 = R.id.res_id_layout_17;
    public static final int RES_ID_LAYOUT_18 = R.id.res_id_layout_18;
    public static final int RES_ID_LAYOUT_19 = R.id.verify_resend_text;
    public static final int RES_ID_LAYOUT_20 = R.id.verify_phone_number_text;
    public static final int RES_ID_LAYOUT_21 = R.id.number_input_edit_text;
    public static final int RES_ID_LAYOUT_22 = R.id.agreement_privacy_text;
    public static final int RES_ID_LAYOUT_23 = R.id.agreement_service_text;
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
