/*
 * Encodes text as a square QR code whose side is the screen's shorter dimension, with a floor of
 * 100 pixels. It copies ZXing's bit matrix into an ARGB bitmap one pixel at a time.
 */
package alrelio.consumer.mirrortestsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.orhanobut.logger.Logger;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes for the mirror test.
 */
public class QRUtils {

    /**
     * The text as a QR code as large as the screen's shorter side allows; null if it can't be
     * encoded.
     */
    public static Bitmap drawQRCodeAutoScale(Context context, String text) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // E.g. a 1080x2340 screen gives a 1080-pixel square; a tiny or zero metric still gives
        // 100.
        int size = Math.max(Math.min(screenWidth, screenHeight), 100);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // A one-module quiet zone instead of ZXing's default border leaves more of the square for
        // the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // The index is row-major: pixel (x, y) sits at y*size+x, which is the layout
                    // that setPixels reads with stride size.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            Logger.e(e, "QR code not drawn");
            return null;
        }
    }
}
