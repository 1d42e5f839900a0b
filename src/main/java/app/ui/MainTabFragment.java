/*
 * Hosts the main tabbed screen: a ViewPager whose pages are built only after a shop-information
 * request returns, plus a branding panel and a tab strip. onCreateView wires the pager to an empty
 * TabPagerAdapter shared through pageBuilder.owner; onResume sends request 1101 while that adapter
 * is still empty, and onRequestFinished fills it with one fragment per recognized page key, then
 * binds the tab strip. currentTitle, updated by TabPageChangeListener, names the screen reported
 * to analytics in onStart.
 */
package app.ui;

import android.content.Context;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.shopinfo.ShopIntroduction;

import java.util.Map;
import java.util.Set;

public class MainTabFragment extends BaseFragment {
    private ViewPager viewPager;
    private TabStripView tabStrip;
    private HomePageBuilder pageBuilder;
    private BrandingNavigatorView navigatorView;
    private BrandingPanel pageHeader;


    TabPagerAdapter pagerAdapter;
    private LifecycleCallback hostCallback;
    String currentTitle = "最新動態";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement LifecycleCallback; otherwise attaching fails with a
        // ClassCastException carrying the activity's description.
        try {
            hostCallback = (LifecycleCallback)activity;
        }
         catch (ClassCastException e) {
            throw new ClassCastException((new StringBuilder()).append(activity.toString()).append(" must implement AppPrIconController").toString());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    @TargetApi(11)
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(0x7f0300f5, viewGroup, false);
        navigatorView = (BrandingNavigatorView)view.findViewById(0x7f0f02b4);
        HandleLayout handleLayout;

        handleLayout = (HandleLayout)view.findViewById(0x7f0f02b6);
        pageHeader = new BrandingPanel();
        navigatorView.setNavigatorActivity(getActivity());
        pageHeader.footerPanel = view.findViewById(R.id.txt_menu);
        pageHeader.detailPanel = navigatorView;
        pageHeader.handle = handleLayout;

        // The panel is fully assembled with its footer, detail view and handle before the touch
        // listener and applyExpandable receive it.
        pageHeader.handle.setOnTouchListener(new BottomPanelTouchListener(pageHeader));
        pageHeader.applyExpandable(BooleanSettingSingleton.getInstance());

        viewPager = (ViewPager)view.findViewById(R.id.ll_bodymenu);
        // Keeps two pages on each side of the current one alive, so neighbouring tabs are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pageBuilder = new HomePageBuilder();
        // onResume and onRequestFinished reach the adapter through pageBuilder.owner, so this link
        // must be set before either runs.
        pageBuilder.owner = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);

        // The tab strip only gets its listeners here; it is bound to the pager in
        // onRequestFinished, once pages exist.
        tabStrip = (TabStripView)view.findViewById(R.id.inc_mybonus);
        tabStrip.setCustomTabClickListener(new TabClickListener(this));
        tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        BrandingPanel header = pageHeader;
        getResources();
        View view = header.inflate(0x7f03001d, 0x7f0f00a1);
        // The title is set only while the fragment is attached to its activity.
        if (isAdded())
        {
          ActionBarHelper.setTitle(view, activity);

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuinflater) {
        super.onCreateOptionsMenu(menu, menuinflater);
        menuHelper.refresh();
    }

    @Override
    public void onStart()   {
        super.onStart();
        hostCallback.onMainTabStart();
        // Reports the screen as "Main_" plus the current tab title, e.g. "Main_最新動態" before any
        // page change.
        RequestFactory.setScreenName2((new StringBuilder()).append("Main_").append(currentTitle).toString());
        RequestFactory.sendScreenView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // only send request if pageBuilder hasn't init done.
        if (pageBuilder.owner.getCount() <= 0) {
            // Request type 1101 for shop 1952 with memory caching enabled; its result arrives in
            // onRequestFinished.
            Request getShopInfo = new Request(1101);
            getShopInfo.put("com.torlanix.extra.shopId", Integer.toString(1952));
            getShopInfo.setMemoryCacheEnabled(true);
            sendRequest(getShopInfo);
        }
    }

