package alrelio.android.consumer.data;

import android.graphics.Bitmap;

/** Saves captured images; AlrelioPreferences is it. */
public interface ImageFileManager {
    boolean saveBitmap(String folder, String fileName, Bitmap bitmap);

    String getLastSavedPath();
}
