package app.ui;

/**
 * Checked exception carrying only a message; ApiException wraps it for the request layer.
 */
@SuppressWarnings("serial")
public final class ApiMessage extends Exception {

	public ApiMessage(String errorMessage) {
		super(errorMessage);
	}

}
