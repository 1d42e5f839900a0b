/*
 * Switches a sale page list between three layouts when a banner reports a checked mode, rewiring
 * the host fragment's recycler view, adapter and list mode together. Each switch removes the
 * fragment's current item decoration, installs a fresh one and sets the column span. It then tells
 * the adapter to rebind so items redraw under the new mode. The class also copies a set of string
 * resource ids into public static constants when it is initialized. The host's itemDecoration
 * field is shared state: after a switch it holds the decoration this controller added, so the next
 * switch can remove it.
 */
package app.ui;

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
    /**
     * Fragment whose recycler view, adapter, decoration and list mode every switch rewrites; only
     * the one-argument constructor sets it.
     */
    private SalePageListFragment host;

    static {
        STRING_2131231104 = R.string.layout_mode_str_0180;
        STRING_2131231076 = R.string.layout_mode_str_0164;
        STRING_2131231077 = R.string.layout_mode_str_0165;
        STRING_2131231078 = R.string.layout_mode_str_0166;
        STRING_2131231081 = R.string.layout_mode_str_0169;
        STRING_2131231083 = R.string.layout_mode_str_016b;
        STRING_2131231084 = R.string.layout_mode_str_016c;
        STRING_2131231085 = R.string.layout_mode_str_016d;
        STRING_2131230876 = R.string.layout_mode_str_009c;
        STRING_2131230933 = R.string.layout_mode_str_00d5;
        STRING_2131231087 = R.string.layout_mode_str_016f;
        STRING_2131231088 = R.string.layout_mode_str_0170;
        STRING_2131231070 = R.string.layout_mode_str_015e;
        STRING_2131231072 = R.string.layout_mode_str_0160;
        STRING_2131231090 = R.string.layout_mode_str_0172;
        STRING_2131231079 = R.string.layout_mode_str_0167;
        STRING_2131231105 = R.string.layout_mode_str_0181;
        STRING_2131231107 = R.string.layout_mode_str_0183;
        STRING_2131231092 = R.string.layout_mode_str_0174;
        STRING_2131231109 = R.string.layout_mode_str_0185;
        STRING_2131231075 = R.string.layout_mode_str_0163;
        STRING_2131231093 = R.string.layout_mode_str_0175;
        STRING_2131231096 = R.string.layout_mode_str_0178;
        STRING_2131231110 = R.string.content_redirect_dialog_ok;
        STRING_2131231113 = R.string.layout_mode_str_0189;
        STRING_2131231114 = R.string.layout_mode_str_018a;
        STRING_2131231174 = R.string.network_unavailable;
        STRING_2131231080 = R.string.layout_mode_str_0168;
        STRING_2131231192 = R.string.ok;
        STRING_2131231102 = R.string.layout_mode_str_017e;
        STRING_2131231481 = R.string.layout_mode_str_02f9;
        STRING_2131231103 = R.string.layout_mode_str_017f;
    }

    LayoutModeController(SalePageListFragment fragment) {
        host = fragment;
    }

    /**
     * Any value other than 0 or 1 falls to the divider layout, so 2, 5 or -1 all give a single
     * column with adapter mode 2.
     */
    @Override
    public final void onBannerChecked(int layoutMode) {

        // The old decoration must go first; without this, each switch would stack another
        // decoration's offsets onto the items.
        host.recyclerView.removeItemDecoration(host.itemDecoration);
        // Makes the recycler view recompute item offsets now that its set of decorations has
        // changed.
        host.recyclerView.invalidateItemDecorations();

        if (layoutMode == 0) {
            // Mode 0: one column with zero spacing; the decoration's orientation field receives
            // the mode value itself, 0.
            host.itemDecoration = new GridSpacingItemDecoration();
            ((GridSpacingItemDecoration) host.itemDecoration).orientation = layoutMode;
            ((GridSpacingItemDecoration) host.itemDecoration).spacing = AppUtils.dpToPx(0f);
            host.recyclerView.addItemDecoration(host.itemDecoration);
            host.recyclerView.setViewSpan(1);
            host.adapter.layoutMode = 0;
            host.listMode = ListMode.b;
        } else if (layoutMode == 1) {
            // Mode 1: two columns with 8 dp spacing converted to pixels; orientation again
            // receives the mode value, here 1.
            host.itemDecoration = new GridSpacingItemDecoration();
            ((GridSpacingItemDecoration) host.itemDecoration).orientation = layoutMode;
            ((GridSpacingItemDecoration) host.itemDecoration).spacing = AppUtils.dpToPx(8f);
            host.recyclerView.addItemDecoration(host.itemDecoration);
            host.recyclerView.setViewSpan(2);
            host.adapter.layoutMode = 1;
            host.listMode = ListMode.s;
        } else {
            // The divider decoration takes the fragment's activity as its context.
            host.itemDecoration = new DividerDecoration(host.getActivity());
            host.recyclerView.addItemDecoration(host.itemDecoration);
            host.recyclerView.setViewSpan(1);
            // The adapter mode is fixed at 2 rather than copied from layoutMode, because this
            // branch also catches every other value.
            host.adapter.layoutMode = 2;
            host.listMode = ListMode.l;
        }

        // Changing span and decorations alone does not rebind existing items; a full refresh makes
        // each item pick up the new adapter layoutMode.
        host.adapter.notifyDataSetChanged();
    }

    /**
     * A controller built this way has no host fragment.
     */
    public LayoutModeController() {}
}
