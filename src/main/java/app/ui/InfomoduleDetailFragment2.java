/*
 * Detail screen for one info-module item of type article, album or video, built on inherited list
 * state such as type, itemId, items and adapter. loadData sends a memory-cached request chosen by
 * type, and the matching load*Arguments method reads the parcelled result from a bundle, keeps its
 * data for the context menu, queues a header payload and a shop info payload into items, then
 * calls showItems. showItems adds a spacer and one payload per sub-item, hands the whole list to
 * the adapter and hides the progress view. onActivityResult moves the banner pager to a page index
 * returned by a started activity.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataItemListModel;
import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataModel;
import com.torlanix.data.model.infomodule.albumdetail.InfomoduleGetAlbumDetailDataModel;
import com.torlanix.data.model.infomodule.albumdetail.InfomoduleGetAlbumDetailModel;
import com.torlanix.data.model.infomodule.articledetail.InfomoduleGetArticleDetailDataModel;
import com.torlanix.data.model.infomodule.articledetail.InfomoduleGetArticleDetailModel;
import com.torlanix.data.model.infomodule.videodetail.InfomoduleGetVideoDetailDataModel;
import com.torlanix.data.model.infomodule.videodetail.InfomoduleGetVideoDetailModel;

import java.util.ArrayList;

public final class InfomoduleDetailFragment2 extends InfoModuleDetailFragment
{
    private InfomoduleCommonDetailDataModel detailData;
    /**
     * One listener instance is created with the fragment and handed to the adapter on each
     * showItems call.
     */
    private SalePageClickListener salePageClickListener = new SalePageClickListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppUtils.setup();
    }

    @Override
    @SuppressLint("DefaultLocale")
    public final boolean onContextItemSelected(final MenuItem item) {
        // Fragments all receive context menu selections; returning false while not visible to the
        // user leaves the item for another fragment.
        if (!getUserVisibleHint()) {
            return false;
        }

        // detailData is set only by a successful load*Arguments call, so before that the menu item
        // is not handled.
        if (detailData != null) {
            ShopInfoFactory infoModuleCommonFactory = new ShopInfoFactory.InfomoduleCommonFactory();
            infoModuleCommonFactory.setData(new ShopInfoFactory.InfomoduleCommonFactory.InfomoduleCommonHolder(detailData, type));
            return handleFactoryItem(infoModuleCommonFactory, item);
        }
        return false;
    }

    @Override
    public final void loadData()
    {
        // The lower-cased enum name is compared ignoring case against type; a type matching none
        // of the three sends no request. Each branch uses its own request type number and key,
        // with the id as a decimal string, such as 42 giving "42", and turns on the memory cache.
        if (PageType.Article.name().toLowerCase().equalsIgnoreCase(type))
        {
            int articleId = itemId;
            Request request = new Request(1607);
            request.put("articleId", String.valueOf(articleId));
            request.setMemoryCacheEnabled(true);
            sendRequest(request);
        }
        else if (PageType.Album.name().toLowerCase().equalsIgnoreCase(type))
        {
            int albumId = itemId;
            Request request = new Request(1605);
            request.put("albumId", String.valueOf(albumId));
            request.setMemoryCacheEnabled(true);
            sendRequest(request);
        }
        else if (PageType.Video.name().toLowerCase().equalsIgnoreCase(type))
        {
            int videoId = itemId;
            Request request = new Request(1609);
            request.put("videoId", String.valueOf(videoId));
            request.setMemoryCacheEnabled(true);
            sendRequest(request);
        }
    }


    private void showItems(ArrayList<InfomoduleCommonDetailDataItemListModel> list) {
        // A null or empty sub-item list adds neither the spacer nor any item, yet the header
        // payloads already queued are still shown.
        if (list != null && list.size() > 0) {
            items.add(new ShareContent.EmptyPayload());
            for (InfomoduleCommonDetailDataItemListModel model : list) {
                ShareContent.DetailItemPayload item = new ShareContent.DetailItemPayload();
                item.item = model;
                items.add(item);
            }
        }

        // All queued payloads, the header and shop info ones included, go to the adapter in their
        // queued order, then the adapter is told to redraw everything.
        adapter.items.addAll(items); adapter.notifyDataSetChanged();
        adapter.itemListener = salePageClickListener;
        // The header holder is told the adapter position of the first view of type 10.
        headerHolder.firstItemOffset = adapter.findPositionByViewType(10);
        progressView.setVisibility(View.GONE);
    }

    @Override
    protected final void loadArticleArguments(final Bundle bundle) {
        final InfomoduleGetArticleDetailModel infomoduleGetArticleDetailModel = bundle.getParcelable("com.torlanix.extra.infomodule.articledetail");
        // A missing parcel or missing Data shows the failure message and sends the user to the
        // home activity instead of building the list.
        if (infomoduleGetArticleDetailModel != null && infomoduleGetArticleDetailModel.Data != null) {
            this.detailData = infomoduleGetArticleDetailModel.Data;
            InfomoduleGetArticleDetailDataModel infomoduleGetArticleDetailDataModel = infomoduleGetArticleDetailModel.Data;

            // Articles use a link-style header carrying title, date, image, introduction, shop and
            // the activity, followed by a shop info row.
            ShareContent.ShopSimpleLinkPayload simpleLinkItem = new ShareContent.ShopSimpleLinkPayload();
            simpleLinkItem.title = infomoduleGetArticleDetailDataModel.Title;
            simpleLinkItem.publishedDate = infomoduleGetArticleDetailDataModel.PublishedDate;
            simpleLinkItem.imageUrl = infomoduleGetArticleDetailDataModel.ImageUrl;
            simpleLinkItem.introduction = infomoduleGetArticleDetailDataModel.Introduction;
            simpleLinkItem.shop = infomoduleGetArticleDetailDataModel.Shop;
            simpleLinkItem.activity = getActivity();
            this.items.add(simpleLinkItem);

            ShareContent.ShopSimpleInfoPayload simpleInfoItem = new ShareContent.ShopSimpleInfoPayload();
            simpleInfoItem.shop = infomoduleGetArticleDetailDataModel.Shop;
            this.items.add(simpleInfoItem);

            showItems(infomoduleGetArticleDetailModel.Data.ItemList);
        }
        else {
            AppUtils.showMessage(rootView, getString(R.string.infomodule_fail_load_detail));
            ScreenLauncher.startHomeActivity(getActivity());
        }
    }

    @Override
    protected final void loadAlbumArguments(final Bundle bundle) {
        final InfomoduleGetAlbumDetailModel infomoduleGetAlbumDetailModel = bundle.getParcelable("com.torlanix.extra.infomodule.albumdetail");
        if (infomoduleGetAlbumDetailModel != null && infomoduleGetAlbumDetailModel.Data != null) {
            this.detailData = infomoduleGetAlbumDetailModel.Data;
            InfomoduleGetAlbumDetailDataModel infomoduleGetAlbumDetailDataModel = infomoduleGetAlbumDetailModel.Data;

            // Albums use a tags-style header holding the gallery list and a reference to this
            // fragment; both it and the shop info row take the album's own background color.
            ShareContent.ShopSimpleTagsPayload simpleTagsItem = new ShareContent.ShopSimpleTagsPayload();
            simpleTagsItem.title = infomoduleGetAlbumDetailDataModel.Title;
            simpleTagsItem.publishedDate = infomoduleGetAlbumDetailDataModel.PublishedDate;
            simpleTagsItem.subtitle = infomoduleGetAlbumDetailDataModel.Subtitle;
            simpleTagsItem.galleryList = infomoduleGetAlbumDetailDataModel.GalleryList;
            simpleTagsItem.backgroundColor = infomoduleGetAlbumDetailDataModel.BackgroundColor;
            simpleTagsItem.shop = infomoduleGetAlbumDetailDataModel.Shop;
            simpleTagsItem.fragment = this;
            this.items.add(simpleTagsItem);

            ShareContent.ShopSimpleInfoPayload simpleInfoItem = new ShareContent.ShopSimpleInfoPayload();
            simpleInfoItem.shop = infomoduleGetAlbumDetailDataModel.Shop;
            simpleInfoItem.backgroundColor = infomoduleGetAlbumDetailDataModel.BackgroundColor;
            this.items.add(simpleInfoItem);

            showItems(infomoduleGetAlbumDetailModel.Data.ItemList);
        }
        else {
            AppUtils.showMessage(rootView, getString(R.string.infomodule_fail_load_detail));
            ScreenLauncher.startHomeActivity(getActivity());
        }
    }

    @Override
    protected final void loadVideoArguments(final Bundle bundle) {
        InfomoduleGetVideoDetailModel infomoduleGetVideoDetailModel = bundle.getParcelable("com.torlanix.extra.infomodule.videodetail");
        if (infomoduleGetVideoDetailModel != null && infomoduleGetVideoDetailModel.Data != null) {
            this.detailData = infomoduleGetVideoDetailModel.Data;
            InfomoduleGetVideoDetailDataModel infomoduleGetVideoDetailDataModel = infomoduleGetVideoDetailModel.Data;

            // Unlike the album case, the video header takes the fragment's inherited
            // backgroundColor field rather than a color from the video data, and the shop info row
            // gets no color.
            ShareContent.ShopSimpleHeaderPayload simpleHeaderItem = new ShareContent.ShopSimpleHeaderPayload();
            simpleHeaderItem.title = infomoduleGetVideoDetailDataModel.Title;
            simpleHeaderItem.publishedDate = infomoduleGetVideoDetailDataModel.PublishedDate;
            simpleHeaderItem.introduction = infomoduleGetVideoDetailDataModel.Introduction;
            simpleHeaderItem.shop = infomoduleGetVideoDetailDataModel.Shop;
            simpleHeaderItem.clipLink = infomoduleGetVideoDetailDataModel.ClipLink;
            simpleHeaderItem.backgroundColor = backgroundColor;
            simpleHeaderItem.activity = getActivity();
            this.items.add(simpleHeaderItem);

            ShareContent.ShopSimpleInfoPayload simpleInfoItem = new ShareContent.ShopSimpleInfoPayload();
            simpleInfoItem.shop = infomoduleGetVideoDetailDataModel.Shop;
            this.items.add(simpleInfoItem);

            showItems(infomoduleGetVideoDetailModel.Data.ItemList);
        }
        else {
            AppUtils.showMessage(rootView, getString(R.string.infomodule_fail_load_detail));
            ScreenLauncher.startHomeActivity(getActivity());
        }
    }


    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1 with result code -1, which is Activity.RESULT_OK, is handled.
        if (requestCode == 1 && resultCode == -1) {
            int pagerPos = adapter.findPositionByViewType(8);
            if (pagerPos >= 0) {
                // findViewHolderForPosition gives null when that position has no laid-out holder;
                // the instanceof check then fails and nothing changes.
                final RecyclerView.ViewHolder viewHolderForAdapterPosition2 = recyclerView.findViewHolderForPosition(pagerPos);
                if (viewHolderForAdapterPosition2 instanceof RecyclerViewHolders.ShopBannerHolder) {
                    final RecyclerViewHolders.ShopBannerHolder shopBannerHolder = (RecyclerViewHolders.ShopBannerHolder)viewHolderForAdapterPosition2;
                    // The page index defaults to 0 when the extra is absent.
                    final int intExtra = intent.getIntExtra("resultExtraPageIndex", 0);
                    if (shopBannerHolder.pager != null) {
                        shopBannerHolder.pager.setCurrentItem(intExtra);
                    }
                    // needsRefresh is set once a banner holder is found, even if it has no pager.
                    this.needsRefresh = true;
                }
            }
        }
    }
}
