/*
 * Gathers the app's screen navigation in static helpers. Methods named start configure a navigator
 * and start it at once, while build methods return it configured so the caller can adjust it and
 * start it later. Fragment screens go through ContentRedirect with the CONTENT_REDIRECT action and
 * the fragment as targetClass, and activities go through StartActivityNavigator. Login-gated
 * screens check for a stored auth cookie and otherwise go through buildClassRedirect, which wraps
 * the real fragment class in a ClassRedirectFragment launch. A few helpers build plain Intents
 * instead, and an instance only holds a millisecond span for whole-day and whole-hour counts.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.torlanix.data.model.fanpage.FBData;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePage;
import com.torlanix.data.model.salepage.SalePageData;
import com.torlanix.product.LargePicturePagerActivity;

import java.util.ArrayList;

/**
 * Holds a time span in milliseconds and offers static helpers that set up screen transitions; each
 * helper fixes the target class, action string, slide animations and argument keys.
 */
public class ScreenLauncher {
	/**
	 * Bounds of the span in milliseconds. They are public and boxed, so they can be set after
	 * construction and may be null.
	 */
	public Long startTime;
	public Long endTime;

	/**
	 * Stores the boxed values as given; nothing checks that endTime is not before startTime.
	 */
	public ScreenLauncher(Long startTime, Long endTime) {
		this.startTime = startTime;
		this.endTime = endTime;
	}

	// whole days between startTime and endTime (milliseconds)
	public final Long getDays() {
		// Integer division truncates toward zero, so 86,399,999 ms gives 0 days and 172,800,000 ms
		// gives 2. Both fields are boxed, so either being null throws on unboxing.
		return (endTime - startTime) / 86400000L;
	}

	// whole hours between startTime and endTime (milliseconds)
	public final Long getHours() {
		// Truncates the same way, e.g. 5,400,000 ms (an hour and a half) gives 1. A negative span
		// yields a negative count.
		return (endTime - startTime) / 3600000L;
	}

	/**
	 * Leaves both fields null, so getDays and getHours throw until the fields are set.
	 */
	public ScreenLauncher() {
	}

	/**
	 * Sends the shop id and template data as extras under the action that ContentHolderActivity
	 * receives.
	 */
	public static void launchLayoutTemplate(Context context, int shopId, LayoutTemplateData layoutTemplateData) {
		// The receiving screen looks these values up by the exact key strings, so a key renamed
		// here must also be renamed where it is read.
		Bundle extras = new Bundle();
		extras.putInt("com.torlanix.extra.shopId", shopId);
		extras.putParcelable("com.torlanix.extra.layoutTemplateData", layoutTemplateData);
        // The fields are set first and start(context) uses them, so every field must be assigned
        // before that call.
        StartActivityNavigator builder = new StartActivityNavigator();
        builder.enterAnim = R.anim.abc_slide_in_right;
        builder.exitAnim = R.anim.abc_slide_out_left;
        builder.activityClass = ContentHolderActivity.class;
        builder.action = "com.torlanix.LAYOUT_TEMPLATE_TARGET";
        builder.extras = extras;
        builder.start(context);
	}

	/**
	 * No extras are set; the home screen receives only the flag and the animations.
	 */
	public static void startHomeActivity(Context context) {
		StartActivityNavigator builder = new StartActivityNavigator();
        builder.enterAnim = R.anim.abc_slide_in_right;
        builder.exitAnim = R.anim.abc_slide_out_left;
        builder.activityClass = BackPressActivity.class;
        // CLEAR_TOP finishes every activity above an existing BackPressActivity instead of
        // stacking a second home screen.
        builder.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        builder.start(context);
	}

	/**
	 * Same configuration as startHomeActivity but returned unstarted, so the caller can change it
	 * before starting.
	 */
	public static StartActivityNavigator buildHomeActivity() {
		StartActivityNavigator homeBuilder = new StartActivityNavigator();
        homeBuilder.enterAnim = R.anim.abc_slide_in_right;
        homeBuilder.exitAnim = R.anim.abc_slide_out_left;
        homeBuilder.activityClass = BackPressActivity.class;
        homeBuilder.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        return homeBuilder;
	}

	/**
	 * Same as startHomeActivity apart from the extra flag, but it takes a FragmentActivity instead
	 * of any Context.
	 */
	public static void startHomeActivitySingleTop(FragmentActivity activity) {
		StartActivityNavigator builder = new StartActivityNavigator();
        builder.enterAnim = R.anim.abc_slide_in_right;
        builder.exitAnim = R.anim.abc_slide_out_left;
        builder.activityClass = BackPressActivity.class;
        // Adding SINGLE_TOP keeps the existing home instance when it is already on top, so it gets
        // the new intent instead of being recreated.
        builder.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        builder.start(activity);
	}

