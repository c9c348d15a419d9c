/*
 * Detects barcodes in a Frame. It passes either the frame's bitmap or its grayscale buffer,
 * together with metadata built from the frame, to a delegate created by the Builder, then indexes
 * the results in a SparseArray. The Builder collects the format setting into an options object
 * before build(). release() and isOperational() forward to the same delegate.
 */
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.vision.dc;
import com.google.android.gms.internal.vision.fd;
import com.google.android.gms.internal.vision.fz;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.nio.ByteBuffer;

public final class BarcodeDetector extends Detector<Barcode> {
    private final fd delegate;

    /**
     * Always throws, so the only way to get an instance is Builder.build(), which always supplies
     * a delegate.
     */
    private BarcodeDetector() {
        throw new IllegalStateException("Default constructor called");
    }

    private BarcodeDetector(fd delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void release() {
        super.release();
        this.delegate.c();
    }

    @Override
    public final SparseArray<Barcode> detect(Frame frame) {
        Barcode[] barcodes;
        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied.");
        }
        
        fz metadata = fz.a(frame);
        Bitmap bitmap = frame.getBitmap();
        // A bitmap takes precedence; the grayscale buffer is used only when getBitmap() returns
        // null.
        if (bitmap != null) {
            barcodes = this.delegate.a(Preconditions.checkNotNull(frame.getBitmap()), metadata);
            // A null result from the bitmap path becomes an exception rather than an empty result.
            if (barcodes == null) {
                throw new IllegalArgumentException("Internal barcode detector error; check logcat output.");
            }
        } else {
            // Frames of the served vision-common (19.0.0) carry no image planes: the grayscale data is read.
            ByteBuffer imageData = frame.getGrayscaleImageData();
            barcodes = this.delegate.a(Preconditions.checkNotNull(imageData), metadata);
        }

        // Sized to the number of results. Keys are rawValue hash codes, so two barcodes with equal
        // raw text share a key and the later one replaces the earlier. For example, "abc" hashes
        // to 96354 both times.
        SparseArray<Barcode> sparseArray = new SparseArray<>(barcodes.length);
        for (Barcode barcode : barcodes) {
            sparseArray.append(barcode.rawValue.hashCode(), barcode);
        }
        return sparseArray;
    }

    @Override
    public final boolean isOperational() {
        return delegate.b();
    }

    public static class Builder {
        private Context context;
        private dc options;

        public Builder(Context context) {
            this.context = context;
            this.options = new dc();
        }

        /**
         * Stores the value in the options object that build() hands to the delegate, so it must be
         * called before build(). It returns this for chaining.
         */
        public Builder setBarcodeFormats(int barcodeFormats) {
            this.options.a = barcodeFormats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(new fd(context, this.options));
        }
    }
}
