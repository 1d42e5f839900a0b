/*
 * Activity base that keeps an ActionBarHelper mode in step with the toolbar: ShowAsHome after
 * onCreate, then ShowAsBack once setupToolbarBackButton puts a back click listener on the toolbar.
 * Static helpers set the tracking screen name, and onStop clears it.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

public abstract class BaseToolbarActivity extends BaseAppCompatActivity
{

  private ActionBarHelper actionBarHelper = new ActionBarHelper();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.actionBarHelper.mode = ActionBarHelper.Mode.ShowAsHome;
  }

  public void setActionBarWithCustomView(View customView)
  {
    // setDisplayOptions with a single flag replaces all display options, so the title and home
    // display are turned off and only the custom view shows.
    this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    ActionBarHelper.setCustomView(customView, this);
  }

  public final void setupToolbarBackButton(Toolbar toolbar)
  {
    // 加入返回按鈕
    ActionBar actionBar = this.getSupportActionBar();
    // The action bar must already exist when this is called, since the result is used without a
    // null check.
    actionBar.setHomeButtonEnabled(true);
    actionBar.setDisplayHomeAsUpEnabled(true); // for Back press.

    this.actionBarHelper.mode = ActionBarHelper.Mode.ShowAsBack;

    toolbar.setNavigationOnClickListener(new ToolbarBackClickListener(this));
  }

  public static void trackScreen(String screenName){
    RequestFactory.setScreenName2(screenName);
  }

  public static void trackScreenAndReset(String screenName)
  {
    RequestFactory.setScreenName2(screenName);
    // Unlike trackScreen, this also sends a screen view right after setting the name.
    RequestFactory.sendScreenView();
  }

  @Override
  public void onStop()
  {
    super.onStop();
    RequestFactory.setScreenName2(null);
  }
}
