/*
 * Each kind of shareable item gets its own subclass that produces share text on demand, so callers
 * can hold a ShareTextProvider and call getShareText without knowing the item type. Most
 * subclasses keep the raw data object and hand it to the matching LineShareMessage class only when
 * asked, so the text reflects the data at call time. The sale page variant instead formats its own
 * line from the title, the price and a link built from the page id.
 */
package app.ui;

import com.torlanix.data.model.salepage.SalePage;

/**
 * Builds the text of an SMS share for each kind of shareable content. The text is the one the
 * LINE share sends (LineShareMessage), except for a sale page, whose LINE text is URL-escaped.
 */
public abstract class ShareTextProvider {

    /**
     * Every call builds a new string; no subclass caches text between calls.
     */
    public abstract String getShareText();

    public static final class ShopShareText extends ShareTextProvider {
        @Override
        public final String getShareText() {
            return new LineShareMessage.OfficialShopShare().getMessage();
        }
    }

    public static final class CommonDetailShareText extends ShareTextProvider {
        private Object data;

        public CommonDetailShareText(Object data) {
            this.data = data;
        }

        @Override
        public final String getShareText() {
            return new LineShareMessage.InfomoduleCommonShare(this.data).getMessage();
        }
    }

    public static final class InfomoduleShareText extends ShareTextProvider {
        private Object data;

        public InfomoduleShareText(Object data) {
            this.data = data;
        }

        @Override
        public final String getShareText() {
            return new LineShareMessage.InfomoduleShare(this.data).getMessage();
        }
    }

    public static final class SalePageShareText extends ShareTextProvider {
        private SalePage page;

        /**
         * The cast runs here in the constructor, so data of the wrong type fails with a
         * ClassCastException when the provider is created, not when text is requested.
         */
        public SalePageShareText(Object data) {
            // The data must be a SalePage.
            this.page = (SalePage) data;
        }

        @Override
        public final String getShareText() {
            // The price is rounded to a whole number, so 199.5 becomes "200".
            return String.format("%1$s  特價$%2$.0f  %3$s", page.data.Title, page.data.Price,
                    ShopInfoFactory.buildOfficialUrl(AppUtils.salePageLink, page.data.Id));
        }
    }

    public static final class ECouponShareText extends ShareTextProvider {
        private Object data;

        public ECouponShareText(Object data) {
            this.data = data;
        }

        @Override
        public final String getShareText() {
            return new LineShareMessage.ECouponShare(this.data).getMessage();
        }
    }
}
