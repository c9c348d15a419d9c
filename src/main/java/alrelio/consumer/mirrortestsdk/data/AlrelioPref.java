package alrelio.consumer.mirrortestsdk.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import alrelio.consumer.mirrortestsdk.webservice.consumer.RetrofitClient;

/**
 * The SDK's settings store, kept in its own SharedPreferences. Strings, numbers and booleans are
 * stored as they are; other objects and lists as JSON. Images are written under the app's external
 * files folder and the last saved path is remembered.
 */
public class AlrelioPref {

    public static final String PREF_NAME = "alrelio_sdk_prefs";

    private final Context context;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private String savedImagePath;

    public AlrelioPref(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The SDK's core base URL, as set through AlrelioBuilder.setBaseUrls.
     */
    public String getBaseUrl() {
        return RetrofitClient.baseUrl;
    }

    public String getRestClientAppName() {
        return getString("rest_client_app_name");
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        Object value = preferences.getAll().get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object value = preferences.getAll().get(key);
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return value == null ? defaultValue : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        Object value = preferences.getAll().get(key);
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return value == null ? defaultValue : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        Object value = preferences.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putObject(String key, Object value) {
        if (value == null) {
            remove(key);
        } else if (value instanceof String) {
            putString(key, (String) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else {
            putString(key, gson.toJson(value));
        }
    }

    public <T> T getObject(String key, Class<T> type) {
        return getObject(key, type, null);
    }

    public <T> T getObject(String key, Class<T> type, T defaultValue) {
        Object value = preferences.getAll().get(key);
        if (value == null) return defaultValue;
        if (type.isInstance(value)) return type.cast(value);
        try {
            T result = gson.fromJson(String.valueOf(value), type);
            return result == null ? defaultValue : result;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public void putListObject(String key, List<?> list) {
        putString(key, gson.toJson(list));
    }

    public <T> ArrayList<T> getListObject(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        if (json == null) return new ArrayList<>();
        ArrayList<T> list = new ArrayList<>();
        try {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(gson.fromJson(element, type));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return list;
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Writes the bitmap as PNG to folder/fileName under the app's external files folder and
     * remembers the path for getSavedImagePath.
     */
    public void putImage(String folder, String fileName, Bitmap bitmap) {
        if (bitmap == null) return;
        File dir = new File(context.getExternalFilesDir(null), folder);
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.d("Failed to create " + dir);
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            savedImagePath = file.getAbsolutePath();
        } catch (IOException e) {
            Logger.d(e.getMessage());
        }
    }

    public String getSavedImagePath() {
        return savedImagePath;
    }

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }
}
