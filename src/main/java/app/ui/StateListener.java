/*
 * Declares a start/stop lifecycle with a query for whether it is currently active.
 */
package app.ui;

public interface StateListener {
    void start();

    void stop();

    boolean isActive();
}
