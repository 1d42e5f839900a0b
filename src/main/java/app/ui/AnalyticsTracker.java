/*
 * Contract for recording screens, named events and actions under one session id, with start, end
 * and elapsed times for that session.
 */
package app.ui;

public interface AnalyticsTracker {
	long getSessionId();
	void trackScreen(String screenName);
    void trackEvent(String category, String action, String label);
    void trackAction(String actionId);
    long getStartTime();
    long getEndTime();
    long getElapsedTime();
	void trackEventWithValue(String category, String action, String label, Long value);
}
