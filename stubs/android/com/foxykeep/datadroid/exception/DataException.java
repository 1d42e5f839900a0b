// Stand-in for DataDroid (com.foxykeep.datadroid), written for this project from the app's calls.
package com.foxykeep.datadroid.exception;

/**
 * An answer could not be parsed. Unchecked like the other two exceptions of this package.
 */
public class DataException extends RuntimeException {

    public DataException(String message) {
        super(message);
    }

    public DataException(Throwable cause) {
        super(cause);
    }
}
