/*
 * Resolves a fan page link to its final target without following redirects automatically, then
 * posts the result on the EventBus as a FanPageRedirectEvent. The first Location header wins
 * unless it is unusable, and an rt query parameter holding a full URL takes priority over both.
 */
package app.ui;

import android.net.Uri;

import com.torlanix.event.FanPageRedirectEvent;

import java.net.HttpURLConnection;
import java.net.URL;

final class FanPageRedirectTask implements Runnable {

    private UrlUtils urlUtils;
    private String url;

    FanPageRedirectTask(UrlUtils urlUtils, String url) {
        this.urlUtils = urlUtils;
        this.url = url;
    }

    @Override
    public final void run() {
        String temp = url;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Redirects are read by hand so the Location header of the first response stays
            // visible; reading the header sends the request.
            connection.setInstanceFollowRedirects(false);
            temp = connection.getHeaderField("Location");
        } catch (Exception e) {
            // On any failure temp still holds the original url, so the fallback below still posts
            // something.
            e.printStackTrace();
        }

        String location = temp;
        // A Location that does not parse as a URL, or one pointing at a market details page, is
        // replaced by the original url.
        if (!urlUtils.isValidUrl(location)) {
            location = url;
        } else if (location.toLowerCase().startsWith("market://details?id=")) {
            location = url;
        }

        // If the chosen link carries an rt parameter that parses as a URL, that inner URL is
        // posted instead of the link itself.
        String url = urlUtils.isValidUrl(Uri.parse(location).getQueryParameter("rt")) ? Uri.parse(location).getQueryParameter("rt") : location;

        EventBus.getDefault().post(new FanPageRedirectEvent(url));
    }
}
