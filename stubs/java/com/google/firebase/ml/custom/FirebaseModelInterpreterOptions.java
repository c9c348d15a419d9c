/*
 * Stand-in for Firebase ML custom models (firebase-ml-model-interpreter / firebase-ml-common), which no
 * registry serves. Not the real library: only the members the mirror-test SDK calls. Models can not be
 * downloaded here (the download fails), and an interpreter run finds nothing (zero detections).
 */
package com.google.firebase.ml.custom;

public class FirebaseModelInterpreterOptions {
    private FirebaseModelInterpreterOptions() {
    }

    public static class Builder {
        public Builder(FirebaseCustomRemoteModel model) {
        }

        public Builder(FirebaseCustomLocalModel model) {
        }

        public FirebaseModelInterpreterOptions build() {
            return new FirebaseModelInterpreterOptions();
        }
    }
}
