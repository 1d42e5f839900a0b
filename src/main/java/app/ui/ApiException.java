package app.ui;

import com.foxykeep.datadroid.exception.CustomRequestException;

/**
 * Reports an unusable Web API response (null or unparseable JSON) to the request layer.
 */
@SuppressWarnings("serial")
public final class ApiException extends CustomRequestException {

	public ApiException(ApiMessage e) {
		super(e);
	}

	public ApiException(Exception e, String json) {
		super(json, e);
	}

}
