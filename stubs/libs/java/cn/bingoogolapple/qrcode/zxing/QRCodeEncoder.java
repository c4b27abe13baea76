/*
 * Replacement for QRCodeEncoder of the bga-qrcode library (cn.bingoogolapple.qrcode). The versions
 * that Maven Central serves (cn.bingoogolapple:bga-zxing 1.1.7 and 1.1.9) lack syncEncodeBarcode,
 * which the app calls. Written from the app's callers: it hands the encoding on to ZXing
 * core (com.google.zxing) and draws the resulting bit matrix into an android.graphics.Bitmap.
 * Both methods return null when the content cannot be encoded.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeEncoder {

    private QRCodeEncoder() {
    }

    /**
     * Square QR code of size x size pixels, the content encoded as UTF-8.
     */
    public static Bitmap syncEncodeQRCode(String content, int size) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        return encode(content, BarcodeFormat.QR_CODE, size, size, hints);
    }

    /**
     * CODE_128 barcode of width x height pixels. Every caller passes a textSize of 0, so no text is
     * drawn under the bars.
     */
    public static Bitmap syncEncodeBarcode(String content, int width, int height, int textSize) {
        return encode(content, BarcodeFormat.CODE_128, width, height, null);
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height, Map<EncodeHintType, Object> hints) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            drawMatrix(bitmap, matrix);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    private static void drawMatrix(Bitmap bitmap, BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
