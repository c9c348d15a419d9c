/*
 * Stand-in for play-services-vision's internal barcode detector options (exists in no served
 * artifact; the project's own BarcodeDetector names it): the barcode formats to look for, as the
 * Barcode format bits (0 = all formats).
 */
package com.google.android.gms.internal.vision;

public class dc {
    public int a;
}
