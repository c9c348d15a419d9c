/*
 * Registers Gson adapters for ArrayList<SensorValue>. Serializing flattens the list into one JSON
 * object keyed by each value's key, and deserializing yields an empty list. Each register method
 * has to be called on the GsonBuilder before create() for its adapter to apply.
 */
package alrelio.android.consumer.webservice;

import com.google.gson.JsonParseException;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;

import alrelio.consumer.diagnosissdk.diagnosis.model.event.SensorValue;

public class SensorValueAdapters {
    public static void registerSerializer(GsonBuilder gsonBuilder) {
        Type type = new com.google.gson.reflect.TypeToken<ArrayList<SensorValue>>() {}.getType();
        // The adapter is bound to the exact generic type from the TypeToken, so a field declared
        // as a different list type does not go through it.
        gsonBuilder.registerTypeAdapter(type, (JsonSerializer<ArrayList>) (sensorValues, type1, jsonSerializationContext) -> serializeSensorValues(sensorValues, type1, jsonSerializationContext));
    }

    private static JsonElement serializeSensorValues(ArrayList<SensorValue> src, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonObject jsonObject = new JsonObject();
        for (SensorValue value : src) {
            // Adding a repeated key replaces the earlier value, so keys "a" and "a" leave only the
            // last entry; an empty list serializes as {}.
            jsonObject.addProperty(value.getKey(), value.getValue());
        }
        return jsonObject;
    }

    public static void registerDeserializer(GsonBuilder gsonBuilder) {
        Type type = new com.google.gson.reflect.TypeToken<ArrayList<SensorValue>>() {}.getType();
        gsonBuilder.registerTypeAdapter(type, (JsonDeserializer<ArrayList>) (jsonElement, type1, jsonDeserializationContext) -> deserializeSensorValues(jsonElement, type1, jsonDeserializationContext));
    }

    // Sensor values are never read back; an empty list is always returned.
    private static ArrayList deserializeSensorValues(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        return new ArrayList<>();
    }

}
