/*
 * Handles a click by logging a tracking event through ConfigHolder's config and then calling
 * back() on AppStateHolder's config; each step is skipped when its config is null.
 */
package app.ui;

import android.view.View;

final class PrivacyClickListener implements View.OnClickListener {
    private ClassRedirectFragment fragment;

    PrivacyClickListener( ClassRedirectFragment fragment ) {
      this.fragment = fragment;
    }

    @Override
    public final void onClick( View v ) {
        ConfigHolder loginPresenter = ConfigHolder.getInstance();
        if ( loginPresenter.config != null ) {
            loginPresenter.config.trackEvent(
                "login_reg", "btn_press", "\u96b1\u79c1\u6b0a\u8aaa\u660e");
        }
        // The back call runs even when tracking was skipped.
        AppStateHolder shopPresenter = AppStateHolder.getInstance();
        if ( shopPresenter.config != null ) {
            shopPresenter.config.back();
        }
    }
  }
