package app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torlanix.data.model.php.PhpInfomoduleItem;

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
    protected final void loadFirstPage() {
        // Only loads when the adapter is empty, so returning to the page does not load the first
        // page again.
        if (adapter != null && adapter.getItemCount() == 0) {
            // moduleType must be the lower-case enum name, like "article"; any other value sends
            // no request.
            if (TextUtils.equals(InfoModuleType.Article.name().toLowerCase(), moduleType)) {

                // All three types send request 1601 with a page size of 100; only the list URL
                // differs.
                sendRequest(
                        RequestFactory.createPostRequest(
                                1601,
                                "infoModuleListId", moduleId,
                                "infoModuleStartIndex", startIndex,
                                "infoModuleMaxCount", 100,
                                "infoModuleListUrl", AppConfig.getO2oArticleListUrl())
                );

            } else if (TextUtils.equals(InfoModuleType.Album.name().toLowerCase(), moduleType)) {

                sendRequest(
                        RequestFactory.createPostRequest(
                                1601,
                                "infoModuleListId", moduleId,
                                "infoModuleStartIndex", startIndex,
                                "infoModuleMaxCount", 100,
                                "infoModuleListUrl", AppConfig.getO2oAlbumListUrl())
                );

            } else if (TextUtils.equals(InfoModuleType.Video.name().toLowerCase(), moduleType)) {

                sendRequest(
                        RequestFactory.createPostRequest(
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
        // Empty and content views switch on each result; an empty page shows the empty view even
        // after earlier pages.
        this.emptyView.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
        this.contentView.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);

        // A lastLoadCount of 0 marks the end, and startIndex is not moved on.
        if (this.adapter == null || items.size() <= 0) {
            this.lastLoadCount = 0;
            return;
        }

        // Moves on by the page size, not the count received, so for example 0 becomes 100 even
        // when 37 items come back.
        this.startIndex += 100;
        this.lastLoadCount = items.size();
        FeedAdapter infoModuleAdapter = this.adapter;
        List<InfoItem> infoItems = new ArrayList<>();
        if (items != null) {
            for (PhpInfomoduleItem item : items) {
                infoItems.add(new InfoItem.PhpInfo(item));
            }
        }
        infoModuleAdapter.items.addAll(infoItems);
        infoModuleAdapter.notifyDataSetChanged();
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected final void loadPage(int page, int itemsOnPage) {
        // The page argument is passed as the start index as it is.
        if (TextUtils.equals(InfoModuleType.Article.name().toLowerCase(), moduleType)) {

            sendRequest(
                    RequestFactory.createPostRequest(
                            1601,
                            "infoModuleListId", moduleId,
                            "infoModuleStartIndex", page,
                            "infoModuleMaxCount", 100,
                            "infoModuleListUrl", AppConfig.getO2oArticleListUrl())
            );

        } else if (TextUtils.equals(InfoModuleType.Album.name().toLowerCase(), moduleType)) {

            sendRequest(
                    RequestFactory.createPostRequest(
                            1601,
                            "infoModuleListId", moduleId,
                            "infoModuleStartIndex", page,
                            "infoModuleMaxCount", 100,
                            "infoModuleListUrl", AppConfig.getO2oAlbumListUrl())
            );

        } else if (TextUtils.equals(InfoModuleType.Video.name().toLowerCase(), moduleType)) {

            sendRequest(
                    RequestFactory.createPostRequest(
                            1601,
                            "infoModuleListId", moduleId,
                            "infoModuleStartIndex", page,
                            "infoModuleMaxCount", 100,
                            "infoModuleListUrl", AppConfig.getO2oVideoListUrl())
            );
        }
    }
}
