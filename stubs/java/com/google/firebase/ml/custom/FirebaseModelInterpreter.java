/*
 * Stand-in for Firebase ML custom models (firebase-ml-model-interpreter / firebase-ml-common), which no
 * registry serves. Not the real library: only the members the mirror-test SDK calls. Models can not be
 * downloaded here (the download fails), and an interpreter run finds nothing (zero detections).
 */
package com.google.firebase.ml.custom;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseModelInterpreter {

    private FirebaseModelInterpreter() {
    }

    public static FirebaseModelInterpreter getInstance(FirebaseModelInterpreterOptions options) {
        return new FirebaseModelInterpreter();
    }

    /** Answers float outputs of the declared shapes, all zero: no detections. */
    public Task<FirebaseModelOutputs> run(FirebaseModelInputs inputs, FirebaseModelInputOutputOptions options) {
        List<Object> outputs = new ArrayList<>();
        for (Map.Entry<Integer, int[]> e : options.outputShapes.entrySet()) {
            int[] shape = e.getValue();
            outputs.add(shape.length == 1 ? new float[shape[0]] : Array.newInstance(float.class, shape));
        }
        return Tasks.forResult(new FirebaseModelOutputs(outputs));
    }
}
