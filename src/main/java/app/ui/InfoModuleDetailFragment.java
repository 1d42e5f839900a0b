/*
 * onCreate reads the arguments and the spacing, and onCreateView builds a frame with the list and
 * a centred spinner. onActivityCreated then calls the subclass's loadData only while the adapter
 * is empty. A finished request is accepted only if it is in pendingRequests; loadDetail then
 * routes the answer by request type to one of three loader hooks that a subclass overrides. The
 * layout, share-menu and share helpers are static and take everything they need as parameters.
 */
package app.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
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
import java.util.Map;

/**
 * Detail of one article, album or video of an info module (arguments infomoduleType,
 * infomoduleDetailId, com.torlanix.infomodule.detail.title): the subclass sends the detail request
 * in loadData (1607, 1605 or 1609) and builds the rows from the answer; the rows are shown in a
 * two-column grid whose product cards take one column. The share action opens a menu of share
 * targets built from the subclass's ShopInfoFactory.
 */
public abstract class InfoModuleDetailFragment extends BaseFragment {

    /**
     * Type name from the arguments, already lower-cased by newInstance; null when there are no
     * arguments.
     */
    protected String type;
    /**
     * Id of the item; 0 when the argument is absent.
     */
    protected int itemId;
    protected String title;
    /** Background of the video header; the album takes its own from the detail. */
    protected String backgroundColor;
    /** Rows built from the answer, handed to the adapter by the subclass. */
    protected ArrayList<ShareContent> items = new ArrayList<ShareContent>();
    /**
     * A field of the fragment, not created in onCreateView, so rows survive view re-creation;
     * onActivityCreated reads its item count to decide whether to load.
     */
    protected InfomoduleAdapter adapter = new InfomoduleAdapter();
    protected RecyclerView recyclerView;
    protected View rootView;
    /**
     * Made visible by onActivityCreated while the adapter has no rows.
     */
    protected View progressView;
    /** Spacing of the rows; its firstItemOffset is the position of the first product card. */
    protected InfoModuleDetailItemDecoration headerHolder = new InfoModuleDetailItemDecoration();
    /** Set when a row changed while another screen was shown; the rows are redrawn on resume. */
    protected boolean needsRefresh;

    /**
     * The detail screen of an item; type is the lower-case PageType name (article, album, video).
     */
    public static Fragment newInstance(String type, int id, String title) {
        // Always creates InfomoduleDetailFragment2, whatever the type.
        InfomoduleDetailFragment2 fragment = new InfomoduleDetailFragment2();
        Bundle args = new Bundle();
        // A null type throws NullPointerException here.
        args.putString("infomoduleType", type.toLowerCase());
        args.putInt("infomoduleDetailId", id);
        args.putString("com.torlanix.infomodule.detail.title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /** The shop's display name of the module of that type (Article, Album, Video), or "". */
    static String getTitle(String type) {
        if (type == null) {
            return "";
        }
        // The loop has no break, but the three names differ, so at most one matches; an unknown
        // type leaves key null.
        String key = null;
        for (PageType pageType : new PageType[] { PageType.Article, PageType.Album, PageType.Video }) {
            if (pageType.name().equalsIgnoreCase(type)) {
                key = pageType.name();
            }
        }
        try {
            // The names come from a static Map field read by reflection. A missing class or field,
            // or a non-String value, lands in the catch and yields "".
            Object title = ((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).get(key);
            return title == null ? "" : (String) title;
        } catch (Exception e) {
            return "";
        }
    }

    /** Sends the detail request of the item. */
    public abstract void loadData();

    /** Builds the rows from the answer of 1607, 1605 or 1609; nothing unless the subclass loads that type. */
    protected void loadArticleArguments(Bundle bundle) {
    }

    protected void loadAlbumArguments(Bundle bundle) {
    }

    protected void loadVideoArguments(Bundle bundle) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the share action is added.
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            this.type = args.getString("infomoduleType");
            this.itemId = args.getInt("infomoduleDetailId");
            this.title = args.getString("com.torlanix.infomodule.detail.title");
        }
        // 8 dp converted to pixels for this screen's density; the decoration uses it for every
        // gap.
        this.headerHolder.spacing = AppUtils.dpToPx(8);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        this.recyclerView = new RecyclerView(getActivity());
        // The span lookup asks the adapter for view types, so the manager is built around this
        // fragment's adapter.
        this.recyclerView.setLayoutManager(createLayoutManager(this.adapter));
        this.recyclerView.addItemDecoration(this.headerHolder);
        this.recyclerView.setAdapter(this.adapter);
        root.addView(this.recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the list so that it draws on top, centred.
        ProgressBar progressBar = new ProgressBar(getActivity());
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        this.progressView = progressBar;
        this.rootView = root;
        return root;
    }

    /** Two columns: product cards (view types 5 and 10) take one, every other row both. */
    static GridLayoutManager createLayoutManager(final InfomoduleAdapter adapter) {
        GridLayoutManager layoutManager = new GridLayoutManager(MainApplication.getInstance(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                // Example: two rows of view type 5 each get span 1 and sit side by side; a header
                // row of any other type gets 2 and fills the row.
                return viewType == 5 || viewType == 10 ? 1 : 2;
            }
        });
        return layoutManager;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded() && this.title != null) {
            ActionBarHelper.setTitle(this.title, this.activity);
        }
        // When the view is re-created and the adapter already has rows, no request is sent again
        // and the spinner stays hidden.
        if (this.adapter.getItemCount() == 0) {
            this.progressView.setVisibility(View.VISIBLE);
            loadData();
        } else {
            this.progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.needsRefresh) {
            // Cleared before redrawing, so a change leads to one notifyDataSetChanged on the next
            // resume only.
            this.needsRefresh = false;
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.content_render_menu, menu);
        registerShareMenu(this, menu);
    }

