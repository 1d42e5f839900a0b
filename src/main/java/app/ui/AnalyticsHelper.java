package app.ui;

/**
 * Created by the web view clients before they hand a link to the URL handler; the app's link
 * tracking goes through the handler, so this holds no state of its own.
 */
public final class AnalyticsHelper {

    public AnalyticsHelper() {
    }
}
