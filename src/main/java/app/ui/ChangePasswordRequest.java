/*
 * Member operation that changes a password. buildParams turns the request's old password, new
 * password and shop id into form fields, and performConnection sends them with POST to the
 * change-password URL. buildBundle then parses the JSON reply as a LoginReturnCode into a result
 * bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.login.LoginReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class ChangePasswordRequest extends BaseMemberOperation {
	
    @Override
    protected final NetworkConnection.ConnectionResult performConnection(Context context, ArrayList<BasicNameValuePair> params) {
		return BaseMemberOperation.createConnection(context, AppConfig.getChangeTorlaNixMemberPasswordUrl(), params, NetworkConnection.Method.POST).execute();
	}
    
    @Override
    protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
		return toParams(new BasicNameValuePair("oldPassword", request.getString("oldPassword")), 
				new BasicNameValuePair("newPassword", request.getString("newPassword")), 
				new BasicNameValuePair("shopId", request.getString("shopId")));
	}
	
    @Override
    protected final Bundle buildBundle(NetworkConnection.ConnectionResult connectionResult) {
		// The parsed result goes into the bundle under this key, and readers must use the same
		// string to get it back.
		return parseJsonToBundle(connectionResult.body, LoginReturnCode.class, "com.torlanix.extra.newloginbase.changePassword");
	}
}
