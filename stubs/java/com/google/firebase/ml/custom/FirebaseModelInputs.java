/*
 * Stand-in for Firebase ML custom models (firebase-ml-model-interpreter / firebase-ml-common), which no
 * registry serves. Not the real library: only the members the mirror-test SDK calls. Models can not be
 * downloaded here (the download fails), and an interpreter run finds nothing (zero detections).
 */
package com.google.firebase.ml.custom;

import java.util.ArrayList;
import java.util.List;

public class FirebaseModelInputs {
    private final List<Object> inputs;

    private FirebaseModelInputs(List<Object> inputs) {
        this.inputs = inputs;
    }

    public static class Builder {
        private final List<Object> inputs = new ArrayList<>();

        public Builder add(Object input) {
            inputs.add(input);
            return this;
        }

        public FirebaseModelInputs build() {
            return new FirebaseModelInputs(inputs);
        }
    }
}
