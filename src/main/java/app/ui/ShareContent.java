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

    public static final class ItemElementPayload extends ShareContent {

        PhpInfomoduleItemElement element;

        @Override
        public int getViewType() {
            return 5;
        }
    }

    public static final class DetailItemPayload extends ShareContent {

        InfomoduleCommonDetailDataItemListModel item;

        @Override
        public int getViewType() {
            return 10;
        }
    }

    public static final class ShopElementPayload extends ShareContent {

        public PhpInfomoduleShopElement element;
        public int position;

        @Override
        public int getViewType() {
            return 6;
        }
    }

    public static final class ShopSimpleInfoPayload extends ShareContent {

        public InfomoduleCommonShopSimpleInfoModel info;
        public int position;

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

    public static final class ShopLinkPayload extends ShareContent {

        public String uri;
        public String title;
        public String subtitle;
        public String extra;
        public String description;
        public PhpInfomoduleShopElement element;
        public FragmentActivity activity;

        @Override
        public int getViewType() {
            return 3;
        }
    }

    public static final class ShopTagsPayload extends ShareContent {

        public String uri;
        public String title;
        public String subtitle;
        public ArrayList<String> tags;

        /**
         * The tags payload holds a InfomoduleDetailFragment, while the simple variant below holds
         * a InfomoduleDetailFragment2.
         */
        public InfomoduleDetailFragment fragment;
        public PhpInfomoduleShopElement element;
        public int position;

        @Override
        public int getViewType() {
            return 2;
        }
    }

    public static final class ShopHeaderPayload extends ShareContent {

        public String uri;
        public String title;
        public String subtitle;
        public String extra;
        public PhpInfomoduleShopElement element;
        public FragmentActivity activity;

        @Override
        public int getViewType() {
            return 1;
        }
    }

    public static final class ShopSimpleHeaderPayload extends ShareContent {

        public String uri;
        public String title;
        public String subtitle;
        public String extra;
        public String description;
        public InfomoduleCommonShopSimpleInfoModel info;
        public FragmentActivity activity;

        @Override
        public int getViewType() {
            return 9;
        }
    }

    public static final class ShopSimpleTagsPayload extends ShareContent {

        public String uri;
        public String title;
        public String subtitle;
        public ArrayList<String> tags;

        public InfomoduleDetailFragment2 fragment;
        public InfomoduleCommonShopSimpleInfoModel info;
        public int position;

        @Override
        public int getViewType() {
            return 8;
        }
    }

    public static final class ShopSimpleLinkPayload extends ShareContent {

        public String uri;
        public String title;
        public String subtitle;
        public String extra;
        public InfomoduleCommonShopSimpleInfoModel info;
        public FragmentActivity activity;

        @Override
        public int getViewType() {
            return 7;
        }
    }
}
