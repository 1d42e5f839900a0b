/*
 * Shows one row with a tag, a title and a right arrow image, inflated from a layout into itself.
 * Setters change the tag's colored rounded background, the text colors, the texts and the arrow
 * image. A click on the row runs the AdClickAction, if one is set.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.Context;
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
 *Using for displaying a colored tag, a title and a right arrow
 *
 *Set the background and stroke color of the tag
 *Set the text of the tag
 *Set the click action of the row
 *Set right arrow image resource
 */
public final class TagTitleRow extends LinearLayout implements View.OnClickListener{

    /**
     * When null, clicks are ignored.
     */
    private AdClickAction clickStrategy;
    private TextView tagView;
    private TextView titleView;
    private ImageView arrowImage;

    public TagTitleRow(final Context context) {
        super(context);
        this.init();
    }

    public TagTitleRow(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    private void init() {
        // Inflated with attachToRoot true, so the lookups below find the views among this row's
        // children.
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_tag_title_row, this, true);
        setMinimumHeight(AppUtils.dpToPx(35.0F));
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(AppUtils.dpToPx(10.0F), 0, AppUtils.dpToPx(16.0F), 0);

        tagView = (TextView) findViewById(R.id.view_tag_title_arrow_tag);
        titleView = (TextView)findViewById(R.id.view_tag_title_arrow_title);
        arrowImage = (ImageView)findViewById(R.id.view_tag_title_arrow_right_arrow);
        setOnClickListener(this);
    }

    public final void setRightArrowImage(final int resId){
        // Takes a drawable resource id and replaces the current arrow image.
        this.arrowImage.setImageDrawable(getResources().getDrawable(resId));
    }

    public final void setTagTextColor(final int resId){
        // Expects a color resource id, which is resolved here, not a raw color.
        tagView.setTextColor(getResources().getColor(resId));
    }

    public final void setTitleTextColor(final int resId){
        titleView.setTextColor(getResources().getColor(resId));
    }

    @TargetApi(16)
    public final void setTagColors(final int solidResource, final int strokeResource){
        // Mutated first so that recoloring this row's tag does not change other views that load
        // bg_tag.
        final GradientDrawable tagViewBackground = (GradientDrawable)getResources().getDrawable(R.drawable.bg_tag).mutate();
        tagViewBackground.setColor(getResources().getColor(solidResource));
        tagViewBackground.setStroke(2, getResources().getColor(strokeResource));
        // From API 16 setBackground is used; earlier devices fall back to setBackgroundDrawable.
        final boolean isJellyBeanMR1Device = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN);

        if (!isJellyBeanMR1Device) {
            tagView.setBackgroundDrawable(tagViewBackground);
        } else {
            tagView.setBackground(tagViewBackground);
        }
    }

    public final void setTagText(final int resId){
        // Resolves a string resource id; for raw text use the String overload below.
        this.tagView.setText(this.getContext().getResources().getString(resId));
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
            // Runs for every click on the row, because init registers the row as its own listener.
            this.clickStrategy.perform();
        }
    }
}
