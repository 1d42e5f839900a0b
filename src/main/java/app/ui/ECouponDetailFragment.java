/*
 * Shows one e-coupon and drives its pick button. onCreate chooses a first ButtonStyler from the
 * shopping-cart flag, and onResume requests the detail. When the detail arrives, onRequestFinished
 * picks the layout mode, the ButtonStyler and an ActionState from TypeDef, fills in the texts, and
 * then either asks for the member status or updates the button from the detail alone. Button
 * clicks go to onClick, which asks the ActionState to act, and pick results come back through
 * onRequestFinished to that same state. Sharing goes through a context menu opened from the share
 * action view, and shareHelper builds the share content from couponDetail.
 */
package app.ui;

import android.content.Context;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;
import com.torlanix.data.model.ecoupon.ECouponStatusList;

import java.util.HashMap;

/**
 * Coupon detail screen. A coupon is loaded by id (request 3001), and the result picks a
 * ButtonStyler and an ActionState from the coupon's TypeDef. When the auth cookie is present, the
 * member status (3008) is then loaded and refines the action button. Coupon picks go out as 3002
 * for normal coupons and 3014 for "firstdownload" coupons.
 */
public class ECouponDetailFragment extends BaseListFragment implements View.OnClickListener {

	/**
	 * When ignoreCat is true the action button is always hidden, and no ActionState is ever
	 * created for this instance.
	 */
	public static ECouponDetailFragment newInstance(int couponId, Boolean ignoreCat, boolean isHideMenu) {
		ECouponDetailFragment f = new ECouponDetailFragment();
		f.setArguments(createArguments(couponId, ignoreCat, isHideMenu));
		return f;
	}

	/**
	 * Same arguments as newInstance, but the share menu stays enabled (isHideMenu is false).
	 */
	public static Bundle newInstance(int couponId, Boolean ignoreCat) {
		return createArguments(couponId, ignoreCat, false);
	}
	
	private static Bundle createArguments(int couponId, Boolean ignoreCat, boolean isHideMenu) {
		// The argument keys are read later: the id by onResume, onActivityResult and the status
		// requests, the cart flag by onCreate and the 3001 handler, and the hide-menu flag by the
		// menu and share logic.
		Bundle bundle = new Bundle();
		bundle.putInt("bundle.id", couponId);
		// ignoreCat is a boxed Boolean unboxed by putBoolean, so a null argument throws
		// NullPointerException here.
		bundle.putBoolean("bundle.isshoppingcart", ignoreCat);
		bundle.putBoolean("bundle.ishide.menu", isHideMenu);
		return bundle;
	}
	
    /**
     * Decides only whether the action button is shown and wired. The ActionState sets its text and
     * behaviour.
     */
    interface ButtonStyler {
        void styleButton(Button button);
    }
	
	/**
	 * Used for "code" coupons: the button is removed and every callback does nothing.
	 */
	public final class NoActionState extends ActionState {

		private ECouponDetailFragment fragment = ECouponDetailFragment.this;

		@Override
		public final void updateButtonState(Button actionButton,
				ECouponDetail ecouponDetail) {
		}

		@Override
		public final void updateMemberButtonState(Button actionButton,
				ECouponMemberECouponStatusList memberList,
				ECouponDetail ecouponDetail) {
		}

		@Override
		public final void onPickResult(ReturnCode returnCode) {
		}

		@Override
		public final void performAction() {
		}

		@Override
		public final void styleButton(Button button) {
			// This runs after ClickableActionState has made the button visible, so GONE set here
			// is the state the button ends up in.
			button.setVisibility(View.GONE);
		}
	}

