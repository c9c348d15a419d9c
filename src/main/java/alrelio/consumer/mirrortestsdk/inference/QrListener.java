package alrelio.consumer.mirrortestsdk.inference;

import android.graphics.Bitmap;

/**
 * Receives the detectors' model-download progress and each analysed image.
 */
public interface QrListener {
    void onQrProgress(boolean isReady, boolean isModelReady, int phoneDModel);

    void onQrImageReady(boolean isReady, boolean isModelReady, Bitmap previewBitmap, int phoneDModel);
}
