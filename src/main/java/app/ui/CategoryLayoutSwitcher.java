/*
 * Switches the category list between three display layouts when a banner is checked. It swaps the
 * RecyclerView's item decoration, span count, adapter layout mode and the fragment's list mode,
 * logs an analytics event, then refreshes the adapter. All state lives on the CategoryListFragment
 * passed in, whose fields it writes directly.
 */
package app.ui;

public class CategoryLayoutSwitcher implements RadioBannerGroup.OnBannerCheckedListener {
    public static final int RES_ID_LAYOUT_05 = R.id.res_id_layout_05;
    public static final int RES_ID_LAYOUT_14 = R.id.res_id_layout_14;
    public static final int RES_ID_LAYOUT_17 = R.id.res_id_layout_17;
    public static final int RES_ID_LAYOUT_18 = R.id.res_id_layout_18;
    private CategoryListFragment presenter;

    CategoryLayoutSwitcher(CategoryListFragment categoryListFragment) {
        presenter = categoryListFragment;
    }

    @Override
    public final void onBannerChecked(int bannerResId) {

        // The previous decoration is removed first; without this each switch would stack another
        // decoration and apply its offsets again.
        presenter.recyclerView.removeItemDecoration(presenter.itemDecoration);
        presenter.recyclerView.invalidateItemDecorations();

        // 0 selects a one-column grid with no spacing, 1 a two-column grid with 8 dp spacing, and
        // any other value a list with dividers.
        if (bannerResId == 0) {
            RequestFactory.sendEvent("ui_action", "category_display", "layout_大圖");
            presenter.itemDecoration = new GridSpacingItemDecoration();
            // With a header picture present the grid decoration gets its alternating flag set, in
            // both grid branches alike.
            if (presenter.recyclerView.hasHeaderPicture) {
                ((GridSpacingItemDecoration) presenter.itemDecoration).alternating = true;
            }
            ((GridSpacingItemDecoration) presenter.itemDecoration).orientation = bannerResId;
            ((GridSpacingItemDecoration) presenter.itemDecoration).spacing = AppUtils.dpToPx(0.0f);
            ((GridSpacingItemDecoration) presenter.itemDecoration).topMargin = presenter.scrollLoader.getHideThreshold();
            presenter.recyclerView.addItemDecoration(presenter.itemDecoration);
            presenter.recyclerView.setViewSpan(1);
            // layoutMode follows the branch (0, 1 or 2), and listMode is set to ListMode.b,
            // ListMode.s or ListMode.l to match.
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
            // The list layout uses a divider decoration offset by the same hide threshold that the
            // grid branches use as their top margin.
            presenter.itemDecoration = new DividerDecoration(presenter.getActivity());
            ((DividerDecoration) presenter.itemDecoration).dividerOffset = presenter.scrollLoader.getHideThreshold();
            presenter.recyclerView.addItemDecoration(presenter.itemDecoration);
            presenter.recyclerView.setViewSpan(1);
            presenter.adapter.layoutMode = 2;
            presenter.listMode = ListMode.l;
        }
        // A full data-set refresh is needed so rows already bound are redrawn with the new layout
        // mode.
        presenter.adapter.notifyDataSetChanged();
    }

    public CategoryLayoutSwitcher() {
    }

}
