/*
 * Stand-in for ML Kit face detection, which no registry serves in a loadable form (deps.md 1.4/1.5). Not the real
 * library: only the members the SDKs call. The recogniser is plain: it finds nothing.
 */
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    private FaceDetectorOptions() {
    }

    public static class Builder {
        public FaceDetectorOptions build() {
            return new FaceDetectorOptions();
        }
    }
}
