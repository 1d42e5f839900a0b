package app.ui;

/**
 * Rebuilds the list's decoration, span and adapter mode whenever a layout banner is picked.
 */
public class LayoutModeController implements RadioBannerGroup.OnBannerCheckedListener {
    // String resource ids
    public static final int STRING_2131231104;
    public static final int STRING_2131231076;
    public static final int STRING_2131231077;
    public static final int STRING_2131231078;
    public static final int STRING_2131231081;
    public static final int STRING_2131231083;
    public static final int STRING_2131231084;
    public static final int STRING_2131231085;
    public static final int STRING_2131230876;
    public static final int STRING_2131230933;
    public static final int STRING_2131231087;
    public static final int STRING_2131231088;
    public static final int STRING_2131231070;
    public static final int STRING_2131231072;
    public static final int STRING_2131231090;
    public static final int STRING_2131231079;
    public static final int STRING_2131231105;
    public static final int STRING_2131231107;
    public static final int STRING_2131231092;
    public static final int STRING_2131231109;
    public static final int STRING_2131231075;
    public static final int STRING_2131231093;
    public static final int STRING_2131231096;
    public static final int STRING_2131231110;
    public static final int STRING_2131231113;
    public static final int STRING_2131231114;
    public static final int STRING_2131231174;
    public static final int STRING_2131231080;
    public static final int STRING_2131231192;
    public static final int STRING_2131231102;
    public static final int STRING_2131231481;
    public static final int STRING_2131231103;
    private SalePageListFragment host;

    static {
        STRING_2131231104 = 2131231104;
        STRING_2131231076 = 2131231076;
        STRING_2131231077 = 2131231077;
        STRING_2131231078 = 2131231078;
        STRING_2131231081 = 2131231081;
        STRING_2131231083 = 2131231083;
        STRING_2131231084 = 2131231084;
        STRING_2131231085 = 2131231085;
        STRING_2131230876 = 2131230876;
        STRING_2131230933 = 2131230933;
        STRING_2131231087 = 2131231087;
        STRING_2131231088 = 2131231088;
        STRING_2131231070 = 2131231070;
        STRING_2131231072 = 2131231072;
        STRING_2131231090 = 2131231090;
        STRING_2131231079 = 2131231079;
        STRING_2131231105 = 2131231105;
        STRING_2131231107 = 2131231107;
        STRING_2131231092 = 2131231092;
        STRING_2131231109 = 2131231109;
        STRING_2131231075 = 2131231075;
        STRING_2131231093 = 2131231093;
        STRING_2131231096 = 2131231096;
        STRING_2131231110 = 2131231110;
        STRING_2131231113 = 2131231113;
        STRING_2131231114 = 2131231114;
        STRING_2131231174 = 2131231174;
        STRING_2131231080 = 2131231080;
        STRING_2131231192 = 2131231192;
        STRING_2131231102 = 2131231102;
        STRING_2131231481 = 2131231481;
        STRING_2131231103 = 2131231103;
    }

    LayoutModeController(SalePageListFragment fragment) {
        host = fragment;
    }

    @Override
    public final void onBannerChecked(int layoutMode) {

        // The old decoration goes first, or its spacing would stack on top of the new one.
        host.recyclerView.removeItemDecoration(host.itemDecoration);
        host.recyclerView.invalidateItemDecorations();

        // Mode 0 is one item per row with no spacing.
        if (layoutMode == 0) {
            host.itemDecoration = new GridSpacingItemDecoration();
            ((GridSpacingItemDecoration) host.itemDecoration).orientation = layoutMode;
            ((GridSpacingItemDecoration) host.itemDecoration).spacing = AppUtils.dpToPx(0f);
            host.recyclerView.addItemDecoration(host.itemDecoration);
            host.recyclerView.setViewSpan(1);
            host.adapter.layoutMode = 0;
            host.listMode = ListMode.b;
        } else if (layoutMode == 1) {
            host.itemDecoration = new GridSpacingItemDecoration();
            ((GridSpacingItemDecoration) host.itemDecoration).orientation = layoutMode;
            ((GridSpacingItemDecoration) host.itemDecoration).spacing = AppUtils.dpToPx(8f);
            host.recyclerView.addItemDecoration(host.itemDecoration);
            host.recyclerView.setViewSpan(2);
            host.adapter.layoutMode = 1;
            host.listMode = ListMode.s;
        } else {
            host.itemDecoration = new DividerDecoration(host.getActivity());
            host.recyclerView.addItemDecoration(host.itemDecoration);
            host.recyclerView.setViewSpan(1);
            host.adapter.layoutMode = 2;
            host.listMode = ListMode.l;
        }

        // A full refresh is needed so every bound row is redrawn in the new mode.
        host.adapter.notifyDataSetChanged();
    }

    public LayoutModeController() {}
}
