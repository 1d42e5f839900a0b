/*
 * Builds the two member-registration SMS requests, type 622 for verify and 621 for code, each with
 * in-memory caching turned on and the phone number and shop id as string parameters.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

public final class MemberRegisterRequestFactory implements SmsRequestFactory {

    @Override
    public final Request createVerifyRequest(String cellPhone, int shopId) {
        Request request = new Request(622);
        request.setMemoryCacheEnabled(true);
        request.put("cellPhone", cellPhone);
        // Request parameters are stored as strings, so the int shop id is converted first.
        request.put("shopId", String.valueOf(shopId));
        return request;
    }

    @Override
    public final Request createCodeRequest(String cellPhone, int shopId) {
        Request request = new Request(621);
        request.setMemoryCacheEnabled(true);
        request.put("cellPhone", cellPhone);
        request.put("shopId", String.valueOf(shopId));
        return request;
    }

}
