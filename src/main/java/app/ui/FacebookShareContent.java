/*
 * Supplies the four parts of a share post (title, subtitle, image URL and link) for each kind of
 * shareable content. Each nested subclass wraps one data model, most of them cast from an Object
 * passed to the constructor. Each getter derives its value from that model every time it runs, and
 * nothing is kept apart from the model reference. Several getters return null where a kind of
 * content has no image or subtitle, so callers must accept null. Depending on the subclass, links
 * come from helpers in ShopInfoFactory, InfoItem or QuestionDialogFragment.Builder.
 */
package app.ui;

import com.torlanix.data.model.activity.ActivityDetailtData;
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail;
import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataModel;
import com.torlanix.data.model.infomodule.albumdetail.InfomoduleGetAlbumDetailDataModel;
import com.torlanix.data.model.infomodule.articledetail.InfomoduleGetArticleDetailDataModel;
import com.torlanix.data.model.infomodule.videodetail.InfomoduleGetVideoDetailDataModel;
import com.torlanix.data.model.php.PhpCouponItem;
import com.torlanix.data.model.php.PhpInfomoduleItem;
import com.torlanix.data.model.salepage.SalePage;

import java.util.Map;

/**
 * Title, subtitle, image and link used when sharing one kind of content.
 */
public abstract class FacebookShareContent {

    /**
     * The coupon, activity and official shop subclasses return null here.
     */
    public abstract String getImageUrl();

    /**
     * For most subclasses this is built from a content id. The official shop link comes from
     * runtime settings instead.
     */
    public abstract String getShareUrl();

    /**
     * The sale page and activity subclasses return null here.
     */
    public abstract String getSubtitle();

    /**
     * For activity content this is the source string handed in by the caller, unchanged.
     */
    public abstract String getTitle();

    /**
     * Shares a list item of an info module (article, album or video). The holder's link string
     * serves as the page type, and that type selects how the image is found.
     */
    public static final class InfomoduleShareContent extends FacebookShareContent {

        private PhpInfomoduleItem item;
        /**
         * This holds a lowercase page type name such as the lowercased PageType.Article name. It
         * is compared in getImageUrl and also passed as the type to buildOfficialUrl.
         */
        private String type;
        private VideoIdParser encoder;

        public InfomoduleShareContent(Object data) {
            this.encoder = new VideoIdParser();
            // data must be a PhpInfomoduleHolder; any other type throws ClassCastException.
            ShopInfoFactory.PhpInfomoduleFactory.PhpInfomoduleHolder holder = (ShopInfoFactory.PhpInfomoduleFactory.PhpInfomoduleHolder) data;
            // The link field of the holder is used as the page type.
            this.item = holder.item;
            this.type = holder.link;
        }

        @Override
        public final String getShareUrl() {
            // Both the page type and the item id go into the link.
            return ShopInfoFactory.buildOfficialUrl(this.type, this.item.id);
        }

        @Override
        public final String getImageUrl() {
            // The page type picks the image source: an article uses its uuid, an album its first
            // gallery entry, and a video a thumbnail built from its cliplink. Each comparison is
            // against the lowercase enum name.
            if (TextUtil.isEqual(PageType.Article.name().toLowerCase(), this.type)) {
                if (!TextUtil.isEmpty(this.item.uuid)) {
                    return this.item.uuid;
                }
            } else {
                if (TextUtil.isEqual(PageType.Album.name().toLowerCase(), this.type)) {
                    // Album items take the first gallery entry, so an empty gallery throws.
                    return this.item.gallery.get(0);
                }

                // A video whose cliplink is empty skips the thumbnail and drops to the uuid return
                // at the end.
                if (TextUtil.isEqual(PageType.Video.name().toLowerCase(), this.type) && !TextUtil.isEmpty(this.item.cliplink)) {
                    // Video thumbnails use the YouTube image path built from the clip's video id.
                    Object[] args = new Object[]{VideoIdParser.extractVideoId(this.item.cliplink)};
                    // The extracted id fills the %s slot of the fixed thumbnail path.
                    return String.format("http://img.youtube.com/vi/%s/0.jpg", args);
                }
            }

            // Articles without a uuid and other page types also reach this line and return the
            // uuid as it is.
            return this.item.uuid;
        }

        @Override
        public final String getSubtitle() {
            return this.item.subtitle;
        }

        @Override
        public final String getTitle() {
            // item.shop must not be null, because reading its title throws otherwise.
            String shopTitle = this.item.shop.title;
            String title = this.item.title;
            // Built as "[ shop ] － title" before normalizing.
            return TextUtil.normalize("[ " + shopTitle + " ] － " + title);
        }
    }

