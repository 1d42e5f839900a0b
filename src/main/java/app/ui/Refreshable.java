/*
 * Declares a single refresh() callback that implementing classes provide.
 */
package app.ui;

public interface Refreshable {
    public void refresh();
}
