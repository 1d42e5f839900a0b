/*
 * Picks one of two layouts from the arguments. With infomoduleType set it becomes a frame hosting
 * a child InfoModuleListFragment; otherwise it is a linear list filled from one request.
 * hasModuleList makes this choice, and every lifecycle method repeats it, so all of them take the
 * same branch. Only the picks mode listens on the event bus, between onStart and onStop, and it
 * opens a tapped item's detail through ScreenLauncher.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.infomodule.InfoModuleData;
import com.torlanix.data.model.infomodule.InfoModuleRecommandation;
import com.torlanix.event.newsidebarevent.InfoModuleDetailEvent;

/**
 * The shop's info modules. As a main tab (no arguments) it lists the editor's picks (request
 * 1603); from the side menu (arguments infomoduleListId, infomoduleType, actionBarTitle,
 * isShowActionBarTitle) it shows that module's list in an InfoModuleListFragment (1601). A tapped
 * item opens its detail.
 */
public class InfoModuleFragment extends BaseFragment {

    /**
     * A field, so the picks survive view re-creation and are not fetched again while it has items.
     */
    private final FeedAdapter adapter = new FeedAdapter();
    /**
     * Stays null in module-list mode, where no list is built here.
     */
    private RecyclerView recyclerView;

    public InfoModuleFragment() {
    }

    /** The name the side menu uses to open this screen. */
    public static String getNavigateName() {
        return InfoModuleFragment.class.getName();
    }

    private boolean hasModuleList() {
        Bundle args = getArguments();
        // Only the type key decides the mode; infomoduleListId is not checked.
        return args != null && args.getString("infomoduleType") != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (hasModuleList()) {
            FrameLayout frame = new FrameLayout(getActivity());
            // The id lets the child transaction in onActivityCreated find this frame.
            frame.setId(R.id.content_frame);
            return frame;
        }
        this.recyclerView = new RecyclerView(getActivity());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setAdapter(this.adapter);
        return this.recyclerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (hasModuleList()) {
            if (args.getBoolean("isShowActionBarTitle", false) && isAdded()) {
                ActionBarHelper.setTitle(args.getString("actionBarTitle"), this.activity);
            }
            // On re-creation the child fragment manager restores the list fragment by itself, so a
            // second one is not added.
            if (savedInstanceState == null) {
                InfoModuleListFragment listFragment = new InfoModuleListFragment();
                // The child gets a copy of these arguments, so it reads the same list id and type.
                listFragment.setArguments(new Bundle(args));
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, listFragment)
                        .commit();
            }
        } else if (this.adapter.getItemCount() == 0) {
            // Sent only while the adapter is empty, with the shop id given as a string.
            Request request = new Request(1603);
            request.put("com.torlanix.extra.shopId", String.valueOf(1952));
            // Memory caching is enabled for this request, so the request manager can answer a
            // repeat from cache.
            request.setMemoryCacheEnabled(true);
            sendRequest(request);
        }
    }

    /** Taps are handled here only for the picks; a module list handles its own. */
    @Override
    public void onStart() {
        super.onStart();
        if (!hasModuleList()) {
            // Registration here and unregistration in onStop test the same condition, and the
            // arguments do not change in between, so the two stay paired.
            EventBus.getDefault().register(this, false, 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!hasModuleList()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        if (!pendingRequests.contains(request)) {
            return;
        }
        pendingRequests.remove(request);
        if (request.getRequestType() == 1603) {
            InfoModuleRecommandation picks = resultData.getParcelable("com.torlanix.extra.infomodule.recommandation");
            // A missing entry or a null Data list leaves the current rows unchanged.
            if (picks != null && picks.Data != null) {
                // The rows are cleared first, so a second answer replaces them instead of adding
                // duplicates.
                this.adapter.items.clear();
                for (InfoModuleData data : picks.Data) {
                    this.adapter.items.add(new InfoItem.InfoModuleItem(data));
                }
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /** A tapped item (InfoModuleClickListener) opens its article, album or video. */
    public void onEventMainThread(InfoModuleDetailEvent event) {
        // The event is ignored when the fragment is detached or not marked visible to the user.
        if (getActivity() == null || !getUserVisibleHint()) {
            return;
        }
        String type = event.getType();
        // The detail's title is the shop's module name for that type, from getTitle, not the
        // tapped item's own title.
        ScreenLauncher.buildInfoModuleDetail(type, event.getId(), InfoModuleDetailFragment.getTitle(type)).start(getActivity());
    }
}
