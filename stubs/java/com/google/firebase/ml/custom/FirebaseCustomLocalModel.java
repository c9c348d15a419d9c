/*
 * Stand-in for Firebase ML custom models (firebase-ml-model-interpreter / firebase-ml-common), which no
 * registry serves. Not the real library: only the members the mirror-test SDK calls. Models can not be
 * downloaded here (the download fails), and an interpreter run finds nothing (zero detections).
 */
package com.google.firebase.ml.custom;

public class FirebaseCustomLocalModel {
    private final String filePath;

    private FirebaseCustomLocalModel(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public static class Builder {
        private String filePath;

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public FirebaseCustomLocalModel build() {
            return new FirebaseCustomLocalModel(filePath);
        }
    }
}
