package com.torlanix.event;

/**
 * Posted with the resolved target url of a fan page link.
 */
public class FanPageRedirectEvent {
    private String mUrl;

    public FanPageRedirectEvent(String url) {
        // Stored unchecked, so the url may be null or empty as passed.
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
