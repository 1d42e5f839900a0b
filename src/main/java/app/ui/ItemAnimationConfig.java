/*
 * Mutable animation settings for one RecyclerView: durations, swipe values and a last item id.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;

public final class ItemAnimationConfig {
    public RecyclerView recyclerView;
    public long lastItemId;
    public int translateDuration;
    public int swipeOffset;
    public int swipeDistance;
    public int fadeDuration;
    public int swipeDuration;

    public ItemAnimationConfig(RecyclerView view) {
        swipeDuration = 150;
        fadeDuration = 100;
        translateDuration = 500;

        recyclerView = view;
        // -1 equals RecyclerView.NO_ID, so no item is recorded yet.
        lastItemId = -1;
    }
}
