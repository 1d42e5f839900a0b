/*
 * Fetches the announcement list over HTTP GET and turns the response body into a Bundle. The app
 * version, OS version, platform and shop ID are read from the Request extras and sent as query
 * parameters, and the URL comes from AppConfig. TaskContinuation.toBundle parses the body as
 * Announcement data and stores it under com.torlanix.extra.mix.member, which is where callers read
 * it from the returned Bundle.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.appmain.Announcement;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class AnnouncementOperation implements RequestService.Operation {

	/* (non-Javadoc)
	 * @see com.foxykeep.datadroid.service.RequestService.Operation#execute(android.content.Context, com.foxykeep.datadroid.requestmanager.Request)
	 */
	@Override
	public Bundle execute(Context context, Request request) {
		ArrayList<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
		param.add(new BasicNameValuePair("appVersion", request.getString("com.torlanix.extra.appver")));
		// The OS version extra gets the prefix "Android_", so an extra of "9" is sent as
		// "Android_9".
		param.add(new BasicNameValuePair("osVersion", "Android_" + request.getString("com.torlanix.extra.osver")));
		param.add(new BasicNameValuePair("platform", request.getString("com.torlanix.extra.platform")));
		param.add(new BasicNameValuePair("shopID", request.getString("com.torlanix.extra.shopId")));
		NetworkConnection conn = new NetworkConnection(context, AppConfig.getAppAnnouncementListUrl());
		conn.setMethod(NetworkConnection.Method.GET);
		conn.setParameters(param);
		// SSL validation is turned off for this one connection only when the app config disables
		// it. Otherwise the connection keeps its default setting.
		if (!AppConfig.getConfig().sslValidationEnabled) {
			conn.setSslValidationEnabled(false);
		}

		AppConfig.getConfig();
		AppConfig.getAppAnnouncementListUrl();
		request.getString("com.torlanix.extra.platform");
		request.getString("com.torlanix.extra.shopId");
		request.getString("com.torlanix.extra.appver");
		request.getString("com.torlanix.extra.osver");

		NetworkConnection.ConnectionResult connectionResult;
		// Blocks until the response is read. Its body is the only part of the result that is
		// parsed below.
		connectionResult = conn.execute();

		AppConfig.getConfig();
		String tag = "com.torlanix.extra.mix.member";
		Class<?> clazz = Announcement.class;
		Bundle bundle = TaskContinuation.toBundle(connectionResult.body, tag, clazz);
		return bundle;
	}

}
