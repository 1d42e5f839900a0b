/*
 * Builds the two phone verification requests, each tagged with a shop id passed as an int.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

public interface SmsRequestFactory {
    Request createVerifyRequest(String phoneNumber, int shopId);

    Request createCodeRequest(String token, int shopId);
}
