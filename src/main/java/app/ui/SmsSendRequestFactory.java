package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Builds the request of type 634 with phone number, shop id, token, app version and fixed source
 * and device fields, with memory caching enabled.
 */
public final class SmsSendRequestFactory implements VerifyRequestFactory {

	@Override
	public final Request createRequest(String phoneNumber, String userId, String userPassword) {

		// shopId stays -1 when no dataManager exists and becomes 1952 when one does.
		int shopId = -1;
		if (SharedInstance.getInstance().dataManager != null) {
			shopId = 1952;
		}
		String token = null;
		if (SharedInstance.getInstance().dataManager != null) {
			// token comes from the dataManager's page name and stays null without a dataManager,
			// as does appVer.
			token = SharedInstance.getInstance().dataManager.getPageName();
		}

		String appVersion = null;
		if (SharedInstance.getInstance().dataManager != null) {
			appVersion = SharedInstance.getInstance().dataManager.getLabel();
		}
		Request request = new Request(634);
		request.setMemoryCacheEnabled(true);
		request.put("cellPhone", phoneNumber);
		request.put("shopId", String.valueOf(shopId));
		request.put("token", token);
		request.put("source", "AndroidApp");
		request.put("device", "Mobile");
		request.put("appVer", appVersion);
		return request;
	}
}