	/**
	 * Used for fixed-type coupons and any TypeDef not otherwise recognised. Picking needs a login,
	 * so without the auth cookie the member screen is opened first.
	 */
	public final class NormalCouponActionState extends ActionState implements
			DialogInterface.OnClickListener {

		private ECouponDetailFragment fragment = ECouponDetailFragment.this;

		@Override
		public final void performAction() {
			SessionManager app = SessionManager.getInstance(this.fragment.getActivity());
			// The auth cookie being present is the only login test used in this class.
			if ((app.preferenceHelper.preferences.getString("com.torlanix.cookie.auth", null) != null)) {
				this.pickCoupon();
				// The analytics event is sent only on the logged-in path, after the pick request
				// has been sent.
				RequestFactory.sendEvent("ui_action", "btn_press", "領取一般券");
			} else {
				Intent member = new Intent(this.fragment.getActivity(), MemberActivity.class);
				Bundle args = new Bundle();
				args.putBoolean("com.torlanix.extra.loadHomeBtn", false);
				member.putExtra("com.torlanix.extra.targetArguments", args);
				// Request code 0 is handled in onActivityResult, which reloads the member status
				// once the user has logged in.
				fragment.startActivityForResult(member, 0);
				
			}
		}
		
		@Override
		public final void styleButton(Button button) {
			// Only the text is set here; visibility and the click listener come from the
			// ClickableActionState that styled the button first.
			button.setText(fragment.getString(R.string.com_torlanix_ecoupondetail_pick0));
		}

		@Override
		public final void onPickResult(ReturnCode result) {
			String title = fragment.getString(R.string.confirm_pick_ecoupon_title);
			// This state is the dialog's click listener, so confirming leads to onClick below; the
			// server's message is shown as the body.
			SectionHeaderHelper.showConfirmDialog(fragment.getActivity(), title, result.Message, null, null, this, null);
		}

		/**
		 * Called only when no user is logged in. A total count of 0 shows the sold-out label. Past
		 * EndDateTime the button is removed, even if it was just enabled.
		 */
		@Override
		public final void updateButtonState(Button actionButton, ECouponDetail detail) {
			// A total of 0 means none are left; any other count, including a negative one, enables
			// the button.
			if (detail.CouponTotalCount == 0) {
				disableButton(actionButton);
			} else {
				actionButton.setEnabled(true);
			}
			// EndDateTime is turned into a number by ActivityHolder.parseFirstNumber and compared
			// with currentTimeMillis, so it is treated as epoch milliseconds.
			if (System.currentTimeMillis() > ActivityHolder.parseFirstNumber(detail.EndDateTime)) {
				actionButton.setVisibility(View.GONE);
			}
		}

		@Override
		public final void updateMemberButtonState(Button actionButton, ECouponMemberECouponStatusList memberList,
				ECouponDetail detail) {
			// Enabling first lets a later state reset an earlier disable. The expiry check comes
			// first, so an expired coupon is hidden no matter what the member status says.
			actionButton.setEnabled(true);
			if (System.currentTimeMillis() > ActivityHolder.parseFirstNumber(detail.EndDateTime)) {
				actionButton.setVisibility(View.GONE);
			} else if (memberList.HasNormalCoupon) {
				actionButton.setEnabled(false);
				// Level 1 on the background gives the disabled look, and every disable path in
				// this class uses it together with the grey text.
				actionButton.getBackground().setLevel(1);
				actionButton.setText(fragment.getString(R.string.com_torlanix_ecoupon_pick0_hasnormal));
				fragment.getResources();
				// -6710887 is the ARGB int 0xFF999999, a grey, used for every disabled button text
				// in this class.
				actionButton.setTextColor(-6710887);
				
			} else if (detail.CouponTotalCount == 0) {
				disableButton(actionButton);
			}
		}

		/**
		 * The sold-out look is shared by both update methods of this state: disabled, level 1,
		 * sold-out text and grey text colour.
		 */
		private void disableButton(Button actionButton) {
			actionButton.setEnabled(false);
			actionButton.getBackground().setLevel(1);
			actionButton.setText(fragment.getString(R.string.com_torlanix_ecoupondetail_soldout));
			fragment.getResources();
			actionButton.setTextColor(-6710887);

		}

		/**
		 * Confirming the pick result always opens the member's coupon list page.
		 */
		@Override
		public final void onClick(DialogInterface dialog, int which) {
			// Builds a reference URL from 1952 and the MyECoupon target name, then opens the main
			// screen with it.
			String uri = InfomoduleClickHandler.buildRefUrl(1952, NotifyTargetType.MyECoupon.name());
			app.ui.ScreenLauncher.startMainWithUri(fragment.getActivity(), uri);
		}

	}

	/**
	 * One-off coupon for a device. Once any pick result of API0001, API2001 or API0003 has been
	 * stored under "com.ecoupon.is.firstdownload.picked", the button stays disabled.
	 */
	public final class FirstDownloadActionState extends ActionState implements DialogInterface.OnClickListener {

		ECouponDetailFragment fragment = ECouponDetailFragment.this;

		/**
		 * The branches run in order: expired (hidden), sold out, already picked on this device,
		 * then the register-date window. Only a coupon that passes all four keeps the enabled
		 * "pick0" text.
		 */
		@Override
		public final void updateButtonState(Button actionButton, ECouponDetail detail) {
			// Enabling first means each branch below starts from an enabled button, and only the
			// disabling branches change it.
			actionButton.setEnabled(true);
			if (System.currentTimeMillis() > ActivityHolder.parseFirstNumber(detail.EndDateTime)) {
				actionButton.setVisibility(View.GONE);
			} else if (detail.CouponTotalCount == 0) {
				disableButton(actionButton);
			} else if (new ECouponStore(this.fragment.getActivity()).preferences.getBoolean("com.ecoupon.is.firstdownload.picked", false)) {
                actionButton.setText(R.string.ecoupondetail_disable_firstdownload_getbtn);
                actionButton.getBackground().setLevel(1);
                this.fragment.getResources();
                actionButton.setTextColor(-6710887);
                actionButton.setEnabled(false);
			} else {
				// AppMigrationStore.instance is created lazily here, so getRegisterDate never runs on
				// a null instance.
				if (AppMigrationStore.instance == null) {
					AppMigrationStore.instance = new AppMigrationStore();
				}
				// An in-range register date returns with the button left enabled. Outside the
				// range it falls through and is disabled.
				if (ActivityHolder.isInDateRange(AppMigrationStore.instance.getRegisterDate(), detail)) {
					return;
				}
				actionButton.setText(R.string.ecoupondetail_disable_firstdownload_getbtn);
				actionButton.getBackground().setLevel(1);
				this.fragment.getResources();
				actionButton.setTextColor(-6710887);
				actionButton.setEnabled(false);
			}
		}

