// Stands in for the Facebook Android SDK's com.facebook.appevents.AppEventsConstants.
// A plain stand-in for this project: the event and parameter names the app uses.
package com.facebook.appevents;

public final class AppEventsConstants {

    public static final String EVENT_NAME_ADDED_TO_CART = "fb_mobile_add_to_cart";
    public static final String EVENT_NAME_INITIATED_CHECKOUT = "fb_mobile_initiated_checkout";
    public static final String EVENT_NAME_SEARCHED = "fb_mobile_search";

    public static final String EVENT_PARAM_CONTENT_TYPE = "fb_content_type";
    public static final String EVENT_PARAM_CONTENT_ID = "fb_content_id";
    public static final String EVENT_PARAM_DESCRIPTION = "fb_description";
    public static final String EVENT_PARAM_CURRENCY = "fb_currency";
    public static final String EVENT_PARAM_NUM_ITEMS = "fb_num_items";
    public static final String EVENT_PARAM_SEARCH_STRING = "fb_search_string";

    private AppEventsConstants() {
    }
}
