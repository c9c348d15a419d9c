/*
 * Stand-in for Firebase ML custom models (firebase-ml-model-interpreter / firebase-ml-common), which no
 * registry serves. Not the real library: only the members the mirror-test SDK calls. Models can not be
 * downloaded here (the download fails), and an interpreter run finds nothing (zero detections).
 */
package com.google.firebase.ml.common.modeldownload;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.common.FirebaseMLException;
import com.google.firebase.ml.custom.FirebaseCustomRemoteModel;

public class FirebaseModelManager {
    private static final FirebaseModelManager INSTANCE = new FirebaseModelManager();

    public static FirebaseModelManager getInstance() {
        return INSTANCE;
    }

    /** The model server can't be reached here: the download fails. */
    public Task<Void> download(FirebaseCustomRemoteModel model, FirebaseModelDownloadConditions conditions) {
        return Tasks.forException(new FirebaseMLException("Model download unavailable: " + model.getModelName()));
    }

    public Task<Boolean> isModelDownloaded(FirebaseCustomRemoteModel model) {
        return Tasks.forResult(false);
    }
}
