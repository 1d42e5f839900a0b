/*
 * Callback that hands back a status, a message and a boolean flag.
 */
package app.ui;

public interface ResultCallback
{
  void onResult(String status, String message, boolean ison);


}
