/*
 * Requests a password reset for a member: buildParams turns the request's cellPhone and shopId
 * into form pairs, performConnection POSTs them to AppConfig's reset-password URL, and buildBundle
 * parses the reply as LoginReturnCode.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.login.LoginReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class MemberResetPasswordRequest extends BaseMemberOperation {

	@Override
	protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
		BasicNameValuePair cellPhonePair = new BasicNameValuePair("cellPhone",
				request.getString("cellPhone"));
		BasicNameValuePair shopIdPair = new BasicNameValuePair("shopId",
				request.getString("shopId"));
		// Sends the same two fields as registration; only the URL and the result key differ.
		return toParams(cellPhonePair, shopIdPair);
	}

	@Override
	protected final NetworkConnection.ConnectionResult performConnection(Context context,
			ArrayList<BasicNameValuePair> params) {
		NetworkConnection connection = createConnection(context, AppConfig.getCreateTorlaNixMemberResetPasswordRequestUrl(), params,
				NetworkConnection.Method.POST);
		return connection.execute();
	}

	@Override
	protected final Bundle buildBundle(NetworkConnection.ConnectionResult result) {
		// Readers of the Bundle must use the resetPassword key to get this parsed reply.
		return parseJsonToBundle(result.body, LoginReturnCode.class,
				"com.torlanix.extra.newloginbase.resetPassword");
	}
}
