/*
 * Extends ViewFlipper with swipe handling and drawn page dots. Touch events are routed through a
 * GestureDetector with a FlingGestureListener built on this view. Each touch stream also asks an
 * optional parent ViewPager not to intercept, so horizontal drags stay here. Auto-flipping pauses
 * while a finger is down and resumes on release when there is more than one child, and
 * setIsAutoFlippable can turn it off. dispatchDraw paints one dot per child over the children,
 * using the current gravity and bottom padding.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

/**
 * A {@link ViewFlipper} that draws page indicators with a selectable gravity.
 */
public class IndicatorFlipper extends ViewFlipper {

    /**
     * Plain int constants for setIndicatorGravity; any value other than RIGHT, LEFT or NONE draws
     * the dots centered.
     */
    public static final class IndicatorGravity {
        public static final int RIGHT  = 1;
        public static final int CENTER = 2;
        public static final int LEFT   = 3;
        public static final int NONE   = 4;

        protected IndicatorGravity(){

        }
    }

    /**
     * Loaded once in init; the static helpers switch between the next and previous pairs.
     */
    Animation nextInAnimation;
    Animation nextOutAnimation;
    Animation prevInAnimation;
    Animation prevOutAnimation;

    /**
     * Shows the next child with the next animations.
     */
    static void showNextItem(final IndicatorFlipper flipper) {
        // The chosen pair stays set after the call, so later showNext calls, including automatic
        // flips, also use it.
        flipper.setInAnimation(flipper.nextInAnimation);
        flipper.setOutAnimation(flipper.nextOutAnimation);
        flipper.showNext();
    }

    /**
     * Shows the previous child with the previous animations.
     */
    static void showPreviousItem(final IndicatorFlipper flipper) {
        flipper.setInAnimation(flipper.prevInAnimation);
        flipper.setOutAnimation(flipper.prevOutAnimation);
        flipper.showPrevious();
    }

    public IndicatorFlipper(final Context context) {
        super(context);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public IndicatorFlipper(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private Paint indicatorPaint = new Paint();
    /**
     * Distance in pixels from the bottom edge to the lowest point of the dots.
     */
    private float indicatorPaddingBottom = 10;

    private GestureDetector gestureDetector;
    private FlingGestureListener gestureListener = new FlingGestureListener(this);
    private ViewPager parentPager;

    /**
     * Checked only when flipping starts; clearing it does not stop flipping that is already
     * running.
     */
    private boolean autoFlippable = true;

    public void setIsAutoFlippable(final boolean isAutoFlippable) {
        this.autoFlippable = isAutoFlippable;
    }

    private void init() {
        nextInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.flow_move_next_in);
        nextOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.flow_move_next_out);
        prevInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.flow_move_prev_in);
        prevOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.flow_move_prev_out);

        // Must come after gestureListener is set, which the field initializer guarantees because
        // it runs before the constructor body.
        this.gestureDetector = new GestureDetector(getContext(), gestureListener);

        setInAnimation(nextInAnimation);
        setOutAnimation(nextOutAnimation);

        // addOnLayoutChangeListener exists only from API 11, so older devices never start flipping
        // after the first layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.addOnLayoutChangeListener(new AutoFlipLayoutListener(this));
        }
    }

    public void setFlipperBackgroundColor(final int color) {
        this.setBackgroundColor(color);
    }

    public void setParentViewPager(final ViewPager parentViewPager) {
        this.parentPager = parentViewPager;
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {

        if (parentPager != null) {
            // Repeated on every event of the stream, so the parent pager cannot take over a
            // horizontal drag that began here.
            parentPager.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void startFlipping() {
        // All start paths go through this guard, including the touch-release path and the
        // first-layout listener.
        if(autoFlippable) {
            super.startFlipping();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        if (parentPager != null) {
            parentPager.requestDisallowInterceptTouchEvent(true);
        }
        // ACTION_DOWN and any other action, such as move or cancel, pause flipping; only ACTION_UP
        // restarts it, and only with two or more children.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN :
                stopFlipping();
                break;
            case MotionEvent.ACTION_UP :

                if (getChildCount() > 1) {
                    startFlipping();
                } else {
                    stopFlipping();
                }
                break;
            default:
                stopFlipping();
                break;
        }
        // The detector's result decides whether this view takes over the gesture from its
        // children.
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (parentPager != null) {
            parentPager.requestDisallowInterceptTouchEvent(true);
        }
        return this.gestureDetector.onTouchEvent(event);
    }

    public void setIndicatorGravity(final int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
    }

    private int indicatorGravity = IndicatorGravity.CENTER;

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);

        // No dots are drawn for zero or one child, or when the gravity is NONE.
        if ((getChildCount() > 1) && (indicatorGravity != IndicatorGravity.NONE)) {
            final int width = this.getWidth();
            final float radius = 10;
            // With radius 10 the step between circle centers is 20 + 15 = 35 px.
            final float space = 2.0f * radius;
            final float gap = 1.5f * radius;
            final float indicatorPaddingRight = 10;

            float x = 0;
            if (indicatorGravity == IndicatorGravity.RIGHT) {
                // With 3 children and width 1080, RIGHT gives x = 1080 - 105 = 975, and the
                // centers fall at 975, 1010 and 1045.
                x = width - ((space + gap) * this.getChildCount());
            } else if (indicatorGravity == IndicatorGravity.LEFT) {
                // The first center sits on the left edge, so the first dot is drawn half outside
                // the view.
                x = 0f;
            } else {
                // With 3 children and width 1080, this gives 540 - 45 + 10 = 505, so the centers
                // fall at 505, 540 and 575; the extra 10 shifts the row right of the true center.
                x = (width / 2.0f)
                    - (((space + gap) * this.getChildCount()) - gap) / 2.0f
                    + indicatorPaddingRight;
            }

            // With the default bottom padding of 10, the centers sit 20 px above the bottom edge.
            final float y = this.getHeight() - this.indicatorPaddingBottom - radius;

            canvas.save();
            for (int i = 0; i < this.getChildCount(); i++) {
                // The displayed child gets an opaque white dot; every other child gets a
                // translucent grey dot.
                if (i == this.getDisplayedChild()) {
                    indicatorPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius, indicatorPaint);
                } else {
                    indicatorPaint.setColor(Color.argb(100, 137, 137, 137));
                    canvas.drawCircle(x, y, radius, indicatorPaint);
                }
                x += space + gap;
            }
            canvas.restore();
        }
    }

    public void setIndicatorPaddingBottom(final float indicatorPaddingBottom) {
        this.indicatorPaddingBottom = indicatorPaddingBottom;
    }

}
