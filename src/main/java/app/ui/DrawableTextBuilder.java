/*
 * Builds a CharSequence of the wrapped styled text followed by one space, which an ImageSpan draws
 * as the drawable.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * A styled text followed by a drawable (bounds set by the caller).
 */
public class DrawableTextBuilder {
    private final Drawable drawable;
    private final SpannableText content;

    public DrawableTextBuilder(Drawable drawable, SpannableText content) {
        this.drawable = drawable;
        this.content = content;
    }

    public CharSequence build() {
        SpannableStringBuilder text = new SpannableStringBuilder(content.getSpannable());
        // start is the old length, so the span covers only the appended space; text "Sale" gives a
        // span from 4 to 5.
        int start = text.length();
        // An ImageSpan needs a character to replace, and this space is that character.
        text.append(" ");
        text.setSpan(new ImageSpan(drawable), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
