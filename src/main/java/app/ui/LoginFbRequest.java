/*
 * Implements the three BaseMemberOperation hooks for a login call: buildParams turns five Request
 * strings into form pairs, performConnection posts that list to
 * AppConfig.getLoginFacebookMemberUrl(), and buildBundle parses the reply body as LoginReturnCode
 * into a Bundle under a fixed extra key. The list built by the first hook is the type the second
 * takes, and the ConnectionResult from the second is what the third reads.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.login.LoginReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class LoginFbRequest extends BaseMemberOperation {

	@Override
	protected final Bundle buildBundle(NetworkConnection.ConnectionResult response) {
		String json = response.body;
		Bundle bundle = parseJsonToBundle(json, LoginReturnCode.class, "com.torlanix.extra.newloginbase.fbLogin");
		return bundle;
	}

	@Override
	protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
		String token = request.getString("token");
		BasicNameValuePair tokenPair = new BasicNameValuePair("token", token);
		String shopId = request.getString("shopId");
		BasicNameValuePair shopIdPair = new BasicNameValuePair("shopId", shopId);
		String source = request.getString("source");
		BasicNameValuePair sourcePair = new BasicNameValuePair("source", source);
		String device = request.getString("device");
		BasicNameValuePair devicePair = new BasicNameValuePair("device", device);
		String appVer = request.getString("appVer");
		BasicNameValuePair appVerPair = new BasicNameValuePair("appVer", appVer);
		// Each pair is sent under the same name as the Request key it was read from, in the order
		// token, shopId, source, device, appVer.
		BasicNameValuePair[] pairs = new BasicNameValuePair[] {
			tokenPair, shopIdPair, sourcePair, devicePair, appVerPair
		};
		return toParams(pairs);
	}

	@Override
	protected final NetworkConnection.ConnectionResult performConnection(Context context, ArrayList<BasicNameValuePair> params) {
		NetworkConnection.Method method = NetworkConnection.Method.POST;
		NetworkConnection connection = BaseMemberOperation.createConnection(context, AppConfig.getLoginFacebookMemberUrl(),
				params, method);
		NetworkConnection.ConnectionResult result = connection.execute();
		return result;
	}

}
