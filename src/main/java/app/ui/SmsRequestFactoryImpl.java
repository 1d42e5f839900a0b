/*
 * Builds phone verification requests with memory caching on, writing the shop id as a decimal
 * string. The verify request (type 631) carries the token given at construction together with the
 * phone number. The code request (type 630) uses the token passed to that call instead. detail is
 * set only by the two-argument constructor and is not read here.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

public class SmsRequestFactoryImpl implements SmsRequestFactory {
    private String token;
    /** Verify type the phone binding continues with ("Register", "CellPhoneVerify"). */
    public String detail;

    public SmsRequestFactoryImpl(String str) {
        token = str;
    }

    public SmsRequestFactoryImpl(String str, String detail) {
        token = str;
        this.detail = detail;
    }

    @Override
    public final Request createVerifyRequest(String str, int i) {
        String str2 = token;
        Request aNotifyMessageReqest = new Request(631);
        aNotifyMessageReqest.setMemoryCacheEnabled(true);
        aNotifyMessageReqest.put("token", str2);
        aNotifyMessageReqest.put("cellPhone", str);
        aNotifyMessageReqest.put("shopId", String.valueOf(i));
        return aNotifyMessageReqest;
    }

    @Override
    public final Request createCodeRequest(String str, int i) {
        Request aNotifyMessageReqest = new Request(630);
        aNotifyMessageReqest.setMemoryCacheEnabled(true);
        aNotifyMessageReqest.put("token", str);
        aNotifyMessageReqest.put("shopId", String.valueOf(i));
        return aNotifyMessageReqest;
    }
}
