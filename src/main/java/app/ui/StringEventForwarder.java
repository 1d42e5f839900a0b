/*
 * Listener for a LinkTextView's string events that wraps each text in an EnumLookup and posts it
 * to the default EventBus.
 */
package app.ui;

public class StringEventForwarder implements LinkTextView.OnStringEventListener {
    private FanPageView host;

    StringEventForwarder(FanPageView fanPageViewHolder) {
        host = fanPageViewHolder;
    }

    @Override
    public final void onStringEvent(String text) {
        EventBus.getDefault().post(new EnumLookup(text));
    }

    public StringEventForwarder() {
    }
}
