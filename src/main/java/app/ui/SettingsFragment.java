/*
 * Shows the settings screen as a list of rows in a RecyclerView: push notification switches, app
 * information, an optional referrer entry and one-tap actions. buildItems makes the row list from
 * the stored push switches and is run again whenever those switches change; the adapter is then
 * pointed at the new list. onResume asks the server for the push profile with request 705, whose
 * answer is copied into the stored switches before the list is rebuilt. Switch taps send the
 * edited profile back through updateNotifyProfile. The referrer row loads its setting with request
 * 9000, and the answer or a connection error updates that row's subtitle and may open the worker
 * page.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.data.model.referee.LocationRefereeSetting;

import java.util.ArrayList;

/**
 * 
 * 設定頁
 * 
 */
public class SettingsFragment extends BaseFragment {
	private SettingsAdapter adapter;
	/**
	 * Rows in display order; each buildItems call makes a new list instead of editing this one, so
	 * the adapter must be given the new list.
	 */
	private ArrayList<PageCallback> items;
	/**
	 * The last push profile from the server; it is null until request 705 answers, and
	 * updateNotifyProfile does nothing while it is null.
	 */
	private NotifyProfileReturnCode notifyProfile;
	/**
	 * True once request 9000 has returned API0001; showRefereeDialog opens the worker page only
	 * when this is set.
	 */
	private boolean refereeLoaded = false;
	/**
	 * Marks a referee action in progress; it is cleared when request 9000 finishes, on any
	 * connection error and after the worker page opens.
	 */
	boolean refereeBusy = false;
	/**
	 * One-based position of the referee row in items, so index minus one reads it; it stays 0
	 * until that row is added.
	 */
	private int refereeItemIndex;
	/**
	 * Set when a referee tap came before the setting was loaded, so the answer to request 9000 can
	 * open the page.
	 */
	private boolean pendingReferee = false;
	/**
	 * Both values are copied from the referee setting: they decide which worker page opens and
	 * whether it shows the employee column.
	 */
	private boolean requireLogin;
	private boolean showEmployeeColumn;
	