	/**
	 * Builds and starts in one step the same configuration that buildCategoryActivity returns,
	 * except for the title.
	 */
	public static void startCategoryActivity(Context context, int shopId, int categoryId,
			CategoryType categoryType) {
		// The null title is passed through to createArguments; buildCategoryActivity passes its
		// title instead.
		Bundle categoryArgumnet = SalePageActivity.createArguments(shopId, categoryId, categoryType, null);
        StartActivityNavigator builder = new StartActivityNavigator();
        builder.enterAnim = R.anim.abc_slide_in_right;
        builder.exitAnim = R.anim.abc_slide_out_left;
        builder.activityClass = SalePageActivity.class;
        builder.extras = categoryArgumnet;
        builder.start(context);
	}

	/**
	 * Returned unstarted; the title goes into the bundle that SalePageActivity.createArguments
	 * builds.
	 */
	public static StartActivityNavigator buildCategoryActivity(int shopId, int categoryId,
			CategoryType categoryType, String title) {
		Bundle categoryArgumnet = SalePageActivity.createArguments(shopId, categoryId, categoryType, title);
		StartActivityNavigator categoryBuilder = new StartActivityNavigator();
        categoryBuilder.enterAnim = R.anim.abc_slide_in_right;
        categoryBuilder.exitAnim = R.anim.abc_slide_out_left;
        categoryBuilder.activityClass = SalePageActivity.class;
        categoryBuilder.extras = categoryArgumnet;
        return categoryBuilder;
	}

	/**
	 * Builds the Intent directly, so none of the slide animations the navigators set apply here.
	 * The fragment must be attached, since getActivity supplies the Context for the Intent.
	 */
	public static void startLargePicturePager(Fragment fragment, int requestCodeForLargePicture,
			ArrayList<String> imageUrls, int imageIndex, LargePicturePagerActivity.PictureDescription pictureDescription) {
		Intent intent = new Intent(fragment.getActivity(), LargePicturePagerActivity.class);
		intent.putExtra("com.torlanix.product.extra.imageUrls", imageUrls);
    	intent.putExtra("com.torlanix.product.extra.imageIndex", imageIndex);
    	intent.putExtra("com.torlanix.product.extra.pictureDescription", pictureDescription);
		// Started from the fragment, so the result is delivered to that fragment's
		// onActivityResult with the given request code.
		fragment.startActivityForResult(intent, requestCodeForLargePicture);
	}

	/**
	 * The page data travels as a Parcelable extra, while the transaction key becomes the action.
	 */
	public static void startSalePage(Context context, String salePageTransactionKey,
			SalePageData salePageData) {
		Bundle spArgs = new Bundle();
    	spArgs.putParcelable("com.torlanix.product.extra.salePageData", salePageData);
        StartActivityNavigator builder = new StartActivityNavigator();
        builder.enterAnim = R.anim.abc_slide_in_right;
        builder.exitAnim = R.anim.abc_slide_out_left;
        // Overrides the slide animations set just above, so this screen opens and closes with no
        // transition.
        builder.enterAnim = 0;
        builder.exitAnim = 0;
        builder.activityClass = SalePageActivity2.class;
        builder.extras = spArgs;
        // The transaction key is carried as the intent action, not as an extra.
        builder.action = salePageTransactionKey;
        builder.start(context);
	}

	/**
	 * A stored auth cookie opens the policy screen directly; without one the login redirect gets
	 * the policy class as its next target.
	 */
	public static void startAuthGatedContent(FragmentActivity fragmentActivity) {
		// logged in when an auth cookie is stored
		boolean isAuth = SessionManager.getInstance(fragmentActivity).preferenceHelper.preferences
				.getString("com.torlanix.cookie.auth", null) != null;
		// The logged-in path starts the policy screen with an empty bundle as its arguments.
		if(isAuth) {
			Bundle bundle = new Bundle();
			ContentRedirect builder = new ContentRedirect();
	        builder.targetClass = ShopPolicyFragment.class;
	        builder.action = "com.torlanix.CONTENT_REDIRECT";
	        builder.enterAnim = R.anim.abc_slide_in_right;
	        builder.exitAnim = R.anim.abc_slide_out_left;
	        builder.arguments = bundle;
	        builder.start(fragmentActivity);
		} else {
			// The bundle is null here, so post must stay false; with post true buildClassRedirect
			// would call putBoolean on null.
			buildClassRedirect(ShopPolicyFragment.class.getName(),
					null, false).start(fragmentActivity);
		}
	}

