/*
 * Serves two roles. As a banner-checked listener, it opens the large picture pager at the selected
 * image when that image URL is non-empty. As static helpers, it reads the "m" and "o" query
 * parameters of a URL and maps them to ListMode and OrderType constants, returning null when the
 * parameter is absent or matches no constant.
 */
package app.ui;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Handles banner selection and parses list mode / sort order query parameters.
 */
public class UriParamHelper implements
    RadioBannerGroup.OnBannerCheckedListener
{
    private RecyclerViewHolders.ShopBannerHolder dataSource;
    private ShareContent.ShopSimpleTagsPayload controller;

    UriParamHelper(RecyclerViewHolders.ShopBannerHolder dataSource, ShareContent.ShopSimpleTagsPayload controller) {
        this.dataSource = dataSource;
        this.controller = controller;
    }

    /**
     * Callback method to be invoked when an item in this RadioBannerGroup has
     * been selected.
     * 
     * @param checkedId
     *            The position of the selected item
     */
    @Override
    public final void onBannerChecked(int checkedId)
    {
        // checkedId is used directly as an index into imageUrls; an empty URL at that position
        // opens nothing.
        if (!StringUtils.isEmpty(dataSource.adapter.imageUrls.get(checkedId))) {
            ScreenLauncher.startLargePicturePager(controller.fragment,
                1,
                dataSource.adapter.imageUrls,
                checkedId,
                null);
        }
    }

    /**
     * Leaves dataSource and controller null, so only instances from the two-argument constructor
     * can handle banner checks.
     */
    public UriParamHelper() {
    }

    public static ListMode parseMode(String url) {
        ListMode listMode = null;

        // getQueryParameter throws UnsupportedOperationException for an opaque URI such as
        // mailto:x, and Uri.parse throws NullPointerException for a null url; both cases return
        // null.
        try {
            String m = Uri.parse(url).getQueryParameter("m");

            // The raw parameter is compared with the lower-cased constant text, so an upper-case
            // value such as m=B never matches and gives null.
            if (ListMode.b.toString().toLowerCase().equals(m)) {
                listMode = ListMode.b;
            } else if (ListMode.l.toString().toLowerCase().equals(m)) {
                listMode = ListMode.l;
            } else if (ListMode.s.toString().toLowerCase().equals(m)) {
                listMode = ListMode.s;
            }
        } catch (UnsupportedOperationException | NullPointerException ignored) {
        }

        return listMode;
    }

    public static OrderType parseSortOrder(String url) {
        OrderType orderBy = null;

        // Unlike parseMode, only NullPointerException is caught here, so an opaque URI's
        // UnsupportedOperationException reaches the caller.
        try {
            String o = Uri.parse(url).getQueryParameter("o");

            if (OrderType.c.toString().toLowerCase().equals(o)) {
                orderBy = OrderType.c;
            } else if (OrderType.h.toString().toLowerCase().equals(o)) {
                orderBy = OrderType.h;
            } else if (OrderType.l.toString().toLowerCase().equals(o)) {
                orderBy = OrderType.l;
            } else if (OrderType.n.toString().toLowerCase().equals(o)) {
                orderBy = OrderType.n;
            }
        } catch (NullPointerException ignored) {
        }

        return orderBy;
    }
}
