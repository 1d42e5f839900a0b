/*
 * Confirms a phone verification code so that a member is created from a Facebook account.
 * buildParams copies seven string values from the request into form pairs. performConnection POSTs
 * them to the configured confirm-verify-code URL. buildBundle parses the response body as a
 * LoginReturnCode under a single result key. The three overrides fill in BaseMemberOperation's
 * steps.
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
 * 目的：
 * 透過CellPhone和OTP密碼來進行Facebook帳號新增會員功能
 *
 */
public class FbConfirmVerifyCodeOperation extends BaseMemberOperation {

    @Override
    protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
        // No value is checked here; each is sent exactly as read from the request.
        final String cellPhone = request.getString("cellPhone");
        final String shopId = request.getString("shopId");
        final String token = request.getString("token");
        final String code = request.getString("code");
        final String source = request.getString("source");
        final String device = request.getString("device");
        final String appVer = request.getString("appVer");

        return toParams(
        		  new BasicNameValuePair("cellPhone", cellPhone),
                  new BasicNameValuePair("shopId", shopId),
                  new BasicNameValuePair("token", token),
                  new BasicNameValuePair("code", code),
                  new BasicNameValuePair("source", source),
                  new BasicNameValuePair("device", device),
                  new BasicNameValuePair("appVer", appVer));
    }

    @Override
    protected final NetworkConnection.ConnectionResult performConnection(Context context, ArrayList<BasicNameValuePair> params) {
        // The URL comes from AppConfig and the pairs become the POST parameters.
        NetworkConnection networkConnection = BaseMemberOperation.createConnection(context, AppConfig.getConfirmFacebookMemberVerifyCodeUrl(), params, NetworkConnection.Method.POST);
        return networkConnection.execute();
    }

    @Override
    protected final Bundle buildBundle(NetworkConnection.ConnectionResult result) {
        // Callers read the parsed LoginReturnCode back from the result bundle under this key.
        return parseJsonToBundle(result.body, LoginReturnCode.class, "com.torlanix.extra.newloginbase.fbConfirmVerifyCode");
    }

}
