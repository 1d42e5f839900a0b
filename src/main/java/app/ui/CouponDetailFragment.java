/*
 * Shows one coupon's details. Each onResume sends request type 1503 for couponId, and
 * onRequestFinished fills the views from the result. It then picks the take button's look and
 * listener from login state, take and usage flags, limits and the stored first-download flag. A
 * 1505 take result marks the coupon as taken or shows the server's error. A take is sent here
 * automatically only when pendingTake is set and the user is logged in when a 1503 result arrives.
 * The package-private fields, such as coupon, couponId, pendingTake and activity, are shared with
 * the helper listener classes, which are built with this fragment.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.php.PhpCouponItem;
import com.torlanix.data.model.php.PhpCouponTakeStatus;
import com.torlanix.shop.s001952.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponDetailFragment extends BaseFragment {
	
	/**
	 * Marks the take as waiting for login, so it is sent once the details load after login.
	 */
	static void setLoginPending(CouponDetailFragment fragment, boolean pending) {
		fragment.pendingTake = pending;
	}

	/**
	 * The dialog cannot be cancelled, so only a button closes it. The positive button is added
	 * only when dialogListener is non-null. The negative button has a null listener, so it just
	 * dismisses. It uses fragment.activity, which is set only once the fragment is attached.
	 */
	static void showConfirmDialog(CouponDetailFragment fragment) {
		final CouponDialogClickListener listener = fragment.dialogListener;
		final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
		builder.setTitle(fragment.activity.getString(R.string.coupon_dialog_title));
		builder.setMessage(fragment.activity.getString(R.string.coupon_dialog_message));
		builder.setCancelable(false);
		builder.setNegativeButton("取消", null);
		if ( listener != null ) {
			builder.setPositiveButton("確定", listener);
		}
		builder.create().show();
	}
	
	/**
	 * Only couponId goes into the arguments. The shopTaking flag that onCreate reads stays false
	 * unless a caller adds it to these arguments.
	 */
	public static CouponDetailFragment newInstance(int couponId) {
		CouponDetailFragment fragment = new CouponDetailFragment();
		
		final Bundle argument = new Bundle();
		argument.putInt("com.torlanix.coupon.couponId", couponId);
		fragment.setArguments(argument);
		
		return fragment;
	}

	private MenuItem favoriteMenuItem;
	private boolean shareVisible;
	/**
	 * Set in onAttach and null before then. Dialogs, toasts and string lookups here go through it.
	 */
	Activity activity;
	int couponId;
	/**
	 * While true, the next 1503 result that arrives while logged in sends a take request and
	 * clears the flag.
	 */
	boolean pendingTake;
	
    CouponDialogClickListener dialogListener = new CouponDialogClickListener(this);
    
    public CouponDetailFragment() {
    }
    
    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	this.activity = activity;
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setHasOptionsMenu(true);
		
		final Bundle arguments = getArguments();
		// getArguments must be non-null, as it is for fragments built by newInstance.
		couponId = arguments.getInt("com.torlanix.coupon.couponId");
		pendingTake = arguments.getBoolean("com.torlanix.coupon.shopTaking", false);
		
		couponHelper = new CouponUtils();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View root = inflater.inflate(R.layout.base_fragment_coupon_detail, container, false);
		progressBar = (ProgressBar)root.findViewById(R.id.global_progressbar);
		couponImage = (ImageView)root.findViewById(R.id.couponImage);
		titleView = (TextView)root.findViewById(R.id.couponTitle);
		shopNameView = (TextView)root.findViewById(R.id.shopName);
		giftLabel = (TextView)root.findViewById(R.id.giftLabel);
		countLimitView = (TextView)root.findViewById(R.id.limitLabel);
		// Every info row reuses one row layout, so each title and content view is looked up inside
		// its own row. Searching from root could return another row's view with the same id.
		final View firstInfoRow = root.findViewById(R.id.first_info_row_coupon_detail);
		final TextView firstInfoTitleView = (TextView)firstInfoRow.findViewById(R.id.info_row_title);
		descriptionView = (TextView)firstInfoRow.findViewById(R.id.info_row_content);
		familyLabel = (TextView)firstInfoRow.findViewById(R.id.family_port_label);
		final View secondInfoRow = root.findViewById(R.id.second_info_row_coupon_detail);
		final TextView secondInfoTitleView = (TextView)secondInfoRow.findViewById(R.id.info_row_title);
		dateView = (TextView)secondInfoRow.findViewById(R.id.info_row_content);
		final View thirdInfoRow = root.findViewById(R.id.third_info_row_coupon_detail);
		final TextView thirdInfoTitleView = (TextView)thirdInfoRow.findViewById(R.id.info_row_title);
		storeView = (TextView)thirdInfoRow.findViewById(R.id.info_row_content);
		remarkContainer = root.findViewById(R.id.remark_layout);
		final TextView remarkTitleView = (TextView)remarkContainer.findViewById(R.id.info_row_title);
		remarkView = (TextView)remarkContainer.findViewById(R.id.info_row_content);
		
		final View takeRow = root.findViewById(R.id.last_row_coupon_detail);
		final TextView last_row_title = (TextView)takeRow.findViewById(R.id.info_row_title);
		final TextView last_row_content = (TextView)takeRow.findViewById(R.id.info_row_content);
		takeButton = (CouponStatusButton)root.findViewById(R.id.couponTake);
		
		// TextView applies these filters to setText too, so a 150-character description shows only
		// its first 100 characters. The remark is capped at 300.
		InputFilter[] infoFilter = new InputFilter[1];
		infoFilter[0] = new InputFilter.LengthFilter(100);
		descriptionView.setFilters(infoFilter);
		infoFilter = new InputFilter[1];
		infoFilter[0] = new InputFilter.LengthFilter(300);
		remarkView.setFilters(infoFilter);
		
		firstInfoTitleView.setText(getString(R.string.coupon_detail_description_label));
		secondInfoTitleView.setText(getString(R.string.coupon_detail_duration_label));
		thirdInfoTitleView.setText(getString(R.string.coupon_detail_usage_location_label));
		remarkTitleView.setText(getString(R.string.coupon_detail_usage_remark_label));
		last_row_title.setText(getString(R.string.coupon_detail_club_point_title));
		last_row_content.setText(getString(R.string.coupon_detail_club_point_content));
		
		return root;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// activity is only used while the fragment is added.
		if ( isAdded() ) {
			ActionBarHelper.setTitle( activity.getString(R.string.coupon_title_detail), activity );
		}
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getActivity().getMenuInflater().inflate(R.menu.context_coupon_detail, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem menuItem) {
		// Context item selections are offered to every fragment in turn, so only the visible one
		// handles them. Returning false lets the others try.
		if (getUserVisibleHint() && menuItem != null) {
			switch (menuItem.getItemId()) {
			case R.id.actionCouponFacebook:
				// The share item only becomes visible after a non-special coupon has loaded, so
				// coupon is set by the time these cases run.
				final FacebookShareContent contentProvider = new FacebookShareContent.CouponShareContent(coupon);
                final SocialShareHelper shareHelper = new SocialShareHelper(this);
                shareHelper.linkContentBuilder.setContentTitle(contentProvider.getTitle());
                shareHelper.linkContentBuilder.setContentUrl(Uri.parse(contentProvider.getShareUrl()));
                shareHelper.linkContentBuilder.setContentDescription(contentProvider.getSubtitle());
                // An image URL is only attached when there is one, so the link content has no
                // image otherwise.
                if (!StringUtils.isEmpty(contentProvider.getImageUrl())) {
                	shareHelper.linkContentBuilder.setImageUrl(Uri.parse(contentProvider.getImageUrl()));
                }
                shareHelper.doShare();
				return true;
			case R.id.actionCouponLine:
				final LineShareMessage lineSharing = new LineShareMessage.CouponShare(coupon);
				InfoItem.CommonListItem.shareToLine(getActivity(), lineSharing.getMessage());
				return true;
			case R.id.actionCouponSMS:
				// SMS sends the same message text that the Line share builds.
				final LineShareMessage smsSharing = new LineShareMessage.CouponShare(coupon);
				InfoItem.CommonListItem.shareBySms(getActivity(), smsSharing.getMessage());
				return true;
			case R.id.actionCouponEmail:
				final ShareMessage.EmailCoupon emailSharing = new ShareMessage.EmailCoupon(coupon);
				InfoItem.CommonListItem.shareByEmail(getActivity(), emailSharing.getSubject(), emailSharing.getBody(), emailSharing.getActionLabel());
				return true;
			default:
				return super.onContextItemSelected(menuItem);
			}
		}
		return false;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		menuHelper.setMenuVisibility(false, false);
		inflater.inflate(R.menu.coupon_detail_menu, menu);
		final MenuItem menuItem = menu.findItem(R.id.actionShareCoupon);
		final View actionView = menuItem.getActionView();
		// The action view is registered for a context menu, and ContextMenuClickListener opens
		// that menu on a plain tap instead of needing a long press.
		registerForContextMenu(actionView);
		menuItem.setVisible(shareVisible); // Defaultly false.
        actionView.setOnClickListener(new ContextMenuClickListener(this));

		// Keeps the share item so a later 1503 result can show or hide it.
		favoriteMenuItem = menuItem;
	}

	@Override
	public void onStart() {
		super.onStart();
		RequestFactory.setScreenName2("優惠券內容頁");
		RequestFactory.sendScreenView();
	}
	
    @Override
    public void onResume() {
    	super.onResume();
	
		//show coupon data
		final Request request = new Request(1503);
		request.put("com.torlanix.extra.coupon.couponId", String.valueOf(couponId));
		request.setMemoryCacheEnabled(true);
		super.sendRequest(request);
		if ( progressBar != null ) {
			progressBar.setVisibility(View.VISIBLE);
		}
    }
	
	@Override
	public void onRequestFinished(Request request, Bundle resultData) {
		// Results for requests this fragment is not tracking are ignored. A handled request is
		// removed, so a second delivery of the same request is dropped.
		if ( pendingRequests.contains(request) ) {
			pendingRequests.remove(request);
		} else {
			return;
		}
		
		// The bar is hidden first, and the pending take further down shows it again if it sends
		// request 1505.
		if ( progressBar != null ) {
			progressBar.setVisibility(View.GONE);
		}
		
		final int requestType = request.getRequestType();
		switch (requestType) {
		case 1503:
			// A null item means no usable coupon. The error dialog's listener is a
			// BackPressDialogListener, and nothing else in this branch updates the views.
			final PhpCouponItem couponItem = resultData.getParcelable("com.torlanix.extra.php.coupon.detail");
			if ( couponItem != null ) {
				coupon = couponItem;
				titleView.setText(StringUtils.nullToEmpty(coupon.content.title));
				
                final String couponImageUuid = StringUtils.defaultIfEmpty(coupon.content.uuid, "");
                ImageLoader.getInstance().displayImage(couponImageUuid, couponImage);
				shopNameView.setText(StringUtils.nullToEmpty(coupon.shop.title));
				// Special coupons get the Gift label and never show the share item. All others
				// show it.
				if ( CouponUtils.isSpecialCoupon(coupon) ) {
					giftLabel.setVisibility( View.VISIBLE );
					giftLabel.setText("Gift");
					shareVisible = false;
				} else {
					shareVisible = true;
				}
				// The answer may come before the menu is built; onCreateOptionsMenu reads shareVisible then.
				if ( favoriteMenuItem != null ) {
					favoriteMenuItem.setVisible(shareVisible);
				}
				
				if ( coupon.getCoupon().type_id == 0 ) {
					countLimitView.setVisibility(View.GONE);
				}
				

				// The origin type is lowercased before comparing, so "FamilyCoupon" matches
				// "familycoupon". The label is only ever switched on here.
				String familyCheck = coupon.coupon.serial_number_origin_type;
				familyCheck = familyCheck.toLowerCase();
				if ( familyCheck.equals("familyfamiport") || familyCheck.equals("familycoupon") ) {
					familyLabel.setVisibility( View.VISIBLE );
				}
                countLimitView.setText(StringUtils.formatCountLimit(coupon.coupon.count_limit, activity.getString(R.string.coupon_spinner_title_count_limit, coupon.coupon.count_limit)));
				descriptionView.setText(StringUtils.nullToEmpty(coupon.coupon.description));
				// A value in "yyyy-MM-dd HH:mm:ss" form loses its time part. Text that does not
				// parse is shown unchanged.
				final String startDate = formatDate(coupon.coupon.use_start_date);
				final String endDate = formatDate(coupon.coupon.use_end_date);
				dateView.setText(String.format("%s ~ %s", startDate, endDate));
				storeView.setText(StringUtils.nullToEmpty(coupon.coupon.store));
				// The remark row is hidden when the remark is null or empty.
				if ( coupon.coupon.remark != null && !coupon.coupon.remark.equals("") ) {
					remarkView.setText(StringUtils.nullToEmpty(coupon.coupon.remark));
				} else {
					remarkContainer.setVisibility(View.GONE);
				}
 
				// The first matching case wins. First, a special coupon not yet used shows its
				// remaining status. Next, a logged-in user whose coupon is both taken and used
				// gets a disabled Used button, and one whose coupon is only taken gets the
				// remaining status. Then, type 1 with count_limit not above usage_limit is sold
				// out: 50 and 50 fail 50 > 50. Last comes the first-download check, else an active
				// take button.
				if ( CouponUtils.isSpecialCoupon(coupon) && ( coupon != null && coupon.coupon != null ? !coupon.coupon.user_usage_status : true) ) {
					takeButton.setCouponRemainStatus(coupon, remainListener);
				} else if ( SessionManager.get(getActivity()).sessionHolder.preferences.getString("com.torlanix.cookie.auth", null) != null && ( coupon != null && coupon.coupon != null ? coupon.coupon.user_take_status : false) && ( coupon != null && coupon.coupon != null ? coupon.coupon.user_usage_status : false) ) {
					// Every disabled state here sets background level 3, and the active take
					// button sets level 0.
					takeButton.getBackground().setLevel(3);
					takeButton.setText(R.string.coupon_button_used_title);
					takeButton.setEnabled(false);
				} else if ( SessionManager.get(getActivity()).sessionHolder.preferences.getString("com.torlanix.cookie.auth", null) != null && ( coupon != null && coupon.coupon != null ? coupon.coupon.user_take_status : false) ) {
					takeButton.setCouponRemainStatus(coupon, remainListener);
				} else if ( coupon.getCoupon().type_id == 1 && !(coupon.coupon.count_limit > coupon.coupon.usage_limit) ) {
					takeButton.getBackground().setLevel(3);
					takeButton.setText(R.string.coupon_button_sold_out_title);
					takeButton.setEnabled(false);
				} else {
					new CouponUtils();
					// get first_coupon_picked from SharedPreference storage
					final ECouponStore prefHelper = new ECouponStore(getActivity());
	    			// A first-download coupon is shown as empty once the stored picked flag is
	    			// true, which defaults to false, or when the coupon is outside its date range.
	    			if ( coupon.getCoupon().kind.toLowerCase().equals( "appfirstdownload" ) &&
	    					(prefHelper.preferences.getBoolean("com.coupon.is.firstdownload.picked", false) || !CouponUtils.isInDateRange(coupon)) ) {
	    				takeButton.getBackground().setLevel(3);
	    				takeButton.setText(R.string.coupon_button_empty_title);
	    				takeButton.setEnabled(false);
	    			} else {
	    				takeButton.getBackground().setLevel(0);
	    				takeButton.setText(R.string.coupon_detail_take_title);
	    				// Only this branch attaches takeListener and enables the button.
	    				takeButton.setOnClickListener(takeListener);
	    				takeButton.setEnabled(true);
	    			}
				}
			} else {
				final ErrorDialogFragment.ErrorDialogBuilder builder = new ErrorDialogFragment.ErrorDialogBuilder( getActivity() );
				builder.title = builder.activity.getString( R.string.global_alert_label_subtitle );
				builder.message = "因反應熱烈，此優惠券已被領取一空";
				builder.listener = new BackPressDialogListener(this);
				builder.show3();
			}
			
			// When the user is not logged in, pendingTake stays set for a later result.
			if ( SessionManager.get(getActivity()).sessionHolder.preferences.getString("com.torlanix.cookie.auth", null) != null && pendingTake ) {
				// The flag is cleared before the take-status check, so an already-taken coupon
				// also uses up the pending take. It fires at most once per setting.
				pendingTake = false;
				if ( coupon != null && coupon.coupon != null && !coupon.coupon.user_take_status ) {
					final Request takeRequest = new Request(1505);
					takeRequest.put("com.torlanix.data.operation.coupon.take.couponId", String.valueOf(couponId));
					takeRequest.setMemoryCacheEnabled(true);
					super.sendRequest(takeRequest);
					if ( progressBar != null ) {
						progressBar.setVisibility(View.VISIBLE);
					}
				}
			}
			
			break;
		case 1505:
			final PhpCouponTakeStatus couponStatus = resultData.getParcelable("com.torlanix.extra.php.coupon.take");
			if ( couponStatus != null ) {
				// The status is compared ignoring case, and a null couponStatus shows nothing at
				// all.
				if ( StringUtils.equalsIgnoreCase( couponStatus.status, "success" ) ) {
					if ( coupon != null && coupon.coupon != null ) {
						// The coupon is marked as taken locally, so the button shows the remaining
						// status without reloading the details.
						coupon.coupon.user_take_status = true;
					}
					takeButton.setCouponRemainStatus( coupon, remainListener );
					AppUtils.showToast( activity, getString( R.string.coupon_detail_take_success ) );
					
					// set first_coupon_picked from Coupon Detail Page
	    			if ( coupon.getCoupon().kind.toLowerCase().equals( "appfirstdownload" ) ) {
						// Storing the flag makes later loads show this first-download coupon as
						// empty. commit writes it before returning.
						final SharedPreferences.Editor preferencesEditor = new ECouponStore(getActivity()).preferences.edit();
						preferencesEditor.putBoolean("com.coupon.is.firstdownload.picked", true);
						preferencesEditor.commit();
	    			}
				} else {
					final String errorMessage = couponStatus.msg;
					// For a first-download coupon, a failure whose return code equals APIC2001,
					// ignoring case, is handled like a pick: the flag is stored and the button is
					// disabled as empty.
					if ( coupon.getCoupon().kind.toLowerCase().equals( "appfirstdownload" ) &&
							"APIC2001".equalsIgnoreCase(couponStatus.ReturnCode) ) {
						final SharedPreferences.Editor preferencesEditor = new ECouponStore(getActivity()).preferences.edit();
						preferencesEditor.putBoolean("com.coupon.is.firstdownload.picked", true);
						preferencesEditor.commit();
						takeButton.getBackground().setLevel(3);
						takeButton.setText(R.string.coupon_button_empty_title);
						takeButton.setEnabled(false);
					}
					// The server's message is shown for every failed take, including the APIC2001
					// case above.
					final ErrorDialogFragment.ErrorDialogBuilder builder = new ErrorDialogFragment.ErrorDialogBuilder( getActivity() );
					builder.title = builder.activity.getString( R.string.global_alert_label_subtitle );
					builder.message = errorMessage;
					builder.show3();
				}
			}
			break;
			}
	}
	
	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" and returns just "yyyy-MM-dd". On a ParseException it returns
	 * the input unchanged. New formatters are made per call, so no SimpleDateFormat instance is
	 * shared.
	 */
	private static String formatDate(String date) {
		try {
			final SimpleDateFormat fromDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			final SimpleDateFormat toDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			final Date fromDate = fromDateFormat.parse(date);
			date = toDateFormat.format(fromDate);
		} catch (ParseException e) {
			
		}
		return date;
	}
	

	
	
	/**
	 * The progress bar is hidden after the base handling, for both connection and data errors.
	 */
	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		super.onRequestConnectionError(request, statusCode);
		if ( progressBar != null ) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRequestDataError(Request request) {
		super.onRequestDataError(request);
		if ( progressBar != null ) {
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Logged in means the auth cookie preference is present. onRequestFinished repeats this same
	 * check inline.
	 */
	boolean isLoggedIn() {
		return SessionManager.get(getActivity()).sessionHolder.preferences.getString("com.torlanix.cookie.auth", null) != null;
	}
	
	/**
	 * Shows the progress bar on every send. onResume and the pending take call super.sendRequest
	 * directly, which skips this override, so they show the bar themselves.
	 */
	@Override
	public final void sendRequest(Request request) {
		super.sendRequest(request);
		if ( progressBar != null ) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * Null until a 1503 result brings a non-null item. Later results replace it.
	 */
	PhpCouponItem coupon;
	
	private ProgressBar progressBar;
	private ImageView couponImage;
	private TextView titleView;
	private TextView shopNameView;
	private TextView giftLabel;
	private TextView familyLabel;
	private TextView countLimitView;
	private TextView descriptionView;
	private TextView dateView;
	private TextView storeView;
	private View remarkContainer;
	private TextView remarkView;
	private CouponStatusButton takeButton;
	private CouponUtils couponHelper;
	
	/**
	 * One listener per fragment. It is attached only when the active take button is set up.
	 */
	private CouponTakeClickListener takeListener = new CouponTakeClickListener(this);
	
	/**
	 * Passed to setCouponRemainStatus each time the button shows a taken or special coupon's
	 * remaining status.
	 */
	private UseCouponClickListener remainListener = new UseCouponClickListener(this);

}
