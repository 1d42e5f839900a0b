/*
 * Checks only whether a string parses as a java.net.URL, with a protocol it recognises.
 */
package app.ui;

import java.net.MalformedURLException;
import java.net.URL;

public final class UrlUtils {
    static boolean isValidUrl(String url) {
        try {
            new URL(url);
            return true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }
    }
}
