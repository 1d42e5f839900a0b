/*
 * Mutable holder for one Uri, which stays null until assigned.
 */
package app.ui;

import android.net.Uri;

public final class UriHolder {
    public Uri uri;
}
