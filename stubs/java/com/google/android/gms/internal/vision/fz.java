/*
 * Stand-in for play-services-vision's internal frame metadata (exists in no served artifact; the
 * project's own BarcodeDetector names it): width (or row stride), height, id, timestamp, rotation.
 */
package com.google.android.gms.internal.vision;

import com.google.android.gms.vision.Frame;

public class fz {
    public int a;
    public int b;
    public int c;
    public long d;
    public int e;

    public fz(int width, int height, int id, long timestampMillis, int rotation) {
        this.a = width;
        this.b = height;
        this.c = id;
        this.d = timestampMillis;
        this.e = rotation;
    }

    public static fz a(Frame frame) {
        Frame.Metadata metadata = frame.getMetadata();
        return new fz(metadata.getWidth(), metadata.getHeight(), metadata.getId(), metadata.getTimestampMillis(), metadata.getRotation());
    }
}
