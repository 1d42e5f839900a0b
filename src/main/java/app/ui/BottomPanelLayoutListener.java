/*
 * Runs once after layout and uses the detail view's measured height to shift the branding panel's
 * detail and footer views up.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

final class BottomPanelLayoutListener implements View.OnLayoutChangeListener {

    private BrandingPanel panel;

    BottomPanelLayoutListener(BrandingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        // Removing itself first keeps later layouts from shifting the views again; with a height
        // of 200, both views move to translationY -200 and the footer margin becomes -200.
        this.panel.detailPanel.removeOnLayoutChangeListener(this);
        this.panel.detailPanel.setTranslationY(-this.panel.detailPanel.getHeight());
        this.panel.footerPanel.setTranslationY(-this.panel.detailPanel.getHeight());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.panel.footerPanel.getLayoutParams();
        lp.bottomMargin = -this.panel.detailPanel.getHeight();
        this.panel.footerPanel.setLayoutParams(lp);
    }
}
