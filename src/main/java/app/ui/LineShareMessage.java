/*
 * Each nested class takes one kind of content in its constructor and formats it into one share
 * string in getMessage. Most constructors take Object and cast it, so the caller must pass the
 * matching model or holder type. Official links come from ShopInfoFactory.buildOfficialUrl with a
 * link path and an id, while the e-coupon and activity texts use referral URLs from
 * QuestionDialogFragment.Builder. getMessage reads the stored data only when called.
 */
package app.ui;

import com.torlanix.data.model.activity.ActivityDetailtData;
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail;
import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataModel;
import com.torlanix.data.model.php.PhpCouponItem;
import com.torlanix.data.model.php.PhpInfomoduleItem;
import com.torlanix.data.model.salepage.SalePage;

import java.util.Map;

/**
 * Builds the text of a share message for each kind of shareable content.
 */
public abstract class LineShareMessage {

    /**
     * share in InfoModuleDetailFragment passes the returned text on unchanged.
     */
    public abstract String getMessage();

    public static final class SalePageShare extends LineShareMessage {
        private SalePage page;

        public SalePageShare(Object data) {
            // The data must be a SalePage; any other type throws ClassCastException here rather
            // than in getMessage.
            this.page = (SalePage) data;
        }

        @Override
        public final String getMessage() {
            MainApplication.getInstance();
            // The doubled percent signs produce a literal "%20%20" between the parts. %2$.0f
            // rounds the price to a whole number, so 199.5 becomes "200".
            String msg = String.format("%1$s%%20%%20特價$%2$.0f%%20%%20%3$s", page.data.Title,
                    page.data.Price, ShopInfoFactory.buildOfficialUrl(AppUtils.salePageLink, page.data.Id));
            return msg;
        }
    }

    public static final class InfomoduleShare extends LineShareMessage {
        private PhpInfomoduleItem item;
        private String link;

        public InfomoduleShare(Object data) {
            // The data must be a PhpInfomoduleHolder; the link from the holder is used in place of
            // a fixed link constant.
            ShopInfoFactory.PhpInfomoduleFactory.PhpInfomoduleHolder holder =
                    (ShopInfoFactory.PhpInfomoduleFactory.PhpInfomoduleHolder) data;
            // Both values are copied out of the holder when the object is built.
            this.item = holder.item;
            this.link = holder.link;
        }

        @Override
        public final String getMessage() {
            MainApplication.getInstance();
            // The shop title is the first argument, the item title the second, and the URL follows
            // after a space.
            String msg = String.format("我在 %1$s APP看到這個！你快來看看►►%2$s %3$s",
                    item.shop.title, item.title,
                    ShopInfoFactory.buildOfficialUrl(link, item.id));
            return msg;
        }
    }

    public static final class CouponShare extends LineShareMessage {
        private PhpCouponItem coupon;

        /**
         * Unlike most constructors here, this one takes the typed item, so a wrong type is caught
         * at compile time.
         */
        public CouponShare(PhpCouponItem item) {
            this.coupon = item;
        }

        @Override
        public final String getMessage() {
            MainApplication.getInstance();
            // The coupon name comes from coupon.coupon and the URL id from coupon.content, two
            // separate parts of the item.
            String msg = String.format("快來領取！我在【%1$sAPP】發現了這個優惠券►►%2$s %3$s",
                    coupon.shop.title, coupon.coupon.name,
                    ShopInfoFactory.buildOfficialUrl(AppUtils.couponLink, coupon.content.id));
            return msg;
        }
    }

    public static final class InfomoduleCommonShare extends LineShareMessage {
        private InfomoduleCommonDetailDataModel data;
        private InfomoduleHelper helper;
        private String link;

        public InfomoduleCommonShare(Object data) {
            // The data must be an InfomoduleCommonHolder; its title, shop name and id are all read
            // through InfomoduleHelper.
            ShopInfoFactory.InfomoduleCommonFactory.InfomoduleCommonHolder holder =
                    (ShopInfoFactory.InfomoduleCommonFactory.InfomoduleCommonHolder) data;
            this.data = holder.data;
            this.link = holder.link;
            this.helper = new InfomoduleHelper();
        }

