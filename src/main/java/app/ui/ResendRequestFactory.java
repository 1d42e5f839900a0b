/*
 * Builds request type 627 with in-memory caching, carrying the phone number, shop id and verify
 * type; the code argument is accepted but not sent.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

public final class ResendRequestFactory implements VerifyRequestFactory {

    @Override
    public final Request createRequest(String cellPhone, String verifyType, String code) {
        // The shop id depends only on whether the shared data manager exists, and it is sent as
        // the string form of 1952 or -1.
        int shopId = SharedInstance.getInstance().dataManager != null ? 1952 : -1;

        Request request = new Request(627);
        request.setMemoryCacheEnabled(true);
        request.put("cellPhone", cellPhone);
        request.put("shopId", String.valueOf(shopId));
        request.put("verifyType", verifyType);
        return request;
    }

}
