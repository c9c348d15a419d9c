/*
 * Stand-in for Firebase ML custom models (firebase-ml-model-interpreter / firebase-ml-common), which no
 * registry serves. Not the real library: only the members the mirror-test SDK calls. Models can not be
 * downloaded here (the download fails), and an interpreter run finds nothing (zero detections).
 */
package com.google.firebase.ml.custom;

public class FirebaseCustomRemoteModel {
    private final String modelName;

    private FirebaseCustomRemoteModel(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }

    public static class Builder {
        private final String modelName;

        public Builder(String modelName) {
            this.modelName = modelName;
        }

        public FirebaseCustomRemoteModel build() {
            return new FirebaseCustomRemoteModel(modelName);
        }
    }
}
