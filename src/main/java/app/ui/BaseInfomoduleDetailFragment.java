package app.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;

/**
 * Detail of one item of a PHP info module list (arguments infomoduleType, infomoduleDetailId,
 * com.torlanix.infomodule.detail.title): the subclass sends request 1602 in openDetailByType and
 * builds the rows from the answer in loadInfomoduleDetail; the rows are shown in a two-column grid
 * whose product cards take one column. The share action opens a menu of share targets.
 */
public abstract class BaseInfomoduleDetailFragment extends BaseFragment {

    protected String moduleType;
    protected int articleId;
    /** Id of the video being shown; none is known before the detail loads. */
    protected String videoId;
    protected String title;
    /** Rows built from the answer, handed to the adapter by the subclass. */
    protected ArrayList<ShareContent> items = new ArrayList<ShareContent>();
    protected InfomoduleAdapter adapter = new InfomoduleAdapter();
    protected RecyclerView recyclerView;
    protected View rootView;
    protected View loadingView;
    /** Spacing of the rows; its firstItemOffset is the position of the first product card. */
    protected GridSpacingItemDecoration2 layoutHelper = new GridSpacingItemDecoration2();
    /** Set when a row changed while another screen was shown; the rows are redrawn on resume. */
    protected boolean needsRefresh;

    /** Sends the detail request of the item for its module type. */
    public abstract void openDetailByType();

    /** Builds the rows from the answer of request 1602; the rows of an earlier answer are dropped. */
    protected void loadInfomoduleDetail(Bundle resultData) {
        this.items.clear();
        this.adapter.items.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            this.moduleType = args.getString("infomoduleType");
            this.articleId = args.getInt("infomoduleDetailId");
            this.title = args.getString("com.torlanix.infomodule.detail.title");
        }
        this.layoutHelper.spacing = AppUtils.dpToPx(8);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        this.recyclerView = new RecyclerView(getActivity());
        this.recyclerView.setLayoutManager(InfoModuleDetailFragment.createLayoutManager(this.adapter));
        this.recyclerView.addItemDecoration(this.layoutHelper);
        this.recyclerView.setAdapter(this.adapter);
        root.addView(this.recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(getActivity());
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        this.loadingView = progressBar;
        this.rootView = root;
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded() && this.title != null) {
            ActionBarHelper.setTitle(this.title, this.activity);
        }
        if (this.adapter.getItemCount() == 0) {
            this.loadingView.setVisibility(View.VISIBLE);
            openDetailByType();
        } else {
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.needsRefresh) {
            this.needsRefresh = false;
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.content_render_menu, menu);
        InfoModuleDetailFragment.registerShareMenu(this, menu);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getActivity().getMenuInflater().inflate(R.menu.content_render_menu_item_list, menu);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        if (!pendingRequests.contains(request)) {
            return;
        }
        pendingRequests.remove(request);
        if (isAdded() && request.getRequestType() == 1602) {
            loadInfomoduleDetail(resultData);
        }
    }

    /** Shares the item with the target of the tapped share menu item. */
    protected boolean handleShareItem(ShopInfoFactory factory, MenuItem item) {
        return InfoModuleDetailFragment.share(getActivity(), factory, item);
    }
}
