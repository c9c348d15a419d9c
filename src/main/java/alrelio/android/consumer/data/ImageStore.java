package alrelio.android.consumer.data;

import android.graphics.Bitmap;

/** Saves captured images; AlrelioPreferences is it. */
public interface ImageStore {
    boolean saveImage(String folder, String fileName, Bitmap bitmap);

    String getLocalDirectory();
}
