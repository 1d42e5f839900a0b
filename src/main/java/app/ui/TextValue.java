package app.ui;

/**
 * Plain text piece of a styled text.
 */
public class TextValue extends SpannableText {
    private final String text;

    public TextValue(String text) {
        this.text = text;
    }

    @Override
    public CharSequence getSpannable() {
        // A null text gives an empty sequence, so callers never get null.
        return text == null ? "" : text;
    }
}
