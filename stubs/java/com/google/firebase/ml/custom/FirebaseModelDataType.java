/*
 * Stand-in for Firebase ML custom models (firebase-ml-model-interpreter / firebase-ml-common), which no
 * registry serves. Not the real library: only the members the mirror-test SDK calls. Models can not be
 * downloaded here (the download fails), and an interpreter run finds nothing (zero detections).
 */
package com.google.firebase.ml.custom;

public final class FirebaseModelDataType {
    public static final int FLOAT32 = 1;
    public static final int INT32 = 2;
    public static final int BYTE = 3;
    public static final int LONG = 4;

    private FirebaseModelDataType() {
    }
}
