package app.ui;

/**
 * Settings of the default EventBus, from EventBus.getConfig(). enabled: log events that were
 * posted with no subscriber registered for them (on by default).
 */
public class EventConfig {
    public boolean enabled = true;

    /** Applies these settings to EventBus.getDefault(). */
    public void apply() {
        // Takes effect for later posts; the field is volatile, so every posting thread sees the
        // change.
        EventBus.getDefault().logNoSubscriber = enabled;
    }
}
