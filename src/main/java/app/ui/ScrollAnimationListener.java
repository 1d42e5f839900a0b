/*
 * Animates the host's tab bar out while the list scrolls with positive dy, and back in for any
 * scroll with dy of 0 or less. viewState.state records the last direction, so each animation
 * starts only when the direction changes.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.animation.AnimationUtils;

final class ScrollAnimationListener extends RecyclerView.OnScrollListener
{
    private HeaderRecyclerView host; 
    
    ScrollAnimationListener(HeaderRecyclerView host) 
    {
        this.host = host;
    }

    @Override
    public final void onScrolled(RecyclerView parent, int dx, int dy)
    {
        super.onScrolled(parent, dx, dy);
        // Positive dy means the content is moving toward later items.
        if (dy > 0)
        {
            ViewState viewState = this.host.tabBarHolder;
            Context context = this.host.getContext();
            // state 2: hidden
            if (viewState.anchorView != null && viewState.state != 2)
            {
                // Setting state to 2 stops this animation from restarting on every further scroll
                // event in the same direction.
                viewState.anchorView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.up_to_bottom));
                viewState.state = 2;
            }
        }
        else
        {
            ViewState viewState = this.host.tabBarHolder;
            Context context = this.host.getContext();
            // state 1: shown
            if (viewState.anchorView != null && viewState.state != 1)
            {
                // The up animation runs once per change back to state 1, including for calls with
                // dy of exactly 0.
                viewState.anchorView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_to_up));
                viewState.state = 1;
            }
        }
    }
}