	/**
	 * Opens the shopping cart with the no-space flag, going through login first when no auth
	 * cookie is stored.
	 */
	public static void startShoppingCartNoSpace(Context context, boolean isNoSpace) {
		// The flag is written before the auth check, so both the direct path and the login path
		// carry it.
		Bundle bd = new Bundle();
		bd.putBoolean("com.torlanix.shoppingcartv3.nospace", isNoSpace);
		// Logged in means any string is stored under the auth cookie key; a missing key reads as
		// null.
		SessionManager mSessionManager = SessionManager.getInstance(context);
		boolean isAuth = mSessionManager.preferenceHelper.preferences
				.getString("com.torlanix.cookie.auth", null) != null;
		if(isAuth) {
			ContentRedirect contentRedirect = new ContentRedirect();
			contentRedirect.targetClass = ShoppingCartFragment.class;
			contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
			contentRedirect.enterAnim = R.anim.abc_slide_in_right;
			contentRedirect.exitAnim = R.anim.abc_slide_out_left;
			contentRedirect.arguments = bd;
			contentRedirect.start(context);
		} else {
			// Applied only on the login path; the logged-in path passes the bundle as it is.
			ActionBarHelper.prepare(bd);
			// post is false, so buildClassRedirect adds no sticky flag to bd.
			buildClassRedirect(ShoppingCartFragment.class.getName(),
					bd, false).start(context);
		}
	}

	/**
	 * Same auth-cookie check as the shopping cart; logged-out users go to login, which carries the
	 * worker flag on.
	 */
	public static void startWorkerPage(FragmentActivity activity, boolean isShow) {
	  	// Only the logged-out path needs the name as a string; the logged-in path uses the class
	  	// itself.
	  	String targetName = WorkerFragment.class.getName();
	  	Bundle mBundle = new Bundle();
	  	mBundle.putBoolean("com.torlanix.isshow.worker",isShow);
		SessionManager mSessionManager = SessionManager.getInstance(activity);
		boolean isAuth = mSessionManager.preferenceHelper.preferences
				.getString("com.torlanix.cookie.auth", null) != null;
		if(isAuth) {
			ContentRedirect contentRedirect = new ContentRedirect();
			contentRedirect.targetClass = WorkerFragment.class;
			contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
			contentRedirect.enterAnim = R.anim.abc_slide_in_right;
			contentRedirect.exitAnim = R.anim.abc_slide_out_left;
			contentRedirect.arguments = mBundle;
			contentRedirect.start(activity);
		} else {
			// The same bundle, with the worker flag, becomes the redirect's arguments, so the flag
			// survives the login step.
			buildClassRedirect(targetName, mBundle, false)
				.start(activity);
		}
	}

	/**
	 * The post argument is not used here; false is always passed to newInstance, unlike
	 * buildPageById.
	 */
	public static void startPageById(Context context, int id, boolean post) {
		// newInstance is used here only for the Bundle it returns, which becomes the redirect's
		// arguments.
		Bundle bundle = PromotionDetailFragment.newInstance(id, false);
		ContentRedirect contentRedirect = new ContentRedirect();
        contentRedirect.targetClass = PromotionDetailFragment.class;
        contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
        contentRedirect.enterAnim = R.anim.abc_slide_in_right;
        contentRedirect.exitAnim = R.anim.abc_slide_out_left;
        contentRedirect.arguments = bundle;
        contentRedirect.start(context);
	}

	/**
	 * Unlike startPageById, this passes post on to newInstance, so the returned redirect carries
	 * the caller's value.
	 */
	public static ContentRedirect buildPageById(int id, boolean post) {
		Bundle bundle = PromotionDetailFragment.newInstance(id, post);
		ContentRedirect contentRedirect = new ContentRedirect();
		contentRedirect.targetClass = PromotionDetailFragment.class;
		contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
		contentRedirect.enterAnim = R.anim.abc_slide_in_right;
		contentRedirect.exitAnim = R.anim.abc_slide_out_left;
		contentRedirect.arguments = bundle;
		return contentRedirect;
	}

	/**
	 * Skips the auth-cookie check that startWorkerPage does and opens the worker screen directly.
	 */
	public static void startWorkerPageDirect(FragmentActivity fragmentActivity, boolean isShowWorker) {
	  	// Builds the same redirect as the logged-in branch of startWorkerPage, with isShowWorker
	  	// under the same key.
	  	Bundle mBundle = new Bundle();
	  	mBundle.putBoolean("com.torlanix.isshow.worker",isShowWorker);
		ContentRedirect contentRedirect = new ContentRedirect();
		contentRedirect.targetClass = WorkerFragment.class;
		contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
		contentRedirect.enterAnim = R.anim.abc_slide_in_right;
		contentRedirect.exitAnim = R.anim.abc_slide_out_left;
		contentRedirect.arguments = mBundle;
		contentRedirect.start(fragmentActivity);
	}

	/**
	 * Hands the URI to BackPressActivity as intent data; CLEAR_TOP drops any activities above an
	 * existing instance.
	 */
	public static void startMainWithUri(FragmentActivity activity, String uri) {
        // A plain Intent with no navigator, so no slide animations are set. Uri.parse does not
        // validate, so a malformed string still reaches the activity as data.
        Intent intentActivity = new Intent();
        intentActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentActivity.setData(Uri.parse(uri));
        intentActivity.setClass(activity, BackPressActivity.class);
        activity.startActivity(intentActivity);
	}

