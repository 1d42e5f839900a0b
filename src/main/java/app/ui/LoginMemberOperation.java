package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.login.LoginReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Logs a member in with cell phone and password (code 629). The JSON reply is parsed as a
 * LoginReturnCode under the login extra key.
 */
public class LoginMemberOperation extends BaseMemberOperation {

	@Override
	protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
		return toParams(
				new BasicNameValuePair("cellPhone", request.getString("cellPhone")),
				new BasicNameValuePair("shopId", request.getString("shopId")),
				new BasicNameValuePair("password", request.getString("password")),
				new BasicNameValuePair("source", request.getString("source")),
				new BasicNameValuePair("device", request.getString("device")),
				new BasicNameValuePair("appVer", request.getString("appVer")));
	}

	@Override
	protected final NetworkConnection.ConnectionResult performConnection(Context context,
			ArrayList<BasicNameValuePair> params) {
		NetworkConnection connection = createConnection(context, AppConfig.getLoginTorlaNixMemberUrl(), params,
				NetworkConnection.Method.POST);
		return connection.execute();
	}

	@Override
	protected final Bundle buildBundle(NetworkConnection.ConnectionResult result) {
		return parseJsonToBundle(result.body, LoginReturnCode.class,
				"com.torlanix.extra.newloginbase.login");
	}

}
