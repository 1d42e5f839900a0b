/*
 * Datadroid request failure wrapping a sale-page error, or any exception together with its request
 * data.
 */
package app.ui;

import com.foxykeep.datadroid.exception.CustomRequestException;

@SuppressWarnings("serial")
public final class RequestException extends CustomRequestException {

	public RequestException(SalePageException e) {
		super(e);
	}
	
	public RequestException(Exception e, String requestData) {
		super(requestData, e);
	}
	
}