	/**
	 * UrlFragment is given the address under this key; startFacebookPage writes the same key.
	 */
	public static void startUrlPage(FragmentActivity fragmentActivity, String url) {
		Bundle bundle = new Bundle();
		bundle.putString("com.torlanix.extra.url", url);

		ContentRedirect activityRedirectBuilder = new ContentRedirect();
		activityRedirectBuilder.targetClass = UrlFragment.class;
		activityRedirectBuilder.action = "com.torlanix.CONTENT_REDIRECT";
		activityRedirectBuilder.enterAnim = R.anim.abc_slide_in_right;
		activityRedirectBuilder.exitAnim = R.anim.abc_slide_out_left;
		activityRedirectBuilder.arguments = bundle;
		activityRedirectBuilder.start(fragmentActivity);
	}

	public static void startFacebookPage(FragmentActivity fragmentActivity, FBData fbData, boolean isPostUrl) {
		Bundle bundle = new Bundle();

		// A post link is used as given; otherwise the page URL is the fixed prefix followed by the
		// page id.
		if (isPostUrl) {
			bundle.putString("com.torlanix.extra.url", fbData.getLink());
		}else {
			// For an id of 123, the address is the fixed prefix followed by 123.
			String url = "http://www.facebook.com/" + fbData.getId();  
			bundle.putString("com.torlanix.extra.url", url);
		}

		ContentRedirect activityRedirectBuilder = new ContentRedirect();
		activityRedirectBuilder.targetClass = UrlFragment.class;
		activityRedirectBuilder.action = "com.torlanix.CONTENT_REDIRECT";
		activityRedirectBuilder.enterAnim = R.anim.abc_slide_in_right;
		activityRedirectBuilder.exitAnim = R.anim.abc_slide_out_left;
		activityRedirectBuilder.arguments = bundle;

		activityRedirectBuilder.start(fragmentActivity);
	}

	/**
	 * The loadHomeBtn argument is ignored; the bundle always stores false.
	 */
	public static ContentRedirect buildEcouponTab(int key, boolean loadHomeBtn) {
		// CouponActivity is placed in targetClass, the same field that the other helpers fill with
		// fragment classes.
		Bundle bundle = new Bundle();
		bundle.putInt("ecoupontabFragment.tab.key", key);
		bundle.putBoolean("com.torlanix.extra.loadHomeBtn", false);
		ContentRedirect contentRedirect = new ContentRedirect();
		contentRedirect.targetClass = CouponActivity.class;
		contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
		contentRedirect.enterAnim = R.anim.abc_slide_in_right;
		contentRedirect.exitAnim = R.anim.abc_slide_out_left;
		contentRedirect.arguments = bundle;
		return contentRedirect;
	}

	/**
	 * Always uses the Shop category type and default ordering; buildCategoryListWithOrder lets the
	 * caller pick both.
	 */
	public static ContentRedirect buildCategoryList(int categoryId, ListMode listMode) {
		// Writes the same four keys as buildCategoryListWithOrder, so CategoryListFragment
		// receives both in the same shape.
		Bundle extras = new Bundle();
		extras.putInt("com.torlanix.extra.categoryId", categoryId);
		extras.putSerializable("com.torlanix.extra.categoryType", CategoryType.Shop);
		extras.putSerializable("com.torlanix.extra.listMode", listMode);
		extras.putSerializable("com.torlanix.extra.orderBy", OrderType.c);

		ContentRedirect contentRedirect = new ContentRedirect();
		contentRedirect.targetClass = CategoryListFragment.class;
		contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
		contentRedirect.enterAnim = R.anim.abc_slide_in_right;
		contentRedirect.exitAnim = R.anim.abc_slide_out_left;
		contentRedirect.arguments = extras;

		return contentRedirect;
	}

	/**
	 * All four values come from the caller, so a null categoryType, listMode or orderType is
	 * stored as null.
	 */
	public static ContentRedirect buildCategoryListWithOrder(int categoryId, CategoryType categoryType,
			ListMode listMode, OrderType orderType) {
		Bundle extras = new Bundle();
		extras.putInt("com.torlanix.extra.categoryId", categoryId);
		extras.putSerializable("com.torlanix.extra.categoryType", categoryType);
		extras.putSerializable("com.torlanix.extra.listMode", listMode);
		extras.putSerializable("com.torlanix.extra.orderBy", orderType);

		ContentRedirect contentRedirect = new ContentRedirect();
		contentRedirect.targetClass = CategoryListFragment.class;
		contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
		contentRedirect.enterAnim = R.anim.abc_slide_in_right;
		contentRedirect.exitAnim = R.anim.abc_slide_out_left;
		contentRedirect.arguments = extras;
		return contentRedirect;
	}

