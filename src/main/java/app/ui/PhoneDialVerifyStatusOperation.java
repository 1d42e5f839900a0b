/*
 * Member operation for the phone dial-verify status. buildParams turns the request's verifyType
 * string into the only parameter, performConnection POSTs it to AppConfig's status URL, and
 * buildBundle parses the reply body as a LoginReturnCode into a Bundle under one fixed extra key.
 * toParams, createConnection and parseJsonToBundle come from BaseMemberOperation.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.login.LoginReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Asks for the phone dial-verify status of the given verify type (code 623). The JSON reply is
 * parsed as a LoginReturnCode under the getPhoneDialVerifyStatus extra key.
 */
public class PhoneDialVerifyStatusOperation extends BaseMemberOperation {

	@Override
	protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
		return toParams(
				new BasicNameValuePair("verifyType", request.getString("verifyType")));
	}

	@Override
	protected final NetworkConnection.ConnectionResult performConnection(Context context,
			ArrayList<BasicNameValuePair> params) {
		NetworkConnection connection = createConnection(context, AppConfig.getPhoneDialVerifyStatusUrl(), params,
				NetworkConnection.Method.POST);
		// The result is returned whole; buildBundle reads only its body.
		return connection.execute();
	}

	@Override
	protected final Bundle buildBundle(NetworkConnection.ConnectionResult result) {
		return parseJsonToBundle(result.body, LoginReturnCode.class,
				"com.torlanix.extra.newloginbase.getPhoneDialVerifyStatus");
	}

}
