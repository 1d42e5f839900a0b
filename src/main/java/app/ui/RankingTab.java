package app.ui;

import android.support.v4.app.FragmentActivity;

/**
 * Tab provider for rankings. Its title string comes from LayoutModeController.STRING_2131231090.
 */
public final class RankingTab extends BaseTitledProvider {

    public RankingTab(FragmentActivity context) {
        super(context);
    }

    @Override
    public final String getTitle() {
        return context.getString(LayoutModeController.STRING_2131231090);
    }

    @Override
    public final int getColorRes() {
        // Returns 0, so no color resource is supplied.
        return 0;
    }

}
