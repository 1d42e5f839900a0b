/*
 * Joins a plain leading string with an optional styled piece; TextUtils.concat keeps the piece's
 * spans in the joined result.
 */
package app.ui;

import android.text.TextUtils;

/**
 * A leading plain text followed by a styled piece.
 */
public class SpanText extends SpannableText {
    private final String prefix;
    private final SpannableText content;

    public SpanText(String prefix) {
        this(prefix, null);
    }

    public SpanText(String prefix, SpannableText content) {
        this.prefix = prefix;
        this.content = content;
    }

    @Override
    public CharSequence getSpannable() {
        // With no content, the prefix is returned as it is, so a null prefix gives null here.
        if (content == null) {
            return prefix;
        }
        return TextUtils.concat(prefix, content.getSpannable());
    }
}
