/*
 * Reacts to a banner mode change in BrowseHistoryFragment. It swaps the list's item decoration and
 * span count and updates the adapter's layoutMode and the fragment's listMode. It works only
 * through the fragment passed to its constructor, writing into that fragment's fields directly.
 * The fragment later reads listMode in onStart to check the matching banner again.
 */
package app.ui;

/**
 * Switches the fragment's list between three layouts when the banner mode changes, keeping
 * decoration, span count, adapter mode and list mode in step.
 */
public class BrowseHistoryLayoutSwitcher implements RadioBannerGroup.OnBannerCheckedListener {
    public static final int LAYOUT_RES_1 = R.layout.login_res_1;
    public static final int LAYOUT_RES_2 = R.layout.login_res_2;
    public static final int LAYOUT_RES_3 = R.layout.login_res_3;
    public static final int LAYOUT_RES_4 = R.layout.login_layout_res_4;
    public static final int LAYOUT_RES_5 = R.layout.login_layout_res_5;
    private BrowseHistoryFragment fragment;

    BrowseHistoryLayoutSwitcher(BrowseHistoryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public BrowseHistoryLayoutSwitcher() {}

    @Override
    public final void onBannerChecked(int mode) {
        // The old decoration is removed before the new one is added, so decorations never pile up
        // across mode changes.
        this.fragment.recyclerView.removeItemDecoration(this.fragment.itemDecoration);
        // Invalidating right after the removal makes the list recompute item offsets without the
        // old decoration.
        this.fragment.recyclerView.invalidateItemDecorations();
        // Mode 0 gives one column with no spacing, mode 1 gives two columns with 8dp spacing, and
        // any other value falls back to a single column with dividers.
        if(mode == 0) {
            this.fragment.itemDecoration = new GridSpacingItemDecoration();
            ((GridSpacingItemDecoration)this.fragment.itemDecoration).orientation = mode;
            ((GridSpacingItemDecoration)this.fragment.itemDecoration).spacing = AppUtils.dpToPx(0f);
            this.fragment.recyclerView.addItemDecoration(this.fragment.itemDecoration);
            this.fragment.recyclerView.setViewSpan(1);
            this.fragment.adapter.layoutMode = 0;
            // The fragment's onStart turns this ListMode value back into a banner child by its
            // ordinal. Each mode must therefore map to the value whose ordinal is that banner's
            // position.
            this.fragment.listMode = ListMode.b;
        }
        else if(mode == 1) {
            this.fragment.itemDecoration = new GridSpacingItemDecoration();
            ((GridSpacingItemDecoration)this.fragment.itemDecoration).orientation = mode;
            ((GridSpacingItemDecoration)this.fragment.itemDecoration).spacing = AppUtils.dpToPx(8f);
            this.fragment.recyclerView.addItemDecoration(this.fragment.itemDecoration);
            this.fragment.recyclerView.setViewSpan(2);
            this.fragment.adapter.layoutMode = 1;
            this.fragment.listMode = ListMode.s;
        }
        else {
            // Unlike the grid branches, this branch uses a divider decoration built from the
            // fragment's activity, with no spacing value.
            this.fragment.itemDecoration = new DividerDecoration(this.fragment.getActivity());
            this.fragment.recyclerView.addItemDecoration(this.fragment.itemDecoration);
            this.fragment.recyclerView.setViewSpan(1);
            this.fragment.adapter.layoutMode = 2;
            this.fragment.listMode = ListMode.l;
        }

        // Rebinds every item so the new layoutMode is applied to views already on screen.
        this.fragment.adapter.notifyDataSetChanged();
    }
}
