/*
 * Builds the subject, body and label text for sharing different kinds of shop content by e-mail.
 * Each nested subclass wraps one kind of model, given to its constructor, and fills the three
 * strings from it using string resources, String.format templates and link builders. The wrapped
 * data is only read, never changed.
 */
package app.ui;

import android.content.Context;

import com.torlanix.data.model.ecoupon.ECouponIncludeDetail;
import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataModel;
import com.torlanix.data.model.php.PhpCouponItem;
import com.torlanix.data.model.php.PhpInfomoduleItem;
import com.torlanix.data.model.salepage.SalePage;

import java.util.Map;

public abstract class ShareMessage {

    /**
     * Short title line; the sale page, infomodule and official shop subjects come from string
     * resources.
     */
    public abstract String getSubject();

    public abstract String getBody();

    /**
     * Every subclass shown returns the same fixed label text.
     */
    public abstract String getActionLabel();

    public static final class EmailSalePage extends ShareMessage {
        private SalePage page;

        public EmailSalePage(Object data) {
            // The constructor takes Object and casts it, so anything other than a SalePage throws
            // ClassCastException at construction rather than on later use.
            this.page = (SalePage) data;
        }

        @Override
        public final String getSubject() {
            return MainApplication.getInstance().getString(R.string.share_sale_page_message,
                    page.data.Title);
        }

        @Override
        public final String getBody() {
            MainApplication.getInstance();
            // The price placeholders use %.0f, so SuggestPrice and Price must be floating or
            // decimal numbers and are rounded half up to whole units, e.g. 199.5 becomes 200; the
            // last argument is the official link built from the sale-page base and the page id.
            String msg = String.format(
                    "我在「%1$s」手機購物商城逛到了這個好東西，分享給你！\n\n%2$s\n原價$%3$.0f 特價$%4$.0f\n%5$s",
                    page.data.ShopName, page.data.Title, page.data.SuggestPrice, page.data.Price,
                    ShopInfoFactory.buildOfficialUrl(AppUtils.salePageLink, page.data.Id));
            return msg;
        }

        @Override
        public final String getActionLabel() {
            MainApplication.getInstance();
            return "選擇寄送e-mail的app";
        }
    }

    public static final class EmailInfomodule extends ShareMessage {
        private PhpInfomoduleItem item;
        private String link;

        public EmailInfomodule(Object data) {
            // Expects the holder built by PhpInfomoduleFactory; its link is the base later passed
            // to buildOfficialUrl together with the item id.
            ShopInfoFactory.PhpInfomoduleFactory.PhpInfomoduleHolder holder =
                    (ShopInfoFactory.PhpInfomoduleFactory.PhpInfomoduleHolder) data;
            this.item = holder.item;
            this.link = holder.link;
        }

        @Override
        public final String getSubject() {
            return MainApplication.getInstance().getString(R.string.sharing_email_body_header,
                    item.title);
        }

        @Override
        public final String getBody() {
            MainApplication.getInstance();
            String msg = String.format("我在 %1$s APP看到這個！你快來看看►►%2$s %3$s",
                    item.shop.title, item.title,
                    ShopInfoFactory.buildOfficialUrl(link, item.id));
            return msg;
        }

        @Override
        public final String getActionLabel() {
            MainApplication.getInstance();
            return "選擇寄送e-mail的app";
        }
    }

    public static final class EmailCoupon extends ShareMessage {
        private PhpCouponItem coupon;

        /**
         * Unlike the other subclasses, this one takes its model already typed, so no cast is
         * needed.
         */
        public EmailCoupon(PhpCouponItem item) {
            this.coupon = item;
        }

        @Override
        public final String getSubject() {
            MainApplication.getInstance();
            return "快來領取！超級好康的優惠券";
        }

        @Override
        public final String getBody() {
            MainApplication.getInstance();
            // The link uses the coupon content id, while the visible name comes from the nested
            // coupon object.
            String msg = String.format("我用【%1$sAPP】發現了這個優惠券，你也快點來領取►►%2$s %3$s",
                    coupon.shop.title, coupon.coupon.name,
                    ShopInfoFactory.buildOfficialUrl(AppUtils.couponLink, coupon.content.id));
            return msg;
        }

        @Override
        public final String getActionLabel() {
            MainApplication.getInstance();
            return "選擇寄送e-mail的app";
        }
    }

    public static final class EmailECoupon extends ShareMessage {
        private ECouponIncludeDetail detail;

        public EmailECoupon(Object data) {
            // Casts at construction; any object other than an ECouponIncludeDetail throws
            // ClassCastException here.
            this.detail = (ECouponIncludeDetail) data;
        }

