package alrelio.android.consumer.util;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Reads JSON bundled with the app (a raw resource) or held in a string into the given type.
 */
public final class JsonAssetLoader {

    private static final Gson GSON = new Gson();

    private JsonAssetLoader() {
    }

    /** The value the JSON text holds, or null for no text. */
    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) return null;
        return GSON.fromJson(json, type);
    }

    /** The value the raw resource holds; null when it cannot be read. */
    public static <T> T load(Context context, int rawResId, Type type) {
        try (InputStream in = context.getResources().openRawResource(rawResId);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
