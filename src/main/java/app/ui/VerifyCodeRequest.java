/*
 * Fills the three overridable steps of BaseMemberOperation to confirm a member verification code:
 * it copies phone, shop id, code and verify type from the request into form parameters, POSTs them
 * to the verify code URL, and parses the JSON reply as a LoginReturnCode.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.login.LoginReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class VerifyCodeRequest extends BaseMemberOperation {
    @Override
    protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
        // Each parameter name matches the request key it is read from; verifyType is passed
        // through unchanged.
        return toParams(new BasicNameValuePair("cellPhone", request.getString("cellPhone")), new BasicNameValuePair("shopId", request.getString("shopId")), new BasicNameValuePair("code", request.getString("code")), new BasicNameValuePair("verifyType", request.getString("verifyType")));
    }

    @Override
    protected final NetworkConnection.ConnectionResult performConnection(Context context, ArrayList<BasicNameValuePair> params) {
        return createConnection(context, AppConfig.getConfirmTorlaNixMemberVerifyCodeUrl(), params, NetworkConnection.Method.POST).execute();
    }

    @Override
    protected final Bundle buildBundle(NetworkConnection.ConnectionResult connectionResult) {
        // The result is stored under the confirmVerifyCode key, which whoever handles this
        // request's result must read.
        return parseJsonToBundle(connectionResult.body, LoginReturnCode.class, "com.torlanix.extra.newloginbase.confirmVerifyCode");
    }
}
