package app.ui;

/**
 * Source of the current time in milliseconds.
 */
public class Clock {

    /**
     * Wall-clock time, which can jump when the device clock is changed.
     */
    public long now() {
        return System.currentTimeMillis();
    }
}
