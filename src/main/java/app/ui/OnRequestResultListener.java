/*
 * Callback for code that is handed a finished datadroid Request.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

public interface OnRequestResultListener {

	public void onRequestResult(Request request);
	
}
