/*
 * Builds the resend-verification-code request for the Facebook channel, passing 1952 when the
 * shared instance holds a data manager and -1 otherwise.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

public final class FacebookRequestFactory implements VerifyRequestFactory {

    @Override
    public final Request createRequest(String merchantReceiptNo, String deviceToken, String deviceOS) {
        return RequestFactory.createResendVerifyCodeRequest(merchantReceiptNo, 
                SharedInstance.getInstance().dataManager != null ? 1952 : -1,
                "Facebook", deviceToken);
    }
}
