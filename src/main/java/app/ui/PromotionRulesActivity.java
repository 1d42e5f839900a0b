/*
 * Screen that installs a toolbar as the support action bar in custom-view display mode and sets
 * its title and back button. It renders an HTML string resource into a text view, and reports a
 * fixed screen name each time it starts.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.widget.TextView;

public class PromotionRulesActivity extends BaseToolbarActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.view_promotion_rules);

    Toolbar toolbar = ((Toolbar) findViewById(R.id.promotion_rule_toolbar));
    setSupportActionBar(toolbar);

    // Passing only DISPLAY_SHOW_CUSTOM clears the other display flags, so the bar's own title is
    // hidden and the title is set through ActionBarHelper instead.
    getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

    ActionBarHelper.setTitle(getString(R.string.title_promotion_rules), this);

    setupToolbarBackButton(toolbar);

    ((TextView) findViewById(R.id.text_promotion_rules)).setText(Html.fromHtml(getString(R.string.sale_page_promotion_rules_html)));
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The screen name is set before the view is sent, and onStart runs on each return to the
    // foreground, so each one reports another view.
    RequestFactory.setScreenName2("任選優惠說明頁");
    RequestFactory.sendScreenView();
  }

}
