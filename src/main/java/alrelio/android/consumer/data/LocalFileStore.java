package alrelio.android.consumer.data;

import android.graphics.Bitmap;

/** Saves captured images; AlrelioPreferences is it. */
public interface LocalFileStore {
    boolean saveImage(String folder, String fileName, Bitmap bitmap);

    String getSavedImagePath();
}
