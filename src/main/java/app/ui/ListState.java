/*
 * Declares read-only queries for a list's item count, enabled flag and loading flag.
 */
package app.ui;

public interface ListState {

    int getCount();

    boolean isEnabled();

    boolean isLoading();
}