		@Override
		public final void updateMemberButtonState(Button actionButton, ECouponMemberECouponStatusList memberList,
				ECouponDetail detail) {
			// Same order as updateButtonState, except that the member's has-normal status is
			// checked right after the expiry check.
			actionButton.setEnabled(true);
			if (System.currentTimeMillis() > ActivityHolder.parseFirstNumber(detail.EndDateTime)) {
				actionButton.setVisibility(View.GONE);
			} else if (memberList.HasNormalCoupon) {
				actionButton.setEnabled(false);
				actionButton.getBackground().setLevel(1);
				actionButton.setText(fragment.getString(R.string.com_torlanix_ecoupon_pick0_hasnormal));
				fragment.getResources();
				actionButton.setTextColor(-6710887);
			} else if (detail.CouponTotalCount == 0) {
				disableButton(actionButton);
				return;
			} else if (new ECouponStore(this.fragment.getActivity()).preferences.getBoolean("com.ecoupon.is.firstdownload.picked", false)) {
				actionButton.setText(R.string.ecoupondetail_disable_firstdownload_getbtn);
                actionButton.getBackground().setLevel(1);
                this.fragment.getResources();
                actionButton.setTextColor(-6710887);
                actionButton.setEnabled(false);
			} else {
				if (AppMigrationStore.instance == null) {
					AppMigrationStore.instance = new AppMigrationStore();
				}
				// The register date comes from AppMigrationStore and is checked by
				// ActivityHolder.isInDateRange against the loaded detail.
				if (ActivityHolder.isInDateRange(AppMigrationStore.instance.getRegisterDate(), detail)) {
					return;
				}
				actionButton.setText(R.string.ecoupondetail_disable_firstdownload_getbtn);
				actionButton.getBackground().setLevel(1);
				this.fragment.getResources();
				actionButton.setTextColor(-6710887);
				actionButton.setEnabled(false);
			}

		}

		private void disableButton(Button actionButton) {
			actionButton.setEnabled(false);
			actionButton.getBackground().setLevel(1);
			actionButton.setText(fragment.getString(R.string.com_torlanix_ecoupondetail_soldout));
			fragment.getResources();
			actionButton.setTextColor(-6710887);

		}
		

		@Override
		public final void performAction() {
			SessionManager app = SessionManager.getInstance(this.fragment.getActivity());
			// Same login test and flow as the normal state; pickCoupon still chooses the request
			// from TypeDef and sends 3014 for this type.
			if ((app.preferenceHelper.preferences.getString("com.torlanix.cookie.auth", null) != null)) {
				this.pickCoupon();
				RequestFactory.sendEvent("ui_action", "btn_press", "領取一般券");
			} else {
				Intent member = new Intent(this.fragment.getActivity(), MemberActivity.class);
				Bundle args = new Bundle();
				args.putBoolean("com.torlanix.extra.loadHomeBtn", false);
				member.putExtra("com.torlanix.extra.targetArguments", args);
				fragment.startActivityForResult(member, 0);
				
			}
		}
		
		@Override
		public final void styleButton(Button button) {
			button.setText(this.fragment.getString(R.string.com_torlanix_ecoupondetail_pick0));
		}
		
