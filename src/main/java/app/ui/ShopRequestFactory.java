/*
 * Builds the resend-verify-code request from the shop name and tag line, passing shop id 1952 when
 * the shared data manager exists and -1 otherwise.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

public final class ShopRequestFactory implements VerifyRequestFactory {

	@Override
	public final Request createRequest(String shopName, String tagLine, String recommendCode) {

		int shopId = -1;
		if (SharedInstance.getInstance().dataManager != null) {
			shopId = 1952;
		}

		return RequestFactory.createResendVerifyCodeRequest(shopName, shopId, "ExampleShop", tagLine);
	}
}
