/*
 * Wraps another SpannableText and puts one absolute text size over all of its characters, so a
 * size can be stacked on other styled pieces.
 */
package app.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Gives a piece of text an absolute size in dip.
 */
public class SizeSpan extends SpannableText {
    private final SpannableText content;
    private final int size;

    public SizeSpan(SpannableText content, int size) {
        this.content = content;
        this.size = size;
    }

    @Override
    public CharSequence getSpannable() {
        SpannableString text = new SpannableString(content.getSpannable());
        // The true argument makes the size dip rather than pixels; EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge from taking the size.
        text.setSpan(new AbsoluteSizeSpan(size, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
