package app.ui;

/**
 * Wraps a styled piece as one unit; the text is the wrapped piece's text.
 */
public class WrappedSpan extends SpannableText {
    private final SpannableText content;

    /**
     * Text is read from the wrapped piece on every call and never cached here.
     */
    public WrappedSpan(SpannableText content) {
        this.content = content;
    }

    @Override
    public CharSequence getSpannable() {
        return content.getSpannable();
    }
}
