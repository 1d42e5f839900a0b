// Stand-in for DataDroid (com.foxykeep.datadroid), written for this project from the app's calls.
package com.foxykeep.datadroid.exception;

/**
 * Base of the app's own request errors. The RequestService turns one into the Bundle given to
 * RequestListener.onRequestCustomError. Unchecked, because operations throw subclasses without
 * declaring them.
 */
public class CustomRequestException extends RuntimeException {

    public CustomRequestException() {
        super();
    }

    public CustomRequestException(String message) {
        super(message);
    }

    public CustomRequestException(Throwable cause) {
        super(cause);
    }

    public CustomRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
