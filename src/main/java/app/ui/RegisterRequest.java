/*
 * Supplies BaseMemberOperation's hooks for a registration call: three Request strings become form
 * pairs, that list is posted to AppConfig.getCreateFacebookMemberRegisterRequestUrl(), and the
 * reply body is parsed as LoginReturnCode into a Bundle under the register extra key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.login.LoginReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class RegisterRequest extends BaseMemberOperation {

	@Override
	protected final Bundle buildBundle(NetworkConnection.ConnectionResult response) {
		String json = response.body;
		// Uses the same result model as LoginFbRequest but a different extra key, so the two
		// replies land under distinct keys.
		Bundle bundle = parseJsonToBundle(json, LoginReturnCode.class, "com.torlanix.extra.newloginbase.register");
		return bundle;
	}

	@Override
	protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
		String token = request.getString("token");
		BasicNameValuePair tokenPair = new BasicNameValuePair("token", token);
		String cellPhone = request.getString("cellPhone");
		BasicNameValuePair cellPhonePair = new BasicNameValuePair("cellPhone", cellPhone);
		String shopId = request.getString("shopId");
		BasicNameValuePair shopIdPair = new BasicNameValuePair("shopId", shopId);
		// Only token, cellPhone and shopId are sent, each under the name it is read from.
		BasicNameValuePair[] pairs = new BasicNameValuePair[] {
			tokenPair, cellPhonePair, shopIdPair
		};
		return toParams(pairs);
	}

	@Override
	protected final NetworkConnection.ConnectionResult performConnection(Context context, ArrayList<BasicNameValuePair> params) {
		NetworkConnection.Method method = NetworkConnection.Method.POST;
		NetworkConnection connection = BaseMemberOperation.createConnection(context, AppConfig.getCreateFacebookMemberRegisterRequestUrl(),
				params, method);
		NetworkConnection.ConnectionResult result = connection.execute();
		return result;
	}

}
