/*
 * Compound badge: a FrameLayout that inflates a layout holding an image and an AnimatedTextView
 * into itself, then fills them from the BadgeView styled attributes, a drawable for the image and
 * a string for the text. Each constructor funnels into initView, so the children are bound before
 * any attribute is applied. The setBadge overloads set the text, make it visible and reset the
 * text view's animation parameters, starting its animator set only when it is idle. onMeasure
 * grows the frame so the text child fits beside the base size and half above it.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class BadgeView extends FrameLayout {
    private AnimatedTextView badgeText;
    private String badgeLabel;
    private Drawable badgeDrawable;
    private ImageView badgeImage;

    public BadgeView(Context context) {
        super(context);
        this.initView(null, 0);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int level, int cnt) {
        super.onMeasure(level, cnt);
        // Both dimensions start from the measured height; with a measured height of 40 and a 30x20
        // text child, the result is 70 wide and 50 high.
        int width = this.getMeasuredHeight();
        int height = this.getMeasuredHeight();

        for(int i = 0; i < this.getChildCount(); ++i) {
            // Only the badge text child, id R.id.badge_text, adds to the size.
            if(this.getChildAt(i).getId() == R.id.badge_text) {
                width += this.getChildAt(i).getMeasuredWidth();
                height += this.getChildAt(i).getMeasuredHeight() / 2;
            }
        }

        this.setMeasuredDimension(width, height);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        // Passing this as the root attaches the inflated children directly to the badge, so the
        // returned view is the badge itself.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.badge_view, this);
        this.badgeImage = (ImageView)view.findViewById(R.id.badge_image);
        this.badgeText = (AnimatedTextView)view.findViewById(R.id.badge_text);
        this.applyAttributes(attrs, defStyle);
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {
        // Index 1 holds the label and index 0 the drawable; with no attribute set, getString gives
        // null and the drawable field stays null, which clears the image.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, AppResStyles.BadgeView, defStyle, 0);
        this.badgeLabel = typedArray.getString(1);
        if(typedArray.hasValue(0)) {
            this.badgeDrawable = typedArray.getDrawable(0);
        }

        typedArray.recycle();
        this.badgeImage.setImageDrawable(this.badgeDrawable);
        this.badgeText.setText(this.badgeLabel);
    }

    public void setBadge(String text) {
        this.badgeText.setText(text);
        this.setBadgeVisibility(VISIBLE);
        AnimatedTextView animatedText = this.badgeText;
        animatedText.startDelay = 0;
        animatedText.duration = AnimatedTextView.DEFAULT_DURATION;
        animatedText.interpolator = new AccelerateDecelerateInterpolator();
        animatedText.mode = 0;
        // A call made while the set is running only swaps the text and parameters; the running
        // animation is not restarted.
        if (!animatedText.animatorSet.isRunning()) {
            animatedText.setAnimation();
            animatedText.animatorSet.start();
        }
    }

    public void setBadgeVisibility(int visibility) {
        this.badgeText.setVisibility(visibility);
    }

    public void setBadge(@StringRes int resId) {
        this.badgeText.setText(resId);
        this.setBadgeVisibility(VISIBLE);
        AnimatedTextView animatedText = this.badgeText;
        animatedText.startDelay = 0;
        animatedText.duration = AnimatedTextView.DEFAULT_DURATION;
        animatedText.interpolator = new AccelerateDecelerateInterpolator();
        animatedText.mode = 0;
        if (!animatedText.animatorSet.isRunning()) {
            animatedText.setAnimation();
            animatedText.animatorSet.start();
        }
    }
}
