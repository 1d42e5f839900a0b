/*
 * Shows one row with a tag, a title and optional left and right arrows, inflated from a layout
 * into itself. Setters change the tag's colored rounded background, the text colors, the texts and
 * the arrow visibility after construction. Clicking anywhere on the row runs the AdClickAction, if
 * one is set.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 *Using for displaying a colored tag, a title, a left arrow and a right arrow
 *Set the background and stroke color of the tag
 *Set the text of the tag
 *Set the visibility of the arrows
 *Set the click action of the row
 */
public final class TagTitleArrowRow extends LinearLayout implements View.OnClickListener{

    /**
     * When null, clicks on the row do nothing.
     */
    private AdClickAction clickStrategy;

    private TextView tagView;
    private TextView titleView;
    private ImageView leftArrow;
    private ImageView rightArrow;

    public TagTitleArrowRow(final Context context) {
        super(context);
        this.init();
    }

    public TagTitleArrowRow(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    private void init() {
        // attachToRoot is true, so the inflated views become children of this row; the
        // findViewById calls below depend on this.
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_tag_title_arrow_row, this, true);
        setMinimumHeight(AppUtils.dpToPx(40.0F));
        setGravity(Gravity.CENTER_VERTICAL);
        // A fixed light grey background, set after inflation; callers can still override it.
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        setPadding(AppUtils.dpToPx(10.0F), 0, AppUtils.dpToPx(16.0F), 0);

        tagView = (TextView) findViewById(R.id.view_tag_title_arrow_tag);
        titleView = (TextView)findViewById(R.id.view_tag_title_arrow_title);
        leftArrow = (ImageView)findViewById(R.id.view_tag_title_arrow_leftarrow);
        rightArrow = (ImageView)findViewById(R.id.view_tag_title_arrow_right_arrow);
        setOnClickListener(this);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public final void setLeftArrowVisibility(final int visibility){
        leftArrow.setVisibility(visibility);
    }

    public final void setRightArrowVisibility(final int visibility){
        rightArrow.setVisibility(visibility);
    }

    /**
     * Expects a color resource id, not a color value; the id is resolved through getResources.
     */
    public final void setTagTextColor(final int resId){
        tagView.setTextColor(getResources().getColor(resId));
    }

    public final void setTitleTextColor(final int resId){
        titleView.setTextColor(getResources().getColor(resId));
    }

    @TargetApi(16)
    public final void setTagColors(final int solidResource, final int strokeResource){
        // The drawable from resources may be shared with other users of bg_tag, so it is mutated
        // before its colors are changed.
        final GradientDrawable tagViewBackground = (GradientDrawable)getResources().getDrawable(R.drawable.bg_tag).mutate();
        // Both arguments are color resource ids; the stroke width is fixed at 2 pixels.
        tagViewBackground.setColor(getResources().getColor(solidResource));
        tagViewBackground.setStroke(2, getResources().getColor(strokeResource));
        // setBackground exists only from API 16, so older devices take the deprecated
        // setBackgroundDrawable branch.
        final boolean isJellyBeanMR1Device = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN);

        if (!isJellyBeanMR1Device) {
            tagView.setBackgroundDrawable(tagViewBackground);
        } else {
            tagView.setBackground(tagViewBackground);
        }
    }

    public final void setTagText(final String tag){
        this.tagView.setText(tag);
    }

    public final void setTitle(final String title){
        this.titleView.setText(title);
    }

    public final void setClickStrategy(final AdClickAction clickAction) {
        this.clickStrategy = clickAction;
    }

    @Override
    public final void onClick(final View v) {
        if(this.clickStrategy!=null) {
            // Every click on the row goes through here, because init registers this row as its own
            // click listener.
            this.clickStrategy.perform();
        }
    }
}
