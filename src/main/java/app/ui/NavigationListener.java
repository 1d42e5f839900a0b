/*
 * Callback set for a navigation element's hide, show, dismiss, reset and select events.
 */
package app.ui;

public abstract interface NavigationListener
{
  public abstract void onHide();

  public abstract void onShow();

  public abstract void onDismiss();

  public abstract void onReset();

  public abstract void onSelect();
}
