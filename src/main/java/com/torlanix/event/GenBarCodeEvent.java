package com.torlanix.event;

import android.graphics.Bitmap;

/**
 * Posted when a barcode image was made; carries the bitmap and the text it encodes.
 */
public class GenBarCodeEvent {
    private Bitmap mBitmap;
    private String mInput;

    public GenBarCodeEvent(Bitmap bitmap, String input) {
        // Holds the caller's bitmap itself, so recycling it elsewhere also breaks it for
        // subscribers.
        mBitmap = bitmap;
        mInput = input;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public String getInput() {
        return mInput;
    }
}
