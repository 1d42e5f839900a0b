/*
 * Leaves the welcome page by starting the next screen and finishing the welcome activity, choosing
 * one of four routes. A target-class extra comes first. With the full-screen extra,
 * BackPressActivity is stacked under the target; otherwise the target starts alone, and both copy
 * the original extras. Without a target, a launch-state uri is passed as data to
 * BackPressActivity. Otherwise BackPressActivity receives the original extras and data.
 */
package app.ui;

import android.content.Intent;

import com.torlanix.WelcomePageActivity;

public final class WelcomeRedirectRunnable
  implements Runnable
{
  private WelcomePageActivity activity;

  public WelcomeRedirectRunnable(WelcomePageActivity welcomePageActivity)
  {
    this.activity = welcomePageActivity;
  }

  @Override
  public final void run()
  {
    if (WelcomePageActivity.hasTargetClassExtra(this.activity))
    {
      if (WelcomePageActivity.hasFullScreenExtra(this.activity))
      {
        // startActivities puts the first intent lowest in the back stack, so pressing Back from
        // the target returns to BackPressActivity.
        Intent[] arrayOfIntent = { new Intent(this.activity, BackPressActivity.class), new Intent(this.activity, WelcomePageActivity.getTargetClass(this.activity)) };
        // Only the target gets the original extras; the BackPressActivity beneath it gets none.
        arrayOfIntent[1].putExtras(this.activity.getIntent());
        this.activity.startActivities(arrayOfIntent);
        this.activity.finish();
        return;
      }
      Intent localIntent1 = new Intent(this.activity, WelcomePageActivity.getTargetClass(this.activity));
      localIntent1.putExtras(this.activity.getIntent());
      this.activity.startActivity(localIntent1);
      this.activity.finish();
      return;
    }
    // This route forwards only the uri; the original extras are not copied.
    if (WelcomePageActivity.getLaunchState(this.activity).uri != null)
    {
      Intent localIntent2 = new Intent(this.activity, BackPressActivity.class);
      localIntent2.setData(WelcomePageActivity.getLaunchState(this.activity).uri);
      this.activity.startActivity(localIntent2);
      this.activity.finish();
      return;
    }
    // This is the fallback, used when there is neither a target class nor a launch-state uri.
    Intent localIntent3 = new Intent(this.activity, BackPressActivity.class);
    localIntent3.putExtras(this.activity.getIntent());
    localIntent3.setData(this.activity.getIntent().getData());
    this.activity.startActivity(localIntent3);
    this.activity.finish();
  }
}
