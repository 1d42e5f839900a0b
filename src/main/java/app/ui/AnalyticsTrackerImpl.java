/*
 * Routes AnalyticsTracker calls: screen and action tracking go to static MemberActivity methods,
 * and plain events go to RequestFactory.sendEvent. Valued events are sent as timing hits to both
 * the app and global trackers. The four timer methods share the owner's loginTime and registerTime
 * fields. getStartTime and getSessionId stamp the current time, and getEndTime and getElapsedTime
 * return milliseconds since the matching stamp, so each stamp must be taken before its reading.
 */
package app.ui;

import com.google.android.gms.analytics.HitBuilders;

public final class AnalyticsTrackerImpl
  implements AnalyticsTracker
{
  private MemberActivity owner;
  
  AnalyticsTrackerImpl(MemberActivity memberActivity)
  {
    owner = memberActivity;
  }
  
  @Override
  public final void trackScreen(String string)
  {
    MemberActivity.trackScreen(string);
  }
  
  @Override
  public final void trackAction(String string)
  {
    MemberActivity.trackAction(string);
  }
  
  @Override
  public final void trackEvent(String paramString1, String paramString2, String paramString3)
  {
    RequestFactory.sendEvent(paramString1, paramString2, paramString3);
  }
  
  @Override
  public final void trackEventWithValue(String paramString1, String paramString2, String paramString3, Long paramLong)
  {
    // paramLong is unboxed, so a null value throws NullPointerException before either hit is sent;
    // each tracker gets its own freshly built hit with identical fields.
    MainApplication.getInstance().getTracker(MainApplication.TrackerType.APP_TRACKER).send(new HitBuilders.TimingBuilder().setCategory(paramString1).setValue(paramLong.longValue()).setVariable(paramString2).setLabel(paramString3).build());
    

    MainApplication.getInstance().getTracker(MainApplication.TrackerType.GLOBAL_TRACKER).send(new HitBuilders.TimingBuilder().setCategory(paramString1).setValue(paramLong.longValue()).setVariable(paramString2).setLabel(paramString3).build());
  }
  
  @Override
  public final long getStartTime()
  {
    owner.loginTime = System.currentTimeMillis();
    return owner.loginTime;
  }
  
  @Override
  public final long getEndTime()
  {
    long l = System.currentTimeMillis();
    // For example, a loginTime of 1000 read at 4500 returns 3500 ms.
    return l - owner.loginTime;
  }
  
  @Override
  public final long getSessionId()
  {
    owner.registerTime = System.currentTimeMillis();
    return owner.registerTime;
  }
  
  @Override
  public final long getElapsedTime()
  {
    long l = System.currentTimeMillis();
    return l - owner.registerTime;
  }
}
