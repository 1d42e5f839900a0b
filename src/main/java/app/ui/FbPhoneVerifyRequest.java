/*
 * Fills the three overridable steps of BaseMemberOperation for a Facebook-member phone
 * verification: it copies six request values into form parameters, POSTs them to the confirm phone
 * verify URL, and parses the JSON reply as a LoginReturnCode.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.login.LoginReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class FbPhoneVerifyRequest extends BaseMemberOperation {
	@Override
	protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
		// Each parameter name matches the request key it is read from, and the order of the six
		// pairs is the order they are sent in.
		return toParams(new BasicNameValuePair("cellPhone", request.getString("cellPhone")), new BasicNameValuePair("shopId", request.getString("shopId")), new BasicNameValuePair("token", request.getString("token")), new BasicNameValuePair("source", request.getString("source")), new BasicNameValuePair("device", request.getString("device")), new BasicNameValuePair("appVer", request.getString("appVer")));
	}

	@Override
	protected final NetworkConnection.ConnectionResult performConnection(Context context, ArrayList<BasicNameValuePair> params) {
		return createConnection(context, AppConfig.getConfirmFacebookMemberPhoneDialVerifyUrl(), params, NetworkConnection.Method.POST).execute();
	}

	@Override
	protected final Bundle buildBundle(NetworkConnection.ConnectionResult connectionResult) {
		// The parsed LoginReturnCode is stored under the fbConfirmPhoneDialVerify key, which the
		// result handler must use to read it back.
		return parseJsonToBundle(connectionResult.body, LoginReturnCode.class, "com.torlanix.extra.newloginbase.fbConfirmPhoneDialVerify");
	}
}
