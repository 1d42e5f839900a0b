/*
 * Asks the server to resend a verification code: buildParams copies four request strings into form
 * pairs, performConnection POSTs them to AppConfig's resend-code URL, and buildBundle parses the
 * reply body as LoginReturnCode.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.login.LoginReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class ResendVerifyCodeRequest extends BaseMemberOperation {

	@Override
	protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
		BasicNameValuePair cellPhonePair = new BasicNameValuePair("cellPhone",
				request.getString("cellPhone"));
		BasicNameValuePair shopIdPair = new BasicNameValuePair("shopId",
				request.getString("shopId"));
		// Beyond the phone and shop sent by registration and reset, this request also carries
		// memberType and verifyType, both read as strings.
		BasicNameValuePair memberTypePair = new BasicNameValuePair("memberType",
				request.getString("memberType"));
		BasicNameValuePair verifyTypePair = new BasicNameValuePair("verifyType",
				request.getString("verifyType"));
		return toParams(cellPhonePair, shopIdPair, memberTypePair, verifyTypePair);
	}

	@Override
	protected final NetworkConnection.ConnectionResult performConnection(Context context,
			ArrayList<BasicNameValuePair> params) {
		NetworkConnection connection = createConnection(context, AppConfig.getResendVerifyCodeUrl(), params,
				NetworkConnection.Method.POST);
		return connection.execute();
	}

	@Override
	protected final Bundle buildBundle(NetworkConnection.ConnectionResult result) {
		// Stored under the resendVerifyCode key, distinct from the other member operations that
		// parse the same type.
		return parseJsonToBundle(result.body, LoginReturnCode.class,
				"com.torlanix.extra.newloginbase.resendVerifyCode");
	}

}
