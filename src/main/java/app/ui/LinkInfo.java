/*
 * Holds a title, subtitle, URI and path for one link; the four-argument constructor sets every
 * field, and the no-argument one leaves them all null.
 */
package app.ui;

import android.net.Uri;

public class LinkInfo {
    private String title;
    private String subtitle;
    private Uri uri;
    private String path;

    public LinkInfo(String title, String subtitle, Uri uri, String path) {
        this.title = title;
        this.subtitle = subtitle;
        this.uri = uri;
        this.path = path;
    }

    public LinkInfo() {
        super();
    }
}