    /**
     * Gives the same four values for an info module detail page, where the model is an article,
     * album or video detail type. Every field read is guarded by an instanceof check on the model.
     */
    public static final class InfomoduleDetailShareContent extends FacebookShareContent {

        private InfomoduleCommonDetailDataModel model;
        private String type;
        private InfomoduleHelper helper;
        private VideoIdParser encoder;

        /**
         * data must be an InfomoduleCommonHolder, because any other type throws
         * ClassCastException.
         */
        public InfomoduleDetailShareContent(Object data) {
            this.encoder = new VideoIdParser();
            ShopInfoFactory.InfomoduleCommonFactory.InfomoduleCommonHolder holder = (ShopInfoFactory.InfomoduleCommonFactory.InfomoduleCommonHolder) data;
            this.model = holder.data;
            this.type = holder.link;
            this.helper = new InfomoduleHelper();
        }

        @Override
        public final String getShareUrl() {
            // The link joins the page type with the id that InfomoduleHelper reads from the model.
            String url = ShopInfoFactory.buildOfficialUrl(this.type, InfomoduleHelper.getId(this.model));
            return url;
        }

        @Override
        public final String getImageUrl() {
            // img starts empty, and only the article and album branches set it. Any path that
            // finds no image therefore returns empty or the uuid.
            String img = "";
            if (TextUtil.isEqual(PageType.Article.name().toLowerCase(), this.type)) {
                String imageUrl;
                // Empty ImageUrl falls through to the uuid lookup at the end of the method.
                if (this.model instanceof InfomoduleGetArticleDetailDataModel && this.model != null) {
                    imageUrl = ((InfomoduleGetArticleDetailDataModel) this.model).ImageUrl;
                } else {
                    imageUrl = "";
                }

                if (!TextUtil.isEmpty(imageUrl)) {
                    if (this.model instanceof InfomoduleGetArticleDetailDataModel) {
                        if (this.model != null) {
                            img = ((InfomoduleGetArticleDetailDataModel) this.model).ImageUrl;
                        }
                    }

                    return img;
                }
            } else {
                boolean value;
                if (TextUtil.isEqual(PageType.Album.name().toLowerCase(), this.type)) {
                    // An album with no gallery returns an empty string rather than falling back to
                    // the uuid.
                    value = this.model instanceof InfomoduleGetAlbumDetailDataModel && this.model != null && ((InfomoduleGetAlbumDetailDataModel) this.model).GalleryList != null && ((InfomoduleGetAlbumDetailDataModel) this.model).GalleryList.size() > 0;

                    // Example: a GalleryList of [a, b] returns a, while a null or empty list
                    // leaves img empty.
                    if (value) {
                        img = ((InfomoduleGetAlbumDetailDataModel) this.model).GalleryList.get(0);
                    }

                    return img;
                }

                if (TextUtil.isEqual(PageType.Video.name().toLowerCase(), this.type)) {
                    if (this.model instanceof InfomoduleGetVideoDetailDataModel) {
                        // value is true when there is no clip link. Only a video model with a
                        // non-empty ClipLink produces a thumbnail.
                        value = TextUtil.isEmpty(((InfomoduleGetVideoDetailDataModel) this.model).ClipLink);
                    } else {
                        // A non-video model counts as having an empty clip link, so no thumbnail
                        // is built.
                        value = TextUtil.isEmpty("");
                    }

                    if (!value) {
                        String clipLink = "";
                        if (this.model instanceof InfomoduleGetVideoDetailDataModel) {
                            clipLink = ((InfomoduleGetVideoDetailDataModel) this.model).ClipLink;
                        }

                        // This uses the same thumbnail path as the list item variant, filled with
                        // the extracted video id.
                        return String.format("http://img.youtube.com/vi/%s/0.jpg", VideoIdParser.extractVideoId(clipLink));
                    }
                }
            }

            // Video models and unknown types keep the current value of img, which is empty here.
            String uuid = img;
            // An article whose ImageUrl is empty ends up here and returns its Uuid. A null model
            // keeps the empty string.
            if (this.model != null) {
                if (this.model instanceof InfomoduleGetAlbumDetailDataModel) {
                    uuid = ((InfomoduleGetAlbumDetailDataModel) this.model).Uuid;
                } else if (this.model instanceof InfomoduleGetArticleDetailDataModel) {
                    uuid = ((InfomoduleGetArticleDetailDataModel) this.model).Uuid;
                }
            }

            return uuid;
        }

