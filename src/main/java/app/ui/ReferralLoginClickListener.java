/*
 * When a dialog entry is tapped, reads the app guid from private preferences and sends the referee
 * request through the WorkerFragment's execute.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Dialog button handler that sends the referee insert request (9003) with the tapped position as
 * the chosen entry.
 */
final class ReferralLoginClickListener implements DialogInterface.OnClickListener {
	
	private WorkerFragment f;
	private int position;
	
	ReferralLoginClickListener(WorkerFragment f, int position) {
		this.f = f;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Activity activity = this.f.getActivity();
        SharedPreferences pref = activity.getSharedPreferences("com.torlanix.shared.preference",
                                                               Context.MODE_PRIVATE);
        // The guid is null when it was never stored, and it is passed on as null.
        String guid = pref.getString("com.torlanix.app.guid", null);
        
        // The tapped position goes as a decimal string, so the third entry sends "2". The which
        // argument is not used, and the URL comes from the "newrefereelogin" key with a false
        // flag.
        Request request = RequestFactory.createInsertAppRefereeRequest(
                guid, this.f.referralCode, String.valueOf(this.position), ReferralApi.ReferralUrlBuilder.getUrl("newrefereelogin", false));
        
		this.f.execute(request);
	}


}
