/*
 * Stand-in for ML Kit image labeling, which no registry serves in a loadable form (deps.md 1.4/1.5). Not the real
 * library: only the members the SDKs call. The recogniser is plain: it finds nothing.
 */
package com.google.mlkit.vision.label;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class ImageLabeler {
    ImageLabeler() {
    }

    /** Finds no labels. */
    public Task<List<ImageLabel>> process(InputImage image) {
        return Tasks.forResult(new ArrayList<>());
    }
}
