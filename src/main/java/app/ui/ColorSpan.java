/*
 * Wraps another SpannableText and, on every request, copies its styled text into a new
 * SpannableString that carries the colour over its whole length.
 */
package app.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Gives a piece of text a foreground colour.
 */
public class ColorSpan extends SpannableText {
    private final SpannableText content;
    private final int color;

    public ColorSpan(SpannableText content, int color) {
        this.content = content;
        this.color = color;
    }

    @Override
    public CharSequence getSpannable() {
        SpannableString text = new SpannableString(content.getSpannable());
        // The span runs from 0 to length, exclusive at both ends, so it covers exactly the copied
        // text.
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
