/*
 * Stand-in for a QR-code generator library (not served on Maven Central): the caller sets the
 * contents, colours, size and format, and build() hands the encoding on to zxing core's
 * MultiFormatWriter, then paints the module matrix into a Bitmap.
 */
package qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public final class QrCodeConfig {

    public int backgroundColor;
    public int foregroundColor;
    public Object data;
    public String text;
    public String label;
    public boolean hasData;
    public int size;
    public BarcodeFormat format;

    /** The code as a size x size bitmap, or null when there is nothing to encode. */
    public Bitmap build() throws WriterException {
        if (!hasData) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new MultiFormatWriter().encode((String) data, format, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? foregroundColor : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
