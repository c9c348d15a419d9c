/*
 * Stand-in for ML Kit image labeling, which no registry serves in a loadable form (deps.md 1.4/1.5). Not the real
 * library: only the members the SDKs call. The recogniser is plain: it finds nothing.
 */
package com.google.mlkit.vision.label;

import com.google.mlkit.vision.label.defaults.ImageLabelerOptions;

public class ImageLabeling {
    private ImageLabeling() {
    }

    public static ImageLabeler getClient(ImageLabelerOptions options) {
        return new ImageLabeler();
    }
}
