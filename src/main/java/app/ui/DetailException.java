/*
 * Exception that carries a separate detail string beside its message.
 */
package app.ui;

public final class DetailException extends SmsRequestFactoryImpl {

	public String detail;

	public DetailException(String message, String exception) {
		super(message);
		this.detail = exception;
	}
}
