/*
 * Holds an FBData value with an int row type. The TYPE_ constants supply the type values, and
 * TYPE_HEADER comes from a resource id rather than a small integer.
 */
package app.ui;

import com.torlanix.data.model.fanpage.FBData;

public final class FbDataItem {
    public static int TYPE_EMPTY = 5;
    public static int TYPE_FOOTER = 3;
    public static int TYPE_HEADER = R.id.fb_feed_type_header;
    public static int TYPE_ITEM = 1;
    public static int TYPE_LOADING = 4;
    public FBData data;
    public int type;

    public FbDataItem(FBData fBData, int entryType) {
        this.data = fBData;
        this.type = entryType;
    }
}
