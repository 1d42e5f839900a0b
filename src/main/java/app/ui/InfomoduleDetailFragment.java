/*
 * Shows one info-module entry (article, album or video, chosen by moduleType) in the inherited
 * recycler list. openDetailByType sends request 1602 with the article id and that type's detail
 * URL. loadInfomoduleDetail receives the parsed item and builds the display list for the adapter;
 * if no item arrives, it reports failure and returns to the home screen. The loaded item is kept
 * in itemData for the share context menu, and the click handler is attached to the adapter once
 * content exists. onActivityResult puts the banner back on the page that a launched screen
 * reports.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.php.PhpInfomoduleItem;
import com.torlanix.data.model.php.PhpInfomoduleItemElement;

import java.util.ArrayList;
import java.util.List;

public final class InfomoduleDetailFragment extends BaseInfomoduleDetailFragment {

    private PhpInfomoduleItem itemData;
    /**
     * Created with the fragment and given to the adapter after the detail loads, so that it
     * receives taps on product rows.
     */
    private InfomoduleClickHandler touchListener = new InfomoduleClickHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dismisses the shared loading indicator as soon as the fragment is created.
        AppUtils.dismissLoading();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // A hidden fragment returns false, so the selected menu item is offered to other fragments
        // instead of being handled here.
        if (!getUserVisibleHint()) {
            return false;
        }

        // Sharing needs the loaded item, so the menu item is declined until the detail has
        // arrived.
        if (itemData != null) {
            String type = moduleType;
            ShopInfoFactory.PhpInfomoduleFactory.PhpInfomoduleHolder holder =
                    new ShopInfoFactory.PhpInfomoduleFactory.PhpInfomoduleHolder(itemData, type);

            ShopInfoFactory factory = new ShopInfoFactory.PhpInfomoduleFactory();
            factory.setData(holder);

            return handleShareItem(factory, item);
        } else {
            return false;
        }
    }

    @Override
    public void openDetailByType() {
        // Matching ignores case, so a moduleType of "ARTICLE" or "article" both pick the article
        // URL.
        String name = PageType.Article.name();
        String type = name.toLowerCase();
        if (type.equalsIgnoreCase(moduleType)) {
            // All three types use request 1602 and the same article-id key; only the detail URL
            // differs.
            Request request = RequestFactory.createInfoModuleDetailRequest(1602,
                    "infoModuleDetailArticleId", articleId,
                    "infoModuleDetailUrl", AppConfig.getO2oArticleDetailUrl());

            sendRequest(request);
            return;
        }

        name = PageType.Album.name();
        type = name.toLowerCase();
        if (type.equalsIgnoreCase(moduleType)) {
            Request request = RequestFactory.createInfoModuleDetailRequest(1602,
                    "infoModuleDetailArticleId", articleId,
                    "infoModuleDetailUrl", AppConfig.getO2oAlbumDetailUrl());

            sendRequest(request);
            return;
        }

        name = PageType.Video.name();
        type = name.toLowerCase();
        // A moduleType that matches none of the three sends no request at all.
        if (type.equalsIgnoreCase(moduleType)) {
            Request request = RequestFactory.createInfoModuleDetailRequest(1602,
                    "infoModuleDetailArticleId", articleId,
                    "infoModuleDetailUrl", AppConfig.getO2oVideoDetailUrl());

            sendRequest(request);
        }
    }

    @Override
    protected void loadInfomoduleDetail(Bundle resultData) {
        super.loadInfomoduleDetail(resultData);
        // A missing parcel counts as a failed load and falls through to the error path at the end.
        PhpInfomoduleItem phpInfoModuleItem = resultData.getParcelable("com.torlanix.extra.php.infomodule.detail");
        if (phpInfoModuleItem != null) {
            itemData = phpInfoModuleItem;

            String name = PageType.Article.name();
            String type = name.toLowerCase();
            // One header-style payload is added for the matched type; an unknown type adds none,
            // so the list then starts with the shop element.
            if (type.equalsIgnoreCase(moduleType)) {
                ShareContent.ShopHeaderPayload header = new ShareContent.ShopHeaderPayload();
                header.title = phpInfoModuleItem.title;
                header.publishedDate = phpInfoModuleItem.published_date;
                header.uuid = phpInfoModuleItem.uuid;
                header.introduction = phpInfoModuleItem.introduction;
                header.shop = phpInfoModuleItem.shop;
                header.activity = getActivity();
                items.add(header);
            } else {
                name = PageType.Album.name();
                type = name.toLowerCase();
                if (type.equalsIgnoreCase(moduleType)) {
                    ShareContent.ShopTagsPayload tagsPayload = new ShareContent.ShopTagsPayload();
                    tagsPayload.title = phpInfoModuleItem.title;
                    tagsPayload.publishedDate = phpInfoModuleItem.published_date;
                    tagsPayload.introduction = phpInfoModuleItem.introduction;
                    tagsPayload.gallery = phpInfoModuleItem.gallery;
                    tagsPayload.theme = phpInfoModuleItem.theme;
                    tagsPayload.shop = phpInfoModuleItem.shop;
                    tagsPayload.fragment = this;
                    items.add(tagsPayload);
                } else {
                    name = PageType.Video.name();
                    type = name.toLowerCase();
                    if (type.equalsIgnoreCase(moduleType)) {
                        ShareContent.ShopLinkPayload videoPayload = new ShareContent.ShopLinkPayload();
                        videoPayload.title = phpInfoModuleItem.title;
                        videoPayload.publishedDate = phpInfoModuleItem.published_date;
                        videoPayload.introduction = phpInfoModuleItem.introduction;
                        videoPayload.cliplink = phpInfoModuleItem.cliplink;
                        videoPayload.shop = phpInfoModuleItem.shop;
                        videoPayload.videoId = videoId;
                        videoPayload.activity = getActivity();
                        items.add(videoPayload);
                    }
                }
            }

            // The shop element follows the header on every successful load.
            ShareContent.ShopElementPayload elementPayload = new ShareContent.ShopElementPayload();
            elementPayload.shop = phpInfoModuleItem.shop;
            elementPayload.theme = phpInfoModuleItem.theme;
            items.add(elementPayload);

            // A null or empty element list adds neither the empty entry nor any element rows.
            if (phpInfoModuleItem.items != null && phpInfoModuleItem.items.size() > 0) {
                ShareContent.EmptyPayload emptyPayload = new ShareContent.EmptyPayload();
                items.add(emptyPayload);

                List<PhpInfomoduleItemElement> list = phpInfoModuleItem.items;
                for (PhpInfomoduleItemElement element : list) {
                    ShareContent.ItemElementPayload itemElementPayload = new ShareContent.ItemElementPayload();
                    itemElementPayload.element = element;
                    items.add(itemElementPayload);
                }
            }

            ArrayList<ShareContent> items = this.items;
            // notifyDataSetChanged only schedules a layout pass, so holders for the new rows are
            // built after the listener below is set.
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();

            adapter.itemListener = touchListener;
            int viewType = 5;
            // Position of the first view-type-5 row, or -1 when there is none, stored as the
            // layout helper's first-item offset.
            int adItemIndex = adapter.findPositionByViewType(viewType);
            layoutHelper.firstItemOffset = adItemIndex;
            loadingView.setVisibility(View.GONE);

            return;
        }

        // On failure, a message is shown on the root view and then the home screen opens.
        String message = getString(R.string.infomodule_fail_load_detail);
        AppUtils.showMessage(rootView, message);
        Activity activity = getActivity();
        ScreenLauncher.startHomeActivity((Context) activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restore the banner's page index
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK) {
            int viewType = 2;
            int itemIndex = adapter.findPositionByViewType(viewType);
            if (itemIndex >= 0) {
                // Returns null when that row is not laid out, which fails the instanceof check and
                // skips the restore.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForPosition(itemIndex);
                if (holder instanceof RecyclerViewHolders.BannerHolder) {
                    RecyclerViewHolders.BannerHolder bannerHolder = (RecyclerViewHolders.BannerHolder) holder;
                    // A result without the extra restores page 0.
                    int extraInt = data.getIntExtra("resultExtraPageIndex", 0);
                    if (bannerHolder.pager != null) {
                        bannerHolder.pager.setCurrentItem(extraInt);
                    }
                    // Set only when a banner holder was found and updated.
                    needsRefresh = true;
                }
            }
        }
    }
}