		/**
		 * The picked flag is stored before the dialog shows, so a later updateButtonState disables
		 * the button even if the dialog is dismissed. Other return codes do not set the flag, so a
		 * retry stays possible.
		 */
		@Override
		public final void onPickResult(ReturnCode returnCode) {
			// Result codes are compared as strings with each ApiReturnCode constant's toString.
			if (returnCode.ReturnCode.equals(ApiReturnCode.API0001.toString())) {
                String title = this.fragment.getString(R.string.confirm_pick_ecoupon_title);
                // Success, API2001 and API0003 all mark this device as having picked, and commit
                // writes the flag before the dialog is shown.
                SharedPreferences.Editor editor = new ECouponStore(this.fragment.getActivity()).preferences.edit();
				editor.putBoolean("com.ecoupon.is.firstdownload.picked", true);
				editor.commit();
                SectionHeaderHelper.showConfirmDialog(this.fragment.getActivity(), title, returnCode.Message, null, null, this, null);
			} else if (returnCode.ReturnCode.equals(ApiReturnCode.API2001.toString())) {
				String title = this.fragment.getString(R.string.com_torlanix_ecoupon_pick0_hasnormal);
				
				SharedPreferences.Editor editor = new ECouponStore(this.fragment.getActivity()).preferences.edit();
				editor.putBoolean("com.ecoupon.is.firstdownload.picked", true);
				editor.commit();
				// Error outcomes use DialogRetryClickListener, not this listener, so they do not
				// navigate to the coupon list.
				SectionHeaderHelper.showConfirmDialog(this.fragment.getActivity(), title, returnCode.Message, null, null, new DialogRetryClickListener(this), null);
			} else if (returnCode.ReturnCode.equals(ApiReturnCode.API0003.toString())) {
				String title = this.fragment.getString(R.string.ecoupondetail_disable_firstdownload_getbtn);

				SharedPreferences.Editor editor = new ECouponStore(this.fragment.getActivity()).preferences.edit();
				editor.putBoolean("com.ecoupon.is.firstdownload.picked", true);
				editor.commit();
				SectionHeaderHelper.showConfirmDialog(this.fragment.getActivity(), title, returnCode.Message, null, null, new DialogRetryClickListener(this), null);

			} else {
				// Any other code leaves the flag unset and shows a warning with the server's
				// message.
				String title = this.fragment.getString(R.string.warning);
				SectionHeaderHelper.showConfirmDialog(this.fragment.getActivity(), title, returnCode.Message, null, null, new DialogRetryClickListener(this), null);
			}
			
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
            String uri = InfomoduleClickHandler.buildRefUrl(1952, NotifyTargetType.MyECoupon.name());
            app.ui.ScreenLauncher.startMainWithUri(fragment.getActivity(), uri);
		}
		
	}

