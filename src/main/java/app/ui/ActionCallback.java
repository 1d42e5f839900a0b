/*
 * Single-method callback that lets a caller run an action with no arguments.
 */
package app.ui;

public interface ActionCallback {
    public void onAction();
}
