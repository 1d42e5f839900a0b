/*
 * Gives info-module entries from four different data models one read-only shape, each class
 * forwarding the getters to the model it wraps. Values a model lacks come back as empty strings:
 * the published date for the PHP, common-list and video-list items, the link for common-list items
 * and the image URL for video-list items. CommonListItem and VideoListItem also carry static
 * helpers that start share intents (a resource-prefixed URL, SMS and email), build a referral URL
 * from a settings map, and open a link.
 */
package app.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.support.v4.app.FragmentActivity;

import com.torlanix.data.model.infomodule.InfoModuleData;
import com.torlanix.data.model.infomodule.InfomoduleCommonDataListitemModel;
import com.torlanix.data.model.infomodule.videolist.InfomoduleGetVideoListDataListitemModel;
import com.torlanix.data.model.php.PhpInfomoduleItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 資訊模組項目的共通介面，並附帶分享用的工具方法。
 */
public interface InfoItem {

    int getId();
    String getTitle();
    String getSubtitle();
    String getPublishedDate();
    String getType();
    String getLink();
    String getImageUrl();

    class InfoModuleItem implements InfoItem {

        private InfoModuleData data;

        public InfoModuleItem(InfoModuleData data) {
            this.data = data;
        }

        public InfoModuleItem() {
        }

        @Override
        public String getTitle() {
            return this.data.getTitle();
        }

        @Override
        public String getSubtitle() {
            return this.data.getSubtitle();
        }

        @Override
        public String getPublishedDate() {
            return this.data.getPublishedDate();
        }

        @Override
        public String getType() {
            return this.data.getType();
        }

        @Override
        public String getLink() {
            // The link is the model's firm URL and the image URL is its cover image URL, not a
            // generic link field.
            return this.data.getFirmUrl();
        }

        @Override
        public String getImageUrl() {
            return this.data.getCoverImageUrl();
        }

        @Override
        public int getId() {
            // The id is the model's published-content id.
            return this.data.getPubContentId();
        }
    }

    class PhpInfoItem implements InfoItem {

        private PhpInfomoduleItem item;

        public PhpInfoItem(PhpInfomoduleItem item) {
            this.item = item;
        }

        public PhpInfoItem() {
        }

        @Override
        public String getTitle() {
            return this.item.title;
        }

        @Override
        public String getSubtitle() {
            return this.item.subtitle;
        }

        @Override
        public String getPublishedDate() {
            // PHP items carry no published date, so an empty string is returned rather than null.
            return "";
        }

        @Override
        public String getType() {
            return this.item.type;
        }

        @Override
        public String getLink() {
            return this.item.cliplink;
        }

        @Override
        public String getImageUrl() {
            // The image URL is the item's uuid field as stored; no URL is built from it here.
            return this.item.uuid;
        }

        @Override
        public int getId() {
            return this.item.id;
        }
    }

    class CommonListItem implements InfoItem {

        private InfomoduleCommonDataListitemModel item;

        @Override
        public String getTitle() {
            return this.item.Title;
        }

        @Override
        public String getSubtitle() {
            return this.item.Subtitle;
        }

        @Override
        public String getPublishedDate() {
            return "";
        }

        @Override
        public String getType() {
            return this.item.Type;
        }

        @Override
        public String getLink() {
            return "";
        }

        @Override
        public String getImageUrl() {
            return this.item.ImageUrl;
        }

        @Override
        public int getId() {
            return this.item.Id;
        }

        /**
         * URL-encodes the text as UTF-8, appends it to the share_line string resource and opens
         * the result with ACTION_VIEW. If the encoding ever failed, the text would be appended
         * unencoded. startActivity throws ActivityNotFoundException if nothing handles the URL.
         */
        public static void shareToLine(Activity activity, String shareContent) {
            String content = shareContent;
            try {
                content = URLEncoder.encode(content, "utf-8");
            } catch (UnsupportedEncodingException e) {
            }

            String url = activity.getString(R.string.share_line) + content;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }

        @TargetApi(19)
        public static void shareBySms(Activity activity, String shareContentUri) {
            // On API 19 and above, sends plain text with ACTION_SEND aimed at the default SMS app
            // when one is set, else lets the system resolve it; the return keeps the older intent
            // below from also starting.
            if (Build.VERSION.SDK_INT >= 19) {
                String defaultSmsPkg = Telephony.Sms.getDefaultSmsPackage(activity);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareContentUri);
                if (defaultSmsPkg != null)
                    shareIntent.setPackage(defaultSmsPkg);
                activity.startActivity(shareIntent);
                return;
            }

            // Before API 19, the mms-sms MIME type with the sms_body extra opens the messaging app
            // with the text filled in.
            String SMS_URI = "vnd.android-dir/mms-sms";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType(SMS_URI);
            intent.putExtra("sms_body", shareContentUri);
            activity.startActivity(intent);
        }

        public static void shareByEmail(Activity activity, String subject, String content, String chooserTitle) {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            // An empty recipient array leaves the To field blank; the message/rfc822 type limits
            // the chooser to mail apps.
            String[] recipients = new String[0];
            intent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(android.content.Intent.EXTRA_TEXT, content);
            intent.setType("message/rfc822");
            activity.startActivity(Intent.createChooser(intent, chooserTitle));
        }

        public static String buildRefUrl(String urlType, int id) {
            try {
                String callBackUrl = "http://shop.example/ref/1952/%s/%d";
                // 設定值的 Map 以反射取得
                if (((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("OfficialShopUrl")) {
                    Object officialShopUrl = ((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).get("OfficialShopUrl");
                    // A missing key, a null value or an empty string keeps the default template.
                    if (!(officialShopUrl == null ? "" : (String) officialShopUrl).isEmpty()) {
                        callBackUrl = "http://";
                        Object shopUrl = ((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).get("OfficialShopUrl");
                        callBackUrl += (shopUrl == null ? "" : (String) shopUrl) + "/ref/1952" + "/%s/%d";
                    }
                }
                return String.format(callBackUrl, urlType, id);
            } catch (Throwable t) {
                // Reflection failures, a field that is not a Map, a non-String value or a format
                // error all leave here as the original throwable, not wrapped.
                throw CommonListItem.<RuntimeException>rethrow(t);
            }
        }

        /**
         * The cast to T is unchecked and erased, so no ClassCastException happens and a checked
         * exception is thrown without being declared; the RuntimeException return type only lets
         * callers write throw.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }

    class VideoListItem implements InfoItem {

        private InfomoduleGetVideoListDataListitemModel item;

        @Override
        public String getTitle() {
            return this.item.Title;
        }

        @Override
        public String getSubtitle() {
            return this.item.Subtitle;
        }

        @Override
        public String getPublishedDate() {
            return "";
        }

        @Override
        public String getType() {
            return this.item.Type;
        }

        @Override
        public String getLink() {
            return this.item.ClipLink;
        }

        @Override
        public String getImageUrl() {
            return "";
        }

        @Override
        public int getId() {
            return this.item.Id;
        }

        @SuppressWarnings("unused")
        public static void openLink(FragmentActivity activity, String containLink) {
            Uri webPage = Uri.parse(containLink);
            // Uri.parse gives no null for a string, but an opaque URI such as tel:123 has a null
            // path and is ignored; other links open with ACTION_VIEW.
            if (webPage == null || webPage.getPath() == null) {
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
            activity.startActivity(intent);
        }

    }

}
