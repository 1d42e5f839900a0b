// Stand-in for DataDroid (com.foxykeep.datadroid), written for this project from the app's calls.
package com.foxykeep.datadroid.exception;

/**
 * A request failed at the network level: an I/O error, or an HTTP status outside 2xx.
 * Unchecked, because many operations call NetworkConnection.execute() without declaring it.
 */
public class ConnectionException extends RuntimeException {

    private final int statusCode;

    /** For an HTTP answer with a non-2xx status. */
    public ConnectionException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    /** For an I/O failure; the status code is -1. */
    public ConnectionException(Throwable cause) {
        super(cause);
        this.statusCode = -1;
    }

    /** The HTTP status, or -1 when no answer was received. */
    public int getStatusCode() {
        return statusCode;
    }
}
