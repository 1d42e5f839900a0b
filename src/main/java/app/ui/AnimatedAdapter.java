/*
 * Base RecyclerView adapter that binds items from a list the subclass supplies and plays a
 * fade-and-rise entrance animation on rows as new positions appear. Subclasses provide the list,
 * view types and holders; setItems, addItems and clearItems edit that same list and then notify
 * the RecyclerView. All animation progress lives in one ItemAnimationConfig per adapter, made in
 * the constructor and updated on each bind, so positions at or below the highest animated one bind
 * without animation.
 */
package app.ui;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

public abstract class AnimatedAdapter extends RecyclerView.Adapter {

    private static String tag;
    private ItemAnimationConfig animState;

    /**
     * Binds the item, then animates the row only if its position is above the highest position
     * animated so far.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BindingViewHolder) holder).bind(getItems().get(position));

        // get animation info
        ItemAnimationConfig info = animState;
        // get a reference to the view that was just bound to a given index
        View swipeView = holder.itemView;

        // ensure current item index is greater than the last-positioned one
        if (position > info.swipeOffset) {
            // -1 means unset: the first animated bind records its position here and its uptime
            // below, the base for staggering later delays.
            if (info.swipeDistance == -1) {
                info.swipeDistance = position;
            }

            if (info.lastItemId == -1) {
                info.lastItemId = SystemClock.uptimeMillis();
            }

            swipeView.setAlpha(0.0F);
            // The row starts invisible and pushed down by half the list height (>> 1 halves it);
            // the animator then slides it back to 0.
            swipeView.setTranslationY(info.recyclerView.getHeight() >> 1);

            // animate item
            ViewPropertyAnimator anim = swipeView.animate().alpha(1.0F).translationY(0.0F)
                    .setDuration(info.translateDuration);

            // compute delay based on RecyclerView size and position to give a "pop-in" appearance
            int startDelay;
            if (info.recyclerView.getChildCount() + 1 < position - 1 - info.swipeDistance) {
                startDelay = info.fadeDuration;
            } else {
                int fade = info.fadeDuration;

                // Staggered delay minus time already elapsed. With swipeDuration 100, fadeDuration
                // 50, first animated position 0 and position 3 bound 20 ms later: 100 + 50*3 - 20
                // = 230 ms.
                startDelay = (int) (info.swipeDuration
                        + fade * (position - info.swipeDistance)
                        - SystemClock.uptimeMillis() + info.lastItemId);
                // Rows bound later than their slot in the stagger would get a negative delay;
                // clamping starts them at once.
                startDelay = Math.max(0, startDelay);

            }

            anim.setStartDelay(startDelay).start();

            // Recording the highest animated position keeps scrolling back from replaying the
            // animation.
            info.swipeOffset = position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected AnimatedAdapter(RecyclerView recyclerViewIn) {
        animState = new ItemAnimationConfig(recyclerViewIn);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    protected abstract int getViewType(int position);

    protected abstract BindingViewHolder createHolder(ViewGroup parent, int viewType);

    protected abstract List<ViewTypeItem> getItems();

    /**
     * newItems must be a different list from getItems(), since clearing first would empty it too.
     */
    public final void setItems(List<ViewTypeItem> newItems) {
        getItems().clear();
        getItems().addAll(newItems);
        notifyDataSetChanged();
    }

    public final void addItems(ArrayList newItems) {
        getItems().addAll(newItems);
        notifyDataSetChanged();
    }

    public final void clearItems() {
        // The count is read before clearing because notifyItemRangeRemoved needs how many rows
        // went away; an empty list notifies a zero-length range.
        int count = getItems().size();
        getItems().clear();
        notifyItemRangeRemoved(0, count);
    }

    public static class BindingViewHolder<T> extends RecyclerView.ViewHolder {
        public BindingViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(T item) {
        }
    }

    /**
     * tag is static, so one value is shared by every instance of every subclass.
     */
    public static void setTag(String inTag) {
        tag = inTag;
    }

    public static String getTag() {
        return tag;
    }

}
