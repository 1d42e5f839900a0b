// Stands in for Google Analytics (Play services) com.google.android.gms.analytics.Tracker.
// A plain stand-in for this project: hits are dropped; values set on the tracker are only kept
// in memory.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final Map<String, String> values = new HashMap<String, String>();

    Tracker(String trackingId) {
        values.put("&tid", trackingId);
    }

    public synchronized void set(String key, String value) {
        values.put(key, value);
    }

    public synchronized String get(String key) {
        return values.get(key);
    }

    /**
     * Drops the hit; Google Analytics queues it for dispatch.
     */
    public void send(Map<String, String> hit) {
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void setAppName(String appName) {
        set("&an", appName);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        set("&ate", enabled ? "1" : "0");
    }
}