        @Override
        public final String getMessage() {
            MainApplication.getInstance();
            // Shop name, title and id all come from static InfomoduleHelper methods applied to the
            // same data model.
            String msg = String.format("我在 %1$s APP看到這個！你快來看看►►%2$s %3$s",
                    InfomoduleHelper.getShopName(data), InfomoduleHelper.getTitle(data),
                    ShopInfoFactory.buildOfficialUrl(link, InfomoduleHelper.getId(data)));
            return msg;
        }
    }

    public static final class ECouponShare extends LineShareMessage {
        private ECouponIncludeDetail detail;

        public ECouponShare(Object data) {
            // An argument of any other type throws ClassCastException here.
            this.detail = (ECouponIncludeDetail) data;
        }

        @Override
        public final String getMessage() {
            MainApplication.getInstance();
            // The discount is rounded to a whole number, so 50.0 becomes "50"; the link is a
            // referral URL rather than an official shop URL.
            String msg = String.format("快下載%1$s的APP領取折價券%2$.0f元，領完就沒囉，下載連結▶▶ %3$s",
                    detail.ECouponDetail_2.ShopName, detail.ECouponDetail_2.DiscountPrice,
                    QuestionDialogFragment.Builder.buildReferralUrl("ecoupon",
                            detail.ECouponDetail_2.Id));
            return msg;
        }
    }

    public static final class ActivityShare extends LineShareMessage {
        private ActivityDetailtData data;

        public ActivityShare(ActivityDetailtData data) {
            // Only a reference is kept, so getMessage reads the activity's values as they are at
            // share time.
            this.data = data;
        }

        @Override
        public final String getMessage() {
            // Example: for an activity named Sale with id 42, the message is Sale, a space, the
            // referral path followed directly by 42, then ?official=true.
            String referralPath = QuestionDialogFragment.Builder
                    .buildReferralUrl("activity");
            // The activity id is appended directly after the referral path, with no separator
            // added.
            String shareUrl = referralPath + data.getActivityId();

            // The name and the URL are joined with a space between them, and "?official=true"
            // always ends the message.
            return data.getActivityName() + " " + shareUrl + "?official=true";
        }
    }

    public static final class OfficialShopShare extends LineShareMessage {
        @Override
        public final String getMessage() {
            // The configured map is looked up three times; a value that is null or empty counts as
            // absent and leads to the default host.
            try {
                // Uses the configured official shop URL when present, else the default host
                if (((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                        .containsKey("OfficialShopUrl")) {
                    // The map is read again for the value, because containsKey alone does not rule
                    // out a null entry.
                    Object shopUrl = ((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce")
                            .get(null)).get("OfficialShopUrl");
                    if (!(shopUrl == null ? "" : (String) shopUrl).isEmpty()) {
                        MainApplication.getInstance();
                        Object[] args = new Object[2];
                        MainApplication.getInstance();
                        // The first format argument is a fixed display name, the same in both
                        // branches.
                        args[0] = "Sample Boutique";
                        StringBuilder url = new StringBuilder("http://");
                        Object currentUrl = ((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce")
                                .get(null)).get("OfficialShopUrl");
                        args[1] = url.append(currentUrl == null ? "" : (String) currentUrl)
                                .append(AppConfig.getRefPathPrefix()).toString();
                        // The name goes inside the quotes and the URL after the arrows.
                        return String.format("就是這個 ! 下載\"%1$s\" , 讓您輕鬆逛,方便買►► %2$s", args);
                    }
                }
                MainApplication.getInstance();
                Object[] args = new Object[2];
                MainApplication.getInstance();
                args[0] = "Sample Boutique";
                // This is the fallback URL when no non-empty OfficialShopUrl is configured.
                args[1] = "http://tw.shop.example" + AppConfig.getRefPathPrefix();
                return String.format("就是這個 ! 下載\"%1$s\" , 讓您輕鬆逛,方便買►► %2$s", args);
            } catch (Throwable thrown) {
                // Any Throwable from the reflective lookups or from formatting leaves through
                // rethrow as itself, not wrapped.
                throw rethrow(thrown);
            }
        }

        /**
         * The unchecked cast lets a checked Throwable leave a method that declares none; the
         * return type only lets callers write "throw".
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast is erased at run time, so the original object is thrown with its own type
            // and stack trace.
            throw (T) thrown;
        }
    }
}
