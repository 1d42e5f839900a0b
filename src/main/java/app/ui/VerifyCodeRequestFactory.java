/*
 * Builds request type 625 with in-memory caching, carrying the phone number, shop id, entered code
 * and verify type; the shop id is 1952 when the shared data manager exists and -1 otherwise.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

public final class VerifyCodeRequestFactory implements VerifyRequestFactory {

    @Override
    public final Request createRequest(String cellPhone, String verifyType, String code) {
        int shopId = SharedInstance.getInstance().dataManager != null ? 1952 : -1;

        Request request = new Request(625);
        request.setMemoryCacheEnabled(true);
        request.put("cellPhone", cellPhone);
        request.put("shopId", String.valueOf(shopId));
        request.put("code", code);
        request.put("verifyType", verifyType);
        return request;
    }

}
