/*
 * Returns the wrapped content's spannable with a bold style across its full length.
 */
package app.ui;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * Makes a piece of text bold.
 */
public class BoldText extends SpannableText {
    private final SpannableText content;

    public BoldText(SpannableText content) {
        this.content = content;
    }

    @Override
    public CharSequence getSpannable() {
        // Copying into a SpannableString keeps any spans the content already set, so inner styles
        // survive under the bold span.
        SpannableString text = new SpannableString(content.getSpannable());
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
