/*
 * Stand-in for Firebase ML custom models (firebase-ml-model-interpreter / firebase-ml-common), which no
 * registry serves. Not the real library: only the members the mirror-test SDK calls. Models can not be
 * downloaded here (the download fails), and an interpreter run finds nothing (zero detections).
 */
package com.google.firebase.ml.common;

public class FirebaseMLException extends Exception {
    public FirebaseMLException(String message) {
        super(message);
    }
}
