/*
 * Screen where a member fills in and saves store-membership binding data. The view loads a VIP
 * member form into a MemberZoneScrollView. EventBus events from that form open date pickers and
 * key-in dialogs, hide the progress overlay and decide whether the save button can be pressed.
 * Pressing save validates the form and sends a request of type 7004. onRequestFinished then either
 * shows a toast, finishes and opens the home screen, or shows the server's error message. The
 * fragment is subscribed to events only between onStart and onStop.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.memberzone.VipMemberPostData;
import com.torlanix.event.MemberzoneSettingAfterAddViewEvent;
import com.torlanix.event.MemberzoneSettingDatePickerEvent;
import com.torlanix.event.MemberzoneSettingShowDialogEvent;
import com.torlanix.event.salepagelistevent.AddViewDoneEvent;

public class MemberzoneSettingFragment extends BaseListFragment implements View.OnClickListener,
		DialogInterface.OnClickListener {

	public static String MEMBER_ID_KEY = "com.memberzonesetting.memberid";

	private Button submitButton;

	MemberZoneScrollView locationView;

	private FrameLayout progressContainer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_memberzone_setting, container, false);

		this.submitButton = (Button)view.findViewById(R.id.submit_btn);
		this.submitButton.setText(getString(R.string.member_save_button));
		this.submitButton.setOnClickListener(this);
		// The button starts out unclickable and is enabled only when an AddViewDoneEvent reports
		// that the form views are done.
		this.submitButton.setClickable(false);
		this.locationView = (MemberZoneScrollView) view.findViewById(R.id.memberzone_fragment);
		this.progressContainer = (FrameLayout) view.findViewById(R.id.progressContainer_mz);

		this.locationView.loadMemberZone(new MemberZoneForm.BoundMemberForm(this.getActivity()), MemberZoneScrollView.TYPE_VIP);
		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
		this.optionsMenu.setMenuVisibility(false, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (isAdded()) {
			ActionBarHelper.showMessage(this.getString(R.string.location_message), this);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Subscribed only while started. It is paired with unregister in onStop, so no events
		// reach a stopped fragment.
		EventBus.getDefault().register(this, false, 0);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {
		// Only requests this fragment sent and has not yet handled are processed. A result for any
		// other request is ignored.
		if (!this.pendingRequests.contains(request)) {
			return;
		}
		this.pendingRequests.remove(request);
		if (this.progressContainer != null)
			this.progressContainer.setVisibility(View.GONE);

		switch (request.getRequestType()) {

			// 7004 is the request type that onClick sends. Success means the return code equals
			// API0001; any other code shows the server's message in an error dialog.
			case 7004: {
				ReturnCode returnCode = resultData
						.getParcelable("com.torlanix.extra.returnCode");
				if (returnCode.ReturnCode.equals(ApiReturnCode.API0001.toString())) {
					Toast.makeText(getActivity(), this.getString(R.string.member_location_set), Toast.LENGTH_SHORT).show();
					this.getActivity().finish();
					ScreenLauncher.startHomeActivity(this.getActivity());
				} else {
					ErrorDialogFragment.ErrorDialogBuilder builder =
							new ErrorDialogFragment.ErrorDialogBuilder(this.getActivity());
					builder.title = "";
					builder.message = returnCode.Message;
					builder.listener = new FinishOnMemberSettingErrorClickListener(this);
					builder.show3();
				}

				break;
			}

			default:
				break;
		}
	}

	public void onEventMainThread(MemberzoneSettingDatePickerEvent event) {
		// The picker starts at the event's year, month and day, and it is given the event's
		// EditText as its dateEditText target.
		DatePickerFragment fragment = DatePickerFragment.newInstance(event.getYear(), event.getMonth(), event.getDay());

		fragment.dateEditText = event.getEditText();
		fragment.show(this.getFragmentManager(), "datePicker");
	}

	public void onEventMainThread(MemberzoneSettingShowDialogEvent event) {
		// The tapped view is made non-focusable before the dialog opens. Choices come back through
		// VipMemberItemListener, which updates the state or district in the form.
		event.getView().setFocusable(false);
		VipKeyInDialogHelper helper = new VipKeyInDialogHelper();
		helper.showVipKeyInDialog(this.getActivity(), event, new VipMemberItemListener(this), this);
	}

	public void onEventMainThread(MemberzoneSettingAfterAddViewEvent event) {
		this.progressContainer.setVisibility(View.GONE);
	}

	public void onEventMainThread(AddViewDoneEvent event) {
		// The save button follows the latest AddViewDoneEvent: clickable when done, not clickable
		// otherwise.
		if (event.isDone()) {
			this.submitButton.setClickable(true);
		} else {
			this.submitButton.setClickable(false);
		}
	}

	@Override
	public void onClick(View v) {
		boolean isValidate = false;
		// A form whose data has not loaded counts as invalid and leads to the error branch.
		if (this.locationView.data != null) {
			isValidate = this.locationView.data.validate();
		}
		if (isValidate) {
			RequestFactory.sendEvent("ui_action", "location_member", "門市會員綁定儲存btn");
			MemberZoneScrollView mz = this.locationView;
			// The post data combines the collected form values, the fixed value 1952 and the card
			// ID stored in member preferences. The card ID is -1 when none is stored.
			VipMemberPostData postData = new VipMemberPostData(
					mz.data.collectValues(),
					1952,
					mz.preferences.preferences.getLong(MemberPreferences.CARD_ID_KEY, -1L));
			Request request = new Request(7004);
			request.put("com.torlanix.extra.gson.data", postData);
			request.setMemoryCacheEnabled(true);
			sendRequest(request);
			// The progress overlay stays visible until onRequestFinished hides it.
			this.progressContainer.setVisibility(View.VISIBLE);
		} else {
			ErrorDialogFragment.ErrorDialogBuilder builder =
					new ErrorDialogFragment.ErrorDialogBuilder(this.getActivity());
			builder.title = "";

			MemberZoneScrollView mz = this.locationView;
			// Only the first entry in the error list is reported. When the form data is null, an
			// empty string fills the message slot.
			String message = (mz.data != null ? mz.data.errors.errorFields.get(0).toString() : "");
			builder.message = String.format(getString(R.string.api_error_message), message);
			builder.show3();
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
