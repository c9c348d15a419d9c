/*
 * Stand-in for play-services-vision's internal native barcode detector handle (exists in no served
 * artifact; the project's own BarcodeDetector names it). Decoding is handed to ZXing: a(...) finds
 * the barcode of the requested formats in a bitmap or a grayscale (luminance) buffer and returns it
 * as a Barcode, or none.
 */
package com.google.android.gms.internal.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Decodes with ZXing: bit i of the options' a field selects ZXING[i], and 0 selects all thirteen,
 * so 1 | 256 asks for CODE_128 and QR_CODE, and a found code's format is reported as that same
 * bit. Each decode gives at most one Barcode, or an empty array when none is found, and resets the
 * reader afterwards. After c() drops the reader, b() gives false and every decode gives an empty
 * array.
 */
public class fd {
    private static final BarcodeFormat[] ZXING = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};
    private static final int TEXT = 7;
    private static final int URL = 8;

    private final dc options;
    private MultiFormatReader reader;

    public fd(Context context, dc options) {
        this.options = options;
        this.reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int i = 0; i < ZXING.length; i++) {
            if (options.a == 0 || (options.a & (1 << i)) != 0) formats.add(ZXING[i]);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    public Barcode[] a(Bitmap bitmap, fz metadata) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    public Barcode[] a(ByteBuffer buffer, fz metadata) {
        byte[] data = new byte[buffer.remaining()];
        buffer.duplicate().get(data);
        int rowStride = metadata.a;
        int height = metadata.b;
        if (rowStride <= 0 || height <= 0 || (long) rowStride * height > data.length) return new Barcode[0];
        return decode(new PlanarYUVLuminanceSource(data, rowStride, height, 0, 0, rowStride, height, false));
    }

    public boolean b() {
        return reader != null;
    }

    public void c() {
        if (reader != null) reader.reset();
        reader = null;
    }

    private Barcode[] decode(LuminanceSource source) {
        if (reader == null) return new Barcode[0];
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            String text = result.getText();
            ResultPoint[] resultPoints = result.getResultPoints();
            Point[] corners = new Point[resultPoints == null ? 0 : resultPoints.length];
            for (int i = 0; i < corners.length; i++) {
                corners[i] = new Point((int) resultPoints[i].getX(), (int) resultPoints[i].getY());
            }
            int format = 0;
            for (int i = 0; i < ZXING.length; i++) {
                if (ZXING[i] == result.getBarcodeFormat()) format = 1 << i;
            }
            int valueFormat = text != null && (text.startsWith("http://") || text.startsWith("https://")) ? URL : TEXT;
            return new Barcode[]{new Barcode(format, text, text, valueFormat, corners, null, null, null, null, null,
                    null, null, null, null, result.getRawBytes(), true)};
        } catch (NotFoundException e) {
            return new Barcode[0];
        } finally {
            reader.reset();
        }
    }
}