	/**
	 * The categoryId, shopId and history-mode extras are fixed; the shopId and shopIndex arguments
	 * are not read.
	 */
	public static ContentRedirect buildSearchResult(String key, int shopId, CategoryType categoryType,
			ListMode listMode, OrderType orderType, int shopIndex) {

		// Apart from the fixed values, only the search key, categoryType, listMode and orderType
		// come from the caller, and the target is SalePageListFragment rather than
		// CategoryListFragment.
		Bundle extras = new Bundle();
		extras.putBoolean("com.torlanix.extra.historyMode", false);
		extras.putString("com.torlanix.extra.searchWord", key);
		extras.putInt("com.torlanix.extra.categoryId", -1);
		extras.putSerializable("com.torlanix.extra.categoryType", categoryType);
		extras.putSerializable("com.torlanix.extra.listMode", listMode);
		extras.putSerializable("com.torlanix.extra.orderBy", orderType);
		extras.putInt("com.torlanix.extra.shopId", 1952);

		ContentRedirect contentRedirect = new ContentRedirect();
		contentRedirect.targetClass = SalePageListFragment.class;
		contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
		contentRedirect.enterAnim = R.anim.abc_slide_in_right;
		contentRedirect.exitAnim = R.anim.abc_slide_out_left;
		contentRedirect.arguments = extras;
		return contentRedirect;
	}

	/**
	 * Passes an empty bundle, unlike startSimplePage, which leaves arguments unset.
	 */
	public static void startSimplePageB(FragmentActivity fragmentActivity) {
		Bundle mBundle = new Bundle();
		ContentRedirect activityRedirectBuilder = new ContentRedirect();
        activityRedirectBuilder.targetClass = SimpleFragmentB.class;
        activityRedirectBuilder.action = "com.torlanix.CONTENT_REDIRECT";
        activityRedirectBuilder.enterAnim = R.anim.abc_slide_in_right;
        activityRedirectBuilder.exitAnim = R.anim.abc_slide_out_left;
        activityRedirectBuilder.arguments = mBundle;
        activityRedirectBuilder.start(fragmentActivity);
	}

	/**
	 * No arguments are set, so the target gets whatever ContentRedirect uses when arguments is
	 * left unset.
	 */
	public static void startSimplePage(FragmentActivity mActivity) {
		ContentRedirect contentRedirect = new ContentRedirect();
        contentRedirect.targetClass = VipMemberInfoFragment.class;
        contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
        contentRedirect.enterAnim = R.anim.abc_slide_in_right;
        contentRedirect.exitAnim = R.anim.abc_slide_out_left;
        contentRedirect.start(mActivity);
	}

	public static ContentRedirect buildBundlePage(int bundleId, boolean isPromotion) {
		Bundle extras = new Bundle();
	    extras.putInt("bundle.id", bundleId);
	    // The isPromotion value is stored under the "bundle.isshoppingcart" key, which the
	    // receiver reads.
	    extras.putBoolean("bundle.isshoppingcart", isPromotion);

		ContentRedirect contentRedirect = new ContentRedirect();
	    contentRedirect.targetClass = ECouponDetailFragment.class;
	    contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
	    contentRedirect.enterAnim = R.anim.abc_slide_in_right;
	    contentRedirect.exitAnim = R.anim.abc_slide_out_left;
	    contentRedirect.arguments = extras ;
	    return contentRedirect;
	}

	/**
	 * Returned without arguments; because the object is returned, the caller can set arguments
	 * before starting it.
	 */
	public static ContentRedirect buildSimplePage() {
		ContentRedirect contentRedirect = new ContentRedirect();
		contentRedirect.targetClass = CouponTabFragment.class;
		contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
		contentRedirect.enterAnim = R.anim.abc_slide_in_right;
		contentRedirect.exitAnim = R.anim.abc_slide_out_left;
		return contentRedirect;
	}

