/*
 * Maps a home-page slot id, "MobileHome_" followed by an SpAdType constant name, to the Chinese
 * label that AdProductViewHolder sends with its click event, and can also hold a notification
 * builder.
 */
package app.ui;

import android.support.v4.app.NotificationCompat;

/**
 * 只是將手機主類型轉換成一個通順好懂的字串。
 */
public class HomeBannerNames {
    /**
     * Set only by the GeofenceIntentService constructor; the no-argument constructor leaves it
     * null.
     */
    public NotificationCompat.Builder builder;

    public HomeBannerNames(GeofenceIntentService applicationContext) {
        builder = NotificationHelper.buildNotification(applicationContext);
    }

    public HomeBannerNames() {
    }

    /**
     * Compares id with each prefixed constant name in turn and returns the label of the first
     * match; for example "MobileHome_SpBanner" matches the first test. An id with no match returns
     * the empty string, and a null id throws NullPointerException at the first equals.
     */
    public static String getHomeBannerName(String id) {
        if (id.equals("MobileHome_" + SpAdType.SpBanner.name())) {
            return ("促銷看板");
        } else if (id.equals("MobileHome_" + SpAdType.SpThemeAAd.name())) {
            return ("主題活動A區看板");
        } else if (id.equals("MobileHome_" + SpAdType.SpThemeAPd.name())) {
            return ("主題活動A區商品");
        } else if (id.equals("MobileHome_" + SpAdType.SpThemeBAd.name())) {
            return ("主題活動B區看板");
        } else if (id.equals("MobileHome_" + SpAdType.SpThemeBPd.name())) {
            return ("主題活動B區商品");
        }  else if (id.equals("MobileHome_" + SpAdType.SpThemeCAd.name())) {
            return ("主題活動C區看板");
        } else if (id.equals("MobileHome_" + SpAdType.SpThemeCPd.name())) {
            return ("主題活動C區商品");
        } else if (id.equals("MobileHome_" + SpAdType.SpThemeDAd.name())) {
            return ("主題活動D區看板");
        } else if (id.equals("MobileHome_" + SpAdType.SpThemeDPd.name())) {
            return ("主題活動D區商品");
        } else if (id.equals("MobileHome_" + SpAdType.SpHotSpotAAd.name())) {
            return ("焦點活動(A)2大圖");
        } else if (id.equals("MobileHome_" + SpAdType.SpHotSpotAText.name())) {
            return ("焦點活動(A)文字");
        } else if (id.equals("MobileHome_" + SpAdType.SpHotSpotBAd.name())) {
            return ("焦點活動(B)2大圖");
        } else if (id.equals("MobileHome_" + SpAdType.SpHotSpotBText.name())) {
            return ("焦點活動(B)文字");
        }  else if (id.equals("MobileHome_" + SpAdType.SpHotSpotEAd.name())) {
            // The SpHotSpotE and SpHotSpotF constants map to the (C) and (D) labels.
            return ("焦點活動(C)2大圖");
        } else if (id.equals("MobileHome_" + SpAdType.SpHotSpotEText.name())) {
            return ("焦點活動(C)文字");
        }  else if (id.equals("MobileHome_" + SpAdType.SpHotSpotFAd.name())) {
            return ("焦點活動(D)2大圖");
        } else if (id.equals("MobileHome_" + SpAdType.SpHotSpotFText.name())) {
            return ("焦點活動(D)文字");
        } else if (id.equals("MobileHome_" + SpAdType.SpBlogOfficial.name())) {
            return ("資訊模組");
        } else if (id.equals("MobileHome_" + SpAdType.SpRcmdCatOfficial.name())) {
            return ("推薦商品");
        } else {
            return ("");
        }
    }
}
