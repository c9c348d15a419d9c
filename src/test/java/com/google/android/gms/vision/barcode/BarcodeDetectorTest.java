package com.google.android.gms.vision.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The project's barcode detector (the QR scanners' detector), decoding through the vision stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class BarcodeDetectorTest {

    private static BarcodeDetector qrDetector() {
        return new BarcodeDetector.Builder(RuntimeEnvironment.getApplication()).setBarcodeFormats(Barcode.QR_CODE).build();
    }

    private static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        return b;
    }

    @Test
    public void scanQrCode_readsTheCodeInTheFrame() throws Exception {
        BarcodeDetector detector = qrDetector();
        assertTrue(detector.isOperational());
        SparseArray<Barcode> found = detector.detect(new Frame.Builder().setBitmap(qr("ALR-ACT-12345")).build());
        assertEquals(1, found.size());
        assertEquals("ALR-ACT-12345", found.valueAt(0).rawValue);
        assertEquals(Barcode.QR_CODE, found.valueAt(0).format);
    }

    @Test
    public void frameWithoutCode_findsNothing() {
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertEquals(0, qrDetector().detect(new Frame.Builder().setBitmap(blank).build()).size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void noFrame_isRejected() {
        qrDetector().detect(null);
    }
}
