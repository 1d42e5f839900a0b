package app.ui;

/**
 * What a web page screen notes about the page it shows.
 */
public final class WebViewData {

    private WebViewData() {
    }

    /** A page url and the LINE share prefix ("http://line.naver.jp/R/msg/text/?") it is compared with. */
    public static final class LineShareLink {
        public final String url;
        public final String prefix;

        public LineShareLink(String url, String prefix) {
            this.url = url;
            this.prefix = prefix;
        }

        /** True when the page is a LINE share link. */
        public boolean isLineShare() {
            // Prefix match only; a null url is never a share link. prefix must be non-null, or
            // startsWith throws.
            return url != null && url.startsWith(prefix);
        }
    }

    /** State of the finished page: forgotPassword is set on the shop's forgotten-password page. */
    public static final class PageState {
        /**
         * Stays false unless the page is recognised as the forgotten-password page.
         */
        public boolean forgotPassword;

        public PageState() {
        }
    }
}
