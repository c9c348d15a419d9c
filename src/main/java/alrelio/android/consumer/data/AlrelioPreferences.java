/*
 * Keeps the app's settings and session in one private SharedPreferences file (PREF_NAME). Typed
 * getters fall back to a default, and many alias methods each delegate to one real getter, so the
 * one object serves every data interface it implements. Values that are not String, Boolean,
 * Integer or Long are stored as Gson JSON and read back with getObject or getList. saveBitmap
 * writes JPEG files under the app's files folder and records the path both in memory and under
 * "LocalFilePath", where getSavedFilePath and getLocalDirectory read it back. clear wipes every
 * key except the base URL.
 */
package alrelio.android.consumer.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;

/**
 * The app's settings and session store, kept in SharedPreferences. Objects and lists are stored as
 * JSON. It also saves captured images under the app's files folder and remembers the last one saved.
 * The base URL of the backend is one of the settings.
 */
public class AlrelioPreferences implements DataManager, DataRepository, UserDataStore, UserPreferences,
        LocalFileStore, ImageStore, ImageFileManager {

    public static final String PREF_NAME = "alrelio_prefs";
    public static final String KEY_BASE_URL = "BaseUrl";
    public static final String DEFAULT_BASE_URL = "https://core.example/coreapiv5/v5/";

    private final Context context;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private String savedFilePath;

    public AlrelioPreferences(Context context) {
        // Prefers the application context, which lives as long as the process, over the context
        // passed in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getBaseUrl() {
        // Empty when unset; getAlrelioBaseUrl puts the default in its place.
        return preferences.getString(KEY_BASE_URL, "");
    }

    public void setBaseUrl(String baseUrl) {
        putString(KEY_BASE_URL, baseUrl);
    }

    /** The base URL handed to the SDKs: the stored one, else the core default. */
    public String getAlrelioBaseUrl() {
        String url = getBaseUrl();
        return TextUtils.isEmpty(url) ? DEFAULT_BASE_URL : url;
    }

    public int getConsumerId() {
        // 0 when no consumer id is stored or when it was stored under another type.
        return getInt("ConsumerID");
    }

    public int getConsumerID() {
        return getConsumerId();
    }

    public int consumerId() {
        return getConsumerId();
    }

    public int getUserId() {
        return getConsumerId();
    }

    public String getEmail() {
        return getString("ConsumerEmail");
    }

    public String getEmailId() {
        return getEmail();
    }

    /** The consumer's stored address text. */
    public String getAddress() {
        return getString("ConsumerAddress");
    }

    public String getMobileNo() {
        return getString("MobileNumber");
    }

    public String getMobileNumber() {
        return getMobileNo();
    }

    public String getPhoneNumber() {
        return getMobileNo();
    }

    /** The email to reach the consumer at, or the mobile number when no email is stored. */
    public String getContactInfo() {
        // TextUtils.isEmpty is true for both null and "", so an empty stored email falls back to
        // the mobile number.
        return TextUtils.isEmpty(getEmail()) ? getMobileNo() : getEmail();
    }

    public String getEncryptionKey() {
        return getString("EncryptionKey");
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        try {
            return preferences.getString(key, defaultValue);
        } catch (ClassCastException e) {
            // The key holds another type, so its value is converted; e.g. an int 5 stored under
            // the key reads back as "5".
            Object value = preferences.getAll().get(key);
            return value == null ? defaultValue : String.valueOf(value);
        }
    }

    public String getStringValue(String key) {
        return getString(key);
    }

    public String getValue(String key) {
        return getString(key);
    }

    public void putString(String key, String value) {
        // apply saves in the background; the new value can be read from this SharedPreferences at
        // once.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        try {
            return preferences.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            // Unlike getString, the number and boolean readers do not convert a mismatched value;
            // they return the default.
            return defaultValue;
        }
    }

    public int getIntValue(String key) {
        return getInt(key);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        try {
            return preferences.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return preferences.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean getBooleanValue(String key) {
        return getBoolean(key);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public void put(String key, Object value) {
        // null removes the key, and Boolean, Integer and Long keep their own types. Everything
        // else, including Double and lists, becomes a JSON string; e.g. put("k", 3.5) stores
        // "3.5".
        if (value == null) {
            remove(key);
        } else if (value instanceof String) {
            putString(key, (String) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else {
            putString(key, gson.toJson(value));
        }
    }

    public <T> T get(String key, Class<T> type) {
        return getObject(key, type);
    }

    public <T> T getObject(String key, Class<T> type) {
        // A null default keeps "absent" apart from a stored value; an absent key, an empty string
        // or JSON that Gson cannot parse all give null.
        String json = getString(key, null);
        if (TextUtils.isEmpty(json)) return null;
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void putList(String key, ArrayList<?> list) {
        put(key, list);
    }

    public <T> ArrayList<T> getList(String key, Class<T> type) {
        String json = getString(key, null);
        if (TextUtils.isEmpty(json)) return null;
        try {
            // TypeToken.getParameterized builds the type ArrayList<type>, so Gson makes elements
            // of that class instead of generic maps.
            return gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        // The base URL is read before clear and written back after it, so the chosen backend
        // survives; every other key, including LocalFilePath, is removed.
        String baseUrl = getBaseUrl();
        // The in-memory savedFilePath is left as it is, so getSavedFilePath can still return the
        // last path during this process.
        preferences.edit().clear().apply();
        if (!TextUtils.isEmpty(baseUrl)) setBaseUrl(baseUrl);
    }

    /** What older versions stored (the default SharedPreferences). */
    public Map<String, ?> getLegacyPreferences() {
        // This is a different file from PREF_NAME: the app's default SharedPreferences.
        return PreferenceManager.getDefaultSharedPreferences(context).getAll();
    }

    public void removeLegacy(String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).apply();
    }

    /** The folder the last image was saved in (the app's image folder before any). */
    public String localDirectory() {
        return getLocalDirectory();
    }

    public String getLocalDirectory() {
        String last = getSavedFilePath();
        // Uses the folder of the last saved image when its path has a parent; otherwise it uses
        // files/Alrelio, creating it if missing.
        if (!TextUtils.isEmpty(last) && new File(last).getParentFile() != null) {
            return new File(last).getParent();
        }
        File dir = new File(context.getFilesDir(), "Alrelio");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Saves the bitmap as JPEG at the given path; returns whether it was written. */
    public boolean saveBitmap(String path, Bitmap bitmap) {
        // With no bitmap or no path, nothing is written and false comes back.
        if (bitmap == null || TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        // try-with-resources closes the stream; an IOException from opening or closing it returns
        // false.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The path is recorded in memory and in the store only after the write, so
            // getSavedFilePath names the last file written.
            savedFilePath = file.getAbsolutePath();
            putString("LocalFilePath", savedFilePath);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Saves the bitmap as folder/fileName under the app's files folder. */
    public boolean saveBitmap(String folder, String fileName, Bitmap bitmap) {
        // An empty folder means "Alrelio"; e.g. ("docs", "a.jpg", bmp) writes filesDir/docs/a.jpg,
        // and the path overload creates docs if needed.
        File dir = new File(context.getFilesDir(), TextUtils.isEmpty(folder) ? "Alrelio" : folder);
        return saveBitmap(new File(dir, fileName).getAbsolutePath(), bitmap);
    }

    public boolean saveImage(String folder, String fileName, Bitmap bitmap) {
        return saveBitmap(folder, fileName, bitmap);
    }

    /** The path of the image saved last. */
    public String getSavedFilePath() {
        // The field covers this process and the stored value covers a restart; the result is null
        // if no image was ever saved.
        return savedFilePath != null ? savedFilePath : getString("LocalFilePath", null);
    }

    public String getSavedImagePath() {
        return getSavedFilePath();
    }

    public String getImagePath() {
        return getSavedFilePath();
    }

    public String getLocalFilePath() {
        return getSavedFilePath();
    }

    public String getLastSavedPath() {
        return getSavedFilePath();
    }

    /** A path for a new file named fileName in the app's folder named folder (created when absent). */
    public String getSaveFile(String fileName, String folder) {
        // The parameter order is fileName then folder, the reverse of saveBitmap. Only the folder
        // is created, not the file.
        File dir = new File(context.getFilesDir(), TextUtils.isEmpty(folder) ? "Alrelio" : folder);
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }
}
