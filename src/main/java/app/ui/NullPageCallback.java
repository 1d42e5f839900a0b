/*
 * PageCallback with nothing in it. Every getter returns null, 0, false or the fixed 4, and both
 * setters ignore their argument. Callers get no action, title, subtitle or icon from it.
 */
package app.ui;

public final class NullPageCallback
  implements PageCallback
{
  @Override
  public final Runnable getAction()
  {
    return null;
  }

  @Override
  public final int getIconRes()
  {
    return 0;
  }

  @Override
  public final String getSubtitle()
  {
    return null;
  }

  @Override
  public final String getTitle()
  {
    return null;
  }

  @Override
  public final int getType()
  {
    return 0;
  }

  public final int getVisibility()
  {
    return 4;
  }

  @Override
  public final boolean isEnabled()
  {
    return false;
  }

  @Override
  public final void setChecked(boolean paramBoolean)
  {
  }

  @Override
  public final void setSubtitle(String string)
  {
  }
}
