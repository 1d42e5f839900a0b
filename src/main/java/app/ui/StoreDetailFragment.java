/*
 * Shows one store's details from a PhpLocationItem that newInstance stores in the arguments under
 * "o2oStore". onCreateView inflates the layout, caches the views, titles the hours, introduction
 * and remark sections, and inflates the gallery. onResume then reads the item again and fills the
 * title, phone links, address, hours, HTML sections, cover and gallery images, and amenity icons.
 * Because onResume uses the views cached in onCreateView, it relies on the view already existing.
 * Tapping the address opens the shop map list for this single store.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.torlanix.data.model.php.PhpLocationItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class StoreDetailFragment extends BaseListFragment implements View.OnClickListener {

	private ImageView coverImage;
	private ImageView creditCardIcon, parkingIcon, wifiIcon;
	private TextView telView, mobileView;
	private View hoursView, introView, remarkView;

	/**
	 * Set in onAttach and used in onClick for the Google Play services check.
	 */
	private Activity activity;
	private View rootView;
	/**
	 * Reloaded from the arguments bundle on every onResume, so it always matches what newInstance
	 * stored.
	 */
	private PhpLocationItem storeItem;

	/**
	 * The item travels as a Parcelable under "o2oStore", and onResume reads it back with the same
	 * key.
	 */
	public static final StoreDetailFragment newInstance(PhpLocationItem item) {
		StoreDetailFragment fragment = new StoreDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("o2oStore", item);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		this.activity = activity;
	}

	private View galleryView;

	/**
	 * The hours, introduction and remark sections share one half-cell layout, so each title is
	 * found by the same id inside its own section view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_store_detail, container, false);

        coverImage = (ImageView) rootView.findViewById(R.id.coverImage);

        creditCardIcon = (ImageView) rootView.findViewById(R.id.credit_card_integration);
        wifiIcon = (ImageView) rootView.findViewById(R.id.wifi_integration);
        parkingIcon = (ImageView) rootView.findViewById(R.id.parking_integration);

        hoursView = rootView.findViewById(R.id.layout_hours);
        introView = rootView.findViewById(R.id.layout_introduction);
        remarkView = rootView.findViewById(R.id.layout_remark);

		TextView hoursText = (TextView) hoursView.findViewById(R.id.half_cell_title_textView);
		getResources();
		hoursText.setText("營業時間");
		TextView introText = (TextView) introView.findViewById(R.id.half_cell_title_textView);
		getResources();
		introText.setText("門市介紹");
		TextView remarkText = (TextView) remarkView.findViewById(R.id.half_cell_title_textView);
		getResources();
		remarkText.setText("備註");

		// The hours section shows plain text lines and hides its web view, while the introduction
		// and remark sections show web views and hide their text layouts.
		hoursView.findViewById(R.id.web_view).setVisibility(View.GONE);
		introView.findViewById(R.id.layout_text_view).setVisibility(View.GONE);
		remarkView.findViewById(R.id.layout_text_view).setVisibility(View.GONE);

		// The gallery stub lives inside the introduction section, and its three photo slots fill
		// photoViews in order.
		galleryView = ((ViewStub) introView.findViewById(R.id.layout_gallery)).inflate();
		photoViews[0] = (ImageView) galleryView.findViewById(R.id.photo1);
		photoViews[1] = (ImageView) galleryView.findViewById(R.id.photo2);
		photoViews[2] = (ImageView) galleryView.findViewById(R.id.photo3);

		// Only the address is wired to onClick, and its text is set later in onResume.
		View addr = rootView.findViewById(R.id.address);
		addr.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// Hides the inherited options menu for this screen.
		this.optionsMenu.setMenuVisibility(false, false);
	}

	@Override
	public void onStart() {
		super.onStart();

		// Sets the screen name and sends a screen view each time the fragment starts.
		RequestFactory.setScreenName2("門市詳細頁");
		RequestFactory.sendScreenView();
	}

	@Override
	public void onResume() {
		super.onResume();

		storeItem = (PhpLocationItem) getArguments().getParcelable("o2oStore");

		// The screen name is read through context only while the fragment is attached.
		if (isAdded()) {
			String name = context.getString(R.string.o2o_storeDetail_screenName);
			ActionBarHelper.sendScreenName(name, context);
		}
		
		((TextView) rootView.findViewById(R.id.title)).setText(storeItem.location.name);

        telView = (TextView) rootView.findViewById(R.id.store_detail_tel);
		mobileView = (TextView) rootView.findViewById(R.id.store_detail_mobile);
        if (StringUtils.isEmpty(storeItem.location.tel)) {
			telView.setVisibility(View.GONE);
		} else {
            telView.setVisibility(View.VISIBLE);

			PhpLocationItem item = storeItem;

			// Builds the displayed number as the prefix in parentheses followed by the number,
			// e.g. prefix "02" and tel "1234" give "(02)1234"; with no prefix it is just the tel.
			final StringBuffer stringBuffer = new StringBuffer();
			if (item != null) {
				if (!StringUtils.isEmpty(item.location.tel_prepend)) {
					stringBuffer.append("(" + item.location.tel_prepend + ")");
				}
				if (!StringUtils.isEmpty(item.location.tel)) {
					stringBuffer.append(item.location.tel);
				}
			}
            String s_tel = (stringBuffer.length() > 0) ? stringBuffer.toString() : String.valueOf("");
			SpannableString s = linkify(s_tel);
			// LinkMovementMethod is needed so taps reach the clickable span that linkify adds.
			telView.setMovementMethod(LinkMovementMethod.getInstance());
			telView.setText(s);

        }

		// The mobile number is linked as stored, with no prefix.
		if (StringUtils.isEmpty(storeItem.location.mobile)) {
			mobileView.setVisibility(View.GONE);
		} else {
			mobileView.setVisibility(View.VISIBLE);

			SpannableString s = linkify(storeItem.location.mobile);
			mobileView.setMovementMethod(LinkMovementMethod.getInstance());
			mobileView.setText(s);
		}

		String addr = StringUtils.isEmpty(storeItem.location.address) == true ? String.valueOf("") : storeItem.location.address;
		((TextView) rootView.findViewById(R.id.address)).setText(addr);

		// Missing values become empty strings, so the labels still show with blank text, and the
		// remark line is hidden further down when operation_time is empty.
		String hours_week = StringUtils.isEmpty(storeItem.location.normal_time) == true ? String.valueOf("") : storeItem.location.normal_time;
		String hours_weekend = StringUtils.isEmpty(storeItem.location.weekend_time) == true ? String.valueOf("") : storeItem.location.weekend_time;
		String hours_spec = StringUtils.isEmpty(storeItem.location.operation_time) == true ? String.valueOf("") : storeItem.location.operation_time;

		((TextView) hoursView.findViewById(R.id.web_text_hours_week)).setText("平日：" + hours_week);
		((TextView) hoursView.findViewById(R.id.web_text_hours_weekend)).setText("假日：" + hours_weekend);
		((TextView) hoursView.findViewById(R.id.web_text_hours_spec)).setText("備註：" + hours_spec);

		((WebView) introView.findViewById(R.id.web_view)).getSettings().setBuiltInZoomControls(true);
		((WebView) introView.findViewById(R.id.web_view)).getSettings().setSupportZoom(false);
		((WebView) introView.findViewById(R.id.web_view)).getSettings().setJavaScriptEnabled(false);
        ((WebView) introView.findViewById(R.id.web_view)).loadDataWithBaseURL(null, storeItem.content.introduction,
				"text/html", "UTF-8", null);


        // When there is no remark, the whole remark section (the same view as remarkView) is
        // hidden instead of loading empty HTML.
        if (!StringUtils.isEmpty(storeItem.location.remark)) {
			((WebView) remarkView.findViewById(R.id.web_view)).getSettings().setBuiltInZoomControls(true);
			((WebView) remarkView.findViewById(R.id.web_view)).getSettings().setSupportZoom(false);
			((WebView) remarkView.findViewById(R.id.web_view)).getSettings().setJavaScriptEnabled(false);
            ((WebView) remarkView.findViewById(R.id.web_view)).loadDataWithBaseURL(null, storeItem.location.remark,
					"text/html", "UTF-8", null);
		} else {
			this.rootView.findViewById(R.id.layout_remark).setVisibility(View.GONE);
		}

		if (StringUtils.isEmpty(storeItem.location.operation_time)) {
			hoursView.findViewById(R.id.web_text_hours_spec).setVisibility(View.GONE);
		} else {
			hoursView.findViewById(R.id.web_text_hours_spec).setVisibility(View.VISIBLE);
		}

		ImageLoader.getInstance().displayImage(storeItem.content.uuid, coverImage);

		ArrayList<String> arrayList = storeItem.location.gallery;
		showGallery(arrayList);

		PhpLocationItem item = storeItem;
		if (item != null) {
			// Each amenity icon is shown only when its flag is exactly 1, and any other value
			// hides it.
			if (item.location.credit_card == 1) {
				creditCardIcon.setVisibility(View.VISIBLE);
			} else {
				creditCardIcon.setVisibility(View.GONE);
			}

			if (item.location.wifi == 1) {
				wifiIcon.setVisibility(View.VISIBLE);
			} else {
				wifiIcon.setVisibility(View.GONE);
			}

            if (item.location.parking == 1) {
				parkingIcon.setVisibility(View.VISIBLE);
			} else {
				parkingIcon.setVisibility(View.GONE);
			}
		}

		((WebView) remarkView.findViewById(R.id.web_view)).removeJavascriptInterface("searchBoxJavaBridge_");
		((WebView) remarkView.findViewById(R.id.web_view)).removeJavascriptInterface("accessibility");
		((WebView) remarkView.findViewById(R.id.web_view)).removeJavascriptInterface("accessibilityTraversal");
        ((WebView) remarkView.findViewById(R.id.web_view)).getSettings().setSavePassword(false);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// The address is the only view that has this fragment as its click listener.
		case R.id.address:

			if (storeItem == null) {
				return;
			}

            // The map list opens only when Play services reports SUCCESS; otherwise the tap does
            // nothing.
            boolean googleServiceAvaialble = (GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS);

			if (googleServiceAvaialble) {
				// The map screen takes a list, so the single store is wrapped in one, tagged with
				// the detail shop type label.
				ArrayList<PhpLocationItem> list = new ArrayList<PhpLocationItem>();
				list.add(storeItem);
				ScreenLauncher.startO2oShopList(getActivity(), list, ShopMapFragment.ShopType.SHOP_TYPE_DETAIL.label,
						null);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {

	}

	/**
	 * Covers the whole string with an underline span and a DialSpan bound to this fragment, both
	 * exclusive at each end, so text inserted at either edge does not pick them up.
	 */
	private SpannableString linkify(String s) {
		SpannableString buffer = new SpannableString(s);

		UnderlineSpan span = new UnderlineSpan();
		buffer.setSpan(span, 0, buffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		DialSpan dialSpan = new DialSpan(this);
		buffer.setSpan(dialSpan, 0, buffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return buffer;
	}

	/**
	 * Exactly three photo slots; any gallery entries after the third are never shown.
	 */
	private ImageView[] photoViews = new ImageView[3];
	
	private void showGallery(ArrayList<String> list) {

		// A null or empty list hides the whole gallery, including all three slots.
		if (list == null || list.size() == 0) {
			galleryView.setVisibility(View.GONE);
			return;
		}

		// Loads up to three images into the slots in order, e.g. five URLs fill slots 0 to 2.
		for (int i = 0 ; i < Math.min(list.size(), photoViews.length) ; i ++) {
			ImageLoader.getInstance().displayImage(list.get(i), photoViews[i]);
		}
		// Hides the slots beyond the list size, walking down from the last slot: two URLs hide
		// slot 2 only, while three or more hide none.
		for (int i = photoViews.length - 1 ; i > list.size() - 1 ; i --) {
			photoViews[i].setVisibility(View.GONE);
		}
	}

}
