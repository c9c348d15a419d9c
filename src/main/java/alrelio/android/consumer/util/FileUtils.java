/*
 * Looks up MIME types for URIs and builds a path inside the app's external Movies directory,
 * creating that directory when storage is mounted.
 */
package alrelio.android.consumer.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;

import com.orhanobut.logger.Logger;

public class FileUtils {

  /**
   * content: URIs ask the content resolver; other URIs are matched by the extension in their text,
   * lowercased, and an unknown type yields null.
   */
  public static String getMimeType(Uri uri, Context context) {
    boolean isContentUri = "content".equals(uri.getScheme());
    String mimeType;
    if (isContentUri) {
      ContentResolver contentResolver = context.getContentResolver();
      mimeType = contentResolver.getType(uri);
    } else {
      String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
      mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
    }

    return mimeType;
  }

  public static String getStoragePath(
    Context context,
    String appFolderName,
    String folderName) {
    File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
    folderName);

    // The directory is created only when storage is mounted writable and the directory is missing,
    // and a failed creation returns "". When storage is not writable, the path is returned without
    // creating anything.
    if (isExternalStorageReadable() && isExternalStorageWritable() && !file.exists() && !file.mkdirs()) {
      Logger.i("ERROR", "Failed to setup folder");
      return "";
    }
    // appFolderName is appended as the last path element and is not created here.
    return file.getPath() + "/" + appFolderName;
  }

  private static boolean isExternalStorageReadable() {
    String state = Environment.getExternalStorageState();
    return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
  }

  private static boolean isExternalStorageWritable() {
    String state = Environment.getExternalStorageState();
    return Environment.MEDIA_MOUNTED.equals(state);
  }

}