        @Override
        public final String getSubject() {
            MainApplication.getInstance();
            // DiscountPrice is printed with %.0f, so for example 50.0 appears as 50; the subject
            // repeats the opening of the body text.
            String msg = String.format("快下載%1$s的APP領取折價券%2$.0f元",
                    detail.ECouponDetail_2.ShopName, detail.ECouponDetail_2.DiscountPrice);
            return msg;
        }

        @Override
        public final String getBody() {
            MainApplication.getInstance();
            String msg = String.format("快下載%1$s的APP領取折價券%2$.0f元，領完就沒囉，下載連結▶▶ %3$s",
                    detail.ECouponDetail_2.ShopName, detail.ECouponDetail_2.DiscountPrice,
                    QuestionDialogFragment.Builder.buildReferralUrl("ecoupon",
                            detail.ECouponDetail_2.Id));
            return msg;
        }

        @Override
        public final String getActionLabel() {
            MainApplication.getInstance();
            return "選擇寄送e-mail的app";
        }
    }

    public static final class EmailInfomoduleCommon extends ShareMessage {
        private InfomoduleCommonDetailDataModel data;
        private InfomoduleHelper helper;
        private String link;

        public EmailInfomoduleCommon(Object data) {
            ShopInfoFactory.InfomoduleCommonFactory.InfomoduleCommonHolder holder =
                    (ShopInfoFactory.InfomoduleCommonFactory.InfomoduleCommonHolder) data;
            this.data = holder.data;
            this.link = holder.link;
            this.helper = new InfomoduleHelper();
        }

        @Override
        public final String getSubject() {
            return MainApplication.getInstance().getString(R.string.sharing_email_body_header,
                    InfomoduleHelper.getTitle(data));
        }

        @Override
        public final String getBody() {
            MainApplication.getInstance();
            String msg = String.format("我在 %1$s APP看到這個！你快來看看►►%2$s %3$s",
                    InfomoduleHelper.getShopName(data), InfomoduleHelper.getTitle(data),
                    ShopInfoFactory.buildOfficialUrl(link, InfomoduleHelper.getId(data)));
            return msg;
        }

        @Override
        public final String getActionLabel() {
            MainApplication.getInstance();
            return "選擇寄送e-mail的app";
        }
    }

    public static final class EmailOfficialShop extends ShareMessage {
        @Override
        public final String getSubject() {
            Context context = MainApplication.getInstance();
            Object[] args = new Object[1];
            MainApplication.getInstance();
            // The shop name is a fixed literal here, not read from any model.
            args[0] = "Sample Boutique";
            return context.getString(R.string.official_shop_sharing_body_title, args);
        }

        @Override
        public final String getBody() {
            try {
                // Uses the configured official shop URL when present, else the default host
                if (((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                        .containsKey("OfficialShopUrl")) {
                    Object shopUrl = ((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce")
                            .get(null)).get("OfficialShopUrl");
                    // A null or empty value counts as absent and drops through to the default host
                    // below, as does a missing key.
                    if (!(shopUrl == null ? "" : (String) shopUrl).isEmpty()) {
                        Context context = MainApplication.getInstance();
                        Object[] args = new Object[2];
                        MainApplication.getInstance();
                        args[0] = "Sample Boutique";
                        StringBuilder url = new StringBuilder("http://");
                        Object currentUrl = ((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce")
                                .get(null)).get("OfficialShopUrl");
                        args[1] = url.append(currentUrl == null ? "" : (String) currentUrl)
                                .append(AppConfig.getRefPathPrefix()).toString();
                        return context.getString(R.string.official_shop_sharing_body_information, args);
                    }
                }
                Context context = MainApplication.getInstance();
                Object[] args = new Object[2];
                MainApplication.getInstance();
                args[0] = "Sample Boutique";
                args[1] = "http://tw.shop.example" + AppConfig.getRefPathPrefix();
                return context.getString(R.string.official_shop_sharing_body_information, args);
            } catch (Throwable thrown) {
                // Any failure in the reflective lookup, checked or not, leaves through rethrow
                // unchanged instead of being wrapped.
                throw rethrow(thrown);
            }
        }

        @Override
        public final String getActionLabel() {
            MainApplication.getInstance();
            return "選擇寄送e-mail的app";
        }

        /**
         * The unchecked cast to the type parameter lets a checked throwable pass without a throws
         * clause at the caller; the RuntimeException return type only lets callers write throw
         * rethrow(...) to satisfy the compiler, since the method never returns normally.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
