package app.ui;

import android.support.v4.app.FragmentActivity;

import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataItemListModel;
import com.torlanix.data.model.infomodule.InfomoduleCommonShopSimpleInfoModel;
import com.torlanix.data.model.php.PhpInfomoduleItemElement;
import com.torlanix.data.model.php.PhpInfomoduleShopElement;

import java.util.ArrayList;

/**
 * 資訊模組列表的各種項目，getViewType() 回傳其 view type。
 */
public abstract class ShareContent {

    /**
     * Each subclass returns a fixed view type the list adapter switches on; the values used are 1
     * to 11, with no two subclasses sharing one.
     */
    public abstract int getViewType();

    /**
     * Palette index of a theme name or background colour: 1 (black bars, white text) for a dark
     * one ("dark", "black" or a #RRGGBB colour of low brightness), else 0.
     */
    static int colorIndex(String theme) {
        if (theme == null) {
            return 0;
        }
        if (theme.equalsIgnoreCase("dark") || theme.equalsIgnoreCase("black")) {
            return 1;
        }
        if (theme.startsWith("#") && theme.length() == 7) {
            try {
                int color = Integer.parseInt(theme.substring(1), 16);
                int brightness = (((color >> 16) & 0xFF) * 299 + ((color >> 8) & 0xFF) * 587 + (color & 0xFF) * 114) / 1000;
                return brightness < 128 ? 1 : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /** A product of a PHP info module item (view type 5). */
    public static final class ItemElementPayload extends ShareContent {

        PhpInfomoduleItemElement element;

        @Override
        public int getViewType() {
            return 5;
        }
    }

    /** A product of an info module detail (view type 10). */
    public static final class DetailItemPayload extends ShareContent {

        InfomoduleCommonDetailDataItemListModel item;

        @Override
        public int getViewType() {
            return 10;
        }
    }

    /** The shop row of a PHP info module item (view type 6). */
    public static final class ShopElementPayload extends ShareContent {

        public PhpInfomoduleShopElement shop;
        public String theme;

        @Override
        public int getViewType() {
            return 6;
        }
    }

    /** The shop row of an info module detail (view type 11). */
    public static final class ShopSimpleInfoPayload extends ShareContent {

        public InfomoduleCommonShopSimpleInfoModel shop;
        public String backgroundColor;

        @Override
        public int getViewType() {
            return 11;
        }
    }

    /**
     * View type 4, an item with no payload fields.
     */
    public static final class EmptyPayload extends ShareContent {

        @Override
        public int getViewType() {
            return 4;
        }
    }

    /** Header of a PHP video (view type 3). */
    public static final class ShopLinkPayload extends ShareContent {

        public String title;
        public String publishedDate;
        public String introduction;
        public String cliplink;
        public PhpInfomoduleShopElement shop;
        public String videoId;
        public FragmentActivity activity;

        @Override
        public int getViewType() {
            return 3;
        }
    }

    /** Header of a PHP album (view type 2). */
    public static final class ShopTagsPayload extends ShareContent {

        public String title;
        public String publishedDate;
        public String introduction;
        public ArrayList<String> gallery;
        public String theme;
        public PhpInfomoduleShopElement shop;
        /**
         * The tags payload holds a InfomoduleDetailFragment, while the simple variant below holds
         * a InfomoduleDetailFragment2.
         */
        public InfomoduleDetailFragment fragment;

        @Override
        public int getViewType() {
            return 2;
        }
    }

    /** Header of a PHP article (view type 1). */
    public static final class ShopHeaderPayload extends ShareContent {

        public String title;
        public String publishedDate;
        /** The article's picture URL. */
        public String uuid;
        public String introduction;
        public PhpInfomoduleShopElement shop;
        public FragmentActivity activity;

        @Override
        public int getViewType() {
            return 1;
        }
    }

    /** Header of a video detail (view type 9). */
    public static final class ShopSimpleHeaderPayload extends ShareContent {

        public String title;
        public String publishedDate;
        public String introduction;
        public InfomoduleCommonShopSimpleInfoModel shop;
        public String clipLink;
        public String backgroundColor;
        public FragmentActivity activity;

        @Override
        public int getViewType() {
            return 9;
        }
    }

    /** Header of an album detail (view type 8). */
    public static final class ShopSimpleTagsPayload extends ShareContent {

        public String title;
        public String publishedDate;
        public String subtitle;
        public ArrayList<String> galleryList;
        public String backgroundColor;
        public InfomoduleCommonShopSimpleInfoModel shop;
        public InfomoduleDetailFragment2 fragment;

        @Override
        public int getViewType() {
            return 8;
        }
    }

    /** Header of an article detail (view type 7). */
    public static final class ShopSimpleLinkPayload extends ShareContent {
        public String title;
        public String publishedDate;
        public String imageUrl;
        public String introduction;
        public InfomoduleCommonShopSimpleInfoModel shop;
        public FragmentActivity activity;

        @Override
        public int getViewType() {
            return 7;
        }
    }
}
