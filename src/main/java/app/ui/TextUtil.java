package app.ui;

import android.text.TextUtils;

/**
 * Text checks of the info module share texts.
 */
public final class TextUtil {

    /**
     * Static helpers only, so the constructor is private.
     */
    private TextUtil() {
    }

    /** True when both are null or equal. */
    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** The text on one line: runs of white space (line breaks included) become one space. */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        // Example: "  a\n\tb " gives "a b". Inner runs become one space, and trim drops the spaces
        // left at either end.
        return text.replaceAll("\\s+", " ").trim();
    }
}
