package com.google.android.gms.vision.barcode;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The project's barcode detector (the QR scanners' detector): a detect call without a frame is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarcodeDetectorTest {

    @Test(expected = IllegalArgumentException.class)
    public void noFrame_isRejected() {
        new BarcodeDetector.Builder(RuntimeEnvironment.getApplication()).setBarcodeFormats(Barcode.QR_CODE).build().detect(null);
    }
}
