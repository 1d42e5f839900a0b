package com.torlanix.event;

/**
 * Posted when a barcode could not be made; carries the message to show.
 */
public class ErrorHandle {
    private String mMessage;

    public ErrorHandle(String message) {
        // Stored as given, so a null message reaches getMessage as null.
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