	/**
	 * Hides the button. onClick checks for this type and never runs an action.
	 */
	public static final class ShoppingCartActionState implements ButtonStyler {
		@Override
		public final void styleButton(Button button) {
			button.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shows the button and sends its clicks to the fragment's onClick. With the no-argument
	 * constructor the listener is null, so clicks are ignored.
	 */
	public static class ClickableActionState implements ButtonStyler {
		public ClickableActionState(ECouponDetailFragment fragment) {
			// The fragment itself becomes the click listener, so button clicks reach
			// ECouponDetailFragment.onClick.
			this.clickListener = fragment;
		}

		
		@Override
		public final void styleButton(Button button) {
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(this.clickListener);
		}

		public ClickableActionState() {
		}
		
		public static CharSequence formatText(String topText, String bottomText) {
			// Size 20 is applied only to the bottom text span.
			final int size = 20;
	        return new SpanText(topText, new SizeSpan(new TextValue(bottomText), size)).build();
		}

		private View.OnClickListener clickListener;
	}
	
	/**
	 * Per-type behaviour of the action button. Subclasses are inner classes bound to this
	 * fragment's couponDetail and requests.
	 */
	abstract class ActionState {


		/**
		 * Each subclass declares its own field of the same name; all of them refer to the
		 * enclosing fragment.
		 */
		private ECouponDetailFragment fragment = ECouponDetailFragment.this;

		/**
		 * No progress bar is shown here, unlike pickCoupon. A missing app GUID is sent as "".
		 */
		private void pickFirstDownloadCoupon() {
			// The app GUID is read by key from the shared preference file, and pickCoupon repeats
			// the same lookup.
			SharedPreferences pref = this.fragment.getActivity().getSharedPreferences(
					"com.torlanix.shared.preference", Context.MODE_PRIVATE);
			String guid = pref.getString("com.torlanix.app.guid", "");
			// Request 3014 carries the coupon id from ECouponDetail_2 and the GUID under
			// GetECouponIdOperation's keys; its result is handled in the 3014 case of
			// onRequestFinished.
			fragment.sendRequest(RequestFactory.createGenericRequest(
			        3014, GetECouponIdOperation.ECOUPON_ID_KEY,
			        this.fragment.couponDetail.ECouponDetail_2.Id, GetECouponIdOperation.GUID_KEY, guid));
		}
		
		/**
		 * Needs couponDetail with ECouponDetail_2 already loaded, so it must run only after a
		 * successful 3001.
		 */
		protected final void pickCoupon() {
			new ECouponTypeFilter();
			// "firstdownload" goes through request 3014, whose result always reaches onPickResult.
			// Other types go through 3002, which calls onPickResult only on API0001.
			if (this.fragment.couponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("firstdownload")) {
				this.pickFirstDownloadCoupon();
				return;
			}
			SharedPreferences pref = this.fragment.getActivity().getSharedPreferences(
			"com.torlanix.shared.preference", Context.MODE_PRIVATE);
			String guid = pref.getString("com.torlanix.app.guid", "");
			fragment.sendRequest(RequestFactory.createGenericRequest(
			3002, GetECouponIdOperation.ECOUPON_ID_KEY,
			this.fragment.couponDetail.ECouponDetail_2.Id, GetECouponIdOperation.GUID_KEY, guid));
	
			// onRequestFinished hides the progress bar again when any request finishes.
			fragment.progressBar.setVisibility(View.VISIBLE);
		}
		
		public abstract void onPickResult(ReturnCode returnCode);

		public abstract void performAction();

		public abstract void styleButton(Button detail);

		public abstract void updateButtonState(Button actionButton, ECouponDetail detail);

		public abstract void updateMemberButtonState(Button actionButton, ECouponMemberECouponStatusList memberList,
				ECouponDetail detail);
	}
	
	/**
	 * Custom view that renders the coupon; initLayout rebuilds its layout with a mode number each
	 * time a detail loads.
	 */
	private ECouponDefaultView couponListView;
	private TextView descriptionView;
	private TextView termsView;
	private ProgressBar progressBar;
	private View soldOutView;
	/**
	 * Set only when the share menu is inflated, so it stays null when the hide-menu argument is
	 * true.
	 */
	private MenuItem shareMenuItem;
	/**
	 * Records a hide request made before the menu exists, so that onCreateOptionsMenu can apply
	 * it.
	 */
	private boolean shareHidden;

	/** Hides share now or, when the answer comes before the menu is built, once it is. */
	private void hideShare() {
		shareHidden = true;
		if (shareMenuItem != null) {
			shareMenuItem.setVisible(false);
		}
	}
	/**
	 * The last detail response; null until 3001 returns and again after onDestroyView, which makes
	 * onResume load it again.
	 */
	private ECouponIncludeDetail couponDetail;
	/**
	 * Builds the share content; it is created in onCreate for non-cart coupons and again when a
	 * fixed or firstdownload detail loads.
	 */
	private ShopInfoFactory.SecondaryFactory shareHelper;
	/**
	 * Decides whether actionButton is shown and wired; ShoppingCartActionState here also blocks
	 * onClick and the status-driven button updates.
	 */
	private ButtonStyler buttonStyler;
	/**
	 * The type-specific behaviour chosen when the detail loads; null before then, and it stays
	 * null for cart, opencard and birthday coupons.
	 */
	private ActionState actionState;
	private Button actionButton;
	/**
	 * Supplies the current profile id sent with member-status requests, or "" when there is no
	 * profile.
	 */
	private FacebookLoginHelper accountManager;
	private SessionManager appSessionHolder;
	/**
	 * Answers isFixedType for a TypeDef; the other types are matched by their lower-cased names.
	 */
	private ECouponTypeFilter couponTypeHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.accountManager = new FacebookLoginHelper();
		// The shopping-cart flag is checked here and again when the detail arrives, so the button
		// stays hidden in both places.
		if (this.getArguments().getBoolean("bundle.isshoppingcart")) {
			buttonStyler = new ShoppingCartActionState();
		} else {
			shareHelper = new ShopInfoFactory.SecondaryFactory();
			buttonStyler = new ClickableActionState(this);
		}
		// Without this call the share menu is never built for this fragment.
		setHasOptionsMenu(true);
		this.appSessionHolder = SessionManager.getInstance(this.getActivity());
		this.couponTypeHelper = new ECouponTypeFilter();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		
		// The cart and search items are hidden before the share menu is inflated.
		optionsMenu.setMenuVisibility(false, false);
		
		// 這邊要判斷不顯示的才讓分享生效 
		boolean isShareShow = !this.getArguments().getBoolean("bundle.ishide.menu", false);
		// When the menu is hidden no share item exists, so shareMenuItem stays null and hideShare
		// only records the flag.
		if (isShareShow) {
			inflater.inflate(R.menu.content_render_menu, menu);
            this.shareMenuItem = menu.findItem(R.id.content_menu_share);
            // Applies a hide that was requested before the menu was built.
            this.shareMenuItem.setVisible(!shareHidden);
            // The share action view opens a context menu, not a direct share. The menu is built in
            // onCreateContextMenu.
            this.registerForContextMenu(this.shareMenuItem.getActionView());
			// A tap on the action view goes to ContextMenuClickListener, which is built with this
			// fragment.
			this.shareMenuItem.getActionView().setOnClickListener(new ContextMenuClickListener(this));
		}
	}
	

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Context menu callbacks go to every fragment, so a fragment that is not visible must not
		// handle the item.
		if (!this.getUserVisibleHint()) {
			return false;
		}