        @Override
        public final String getSubtitle() {
            // Each of the three detail types has its own Subtitle field. A null model, or a model
            // of any other type, returns the empty string.
            String subtitle = "";
            if (this.model instanceof InfomoduleGetAlbumDetailDataModel) {
                subtitle = ((InfomoduleGetAlbumDetailDataModel) this.model).Subtitle;
                return subtitle;
            }

            if (this.model instanceof InfomoduleGetArticleDetailDataModel) {
                subtitle = ((InfomoduleGetArticleDetailDataModel) this.model).Subtitle;
                return subtitle;
            }

            if (this.model instanceof InfomoduleGetVideoDetailDataModel) {
                subtitle = ((InfomoduleGetVideoDetailDataModel) this.model).Subtitle;
            }

            return subtitle;
        }

        @Override
        public final String getTitle() {
            // Shop name and title are read through InfomoduleHelper, and the "[ shop ] － title"
            // shape matches the list item variant.
            String shopName = InfomoduleHelper.getShopName(this.model);
            String title = InfomoduleHelper.getTitle(this.model);
            return TextUtil.normalize("[ " + shopName + " ] － " + title);
        }
    }

    /**
     * Shares a sale page. data must be a SalePage, and its data part is read again on every call.
     */
    public static final class SalePageShareContent extends FacebookShareContent {

        private SalePage salePage;

        public SalePageShareContent(Object data) {
            this.salePage = (SalePage) data;
        }

        @Override
        public final String getShareUrl() {
            // The link is built from the fixed sale page link type and the sale page Id.
            return ShopInfoFactory.buildOfficialUrl(AppUtils.salePageLink, this.salePage.data.Id);
        }

        @Override
        public final String getImageUrl() {
            // Assumes a protocol-relative image path and at least one image; an empty list throws.
            String imageUrl = "http:" + this.salePage.data.ImageList.get(0).PicUrl + ".png";
            return imageUrl;
        }

        @Override
        public final String getSubtitle() {
            // Sale pages have no subtitle, so callers must handle null.
            return null;
        }

        @Override
        public final String getTitle() {
            MainApplication.getInstance();
            Object[] args = new Object[]{this.salePage.data.ShopName, this.salePage.data.Price, this.salePage.data.Title};
            // Price is printed with no decimals, for example 199.5 becomes "200".
            String title = String.format("我在【%1$sAPP】發現了一個好東西 ►► //特價$%2$.0f//%3$s", args);
            return title;
        }
    }

    /**
     * Shares a coupon that is given directly as a PhpCouponItem, so no cast is involved.
     */
    public static final class CouponShareContent extends FacebookShareContent {

        private PhpCouponItem coupon;

        public CouponShareContent(PhpCouponItem data) {
            this.coupon = data;
        }

        @Override
        public final String getShareUrl() {
            // Unlike the info module and sale page links, the coupon link comes from InfoItem's
            // ref URL builder, using the coupon's content id.
            String url = InfoItem.CommonListItem.buildRefUrl(AppUtils.couponLink, this.coupon.content.id);
            return url;
        }

        @Override
        public final String getImageUrl() {
            return null;
        }

        @Override
        public final String getSubtitle() {
            // This is a fixed subtitle, the same for every coupon.
            return "shop.example";
        }

        @Override
        public final String getTitle() {
            MainApplication.getInstance();
            // Only the shop title goes into the title; nothing from the coupon's own content is
            // used.
            Object[] args = new Object[]{this.coupon.shop.title};
            String title = String.format("快來領取！我在【%1$sAPP】發現了這個優惠券↓↓", args);
            return title;
        }
    }

    /**
     * Shares an activity from its data plus a title string supplied by the caller.
     */
    public static final class ActivityShareContent extends FacebookShareContent {

        /**
         * This string is returned unchanged as the title.
         */
        private String source;
        private ActivityDetailtData activityData;

        public ActivityShareContent(ActivityDetailtData activityData, String source) {
            this.activityData = activityData;
            this.source = source;
        }

        @Override
        public final String getShareUrl() {
            // Example: an activity id of 12 gives the activity referral base, then 12, then
            // ?official=true.
            String baseUrl = QuestionDialogFragment.Builder.buildReferralUrl("activity");
            String url = baseUrl + this.activityData.getActivityId();
            // The id is appended straight after the referral base URL and marked official.
            return url + "?official=true";
        }

