/*
 * Shows the member's VIP card, its gift list and an editable profile form, and saves the form.
 * When the activity is created, a binding-status request goes out. A 7000 answer binds the card
 * and builds the gift adapter, and only then are the two present requests sent; their answers add
 * rows to that adapter. The save button stays unclickable until the form reports its views are
 * added. A tap on it validates the form and either posts it as 7004 or shows the first field
 * error. The event bus handlers run only between onStart and onStop.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.memberzone.PresentStatus;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.memberzone.VipMemberPostData;
import com.torlanix.event.MemberzoneSettingAfterAddViewEvent;
import com.torlanix.event.MemberzoneSettingDatePickerEvent;
import com.torlanix.event.MemberzoneSettingShowDialogEvent;
import com.torlanix.event.salepagelistevent.AddViewDoneEvent;

import java.util.Map;

/**
 * VIP member page (ScreenLauncher.startSimplePage, shown in the content holder): the member card
 * (VipMemberCardView, filled from the VIP info 7000) with its gifts (MemberCardAdapter: the
 * open-card and birthday presents, 1803 and 1804) above the member's profile form
 * (MemberZoneScrollView); saving posts the form (7004).
 */
public class VipMemberInfoFragment extends BaseFragment implements View.OnClickListener, DialogInterface.OnClickListener {

