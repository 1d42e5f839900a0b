package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.torlanix.event.ErrorHandle;
import com.torlanix.event.GenBarCodeEvent;

/**
 * Draws the given text as a barcode of the given format and size off the main thread, then posts a
 * GenBarCodeEvent with the bitmap, or an ErrorHandle when the text cannot be encoded.
 */
final class BarcodeTask extends AsyncTask<String, Void, Bitmap> {
    private final int width;
    private final int height;
    private final BarcodeFormat format;
    private String input;
    private String errorMessage;

    BarcodeTask(int width, int height, BarcodeFormat format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    @Override
    protected Bitmap doInBackground(String... values) {
        this.input = values[0];
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(this.input, this.format, this.width, this.height);
            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();
            int[] pixels = new int[matrixWidth * matrixHeight];
            for (int y = 0; y < matrixHeight; y++) {
                int offset = y * matrixWidth;
                for (int x = 0; x < matrixWidth; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            this.errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            EventBus.getDefault().post(new GenBarCodeEvent(bitmap, this.input));
        } else {
            EventBus.getDefault().post(new ErrorHandle(this.errorMessage));
        }
    }
}