    /** The share action opens the context menu of share targets. */
    static void registerShareMenu(Fragment fragment, Menu menu) {
        MenuItem shareItem = menu.findItem(R.id.content_menu_share);
        // Without an action view there is nothing to click, so no context menu is registered.
        if (shareItem == null || shareItem.getActionView() == null) {
            return;
        }
        View actionView = shareItem.getActionView();
        // Registering the action view makes showContextMenu on it call this fragment's
        // onCreateContextMenu.
        fragment.registerForContextMenu(actionView);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.showContextMenu();
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The share targets come from a separate menu resource, whose item ids share switches on.
        getActivity().getMenuInflater().inflate(R.menu.content_render_menu_item_list, menu);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Answers to requests this fragment did not send, or has already handled, are ignored;
        // removing the request first drops a repeated delivery.
        if (!pendingRequests.contains(request)) {
            return;
        }
        pendingRequests.remove(request);
        // Once detached, the answer is discarded instead of being bound to views.
        if (isAdded()) {
            loadDetail(request.getRequestType(), resultData);
        }
    }

    /** Hands the answer of a detail request to the loader of its type. */
    protected void loadDetail(int requestType, Bundle resultData) {
        // Any other request type is ignored.
        switch (requestType) {
            case 1607:
                loadArticleArguments(resultData);
                break;
            case 1605:
                loadAlbumArguments(resultData);
                break;
            case 1609:
                loadVideoArguments(resultData);
                break;
            default:
                break;
        }
    }

    /** Shares the item with the target of the tapped share menu item. */
    protected boolean handleFactoryItem(ShopInfoFactory factory, MenuItem item) {
        return share(getActivity(), factory, item);
    }

    /**
     * Facebook through the share dialog, LINE, SMS or e-mail with the texts of the factory's
     * providers; false for any other item.
     */
    static boolean share(FragmentActivity activity, ShopInfoFactory factory, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.content_menu_share_facebook: {
                // Title, description and URL always come from the primary provider; the image is
                // set only when its URL is not blank.
                FacebookShareContent shareContent = factory.createPrimary();
                SocialShareHelper helper = new SocialShareHelper(activity);
                helper.linkContentBuilder.setContentTitle(shareContent.getTitle());
                helper.linkContentBuilder.setContentDescription(shareContent.getSubtitle());
                helper.linkContentBuilder.setContentUrl(Uri.parse(shareContent.getShareUrl()));
                if (!StringUtils.isBlank(shareContent.getImageUrl())) {
                    helper.linkContentBuilder.setImageUrl(Uri.parse(shareContent.getImageUrl()));
                }
                helper.doShare();
                return true;
            }
            case R.id.content_menu_share_line: {
                // Each branch takes a different provider from the factory and returns true to show
                // that the click was handled.
                LineShareMessage lineMessage = factory.createSecondary();
                InfoItem.CommonListItem.shareToLine(activity, lineMessage.getMessage());
                return true;
            }
            case R.id.content_menu_share_sms: {
                ShareTextProvider shareText = factory.createTertiary();
                InfoItem.CommonListItem.shareBySms(activity, shareText.getShareText());
                return true;
            }
            case R.id.content_menu_share_email: {
                ShareMessage message = factory.createQuaternary();
                InfoItem.CommonListItem.shareByEmail(activity, message.getSubject(), message.getBody(), message.getActionLabel());
                return true;
            }
            default:
                // false tells the caller that the item is not a share target.
                return false;
        }
    }
}
