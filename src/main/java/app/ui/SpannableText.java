package app.ui;

/**
 * Styled-text building block: a piece of text, possibly wrapping another piece with a style.
 */
public abstract class SpannableText {

    public abstract CharSequence getSpannable();

    /**
     * This is the entry point for callers, and it builds the whole nested chain.
     */
    public CharSequence build() {
        return getSpannable();
    }
}
