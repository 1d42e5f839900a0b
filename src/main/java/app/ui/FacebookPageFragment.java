/*
 * Shows the Facebook fan page's posts in a code-built vertical list and routes taps on them to
 * other screens. onCreate reads the access token once into a holder that the adapter shares.
 * onActivityCreated sets the optional title and sends request 1700 if the list is empty.
 * onRequestFinished replaces the shared post list and refreshes the adapter. Between onStart and
 * onStop the fragment is registered on the event bus, so row-tap and redirect events reach it only
 * while started.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.fanpage.FBContainer;
import com.torlanix.data.model.fanpage.FBData;
import com.torlanix.event.FanPageRedirectEvent;

import java.util.ArrayList;
import java.util.Map;

/**
 * The shop's Facebook fan page: its posts (request 1700) in a FacebookFeedAdapter list. A post
 * opens in a UrlFragment, its photos in FbPhotoActivity (1702), a YouTube clip in
 * YouTubeVideoActivity and a link after its redirect is resolved. Shown as a main tab and, with
 * "bundle.ismodifytitle" true, from the side menu with the fan page title.
 */
public class FacebookPageFragment extends BaseFragment {

    private static final String ARG_MODIFY_TITLE = "bundle.ismodifytitle";

    private RecyclerView recyclerView;
    private FacebookFeedAdapter adapter;
    private final ArrayList<FBData> posts = new ArrayList<FBData>();
    /**
     * The adapter gets this holder object rather than the string, so both read the same token
     * value. The value is only set in onCreate.
     */
    private final FanPageTokenHolder tokenHolder = new FanPageTokenHolder();

    public FacebookPageFragment() {
    }

    public static FacebookPageFragment newInstance(boolean isModifyTitle) {
        FacebookPageFragment fragment = new FacebookPageFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_MODIFY_TITLE, isModifyTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance, so a login that happens later is not seen here.
        this.tokenHolder.value = FacebookLoginHelper.getAccessToken();
        this.adapter = new FacebookFeedAdapter(this.posts, this.tokenHolder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.recyclerView = new RecyclerView(getActivity());
        this.recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setAdapter(this.adapter);
        return this.recyclerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // The title changes only when the caller asked for it and the fragment is still attached
        // to an activity.
        if (args != null && args.getBoolean(ARG_MODIFY_TITLE, false) && isAdded()) {
            ActionBarHelper.setTitle(getFanPageTitle(), this.activity);
        }
        // Posts live in the fragment, not the view, so a recreated view reuses them without a new
        // request.
        if (this.posts.isEmpty()) {
            loadPosts();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so taps and redirects posted while the fragment is
        // stopped are not handled here.
        EventBus.getDefault().register(this, false, 0);
        RequestFactory.setScreenName2("粉絲團頁");
        RequestFactory.sendScreenView();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void loadPosts() {
        Request request = new Request(1700);
        // The page id is the "FacebookPage" entry of a new TypeNameMap; the token may be null if
        // none was stored.
        request.put("fb.id", new TypeNameMap().get("FacebookPage"));
        request.put("fb.token", this.tokenHolder.value);
        request.setMemoryCacheEnabled(true);
        sendRequest(request);
    }

    /** The fan page's display name from the shop's module map, or "" when it has none. */
    private static String getFanPageTitle() {
        try {
            // Reads a static Map field by reflection and looks up "FacebookPage". A missing class,
            // missing field, null map or non-String value ends in the catch and yields "".
            Object title = ((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).get("FacebookPage");
            return title == null ? "" : (String) title;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Ignores results for requests this fragment did not send or has already handled, so a
        // repeated delivery is dropped.
        if (!pendingRequests.contains(request)) {
            return;
        }
        pendingRequests.remove(request);
        if (request.getRequestType() == 1700) {
            FBContainer container = resultData.getParcelable("com.torlanix.extra.fb.data");
            // A null or empty result keeps the current posts, so a failed reload does not blank
            // the list.
            if (container != null && container.getData() != null) {
                // Replaces rather than appends. The request carries no paging cursor, so a reload
                // from the loading row fetches the same feed again.
                this.posts.clear();
                this.posts.addAll(container.getData());
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Row taps posted by the feed's click listeners: the row or its action button opens the post,
     * a photo its photo viewer, a video its player (YouTube) or its link, a loading row reloads.
     */
    public void onEventMainThread(FbDataItem item) {
        if (getActivity() == null) {
            return;
        }
        FBData data = item.data;
        // Header and item rows open the post page with false; empty rows with a non-YouTube link
        // pass true instead.
        if (item.type == FbDataItem.TYPE_HEADER || item.type == FbDataItem.TYPE_ITEM) {
            ScreenLauncher.startFacebookPage(getActivity(), data, false);
        } else if (item.type == FbDataItem.TYPE_FOOTER) {
            // In footer rows a YouTube link plays the video, and any other post opens its photos
            // by post id with the same token.
            if (VideoIdParser.isYoutubeLink(data.getLink())) {
                startVideo(data.getLink());
            } else {
                Intent intent = new Intent(getActivity(), FbPhotoActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("token", this.tokenHolder.value);
                startActivity(intent);
            }
        } else if (item.type == FbDataItem.TYPE_EMPTY) {
            if (VideoIdParser.isYoutubeLink(data.getLink())) {
                startVideo(data.getLink());
            } else {
                ScreenLauncher.startFacebookPage(getActivity(), data, true);
            }
        } else if (item.type == FbDataItem.TYPE_LOADING) {
            loadPosts();
        }
    }

    /** A link post's target, once its redirect is resolved, opens in a UrlFragment. */
    public void onEventMainThread(FanPageRedirectEvent event) {
        if (getActivity() != null) {
            ScreenLauncher.startUrlPage(getActivity(), event.getUrl());
        }
    }

    private void startVideo(String link) {
        Intent intent = new Intent(getActivity(), YouTubeVideoActivity.class);
        // The player receives only the id extracted from the link, not the full URL.
        intent.putExtra("videoName", VideoIdParser.extractVideoId(link));
        startActivity(intent);
    }
}