    /**
     * Gets the stored full name at once in onCreateView and the member data later, when a 7000
     * answer carries it.
     */
    VipMemberCardView cardView;
    MemberZoneScrollView memberDataView;
    private Button submitButton;
    private FrameLayout progressContainer;
    private RecyclerView presentList;
    /**
     * Built only when a 7000 answer carries data; the 1803 and 1804 answers add rows to it.
     */
    MemberCardAdapter presentAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_member_info, container, false);
        this.cardView = (VipMemberCardView) view.findViewById(R.id.vip_member_card);
        this.memberDataView = (MemberZoneScrollView) view.findViewById(R.id.memberzone_fragment);
        this.submitButton = (Button) view.findViewById(R.id.submit_btn);
        this.submitButton.setText(getString(R.string.member_save_button));
        this.submitButton.setOnClickListener(this);
        // Enabled only by an AddViewDoneEvent whose isDone is true.
        this.submitButton.setClickable(false);
        this.progressContainer = (FrameLayout) view.findViewById(R.id.progressContainer_mz);
        this.presentList = (RecyclerView) view.findViewById(R.id.member_card_presents);
        this.presentList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The card shows the name kept in preferences before any answer arrives; a missing key
        // gives an empty name.
        MemberPreferences preferences = new MemberPreferences(getActivity());
        this.cardView.setUserName(preferences.preferences.getString(MemberPreferences.FULL_NAME_KEY, ""));
        // The form is loaded here; the AddViewDoneEvent it leads to decides whether the save
        // button can be clicked.
        this.memberDataView.loadMemberZone(new MemberZoneForm.UsingMemberForm(getActivity()), MemberZoneScrollView.TYPE_ITEM);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // isAdded guards getString and the title call, which need the fragment attached to its
        // activity.
        if (isAdded()) {
            ActionBarHelper.setTitle(getString(R.string.member_info_title), this.activity);
        }
        boolean hasLocationMember;
        // The flag is read by reflection from the keys of a static map. Any failure, such as a
        // missing class or field or a value that is not a Map, counts as false instead of stopping
        // the screen.
        try {
            hasLocationMember = ((Map) Class.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("LocationMember");
        } catch (Exception e) {
            hasLocationMember = false;
        }
        // 1952 is the same shop id used by the present requests and the 7004 post.
        sendRequest(ChainedTaskContinuation.createBindingStatusRequest(1952, hasLocationMember));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so the onEventMainThread handlers touch
        // views only while the fragment is started.
        EventBus.getDefault().register(this, false, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Answers this fragment did not send, or has already handled, are ignored; removing the
        // request marks it handled.
        if (!this.pendingRequests.contains(request)) {
            return;
        }
        this.pendingRequests.remove(request);
        // Every handled answer hides the progress overlay that a save shows.
        this.progressContainer.setVisibility(View.GONE);
        switch (request.getRequestType()) {
            case 7000: {
                VipMemberDataRoot root = resultData.getParcelable("com.torlanix.extra.memberzone.vipinfo");
                if (root != null && root.getDatum() != null) {
                    this.cardView.bindMemberData(root);
                    // Without member data filled in, a gift first asks for it (RegisterCardClickListener).
                    boolean unfilled = root.getDatum().getVipMember() == null || MemberInfoView.MemberInfoProvider
                            .isUnfilled(root.getDatum().getVipMember().getStatusTypeDef());
                    // Passing null makes the adapter treat the member as unfilled; a datum with no
                    // VipMember record counts as unfilled as well.
                    this.presentAdapter = new MemberCardAdapter(getActivity(), unfilled ? null : root);
                    this.presentList.setAdapter(this.presentAdapter);
                    // The present requests go out only after the adapter exists, so the 1803 and
                    // 1804 cases below have an adapter to add to.
                    sendRequest(createPresentRequest(1803, "com.torlanix.extra.opencard.present"));
                    sendRequest(createPresentRequest(1804, "com.torlanix.extra.birthday.present"));
                }
                break;
            }
            case 1803:
                this.presentAdapter.addPresent((PresentStatus) resultData.getParcelable(
                        "com.torlanix.extra.membercard.opencard.present"), false);
                break;
            case 1804:
                this.presentAdapter.addPresent((PresentStatus) resultData.getParcelable(
                        "com.torlanix.extra.membercard.birthday.present"), true);
                break;
            case 7004: {
                ReturnCode returnCode = resultData.getParcelable("com.torlanix.extra.returnCode");
                ErrorDialogFragment.ErrorDialogBuilder builder = new ErrorDialogFragment.ErrorDialogBuilder(getActivity());
                builder.title = "";
                // Success means the API0001 return code. A null code or any other code takes the
                // failure branch, with the server's message or an empty one.
                if (returnCode != null && ApiReturnCode.API0001.toString().equals(returnCode.ReturnCode)) {
                    // On success the same message appears twice, once as a toast and once in the
                    // dialog.
                    Toast.makeText(getActivity(), getString(R.string.member_location_set), Toast.LENGTH_SHORT).show();
                    builder.message = getString(R.string.member_location_set);
                    builder.listener = new FinishOnVipInfoSavedClickListener(this);
                } else {
                    builder.message = returnCode != null ? returnCode.Message : "";
                    builder.listener = new FinishActivityDialogListener(this);
                }
                builder.show3();
                break;
            }
            default:
                break;
        }
    }

    /** A present status request (1803 open-card, 1804 birthday) with the extras its operation reads. */
    private static Request createPresentRequest(int type, String extraPrefix) {
        Request request = new Request(type);
        // Keys are the prefix plus a suffix; for example, 1804 gives
        // com.torlanix.extra.birthday.present.shopid = "1952".
        request.put(extraPrefix + ".appVersionName", AppUtils.getAppVersionName());
        request.put(extraPrefix + ".shopid", "1952");
        return request;
    }

    public void onEventMainThread(MemberzoneSettingDatePickerEvent event) {
        // Asks for confirmation before the date picker. The positive button hands the event to
        // DatePickerClickListener; the negative one goes to this fragment, which only dismisses
        // the dialog.
        DialogHelper.showAlertDialog(getActivity(), "", getString(R.string.member_birthday_confirm),
                getString(R.string.dialog_positive), new DatePickerClickListener(this, event),
                getString(R.string.dialog_negative), this, null);
    }

    public void onEventMainThread(MemberzoneSettingShowDialogEvent event) {
        event.getView().setFocusable(false);
        new VipKeyInDialogHelper().showVipKeyInDialog(getActivity(), event, new LocationFilterListener(this), this);
    }

    public void onEventMainThread(MemberzoneSettingAfterAddViewEvent event) {
        // Hides the overlay once the form has added its views.
        this.progressContainer.setVisibility(View.GONE);
    }

    public void onEventMainThread(AddViewDoneEvent event) {
        // A false isDone makes the button unclickable again, so the latest event always decides
        // its state.
        this.submitButton.setClickable(event.isDone());
    }

    @Override
    public void onClick(View v) {
        // Saving needs form data that passes validate(); null data or a failed check shows the
        // error dialog instead.
        if (this.memberDataView.data != null && this.memberDataView.data.validate()) {
            RequestFactory.sendEvent("ui_action", "member", "\u6703\u54e1\u8cc7\u6599\u5132\u5b58btn");
            MemberZoneScrollView mz = this.memberDataView;
            // The card id falls back to -1 when none is stored.
            VipMemberPostData postData = new VipMemberPostData(mz.data.collectValues(), 1952,
                    mz.preferences.preferences.getLong(MemberPreferences.CARD_ID_KEY, -1L));
            Request request = new Request(7004);
            request.put("com.torlanix.extra.gson.data", postData);
            request.setMemoryCacheEnabled(true);
            sendRequest(request);
            // The overlay stays shown until the 7004 answer, whose handling hides it.
            this.progressContainer.setVisibility(View.VISIBLE);
        } else {
            ErrorDialogFragment.ErrorDialogBuilder builder = new ErrorDialogFragment.ErrorDialogBuilder(getActivity());
            builder.title = "";
            MemberZoneScrollView mz = this.memberDataView;
            // Only the first error field is named; with no data or an empty error list, the format
            // gets an empty string.
            String message = (mz.data != null && !mz.data.errors.errorFields.isEmpty()
                    ? mz.data.errors.errorFields.get(0).toString() : "");
            builder.message = String.format(getString(R.string.api_error_message), message);
            builder.show3();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Shared by the dialogs here whose button should only close them.
        dialog.dismiss();
    }
}
