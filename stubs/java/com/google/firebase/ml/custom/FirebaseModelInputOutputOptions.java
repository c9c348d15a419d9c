/*
 * Stand-in for Firebase ML custom models (firebase-ml-model-interpreter / firebase-ml-common), which no
 * registry serves. Not the real library: only the members the mirror-test SDK calls. Models can not be
 * downloaded here (the download fails), and an interpreter run finds nothing (zero detections).
 */
package com.google.firebase.ml.custom;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseModelInputOutputOptions {
    final Map<Integer, int[]> outputShapes;

    private FirebaseModelInputOutputOptions(Map<Integer, int[]> outputShapes) {
        this.outputShapes = outputShapes;
    }

    public static class Builder {
        private final Map<Integer, int[]> outputShapes = new TreeMap<>();

        public Builder setInputFormat(int index, int dataType, int[] shape) {
            return this;
        }

        public Builder setOutputFormat(int index, int dataType, int[] shape) {
            outputShapes.put(index, shape);
            return this;
        }

        public FirebaseModelInputOutputOptions build() {
            return new FirebaseModelInputOutputOptions(outputShapes);
        }
    }
}
