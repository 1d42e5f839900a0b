/*
 * Sends a member's token and shop id as POST form fields to the register-status URL and turns the
 * JSON reply into a result Bundle. The three overrides form one pass: the pairs from buildParams
 * are the params that performConnection posts, and buildBundle reads only the body of the result
 * that the connection returns.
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
 * Asks whether the Facebook token's member is registered for the shop (code 630). The JSON reply
 * is parsed as a LoginReturnCode under the getFBRegisterStatus extra key.
 */
public class FacebookRegisterStatusOperation extends BaseMemberOperation {

	@Override
	protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
		// The request must carry both values under exactly these keys, because the endpoint
		// receives them as the token and shopId fields.
		return toParams(
				new BasicNameValuePair("token", request.getString("token")),
				new BasicNameValuePair("shopId", request.getString("shopId")));
	}

	@Override
	protected final NetworkConnection.ConnectionResult performConnection(Context context,
			ArrayList<BasicNameValuePair> params) {
		NetworkConnection connection = createConnection(context, AppConfig.getFacebookMemberRegisterStatusUrl(), params,
				NetworkConnection.Method.POST);
		return connection.execute();
	}

	@Override
	protected final Bundle buildBundle(NetworkConnection.ConnectionResult result) {
		// Callers read the parsed LoginReturnCode back from the result Bundle by this key, so the
		// two strings must match.
		return parseJsonToBundle(result.body, LoginReturnCode.class,
				"com.torlanix.extra.newloginbase.getFBRegisterStatus");
	}

}
