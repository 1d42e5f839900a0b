package app.ui;

import android.content.Context;
import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Format checks of the member profile form: e-mail, Taiwan mobile number and Taiwan identity card
 * number (letter, gender digit and check digit).
 */
public final class InputValidator {
    /**
     * The whole text must be 09 followed by 8 digits, 10 digits in all.
     */
    private static final Pattern PHONE = Pattern.compile("09\\d{8}");
    private static final Pattern IDENTITY = Pattern.compile("[A-Z][12]\\d{8}");
    /** Area codes of the identity card letters A..Z. */
    private static final int[] LETTER_CODES = {10, 11, 12, 13, 14, 15, 16, 17, 34, 18, 19, 20, 21,
            22, 35, 23, 24, 25, 26, 27, 28, 29, 32, 30, 31, 33};

    private InputValidator() {
    }

    public static boolean isValidEmail(CharSequence text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean isValidPhone(CharSequence text, Context context) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isValidIdentity(CharSequence text) {
        if (text == null) {
            return false;
        }
        // Upper-cased first, so a lower-case letter is accepted. After the match, charAt(0) - 'A'
        // is always in 0..25.
        String id = text.toString().toUpperCase();
        if (!IDENTITY.matcher(id).matches()) {
            return false;
        }
        int code = LETTER_CODES[id.charAt(0) - 'A'];
        // Worked example A123456789: A is 10, giving 1 + 0*9 = 1.
        int sum = code / 10 + (code % 10) * 9;
        for (int i = 1; i < 9; i++) {
            // Weights run 8 down to 1 over the gender digit and the next seven digits. For
            // A123456789 they add 120, making 121.
            sum += (id.charAt(i) - '0') * (9 - i);
        }
        // The last digit is the check digit: 121 + 9 = 130, which ends in 0, so the number is
        // valid.
        sum += id.charAt(9) - '0';
        return sum % 10 == 0;
    }
}