	@Override
	public View onCreateView(LayoutInflater li, ViewGroup container, Bundle savedInstanceState) {

		View view = li.inflate(R.layout.fragment_recycler, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

		adapter = new SettingsAdapter();
        // The rows start from the locally stored switches, so the list shows before the server
        // profile arrives.
        NotifyPreferences.Store store = NotifyPreferences.of(MainApplication.getInstance());
		buildItems(store);
		adapter.items = items;

		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (isAdded()) {
			ActionBarHelper.setTitle(activity.getString(R.string.ny_action_tab_settings), activity);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The device guid goes with the profile request; a missing guid is sent as an empty
		// string.
		SharedPreferences preferences = getActivity().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
		String guid = preferences.getString("com.torlanix.app.guid", "");
		
		// notify profile request
		Request request = new Request(705);
		request.setMemoryCacheEnabled(true);
		request.put("com.torlanix.extra.guid", guid);
		sendRequest(request);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		RequestFactory.setScreenName2("設定頁");
		RequestFactory.sendScreenView();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		menuHelper.setMenuVisibility(false, false);
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {
		// Only requests still listed as pending are handled, and each is removed first so it is
		// handled once.
		if (!pendingRequests.contains(request)) {
			return;
		}
		pendingRequests.remove(request);
		switch (request.getRequestType()) {
			case 705 : { // notify profile
				notifyProfile = resultData.getParcelable("com.torlanix.extra.notifyProfileGet");
				
				NotifyPreferences.Store store = NotifyPreferences.of(MainApplication.getInstance());
				SharedPreferences.Editor editor = store.prefs.edit();
				// Each profile entry is matched by its type name to one stored switch key, and
				// entries of any other type are skipped.
				for (NotifyProfile np : notifyProfile.Data.APPPushProfileList) {
					if (np.type.equals(NotifySettingType.Activity.name())) {
						editor.putBoolean("pref_promotion", np.switchValue);
					} else if (np.type.equals(NotifySettingType.TraceList.name())) {
						editor.putBoolean("pref_price_drop", np.switchValue);
					} else if (np.type.equals(NotifySettingType.TradesOrder.name())) {
						editor.putBoolean("pref_trades_order", np.switchValue);
					} else if (np.type.equals(NotifySettingType.ECoupon.name())) {
						editor.putBoolean("pref_ecoupon", np.switchValue);
					} else if (np.type.equals(NotifySettingType.CustomerService.name())) {
						editor.putBoolean("pref_serv_reply", np.switchValue);
					}
				}
				// commit writes synchronously, so the rebuild below reads the new values.
				editor.commit();
				
				buildItems(NotifyPreferences.of(MainApplication.getInstance()));
				// adapter.items still holds the previous list here, because buildItems has already
				// made a new one.
				adapter.items.clear();
				adapter.items = items;
				adapter.notifyDataSetChanged();
				break;
			}
			case 9000 : { // referee setting
				LocationRefereeSetting setting = (LocationRefereeSetting)
					resultData.get("com.torlanix.extra.referee.setting");
				
				// Only an API0001 answer is applied; any other return code just clears the busy
				// flag below.
				if (ApiReturnCode.API0001.toString().equals(setting.getReturnCode())) {
					requireLogin = setting.getIsRequireLogin();
					NotifyPreferences.of(MainApplication.getInstance()).prefs.edit()
							.putBoolean("newrefereelogin", requireLogin).commit();
					
					showEmployeeColumn = setting.getIsEmployeeColumnVisible();
					refereeLoaded = true;
					// The stored position is one-based: with 11 rows before it, the referee row is
					// added at index 11, size becomes 12, 12 is stored, and 12 - 1 reads it back.
					PageCallback ai = items.get(refereeItemIndex - 1);
					ai.setSubtitle(getString(R.string.setting_text_referee_init));
					adapter.notifyDataSetChanged();
					// The worker page opens here only for a tap that came before the setting
					// loaded and is still marked busy.
					if (pendingReferee && refereeBusy) {
						showRefereeDialog();
						pendingReferee = false;
					}
				}
				
				refereeBusy = false;
				break;
			}
			default:
				break;
		}
	}
	
	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		super.onRequestConnectionError(request, statusCode);
		// Any connection error, not only one for the referee request, marks the setting as not
		// loaded and shows the error subtitle.
		refereeLoaded = false;
		// the referee item only exists while the referee is not set yet
		if (refereeItemIndex > 0) {
			PageCallback ai = items.get(refereeItemIndex - 1);
			ai.setSubtitle(getString(R.string.setting_text_referee_error));
			adapter.notifyDataSetChanged();
		}
		refereeBusy = false;
	}

	private void buildItems(NotifyPreferences.Store store) {
		items = new ArrayList<PageCallback>();
		
		// 推播通知
		items.add(new TitleOnlyItem(getString(R.string.pref_title_notification)));
		items.add(new IconTextItem(
				R.drawable.btn_ch_01, getString(R.string.pref_serv_reply),
				getString(R.string.pref_serv_reply_summary),
				NotifyPreferences.Store.read("pref_serv_reply", store.prefs),
				new ServiceReplyRunnable(this)
		));
		items.add(new IconTextItem(
				R.drawable.icon_01, getString(R.string.pref_promotion),
				getString(R.string.pref_promotion_summary),
				NotifyPreferences.Store.read("pref_promotion", store.prefs),
				new PromotionRunnable(this)
		));
		items.add(new IconTextItem(
				R.drawable.btn_ch_02, getString(R.string.pref_price_drop),
				getString(R.string.pref_price_drop_summary),
				NotifyPreferences.Store.read("pref_price_drop", store.prefs),
				new PriceDropRunnable(this)
		));
		items.add(new IconTextItem(
				R.drawable.btn_ch_03, getString(R.string.pref_trades_order),
				getString(R.string.pref_trades_order_summary),
				NotifyPreferences.Store.read("pref_trades_order", store.prefs),
				new TradesOrderRunnable(this)
		));
	
		// 電子票卷
		if (ShopModules.isECouponEnabled()) {
		    // The e-coupon switch row appears only when that module is on, which moves every later
		    // row down by one.
		    items.add(new IconTextItem(R.drawable.pot_icon, getString(R.string.pref_ecoupon),
		            getString(R.string.pref_ecoupon_summary),
		            NotifyPreferences.Store.read("pref_ecoupon", store.prefs),
		            new ECouponRunnable(this)));
		}
		
		items.add(new NullPageCallback());

		// About this app
		items.add(new TitleOnlyItem(getString(R.string.pref_title_app)));
		items.add(new SimpleActionItem(
				R.drawable.about_icon, getString(R.string.pref_about_version_name),
				"2.7.1", null
		));
		items.add(new SimpleActionItem(
				R.drawable.btn_us_01, getString(R.string.pref_about_title),
				getString(R.string.pref_about_title_summary), 
				new AboutAppRunnable(this)
		));

		if (ShopModules.isReferrerEnabled()) {
			String referrerStore = store.prefs.getString("newrefereeStore", null);
			String referrerName = store.prefs.getString("newrefereeName", null);
			
			// A stored referrer store means the referrer is already set, so the row shows the
			// store and name and has no action.
			if (referrerStore != null) {
				items.add(new SimpleActionItem(
						R.drawable.link_icon, getString(R.string.setting_btn_referee_setting),
						String.format(getString(R.string.setting_text_referee_noninit), referrerStore, referrerName),
						null
				));
			} else {
				// Otherwise the setting is requested at once and the row's one-based position is
				// kept for the answer.
				sendRequest(RequestFactory.createRefereeSettingRequest());
				items.add(new SimpleActionItem(
						R.drawable.link_icon, getString(R.string.setting_btn_referee_setting),
						getString(R.string.setting_text_referee_init),
						new RefereeSettingRunnable(this)
				));
				refereeItemIndex = items.size();			
			}
		}
		
		items.add(new ActionItem(
				R.drawable.auth, getString(R.string.pref_about_owner_title),
				new RefereeRunnable(this)
		));
		items.add(new ActionItem(
				R.drawable.qa_icon, getString(R.string.pref_about_qa_title),
				new QuestionsRunnable(this)
		));
		items.add(new ActionItem(
				R.drawable.btn_us_02, getString(R.string.pref_clear_cache_title),
				new ClearCacheRunnable(this)
		));
		items.add(new ActionItem(
				R.drawable.btn_us_02, getString(R.string.pref_clear_handler_title),
				new ClearLoginCookiesRunnable(this)
		));
		
		items.add(new ActionItem(
				R.drawable.icon_05, getString(R.string.pref_reset_preferences_title),
				new RefreshRunnable(this)
		));
	}
	
	final void updateNotifyProfile(NotifySettingType type, boolean value) {
		// Without a server profile there is nothing to send back, so the tap changes only the
		// local switch.
		if (notifyProfile == null) {
			return;
		}
		// Every entry of the given type is updated, then the whole profile is sent in one request.
		for (NotifyProfile np : notifyProfile.Data.APPPushProfileList) {
			if (np.type.equals(type.name())) {
				np.switchValue = value;
			}
		}
		
		if (notifyProfile != null) {
			Request r = RequestFactory.createNotifyProfileRequest(
					notifyProfile, LoginState.Common);
			sendRequest(r);
		}
	}
	final void showRefereeDialog() {
		final FragmentActivity a = getActivity();
		
		
		// requireLogin picks the worker page that goes through login, otherwise the direct page
		// opens; both need an attached activity.
		if (refereeLoaded) {
			if (a != null && requireLogin) {
				ScreenLauncher.startWorkerPage(getActivity(), showEmployeeColumn);
			}
			else if (a != null && !requireLogin) {
				ScreenLauncher.startWorkerPageDirect(getActivity(), showEmployeeColumn);
			}
			refereeBusy = false;
		} else {
			// Not loaded yet: the tap is remembered and the setting requested, and
			// onRequestFinished opens the page when the answer arrives.
			pendingReferee = true;
			sendRequest(RequestFactory.createRefereeSettingRequest());
		}
		
	}

	/** About this app: the platform's introduction page. */
	static void openAppIntroduction(SettingsFragment fragment) {
		ScreenLauncher.buildActivityRedirect(ShopIntroFragment.class, new Bundle()).start(fragment.getActivity());
	}

	/** Resets the push switches to on and rebuilds the list; the next profile answer overrides them. */
	static void resetPushSwitches(SettingsFragment fragment) {
		NotifyPreferences.Store store = NotifyPreferences.of(MainApplication.getInstance());
		// All five push keys are removed, the e-coupon key included even when its row is hidden.
		store.prefs.edit().remove("pref_serv_reply").remove("pref_promotion").remove("pref_price_drop")
				.remove("pref_trades_order").remove("pref_ecoupon").commit();
		fragment.buildItems(store);
		fragment.adapter.items = fragment.items;
		fragment.adapter.notifyDataSetChanged();
	}

	static void setRefereeBusy(SettingsFragment fragment, boolean busy) {
		fragment.refereeBusy = busy;
	}

	/** Clears the cookie handler (web logins and site cookies). */
	static void clearLoginCookies(SettingsFragment fragment) {
		SocialShareHelper.clearCookies();
		AppUtils.showToast(fragment.activity, fragment.getString(R.string.pref_clear_cache_toast));
	}

	/** The shop's introduction page. */
	static void openShopIntroduction(SettingsFragment fragment) {
		ScreenLauncher.buildActivityRedirect(ShopIntroduceFragment.class, new Bundle()).start(fragment.getActivity());
	}

	/** Questions and answers: the shop's customer service center, through login when needed. */
	final void openQuestions() {
		// The stored auth cookie decides the route: without it the customer service fragment opens
		// through a class redirect, and with it the service page opens directly.
		if (SessionManager.getInstance(MainApplication.getInstance())
				.cookieStore.preferences.getString("com.torlanix.cookie.auth", null) == null) {
			ScreenLauncher.buildClassRedirect(CustomerServiceFragment.class.getName(), null, false).start(getActivity());
		} else {
			ScreenLauncher.buildCustomerServicePage().start(getActivity());
		}
	}
}
