/*
 * Builds a datadroid Request from a user id and two strings.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

public interface VerifyRequestFactory {
    Request createRequest(String userId, String data, String extra);
}