		// Without a loaded detail there is nothing to share, so the item is not handled and false
		// is returned.
		if (null != couponDetail) {
			if (null != item) {
                // shareHelper is only created in onCreate for the non-cart path, or when the
                // detail loads for fixed and "firstdownload" types. For any other case this may be
                // null.
                this.shareHelper.setData(this.couponDetail);
			}
			switch (item.getItemId()) {
			case R.id.content_menu_share_facebook: {
				// Each share item takes a different product from shareHelper: primary, secondary,
				// tertiary and quaternary go to the four items in the order they appear below.
				FacebookShareContent shareContent = this.shareHelper.createPrimary();

                final SocialShareHelper helper = new SocialShareHelper(this.getActivity());
                helper.linkContentBuilder.setContentTitle(shareContent.getTitle());
                helper.linkContentBuilder.setContentDescription(shareContent.getSubtitle());
                // The title, subtitle and share URL are copied from the share content as they
                // stand; only the URL is parsed into a Uri.
                helper.linkContentBuilder.setContentUrl(Uri.parse(shareContent.getShareUrl()));
                // The image URL is set only when it is not blank. The name is used exactly as it
                // stands.
                if (!StringUtils.isBlank(shareContent.getImageUrl())) {
                    helper.linkContentBuilder.setImageUrl(Uri.parse(shareContent.getImageUrl()));
                }
                helper.doShare();
				return true;
			}
			case R.id.content_menu_share_line: {
				LineShareMessage lineMessage = this.shareHelper.createSecondary();
				InfoItem.CommonListItem.shareToLine(this.getActivity(), lineMessage.getMessage());
				return true;
			}
			case R.id.content_menu_share_sms: {
				ShareTextProvider shareText = this.shareHelper.createTertiary();
				InfoItem.CommonListItem.shareBySms(this.getActivity(), shareText.getShareText());
				return true;
			}
			case R.id.content_menu_share_email: {
				ShareMessage message = this.shareHelper.createQuaternary();
				// The e-mail share passes the subject, the body and an action label, all taken
				// from the same message.
				InfoItem.CommonListItem.shareByEmail(this.getActivity(), message.getSubject(), message.getBody(), message.getActionLabel());
				return true;
			}
			default:
				return super.onContextItemSelected(item);
			}
		}
		return false;
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// The share items come from a menu resource separate from the options menu, and it is
		// inflated every time the context menu opens.
		this.getActivity().getMenuInflater().inflate(R.menu.content_render_menu_item_list, menu);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0, used by the pick flow's login screen, is handled; other codes do
		// nothing here.
		switch (requestCode) {
		case 0:
			// Login may have been cancelled, so the member status is only requested if the cookie
			// now exists. With no current profile, "" is sent as the profile id.
			if ((this.appSessionHolder.preferenceHelper.preferences.getString("com.torlanix.cookie.auth", null) != null)) {
				sendRequest(RequestFactory.createMemberECouponStatusListRequest(
						String.valueOf(this.getArguments().getInt("bundle.id")),
						(this.accountManager.getCurrentProfile() == null) ? "" : this.accountManager.getCurrentProfile().getId()));

			}
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// context is the inherited field; the attention message is shown only while the fragment
		// is attached.
		if (isAdded()) {
			String text = context.getString(R.string.o2o_coupon_attention);
			app.ui.ActionBarHelper.showMessage(text, context);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The detail is loaded only once per view. onDestroyView clears it, so a recreated view
		// loads it again.
		if (null == this.couponDetail) {
			// Request 3001 carries the id from the arguments, and its result arrives in
			// onRequestFinished.
			sendRequest(RequestFactory.createECouponDetailRequest(this.getArguments().getInt("bundle.id")));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The screen name is set before the screen view is sent, so the view is logged under this
		// page's name.
		RequestFactory.setScreenName2("折價券詳細頁");
		RequestFactory.sendScreenView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.couponDetail = null;
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view returned by the base class is discarded, and this fragment's own layout is
		// returned instead.
		super.onCreateView(inflater, container, savedInstanceState);

		View rootView = inflater.inflate(R.layout.fragment_ecoupon_item_detail, container, false); 

		progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);

		couponListView = (ECouponDefaultView) rootView.findViewById(R.id.ecoupon_detail_content);
		soldOutView = rootView.findViewById(R.id.sold_out_banner);

		View addressSection = rootView.findViewById(R.id.ecoupon_detail_address_section);
		// Taps on the address section go to ContentRedirectClickListener, which is built with this
		// fragment.
		addressSection.setOnClickListener(new ContentRedirectClickListener(this));

		// The description and terms sections share one layout, so their title and content views
		// are found inside each section by the same ids.
		TextView sectionTitle = (TextView) rootView.findViewById(R.id.ecoupon_detail_description_section).findViewById(R.id.section_title);
		sectionTitle.setText(R.string.brand_introduly);
		descriptionView = (TextView)rootView.findViewById(R.id.ecoupon_detail_description_section).findViewById(R.id.section_content);

		sectionTitle = (TextView) rootView.findViewById(R.id.ecoupon_detail_terms_section).findViewById(R.id.section_title);
		sectionTitle.setText(R.string.ecoupondetail_term_title);
		termsView = (TextView) rootView.findViewById(R.id.ecoupon_detail_terms_section).findViewById(R.id.section_content);

		actionButton = (Button)rootView.findViewById(R.id.ecoupon_detail_pick_btn);
		// Stays disabled until an ActionState's update methods enable it from the loaded data.
		actionButton.setEnabled(false);
		
		return rootView;
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {
		// The progress bar is hidden on every result, even those from requests not tracked in
		// requests.
		progressBar.setVisibility(View.GONE);

		// Only requests this fragment started and still tracks are handled, and each is handled
		// once, since it is removed here.
		if (pendingRequests.contains(request)) {
			pendingRequests.remove(request);
			String dlgTitle;
			// Each type matches a request this fragment sends: 3001 detail, 3002 normal pick, 3008
			// member status and 3014 first-download pick.
			switch (request.getRequestType()) {
			case 3002:
				// The pick result is read from the result bundle under the pickby key.
				ReturnCode ecouponId = (ReturnCode) resultData
						.get("com.torlanix.extra.pickby.ecouponid");

				// Non-success codes show a plain warning here, so
				// NormalCouponActionState.onPickResult only ever sees API0001.
				if (ecouponId.ReturnCode.equals(ApiReturnCode.API0001.toString())) {
					actionState.onPickResult(ecouponId);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
					// The warning's OK button goes to NoOpDialogClickListener, and the user stays
					// on the detail.
					builder.setTitle(R.string.warning).setMessage(ecouponId.Message).setPositiveButton(R.string.ok, new NoOpDialogClickListener(this)).show();
				}
				break;
			case 3001:
				// The detail is stored before its code is checked, so even an error response is
				// kept and onResume does not reload it.
				couponDetail = (ECouponIncludeDetail) resultData.get("com.torlanix.extra.detail");

				if (couponDetail.ReturnCode.equals(ApiReturnCode.API0001.toString())) {
					// A success without ECouponDetail_2 is treated as an error, and the dialog's
					// FinishClickListener handles what happens next.
					if (couponDetail.ECouponDetail_2 != null) {
						if (this.getArguments().getBoolean("bundle.isshoppingcart")) {
							buttonStyler = new ShoppingCartActionState();
						} else {
							String type = couponDetail.ECouponDetail_2.TypeDef;
							// Opencard and birthday coupons cannot be picked here, so their button
							// is hidden like the cart case.
							if ((type.toLowerCase().equals("opencard"))
									|| (type.toLowerCase().equals("birthday"))) {
								buttonStyler = new ShoppingCartActionState();
							} else {
								buttonStyler = new ClickableActionState(this);
							}
						}
						
						

						// The styler runs before the ActionState, so the state's styleButton can
						// later change the text or visibility.
						buttonStyler.styleButton(actionButton);
						if (couponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("firstdownload")) {
							// firstdownload coupons get the warning background, and the later
							// setLevel calls act on that drawable.
							actionButton.setBackgroundResource(R.drawable.bg_warning_btn);
						}

						// 設定shareHelper
						if ((couponTypeHelper.isFixedType(couponDetail.ECouponDetail_2.TypeDef))|| (couponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("firstdownload"))) {
							shareHelper = new ShopInfoFactory.SecondaryFactory();
						} 
						
						// Layout modes: 1 fixed, 2 code, 3 firstdownload, 99 anything else. The
						// empty branch can never be reached, because the earlier branches already
						// cover its conditions.
						if ((couponTypeHelper.isFixedType(couponDetail.ECouponDetail_2.TypeDef))) {
							couponListView.removeAllViews();
                            couponListView.initLayout(couponListView.getContext(), 1);
						} else if (couponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("code")) {
							couponListView.removeAllViews();
                            couponListView.initLayout(couponListView.getContext(), 2);
						} else if (couponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("firstdownload")) {
							couponListView.removeAllViews();
                            couponListView.initLayout(couponListView.getContext(), 3);
							
						} else if ((couponTypeHelper.isFixedType(couponDetail.ECouponDetail_2.TypeDef)) 
								|| (couponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("code"))
								|| (couponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("firstdownload"))) {
							
						} else {
							couponListView.removeAllViews();
                            couponListView.initLayout(couponListView.getContext(), 99);
						}
						
						// null data and an empty key show the detail without any member status;
						// the 3008 handler calls setData again with the status map.
						couponListView.setData(couponDetail.ECouponDetail_2, null, "");
                        couponListView.updateDateRange();
						
						// This mapping must stay in step with the layout choice above: fixed gives
						// a normal pick, code gives no action, unknown gives a normal pick with
						// share hidden, and firstdownload gets its own state.
						if (!(buttonStyler instanceof ShoppingCartActionState)) {
							if (couponTypeHelper.isFixedType(couponDetail.ECouponDetail_2.TypeDef)) {
								actionState = new NormalCouponActionState();
							} else if (couponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("code")) {
								actionState = new NoActionState();
							} else if (!((couponTypeHelper.isFixedType(couponDetail.ECouponDetail_2.TypeDef)) 
									|| (couponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("code"))
									|| (couponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("firstdownload")))) {
								actionState = new NormalCouponActionState();
								// shareMenuItem is null when the menu was hidden or not yet
								// created.
								hideShare();
							} else if (couponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("firstdownload")) {
								this.actionState = new FirstDownloadActionState();
							}

							// For code coupons NoActionState hides the button here, even though
							// the styler showed it just before.
							actionState.styleButton(actionButton);
						} 
						// Share is hidden for opencard, birthday, code and unknown types, but only
						// when the menu was inflated.
						if ((couponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("opencard"))
								|| (couponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("birthday"))
								|| (couponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("code"))
								|| !((couponTypeHelper.isFixedType(couponDetail.ECouponDetail_2.TypeDef))
								|| (couponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("code"))
								|| (couponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("firstdownload")))) {
							// With the hide-menu argument set there is no share item, so hideShare
							// is skipped.
							if (!getArguments().getBoolean("bundle.ishide.menu", false) ) {
								hideShare();
							}
						}
						
						// Logged in: load the member's coupon status
						if ((this.appSessionHolder.preferenceHelper.preferences.getString("com.torlanix.cookie.auth", null) != null)) {
							sendRequest(RequestFactory.createMemberECouponStatusListRequest(
									String.valueOf(this.getArguments().getInt("bundle.id")),
									(this.accountManager.getCurrentProfile() == null) ? "" : this.accountManager.getCurrentProfile().getId()));

						} else if (!(buttonStyler instanceof ShoppingCartActionState)) {
							// Without a login the button is updated from the detail alone;
							// logged-in members get the update from the 3008 result instead, so
							// one of the two update methods runs for each load.
							actionState.updateButtonState(actionButton, couponDetail.ECouponDetail_2);
						}

						descriptionView.setText(couponDetail.ECouponDetail_2.Description);

						if (couponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("firstdownload")) {
							// The terms are HTML string resources rendered with Html.fromHtml, and
							// firstdownload coupons have their own terms.
							termsView.setText(Html.fromHtml(getString(R.string.ecoupondetail_firstdownload_terms_text)));
						} else {
							termsView.setText(Html.fromHtml(getString(R.string.promotions_terms_text)));
						}
					} else {
						dlgTitle = this.getString(R.string.error_title);
						// The dialog has an empty message, and confirming it goes through
						// FinishClickListener.
						SectionHeaderHelper.showConfirmDialog(this.getActivity(), dlgTitle, "", null, null, new FinishClickListener(this), null);
					}
				} else if (couponDetail.ReturnCode.equals(ApiReturnCode.API0009.toString())) {
					// API0009 shows the sold-out banner and hides share, while the action button
					// keeps the disabled state it got in onCreateView.
					hideShare();
					soldOutView.setVisibility(View.VISIBLE);
				} else {
					dlgTitle = this.getString(R.string.error_title);
					SectionHeaderHelper.showConfirmDialog(this.getActivity(), dlgTitle, "", null, null, new FinishClickListener(this), null);
				}
				break;
			case 3008:
				ECouponStatusList memberList = (ECouponStatusList) resultData.get("com.torlanix.extra.get.member.ecoupon.status.list");

				// Only the first member status entry is used. An empty list would throw at get(0).
				if ((memberList != null) && (memberList.MemberECouponStatusList != null)) {

					if (!(buttonStyler instanceof ShoppingCartActionState)) {
						// This uses ECouponDetail_2 from the last 3001 result, so the detail must
						// already be loaded when the status arrives.
						actionState.updateMemberButtonState(actionButton, memberList.MemberECouponStatusList.get(0), couponDetail.ECouponDetail_2);
					}
					
					// couponListView reads the status from the map by the key passed as its third
					// argument, so the map key and that string must match.
					HashMap couponData = new HashMap();
					couponData.put("Key", memberList.MemberECouponStatusList.get(0));
					couponListView.setData(couponDetail.ECouponDetail_2, couponData, "Key");
				}

				break;
				
			case 3014:
				ReturnCode ecouponId2 = (ReturnCode) resultData.get("com.torlanix.extra.pickby.ecouponid");

				// The state is told of every outcome, including errors. API2001 then reloads the
				// member status so the "has normal coupon" state shows.
				actionState.onPickResult(ecouponId2);
				if (ecouponId2.ReturnCode.equals(ApiReturnCode.API2001.toString())) {
					sendRequest(RequestFactory.createMemberECouponStatusListRequest(
							String.valueOf(this.getArguments().getInt("bundle.id")),
							(this.accountManager.getCurrentProfile() == null) ? "" : this.accountManager.getCurrentProfile().getId()));
				} else if (ecouponId2.ReturnCode.equals(ApiReturnCode.API0003.toString())) {
					// For API0003 the button is disabled at once with the first-download text,
					// matching the flag that onPickResult has just stored.
					if (actionButton != null) {
						actionButton.setEnabled(false);
						actionButton.getBackground().setLevel(1);
						actionButton.setText(this.getString(R.string.ecoupondetail_disable_firstdownload_getbtn));
						getResources();
						actionButton.setTextColor(-6710887);
					}
				}
			} // switch
		} // if.contains(request)
		
	} 

	@Override
	public void onClick(View view) {
		// actionState stays null until a detail for a non-cart coupon has loaded, so earlier
		// clicks do nothing.
		if (!(buttonStyler instanceof ShoppingCartActionState) && actionState != null) {
			actionState.performAction();
		}
	}

}
