/*
 * Sets the checksum layout to visible as the slide animation from SmsHelpClickListener starts; the
 * layout is GONE until then, so without this the animation would move a view that is not shown.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowViewAnimatorListener extends AnimatorListenerAdapter {

    private SmsHelpClickListener owner;

    ShowViewAnimatorListener(SmsHelpClickListener clickListener) {
        this.owner = clickListener;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.owner.fragment.checksumLayout.setVisibility(View.VISIBLE);
    }

}
