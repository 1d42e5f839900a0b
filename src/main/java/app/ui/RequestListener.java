/*
 * Callback interface notified with the datadroid Request once it has finished.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

public interface RequestListener {
    void onRequestFinished2(Request request);
}
