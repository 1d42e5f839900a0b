package app.ui;

import android.text.TextUtils;

/**
 * A styled piece followed by a trailing plain text.
 */
public class SuffixText extends SpannableText {
    private final String suffix;
    private final SpannableText content;

    public SuffixText(String suffix, SpannableText content) {
        this.suffix = suffix;
        this.content = content;
    }

    @Override
    public CharSequence getSpannable() {
        // Unlike in SpanText, content must not be null here. Its spans are kept.
        return TextUtils.concat(content.getSpannable(), suffix);
    }
}
