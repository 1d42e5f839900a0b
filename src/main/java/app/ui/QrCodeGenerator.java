package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws text as a square barcode (QR code) bitmap with zxing: contents of the given type
 * ("TEXT_TYPE": the text as it is), a BarcodeFormat name and the side in pixels.
 */
public final class QrCodeGenerator {

    private final String contents;
    private final BarcodeFormat format;
    private final int dimension;

    /**
     * format must name a BarcodeFormat constant exactly, such as "QR_CODE". Otherwise valueOf
     * throws IllegalArgumentException.
     */
    public QrCodeGenerator(String contents, Bundle data, String type, String format, int dimension) {
        this.contents = contents;
        this.format = BarcodeFormat.valueOf(format);
        this.dimension = dimension;
    }

    public final Bitmap toBitmap() throws WriterException {
        // The writer may return a matrix larger than requested, so the width and height are read
        // from the matrix.
        BitMatrix matrix = new MultiFormatWriter().encode(this.contents, this.format, this.dimension, this.dimension);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major order: pixel (x, y) is at y * width + x. For example, (3, 2) in a 100-wide
        // matrix is index 203.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals the width because the rows are packed with no gap.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
