/*
 * Stand-in for Firebase ML custom models (firebase-ml-model-interpreter / firebase-ml-common), which no
 * registry serves. Not the real library: only the members the mirror-test SDK calls. Models can not be
 * downloaded here (the download fails), and an interpreter run finds nothing (zero detections).
 */
package com.google.firebase.ml.custom;

import java.util.List;

public class FirebaseModelOutputs {
    private final List<Object> outputs;

    FirebaseModelOutputs(List<Object> outputs) {
        this.outputs = outputs;
    }

    @SuppressWarnings("unchecked")
    public <T> T getOutput(int index) {
        return (T) outputs.get(index);
    }
}