        @Override
        public final String getImageUrl() {
            return null;
        }

        @Override
        public final String getSubtitle() {
            return null;
        }

        @Override
        public final String getTitle() {
            return this.source;
        }
    }

    /**
     * Shares an e-coupon. data must be an ECouponIncludeDetail, and every value is read from its
     * ECouponDetail_2 part.
     */
    public static final class ECouponShareContent extends FacebookShareContent {

        private ECouponIncludeDetail eCoupon;

        public ECouponShareContent(Object data) {
            this.eCoupon = (ECouponIncludeDetail) data;
        }

        @Override
        public final String getShareUrl() {
            // The share link and the link inside the subtitle come from the same call with the
            // same arguments.
            return QuestionDialogFragment.Builder.buildReferralUrl("ecoupon", this.eCoupon.ECouponDetail_2.Id);
        }

        @Override
        public final String getImageUrl() {
            // Only the http: scheme is prefixed; the rest is ImgUrl as stored.
            String imgUrl = "http:" + this.eCoupon.ECouponDetail_2.ImgUrl;
            return imgUrl;
        }

        @Override
        public final String getSubtitle() {
            MainApplication.getInstance();
            String format = "領完就沒囉！下載連結▶▶%1$s";
            Object[] args = new Object[]{QuestionDialogFragment.Builder.buildReferralUrl("ecoupon", this.eCoupon.ECouponDetail_2.Id)};
            String subtitle = String.format(format, args);
            return subtitle;
        }

        @Override
        public final String getTitle() {
            MainApplication.getInstance();
            // The discount prints with no decimals, for example 50.0 becomes "50".
            String format = "快下載%1$s的APP領取折價券%2$.0f元";
            // Shop name fills slot 1 and DiscountPrice slot 2. A DiscountPrice that is not a
            // floating-point value would make format throw.
            Object[] args = new Object[]{this.eCoupon.ECouponDetail_2.ShopName, this.eCoupon.ECouponDetail_2.DiscountPrice};
            String title = String.format(format, args);
            return title;
        }
    }

    /**
     * Shares the official shop itself. It needs no data, and its link is read from runtime
     * settings.
     */
    public static final class OfficialShopShareContent extends FacebookShareContent {

        @Override
        public final String getShareUrl() {
            try {
                // The official shop settings map is looked up by name at runtime.
                Map settings = (Map) ClassLookup.forName("o.ˉ").getField("ˎ").get((Object) null);
                if (settings.containsKey("OfficialShopUrl")) {
                    Map currentSettings = (Map) ClassLookup.forName("o.ˉ").getField("ˎ").get((Object) null);
                    Object shopUrl = currentSettings.get("OfficialShopUrl");
                    // A missing or empty OfficialShopUrl falls back to the fixed default host.
                    if (!(shopUrl == null ? "" : (String) shopUrl).isEmpty()) {
                        StringBuilder builder = new StringBuilder("http://");
                        Map latestSettings = (Map) ClassLookup.forName("o.ˉ").getField("ˎ").get((Object) null);
                        Object officialShopUrl = latestSettings.get("OfficialShopUrl");
                        return builder.append(officialShopUrl == null ? "" : (String) officialShopUrl).append(AppConfig.getRefPathPrefix()).toString();
                    }
                }

                return "http://shop.example" + AppConfig.getRefPathPrefix();
            } catch (Throwable thrown) {
                // Any failure, including those of the reflective lookups, leaves through rethrow
                // unchecked. The throw keyword here is only for the compiler, because rethrow
                // never returns.
                throw rethrow(thrown);
            }
        }

        @Override
        public final String getImageUrl() {
            return null;
        }

        @Override
        public final String getSubtitle() {
            MainApplication.getInstance();
            MainApplication.getInstance();
            // The store name is fixed, so the subtitle and the title are the same for every call.
            Object[] args = new Object[]{"Demo Store"};
            String subtitle = String.format("下載\"%1$s\",讓您輕鬆逛,方便買►►", args);
            return subtitle;
        }

        @Override
        public final String getTitle() {
            MainApplication.getInstance();
            MainApplication.getInstance();
            Object[] args = new Object[]{"Demo Store"};
            String title = String.format("\"%1$s\" , 讓您輕鬆逛,方便買►►", args);
            return title;
        }

        /**
         * Rethrows any Throwable unchecked so reflection errors reach the caller unchanged.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // At the call site T is inferred as RuntimeException, so a checked exception passes
            // through without a throws clause.
            throw (T) thrown;
        }
    }
}
