/*
 * Stand-in for ML Kit image labeling, which no registry serves in a loadable form (deps.md 1.4/1.5). Not the real
 * library: only the members the SDKs call. The recogniser is plain: it finds nothing.
 */
package com.google.mlkit.vision.label.defaults;

public class ImageLabelerOptions {
    public static final ImageLabelerOptions DEFAULT_OPTIONS = new ImageLabelerOptions();

    private ImageLabelerOptions() {
    }
}
