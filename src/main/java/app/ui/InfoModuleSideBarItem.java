/*
 * Side-bar entry for one information-module list (article, album or video). The page type picks
 * the icon, the list type (the type name in lower case) and the title, which is looked up in a
 * shared name map on each call. getBundle packs list id 1952, the type and that title for
 * InfoModuleFragment. The entry has no children, badge or expand state.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class InfoModuleSideBarItem implements SideBarItem {

    private PageType type;

    public InfoModuleSideBarItem(PageType type) {
        this.type = type;
    }

    @Override
    public String getSideBarTitle() {
        // 標題對照表由依名稱查找的類別靜態欄位取得
        try {
            if (this.type.equals(PageType.Article)) {
                // The key is the page type's name; a missing entry gives "", and a non-String
                // value throws ClassCastException, which the catch below passes on.
                Object categoryname = ((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).get("Article");
                if (categoryname == null) {
                    return "";
                }
                return (String) categoryname;
            } else if (this.type.equals(PageType.Album)) {
                Object categoryname = ((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).get("Album");
                if (categoryname == null) {
                    return "";
                }
                return (String) categoryname;
            } else if (this.type.equals(PageType.Video)) {
                Object categoryname = ((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).get("Video");
                if (categoryname == null) {
                    return "";
                }
                return (String) categoryname;
            }
            // Any other page type gets an empty title.
            return "";
        } catch (Throwable thrown) {
            // Lookup failures such as a missing class or field propagate as their own exception
            // type, not wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public List<SideBarItem> getNextList() {
        return null;
    }

    @Override
    public String getBadge() {
        return null;
    }

    @Override
    public void setBadge(String badge) {
        // No badge available
    }

    @Override
    public int getDrawable() {
        if (this.type.equals(PageType.Article)) {
            return R.drawable.nysdk_sidebar_icon_article_pressed;
        } else if (this.type.equals(PageType.Album)) {
            return R.drawable.nysdk_sidebar_icon_album_pressed;
        } else if (this.type.equals(PageType.Video)) {
            return R.drawable.nysdk_sidebar_icon_video_pressed;
        }
        // Other page types get 0, meaning no icon.
        return 0;
    }

    @Override
    public String getNavigateName() {
        return InfoModuleFragment.getNavigateName();
    }

    @Override
    public Bundle getBundle() {
        Bundle args = new Bundle();
        args.putInt("infomoduleListId", 1952);
        // Example: PageType.Video gives "video".
        args.putString("infomoduleType", this.type.name().toLowerCase());
        // The title is looked up again each time a bundle is built.
        args.putString("actionBarTitle", this.getSideBarTitle());
        args.putBoolean("isShowActionBarTitle", true);
        return args;
    }

    @Override
    public void setExpend(boolean expend) {
    }

    @Override
    public boolean getExpend() {
        return false;
    }

    // 不包裝直接拋出原本的例外
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave without a throws clause; the
        // RuntimeException return type lets callers write throw rethrow(...) to end a branch.
        throw (T) thrown;
    }
}
