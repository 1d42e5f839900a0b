/*
 * Lists the three login states: Common, Login and Logout.
 */
package app.ui;

public enum LoginState
{
  Common,  Login,  Logout;

  private LoginState()
  {
  }
}
