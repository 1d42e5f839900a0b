package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.login.LoginReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Asks whether a cell phone is already registered for the shop (code 621). The JSON reply is
 * parsed as a LoginReturnCode under the getRegisterStatus extra key.
 */
public class MemberRegisterStatusOperation extends BaseMemberOperation {

	@Override
	protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
		return toParams(
				new BasicNameValuePair("cellPhone", request.getString("cellPhone")),
				new BasicNameValuePair("shopId", request.getString("shopId")));
	}

	@Override
	protected final NetworkConnection.ConnectionResult performConnection(Context context,
			ArrayList<BasicNameValuePair> params) {
		NetworkConnection connection = createConnection(context, AppConfig.getTorlaNixMemberRegisterStatusUrl(), params,
				NetworkConnection.Method.POST);
		return connection.execute();
	}

	@Override
	protected final Bundle buildBundle(NetworkConnection.ConnectionResult result) {
		return parseJsonToBundle(result.body, LoginReturnCode.class,
				"com.torlanix.extra.newloginbase.getRegisterStatus");
	}

}
