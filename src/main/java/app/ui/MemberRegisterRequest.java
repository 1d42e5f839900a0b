/*
 * Registers a member by phone and shop: buildParams copies the cellPhone and shopId request values
 * into form pairs, performConnection POSTs them to AppConfig's member-register URL, and
 * buildBundle parses the reply body as LoginReturnCode into a Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.login.LoginReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class MemberRegisterRequest extends BaseMemberOperation {

	@Override
	protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
		BasicNameValuePair cellPhonePair = new BasicNameValuePair("cellPhone",
				request.getString("cellPhone"));
		BasicNameValuePair shopIdPair = new BasicNameValuePair("shopId",
				request.getString("shopId"));
		return toParams(cellPhonePair, shopIdPair);
	}

	@Override
	protected final NetworkConnection.ConnectionResult performConnection(Context context,
			ArrayList<BasicNameValuePair> params) {
		NetworkConnection connection = createConnection(context, AppConfig.getCreateTorlaNixMemberRegisterRequestUrl(), params,
				NetworkConnection.Method.POST);
		return connection.execute();
	}

	@Override
	protected final Bundle buildBundle(NetworkConnection.ConnectionResult result) {
		// The register key keeps this reply apart from the reset-password and resend-code replies,
		// which parse the same LoginReturnCode type.
		return parseJsonToBundle(result.body, LoginReturnCode.class,
				"com.torlanix.extra.newloginbase.register");
	}

}
