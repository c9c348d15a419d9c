/*
 * Stand-in for ML Kit image labeling, which no registry serves in a loadable form (deps.md 1.4/1.5). Not the real
 * library: only the members the SDKs call. The recogniser is plain: it finds nothing.
 */
package com.google.mlkit.vision.label;

public class ImageLabel {
    private final String text;
    private final float confidence;
    private final int index;

    public ImageLabel(String text, float confidence, int index) {
        this.text = text;
        this.confidence = confidence;
        this.index = index;
    }

    public String getText() {
        return text;
    }

    public float getConfidence() {
        return confidence;
    }

    public int getIndex() {
        return index;
    }
}