    @Override
    public void onDestroyView() {
        // The host is told the tab ended before view references are dropped; onCreateView builds
        // new ones, including a fresh pageBuilder, if the view is recreated.
        hostCallback.onMainTabEnd();
        pageBuilder = null;
        navigatorView = null;
        tabStrip = null;
        viewPager = null;
        pageHeader = null;
        super.onDestroyView();
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onRequestFinished(Request request, Bundle bundle) {

        // Results for requests not in pendingRequests are ignored; a matched request is removed so
        // a second delivery is dropped.
        if (!pendingRequests.contains(request))
            return;
        pendingRequests.remove(request);
        switch (request.getRequestType()) {
        case 1101:
            ShopIntroduction shopInfo = (ShopIntroduction)bundle.getParcelable("com.torlanix.extra.shopIntroduction");
            // A missing shopIntroduction parcel leaves the adapter empty, so the next onResume
            // sends the request again.
            if (shopInfo != null) {
                HomePageBuilder builder = pageBuilder;
                // the page keys are read reflectively from a static map
                Set<String> pageKeys;
                try {
                    pageKeys = (Set<String>) ((Map) ClassLookup.forName("o.\u02c9").getField("\u02cb").get(null)).keySet();
                } catch (Throwable e) {
                    // sneakyThrow rethrows whatever the lookup raised, unchanged and without
                    // wrapping it.
                    throw sneakyThrow(e);
                }
                // Tabs are appended in the key set's iteration order; a key matching no PageType
                // branch adds no tab, and each branch adds to titles and fragments together so
                // their indexes line up.
                for (String key : pageKeys) {
                    if (key.equals(HomePageBuilder.PageType.Home.name())) {
                        TabPagerAdapter adapter = builder.owner;
                        HomeFragment homeFragment = HomeFragment.newInstance(shopInfo);
                        adapter.titles.add(key);
                        adapter.fragments.add(homeFragment);
                        continue;
                    }
                    if (key.equals(HomePageBuilder.PageType.SalePageList.name())) {
                        TabPagerAdapter adapter = builder.owner;
                        CategoryListFragment salePageListFragment = CategoryListFragment.newInstance(shopInfo.ShopIntroduceEntity_2.CategoryId, CategoryType.Shop);
                        adapter.titles.add(key);
                        adapter.fragments.add(salePageListFragment);
                        continue;
                    }
                    if (key.equals(HomePageBuilder.PageType.HotSaleRanking.name())) {
                        TabPagerAdapter adapter = builder.owner;
                        MainApplication.getInstance();
                        SaleRankingFragment rankingFragment = SaleRankingFragment.newInstance(1952, "熱銷排行榜", 20);
                        adapter.titles.add(key);
                        adapter.fragments.add(rankingFragment);
                        continue;
                    }
                    if (key.equals(HomePageBuilder.PageType.InfoModule.name())) {
                        TabPagerAdapter adapter = builder.owner;
                        InfoModuleFragment infoModuleFragment = new InfoModuleFragment();
                        adapter.titles.add(key);
                        adapter.fragments.add(infoModuleFragment);
                        continue;
                    }
                    if (key.equals(HomePageBuilder.PageType.FacebookPage.name())) {
                        TabPagerAdapter adapter = builder.owner;
                        FacebookPageFragment facebookPageFragment = FacebookPageFragment.newInstance(false);
                        adapter.titles.add(key);
                        adapter.fragments.add(facebookPageFragment);
                        continue;
                    }
                    // LocationFragment is built through Fragment.instantiate with the shop info in
                    // its arguments, keyed by the ShopIntroduction class name.
                    if (key.equals(HomePageBuilder.PageType.Location.name())) {
                        Bundle args = new Bundle();
                        args.putParcelable(ShopIntroduction.class.getName(), shopInfo);
                        TabPagerAdapter adapter = builder.owner;
                        Fragment fragment = Fragment.instantiate(MainApplication.getInstance(), LocationFragment.class.getName(), args);
                        adapter.titles.add(key);
                        adapter.fragments.add(fragment);
                    }
                }
                // Tells the pager the page list changed before the tab strip reads it.
                builder.owner.notifyDataSetChanged();
                tabStrip.setViewPager(viewPager);
                // The online CRM code is saved and announced on the EventBus only when present and
                // non-empty.
                if (shopInfo.ShopIntroduceEntity_2.OnlineCRMCode != null && !shopInfo.ShopIntroduceEntity_2.OnlineCRMCode.equals("")) {
                    android.content.SharedPreferences.Editor editor = getActivity().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).edit();
                    editor.putString("com.torlanix.shop.onlineCRMCode", shopInfo.ShopIntroduceEntity_2.OnlineCRMCode);
                    editor.commit();
                    EventBus.getDefault().post("onOnlineCRMCodeAvailable");
                }
            }
            break;
        }
    }

    /**
     * The unchecked cast lets any Throwable be thrown without a throws clause; the declared return
     * type only lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
