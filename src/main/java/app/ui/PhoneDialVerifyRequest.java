/*
 * Member operation that posts the cell phone, shop id and verify type from a request to the phone
 * dial verify confirm URL, then parses the JSON reply into a LoginReturnCode held in a bundle.
 * Each override supplies one step: the parameters, the POST connection, and the parsing of the
 * response body.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.login.LoginReturnCode;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class PhoneDialVerifyRequest extends BaseMemberOperation {
    @Override
    protected final ArrayList<BasicNameValuePair> buildParams(Request request) {
        // Each value is read from the request by its key and sent under that same name.
        return toParams(new BasicNameValuePair("cellPhone", request.getString("cellPhone")),
            new BasicNameValuePair("shopId", request.getString("shopId")),
            new BasicNameValuePair("verifyType", request.getString("verifyType")));
    }
    
    @Override
    protected final NetworkConnection.ConnectionResult performConnection(Context context,
        ArrayList<BasicNameValuePair> parameters) {
        NetworkConnection connection = BaseMemberOperation.createConnection(context,
            AppConfig.getConfirmTorlaNixMemberPhoneDialVerifyUrl(), parameters, NetworkConnection.Method.POST);
        return connection.execute();
    }
    
    @Override
    protected final Bundle buildBundle(NetworkConnection.ConnectionResult connectionResult) {
        // The parsed result is stored under the confirmPhoneDialVerify key, which readers of the
        // bundle must use.
        return parseJsonToBundle(connectionResult.body, LoginReturnCode.class, "com.torlanix.extra.newloginbase.confirmPhoneDialVerify");
    }
}
