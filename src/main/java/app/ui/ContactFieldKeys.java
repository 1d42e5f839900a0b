/*
 * Holds the ordered key names for three email and three phone contact fields.
 */
package app.ui;

public final class ContactFieldKeys {

    public static final String[] emailKeys = {"email", "secondary_email", "tertiary_email"};
    public static final String[] phoneKeys = {"phone", "secondary_phone", "tertiary_phone"};
}
