package app.ui;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * The app's string helpers: null and blank checks, prices and numbers for display, truncation.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** True for null, "" or whitespace only. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * Turns null into "" so the text can be shown or joined without a null check.
     */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * The default is used for null and "", but not for whitespace-only text.
     */
    public static String defaultIfEmpty(String text, String defaultText) {
        return isEmpty(text) ? defaultText : text;
    }

    /** Case-insensitive equality; two nulls are equal. */
    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /** The count-limit text when the coupon has a limit (above 0), else "". */
    public static String formatCountLimit(int countLimit, String text) {
        return countLimit > 0 ? text : "";
    }

    /** The number with at most one decimal, e.g. 1.25 gives "1.3" and 2.0 gives "2". */
    public static String formatNumber(double number) {
        return formatNumber(number, "#.#");
    }

    public static String formatNumber(double number, String pattern) {
        // A new format per call uses the device locale's symbols, so the separators can differ by
        // locale.
        DecimalFormat format = new DecimalFormat(pattern);
        // HALF_UP rounds halves away from zero. The default HALF_EVEN would turn 2.5 into "2"
        // under "#".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(number);
    }

    /** A price as whole currency units with thousands separators, e.g. 1280.0 gives "1,280". */
    public static String formatPrice(double price) {
        // Rounds to whole units half up, e.g. 1280.5 gives "1,281".
        return formatNumber(price, "#,##0");
    }

    /** The items' texts joined with "、". */
    public static String join(List<?> items) {
        // An empty list gives "", null items are written as "null", and a null list throws.
        StringBuilder builder = new StringBuilder();
        for (Object item : items) {
            if (builder.length() > 0) {
                builder.append("、");
            }
            builder.append(item);
        }
        return builder.toString();
    }

    /** The text cut to maxLength characters with the suffix added when it is longer. */
    public static String truncate(String text, int maxLength, String suffix) {
        // maxLength counts UTF-16 chars, so a surrogate pair can be split. The suffix makes the
        // result longer than maxLength.
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + suffix;
    }

    /** Same as truncate with "…" as the suffix. */
    public static String truncateTo(String text, int maxLength) {
        return truncate(text, maxLength, "…");
    }
}
