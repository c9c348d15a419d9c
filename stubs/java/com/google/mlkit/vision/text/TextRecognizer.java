/*
 * Stand-in for ML Kit text recognition (no-arg TextRecognition.getClient()), which no registry serves in a loadable form (deps.md 1.4/1.5). Not the real
 * library: only the members the SDKs call. The recogniser is plain: it finds nothing.
 */
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

public class TextRecognizer {
    TextRecognizer() {
    }

    /** Finds no text. */
    public Task<Text> process(InputImage image) {
        return Tasks.forResult(new Text(""));
    }
}
