/*
 * Request-service operation that POSTs the request's prepared text as a JSON body to the
 * push-profile URL. It parses the reply as a ReturnCode and returns it in a Bundle along with the
 * LoginState named by the request's action extra.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;

import java.util.HashMap;

public final class UpdateProfileOperation implements RequestService.Operation {
	public UpdateProfileOperation() {
	}

	@Override
	public final Bundle execute(Context context, Request request) throws ApiException{

			NetworkConnection networkConnection = new NetworkConnection(context, AppConfig.getSetAppPushProfileDataUrl());
			networkConnection.setPostText(request.getString("com.torlanix.extra.post.text"));
			networkConnection.setMethod(NetworkConnection.Method.POST);
			if (!AppConfig.getConfig().sslValidationEnabled) {
					networkConnection.setSslValidationEnabled(false);
			}

			HashMap<String, String> headers = new HashMap<>();
			headers.put("Content-Type", "application/json");
			networkConnection.setHeaderList(headers);
			ReturnCode returnCode = (ReturnCode)TaskContinuation.fromJson(networkConnection.execute().body, ReturnCode.class);
			// When fromJson yields no ReturnCode, the operation ends with an ApiException instead
			// of a Bundle.
			if (returnCode == null) {
					throw new ApiException(new ApiMessage("Web API response: null"));
			} else {
					// The action is parsed only after the request has been sent. A string that
					// names no LoginState makes valueOf throw IllegalArgumentException, even
					// though the POST has already gone out.
					LoginState action = LoginState.valueOf(request.getString("com.torlanix.extra.action"));
					Bundle bundle = new Bundle();
					bundle.putParcelable("com.torlanix.extra.returnCode", returnCode);
					bundle.putSerializable("com.torlanix.extra.notifyProfileAction", action);
					return bundle;
			}
	}
}
