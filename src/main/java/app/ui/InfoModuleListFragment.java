/*
 * Lists the items of one info module (articles, albums or videos) and opens their details. Pages
 * are requested through sendRequest with request code 1601, and the list URL is chosen by
 * comparing moduleType with the lowercased PageType names. Results come back in onItemsLoaded,
 * which wraps each PhpInfomoduleItem as an InfoItem.PhpInfoItem, appends it to the adapter's list
 * and moves startIndex forward by 100. While started, the fragment is registered on the EventBus,
 * so row taps posted by InfoModuleClickListener reach onEventMainThread, which builds a
 * ContentRedirect to the detail fragment.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torlanix.data.model.php.PhpInfomoduleItem;
import com.torlanix.event.newsidebarevent.InfoModuleDetailEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 資訊模塊清單
 */
public class InfoModuleListFragment extends InfoModuleBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so detail events posted while the
        // fragment is stopped are not handled here.
        EventBus.getDefault().register(this, false, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /** A tapped row (InfoModuleClickListener) opens its article, album or video. */
    public void onEventMainThread(InfoModuleDetailEvent event) {
        // A detached fragment, or one that is not the visible page (for example a hidden tab),
        // ignores the event, so a hidden page does not open a detail.
        if (getActivity() == null || !getUserVisibleHint()) {
            return;
        }
        // The rows are items of the shop's PHP module list, so their detail is the PHP one (1602).
        String type = event.getType();
        Bundle args = new Bundle();
        // The type is lowercased for the detail arguments, while the title lookup below gets the
        // type exactly as it was posted.
        args.putString("infomoduleType", type.toLowerCase());
        args.putInt("infomoduleDetailId", event.getId());
        args.putString("com.torlanix.infomodule.detail.title", InfoModuleDetailFragment.getTitle(type));
        // The redirect carries the detail fragment class, its arguments and slide animations (in
        // from the right, out to the left). It is started from the activity that the guard above
        // proved non-null.
        ContentRedirect redirect = new ContentRedirect();
        redirect.targetClass = InfomoduleDetailFragment.class;
        redirect.action = "com.torlanix.CONTENT_REDIRECT";
        redirect.enterAnim = R.anim.abc_slide_in_right;
        redirect.exitAnim = R.anim.abc_slide_out_left;
        redirect.arguments = args;
        redirect.start(getActivity());
    }

    @Override
    protected final void loadFirstPage() {
        // This runs only when the adapter exists and holds no items, so returning to a list that
        // is already filled does not ask for the first page again. A moduleType that matches none
        // of the three names sends nothing.
        if (adapter != null && adapter.getItemCount() == 0) {
            // PageType.Article.name().toLowerCase() is "article", so moduleType must already be
            // lowercase to match. The three branches differ only in the list URL.
            if (TextUtils.equals(PageType.Article.name().toLowerCase(), moduleType)) {

                // Request 1601 asks for up to 100 items of moduleId, starting at the current
                // startIndex.
                sendRequest(
                        RequestFactory.createInfoModuleListRequest(
                                1601,
                                "infoModuleListId", moduleId,
                                "infoModuleStartIndex", startIndex,
                                "infoModuleMaxCount", 100,
                                "infoModuleListUrl", AppConfig.getO2oArticleListUrl())
                );

            } else if (TextUtils.equals(PageType.Album.name().toLowerCase(), moduleType)) {

                sendRequest(
                        RequestFactory.createInfoModuleListRequest(
                                1601,
                                "infoModuleListId", moduleId,
                                "infoModuleStartIndex", startIndex,
                                "infoModuleMaxCount", 100,
                                "infoModuleListUrl", AppConfig.getO2oAlbumListUrl())
                );

            } else if (TextUtils.equals(PageType.Video.name().toLowerCase(), moduleType)) {

                sendRequest(
                        RequestFactory.createInfoModuleListRequest(
                                1601,
                                "infoModuleListId", moduleId,
                                "infoModuleStartIndex", startIndex,
                                "infoModuleMaxCount", 100,
                                "infoModuleListUrl", AppConfig.getO2oVideoListUrl())
                );
            }
        }
    }

    @Override
    protected final void onItemsLoaded(Bundle resultData) {
        ArrayList<PhpInfomoduleItem> items =
                resultData.getParcelableArrayList("com.torlanix.extra.php.infomodule.list");
        // Empty and content views switch on each result; an empty page keeps the content view
        // when earlier pages loaded items.
        boolean hasItems = items.size() > 0 || (this.adapter != null && this.adapter.getItemCount() > 0);
        this.emptyView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        this.contentView.setVisibility(hasItems ? View.VISIBLE : View.GONE);

        // A null adapter or an empty page sets lastLoadCount to 0 and leaves startIndex unchanged,
        // so the next load asks for the same offset again.
        if (this.adapter == null || items.size() <= 0) {
            this.lastLoadCount = 0;
            return;
        }

        // startIndex grows by the fixed page size, not by the number of items received. After a
        // full page of 100 from 0, the next start is 100; a page of only 40 items also moves it to
        // 100.
        this.startIndex += 100;
        this.lastLoadCount = items.size();
        FeedAdapter infoModuleAdapter = this.adapter;
        List<InfoItem> infoItems = new ArrayList<>();
        if (items != null) {
            for (PhpInfomoduleItem item : items) {
                infoItems.add(new InfoItem.PhpInfoItem(item));
            }
        }
        // Items are appended to the adapter's existing list rather than replacing it, and
        // notifyDataSetChanged redraws the whole list.
        infoModuleAdapter.items.addAll(infoItems);
        infoModuleAdapter.notifyDataSetChanged();
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected final void loadPage(int page, int itemsOnPage) {
        if (TextUtils.equals(PageType.Article.name().toLowerCase(), moduleType)) {

            sendRequest(
                    RequestFactory.createInfoModuleListRequest(
                            1601,
                            "infoModuleListId", moduleId,
                            "infoModuleStartIndex", page,
                            "infoModuleMaxCount", 100,
                            "infoModuleListUrl", AppConfig.getO2oArticleListUrl())
            );

        } else if (TextUtils.equals(PageType.Album.name().toLowerCase(), moduleType)) {

            sendRequest(
                    RequestFactory.createInfoModuleListRequest(
                            1601,
                            "infoModuleListId", moduleId,
                            "infoModuleStartIndex", page,
                            "infoModuleMaxCount", 100,
                            "infoModuleListUrl", AppConfig.getO2oAlbumListUrl())
            );

        } else if (TextUtils.equals(PageType.Video.name().toLowerCase(), moduleType)) {

            sendRequest(
                    RequestFactory.createInfoModuleListRequest(
                            1601,
                            "infoModuleListId", moduleId,
                            "infoModuleStartIndex", page,
                            "infoModuleMaxCount", 100,
                            "infoModuleListUrl", AppConfig.getO2oVideoListUrl())
            );
        }
    }
}