	/**
	 * Always targets ClassRedirectFragment; the resolved class is stored as fragmentClass to open after
	 * login.
	 */
	public static ActivityLauncher buildClassRedirect(String fragmentClassName,
			Bundle bundle, boolean post) {
		Class<?> fragmentClass = null;
		// If the name cannot be resolved the trace is printed and fragmentClass stays null, and
		// the launcher is still returned.
		try {
			// Class.forName needs a fully qualified name, which is why callers pass getName() of
			// the class.
			fragmentClass = Class.forName(fragmentClassName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The bundle must be non-null whenever post is true, or putBoolean throws.
		if (post) {
			bundle.putBoolean("bundle.extra.poststicky", post);
		}

	  	// For example, buildClassRedirect(ShoppingCartFragment's name, bd, false) yields
	  	// targetClass ClassRedirectFragment, fragmentClass ShoppingCartFragment and arguments bd
	  	// unchanged. A name that cannot be resolved gives fragmentClass null.
	  	ActivityLauncher activityLauncher = new ActivityLauncher();
	  	activityLauncher.targetClass = ClassRedirectFragment.class;
	  	activityLauncher.action = "com.torlanix.CONTENT_REDIRECT";
	  	activityLauncher.enterAnim = R.anim.abc_slide_in_right;
	  	activityLauncher.exitAnim = R.anim.abc_slide_out_left;
	  	activityLauncher.fragmentClass = fragmentClass;
	  	activityLauncher.arguments = bundle;
	  	return activityLauncher;
	}

	/**
	 * Declared to return Navigator, so callers see only that type; the object is a ContentRedirect
	 * with an empty bundle.
	 */
	public static Navigator buildBcPage() {
		Bundle extras = new Bundle();
		ContentRedirect activityRedirectBuilder = new ContentRedirect();
		activityRedirectBuilder.targetClass = BcFragment.class;
		activityRedirectBuilder.action = "com.torlanix.CONTENT_REDIRECT";
		activityRedirectBuilder.enterAnim = R.anim.abc_slide_in_right;
		activityRedirectBuilder.exitAnim = R.anim.abc_slide_out_left;
		activityRedirectBuilder.arguments = extras;
		return activityRedirectBuilder;
	}

	/**
	 * Same shape as buildBcPage, with ShopServiceFragment as the target.
	 */
	public static Navigator buildBvPage() {
		Bundle extras = new Bundle();
		ContentRedirect activityRedirectBuilder = new ContentRedirect();
		activityRedirectBuilder.targetClass = ShopServiceFragment.class;
		activityRedirectBuilder.action = "com.torlanix.CONTENT_REDIRECT";
		activityRedirectBuilder.enterAnim = R.anim.abc_slide_in_right;
		activityRedirectBuilder.exitAnim = R.anim.abc_slide_out_left;
		activityRedirectBuilder.arguments = extras;
		return activityRedirectBuilder;
	}

	/**
	 * Opens CustomerServiceFragment directly; logged-out users reach it through buildClassRedirect.
	 */
	public static Navigator buildCustomerServicePage() {
		Bundle extras = new Bundle();
		ContentRedirect contentRedirect = new ContentRedirect();
		contentRedirect.targetClass = CustomerServiceFragment.class;
		contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
		contentRedirect.enterAnim = R.anim.abc_slide_in_right;
		contentRedirect.exitAnim = R.anim.abc_slide_out_left;
		contentRedirect.arguments = extras;
		return contentRedirect;
	}

	/**
	 * The shop id is the only argument stored.
	 */
	public static ContentRedirect buildShopPage(int shopId) {
		Bundle extras = new Bundle();
		extras.putInt("com.torlanix.o2oshop.shoplist.ShopId", shopId);
		ContentRedirect contentRedirect = new ContentRedirect();
		contentRedirect.targetClass = ShopListFragment.class;
		contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
		contentRedirect.enterAnim = R.anim.abc_slide_in_right;
		contentRedirect.exitAnim = R.anim.abc_slide_out_left;
		contentRedirect.arguments = extras;
		return contentRedirect;
	}

	/**
	 * The three caller values go in under coupon keys and nothing else is added.
	 */
	public static ContentRedirect buildCouponResult(int couponId, boolean isSuccess, boolean shopTaking) {
		Bundle extras = new Bundle();
	    extras.putInt("com.torlanix.coupon.couponId", couponId);
	    extras.putBoolean("com.torlanix.coupon.issuccess.finish", isSuccess);
	    extras.putBoolean("com.torlanix.coupon.shopTaking", shopTaking);

	    ContentRedirect contentRedirect = new ContentRedirect();
		contentRedirect.targetClass = CouponDetailFragment.class;
		contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
		contentRedirect.enterAnim = R.anim.abc_slide_in_right;
		contentRedirect.exitAnim = R.anim.abc_slide_out_left;
		contentRedirect.arguments = extras;
		return contentRedirect;
	}

	/**
	 * The shop id and rank count are fixed; shopKey is used only as the title.
	 */
	public static ContentRedirect buildRankingPage(String shopKey) {
		Bundle extras = new Bundle();
		// The period is stored as the text of RankingTabFragment.Period.weekly, not as the enum,
		// so it has to be read back as a string.
		extras.putString("com.torlanix.ranking.extra.period", RankingTabFragment.Period.weekly.toString());
		extras.putInt("com.torlanix.ranking.extra.shopId", 1952);
		extras.putInt("com.torlanix.ranking.extra.rankCount", 20);
		extras.putString("com.torlanix.ranking.extra.title", shopKey);

		ContentRedirect contentRedirect = new ContentRedirect();
		contentRedirect.targetClass = SaleRankingFragment.class;
		contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
		contentRedirect.enterAnim = R.anim.abc_slide_in_right;
		contentRedirect.exitAnim = R.anim.abc_slide_out_left;
		contentRedirect.arguments = extras;
		return contentRedirect;
	}

	/**
	 * Only infomoduleType and actionBarTitle come from the arguments; the list id and title flag
	 * are fixed.
	 */
	public static ContentRedirect buildInfoModuleList(int infomoduleId, PageType infomoduleType, boolean isShowActionBarTitle, String actionBarTitle) {
		Bundle extras = new Bundle();
		extras.putInt("infomoduleListId", 1952);
		// name().toLowerCase() uses the default locale, and a null infomoduleType throws here.
		extras.putString("infomoduleType", infomoduleType.name().toLowerCase());
		extras.putBoolean("isShowActionBarTitle", false);
		extras.putString("actionBarTitle", actionBarTitle);
		ContentRedirect contentRedirect = new ContentRedirect();
		contentRedirect.targetClass = InfoModuleListFragment.class;
		contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
		contentRedirect.enterAnim = R.anim.abc_slide_in_right;
		contentRedirect.exitAnim = R.anim.abc_slide_out_left;
		contentRedirect.arguments = extras;
		return contentRedirect;
	}

	/**
	 * sTitle is used twice: lowercased as the type, and passed unchanged to newInstance. A null
	 * sTitle throws at toLowerCase.
	 */
	public static ContentRedirect buildInfoModuleDetail(String sTitle, int mActiveDetailId, String mCurrentTitle) {
		Bundle args = new Bundle();
		args.putString("com.torlanix.infomodule.detail.title", mCurrentTitle);
		// The type key is lowercased, as in buildInfoModuleList, so both builders write the same
		// form.
		args.putString("infomoduleType", sTitle.toLowerCase());
		args.putInt("infomoduleDetailId", mActiveDetailId);

		// A fragment is created only to read its runtime class; its own arguments are discarded
		// and args is used instead.
		Fragment fragment = InfoModuleDetailFragment.newInstance(sTitle, mActiveDetailId, mCurrentTitle);
		Class<? extends Fragment> targetClass = fragment.getClass();

		ContentRedirect contentRedirect = new ContentRedirect();
		contentRedirect.targetClass = targetClass;
		contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
		contentRedirect.enterAnim = R.anim.abc_slide_in_right;
		contentRedirect.exitAnim = R.anim.abc_slide_out_left;
		contentRedirect.arguments = args;
		return contentRedirect;
	}

	/**
	 * Starts at once instead of returning the redirect.
	 */
	@Deprecated
	public static void startO2oShopList(FragmentActivity fragmentActivity, ArrayList shopData, String shopType, Location location) {
		Bundle bundle = new Bundle();
		// The list must hold Parcelable items for the putParcelableArrayList call to succeed.
		bundle.putParcelableArrayList("com.torlanix.o2oshop.shopList", shopData);

		bundle.putString("shopType", shopType);

		// Location is optional; when it is null the key is simply absent.
		if(location!=null)
			bundle.putParcelable("com.torlanix.o2oshop.MyLocation", location);

		ContentRedirect contentRedirect = new ContentRedirect();
		contentRedirect.targetClass = ShopMapFragment.class;
		contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
		contentRedirect.enterAnim = R.anim.abc_slide_in_right;
		contentRedirect.exitAnim = R.anim.abc_slide_out_left;
		contentRedirect.arguments = bundle;
		contentRedirect.start(fragmentActivity);
	}

	/**
	 * saleStartDate must be a decimal epoch-millisecond string; parseLong throws
	 * NumberFormatException otherwise.
	 */
	public static void addCalendarEvent(SalePageActivity activity, String intentAction, SalePage sp, String saleStartDate) {
		// The product link is built from AppUtils.salePageLink and the page id and appears only in
		// the event description.
		final String productUrl = InfoItem.CommonListItem.buildRefUrl(AppUtils.salePageLink, sp.data.Id);
		// The caller picks the action; the event MIME type lets a calendar app receive the extras
		// below.
		Intent intent=new Intent(intentAction);
		intent.setType("vnd.android.cursor.item/event");
        intent.putExtra("title", activity.getString(R.string.activity_add_calendar_event_title,
        		StringUtils.truncate(sp.data.Title, 15, "\u2026")));
        intent.putExtra("description", activity.getString(R.string.activity_add_calendar_event_description,
        		sp.data.ShopName, sp.data.Title, productUrl));
        intent.putExtra("beginTime", Long.parseLong(saleStartDate));
        // Begin and end are the same instant, so the event is created with zero length.
        intent.putExtra("endTime", Long.parseLong(saleStartDate));
        intent.putExtra("accessLevel", 2);
        intent.putExtra("availability", 0);
        // If no installed app handles the action and type, startActivity throws
        // ActivityNotFoundException, and nothing here catches it.
        activity.startActivity(intent);
	}

	/**
	 * Only subclasses of BaseWebFragment are accepted, and the redirect is started at once;
	 * buildActivityRedirect takes any Class and returns the redirect.
	 */
	public static void startActivityWithBundle(Context activity, Class<? extends BaseWebFragment> fragmentClass,
			Bundle bundle) {
		ContentRedirect activityRedirectBuilder = new ContentRedirect();
		activityRedirectBuilder.targetClass = fragmentClass;
		activityRedirectBuilder.action = "com.torlanix.CONTENT_REDIRECT";
		activityRedirectBuilder.enterAnim = R.anim.abc_slide_in_right;
		activityRedirectBuilder.exitAnim = R.anim.abc_slide_out_left;
		activityRedirectBuilder.arguments = bundle;
		activityRedirectBuilder.start(activity);
	}

	/**
	 * Accepts a raw Class, so nothing checks that it is a fragment before the redirect is built.
	 */
	public static ContentRedirect buildActivityRedirect(Class fragmentClass, Bundle bundle) {
		ContentRedirect activityRedirectBuilder = new ContentRedirect();
		activityRedirectBuilder.targetClass = fragmentClass;
		activityRedirectBuilder.action = "com.torlanix.CONTENT_REDIRECT";
		activityRedirectBuilder.enterAnim = R.anim.abc_slide_in_right;
		activityRedirectBuilder.exitAnim = R.anim.abc_slide_out_left;
		activityRedirectBuilder.arguments = bundle;
		return activityRedirectBuilder;
	}

	/**
	 * Targets ActivityDetailActivity through StartActivityNavigator, so this is an activity start,
	 * not a content redirect; activityId is the only extra.
	 */
	public static StartActivityNavigator buildActivityIntent(int activityId) {
		Bundle extras = new Bundle();
		extras.putInt("activityId", activityId);
		StartActivityNavigator activityIntent = new StartActivityNavigator();
		activityIntent.enterAnim = R.anim.abc_slide_in_right;
		activityIntent.exitAnim = R.anim.abc_slide_out_left;
		activityIntent.activityClass = ActivityDetailActivity.class;
		activityIntent.extras = extras;
		return activityIntent;
	}

	/**
	 * Both ints go into the bundle. The activity id is written under rewardpoint.activity.id here,
	 * while startRewardGiftList writes reward.point.activity.id.
	 */
	public static ContentRedirect buildRewardPointTab(int key, int activityId) {
		Bundle bundle = new Bundle();
		bundle.putInt("rewardpointFragment.tab.key", key);
		bundle.putInt("rewardpoint.activity.id", activityId);
		ContentRedirect contentRedirect = new ContentRedirect();
		contentRedirect.targetClass = RewardPointDetailFragment.class;
		contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
		contentRedirect.enterAnim = R.anim.abc_slide_in_right;
		contentRedirect.exitAnim = R.anim.abc_slide_out_left;
		contentRedirect.arguments = bundle;
		return contentRedirect;
	}

	/**
	 * giftList is a raw ArrayList and must hold Parcelable items for putParcelableArrayList.
	 * RewardGiftListActivity is placed in targetClass and reached through ContentRedirect.
	 */
	public static void startRewardGiftList(FragmentActivity mActivity, int mMyPoint,
			ArrayList giftList, String listType, int activityId) {
		Bundle bundle = new Bundle();
		bundle.putInt("reward.point.gift.list.mypoint", mMyPoint);
		bundle.putParcelableArrayList("reward.point.gift.list.data", giftList);
		bundle.putString("reward.point.gift.list.title", listType);
		bundle.putInt("reward.point.activity.id", activityId);

		ContentRedirect contentRedirect = new ContentRedirect();
		contentRedirect.targetClass = RewardGiftListActivity.class;
		contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
		contentRedirect.enterAnim = R.anim.abc_slide_in_right;
		contentRedirect.exitAnim = R.anim.abc_slide_out_left;
		contentRedirect.arguments = bundle;
		contentRedirect.start(mActivity);
	}

	public static void startRewardLocation(FragmentActivity fragmentActivity, String activityName,
			String imgUrl, String barcode, String type, int activityId) {

		// All five caller values are stored as given; any of them may be null except activityId,
		// which is a primitive.
		Bundle bundle = new Bundle();
	    bundle.putString("reward.location.activity.name", activityName);
	    bundle.putString("reward.location.activity.imgurl", imgUrl);
	    bundle.putString("reward.location.barcode", barcode);
	    bundle.putString("reward.location.barcode.type", type);
	    bundle.putInt("reward.location.activity.id", activityId);

	    ContentRedirect contentRedirect = new ContentRedirect();
		contentRedirect.targetClass = BeaconRewardFragment.class;
		contentRedirect.action = "com.torlanix.CONTENT_REDIRECT";
		contentRedirect.enterAnim = R.anim.abc_slide_in_right;
		contentRedirect.exitAnim = R.anim.abc_slide_out_left;
		contentRedirect.arguments = bundle;
		contentRedirect.start(fragmentActivity);
	}
}
