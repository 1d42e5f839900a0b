/*
 * Request-service operation that POSTs VIP member data as JSON to the insert-or-update URL. It
 * hands the response body to TaskContinuation.toBundle, which stores it under the return-code key
 * as a ReturnCode. A ConnectionException from the request reaches the caller.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.memberzone.VipMemberPostData;

import java.util.HashMap;

public final class VipMemberPostOperation implements RequestService.Operation {
	@Override
	public final Bundle execute(Context context, Request request) throws ConnectionException {
		NetworkConnection conn = new NetworkConnection(context,
				AppConfig.getInsertOrUpdateVipMemberUrl());

		NetworkConnection.Method method = NetworkConnection.Method.POST;
		conn.setMethod(method);

		HashMap<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("Content-Type", "application/json");
		conn.setHeaderList(headerMap);

		String response;
		
		// The member data arrives as a parcelable in the request and is serialized with the shared
		// Gson instance, matching the JSON content-type header set above.
		VipMemberPostData data = (VipMemberPostData) request.getParcelable("com.torlanix.extra.gson.data");
		conn.setPostText(AppConfig.gson.toJson(data));
		response = conn.execute().body;

		return TaskContinuation.toBundle(response,
				"com.torlanix.extra.returnCode", ReturnCode.class);
	}
}
