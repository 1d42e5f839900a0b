package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Detail of one item of a PHP info module list (arguments infomoduleType, infomoduleDetailId,
 * com.torlanix.infomodule.detail.title): the subclass sends request 1602 in openDetailByType and
 * builds the rows from the answer in loadInfomoduleDetail. The screen, grid, menus and request
 * handling are InfoModuleDetailFragment's; this class gives the subclass the type, id, progress
 * view and spacing under the names it reads.
 */
public abstract class BaseInfomoduleDetailFragment extends InfoModuleDetailFragment {

    protected String moduleType;
    protected int articleId;
    /** Id of the video being shown; none is known before the detail loads. */
    protected String videoId;
    protected View loadingView;
    /** Spacing of the rows; its firstItemOffset is the position of the first product card. */
    protected InfoModuleDetailItemDecoration layoutHelper = headerHolder;

    /** Sends the detail request of the item for its module type. */
    public abstract void openDetailByType();

    /** Builds the rows from the answer of request 1602; the rows of an earlier answer are dropped. */
    protected void loadInfomoduleDetail(Bundle resultData) {
        this.items.clear();
        this.adapter.items.clear();
    }

    @Override
    public void loadData() {
        openDetailByType();
    }

    @Override
    protected void loadDetail(int requestType, Bundle resultData) {
        if (requestType == 1602) {
            loadInfomoduleDetail(resultData);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.moduleType = this.type;
        this.articleId = this.itemId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        this.loadingView = this.progressView;
        return root;
    }

    /** Shares the item with the target of the tapped share menu item. */
    protected boolean handleShareItem(ShopInfoFactory factory, MenuItem item) {
        return handleFactoryItem(factory, item);
    }
}
