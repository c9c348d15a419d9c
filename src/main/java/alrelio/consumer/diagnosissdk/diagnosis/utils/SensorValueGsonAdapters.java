/*
 * Registers Gson adapters keyed on the exact generic type ArrayList<SensorValue>, captured through
 * an anonymous TypeToken subclass, so other list types keep Gson's default handling. The
 * serializer turns the list into a single JSON object rather than a JSON array. Each register
 * method must be called on the builder before it creates its Gson instance.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import alrelio.consumer.diagnosissdk.diagnosis.model.event.SensorValue;

public class SensorValueGsonAdapters {

    public static void registerSerializer(GsonBuilder builder) {
        builder.registerTypeAdapter(new TypeToken<ArrayList<SensorValue>>() {
        }.getType(), (JsonSerializer<ArrayList<SensorValue>>) SensorValueGsonAdapters::serializeSensorValues);
    }

    /**
     * Builds a flat object: a list holding (temp, 21) and (hum, 40) becomes {"temp":21,"hum":40}.
     * An empty list gives {}, and when two values share a key, the later one replaces the earlier
     * property.
     */
    private static JsonElement serializeSensorValues(ArrayList<SensorValue> src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();

        for (SensorValue sensorValue : src) {
            jsonObject.addProperty(sensorValue.getKey(), sensorValue.getValue());
        }

        return jsonObject;
    }

    public static void registerDeserializer(GsonBuilder builder) {
        builder.registerTypeAdapter(new TypeToken<ArrayList<SensorValue>>() {
        }.getType(), (JsonDeserializer<ArrayList<SensorValue>>) SensorValueGsonAdapters::deserializeSensorValues);
    }

    private static ArrayList<SensorValue> deserializeSensorValues(JsonElement json,
                                                                  Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return new ArrayList<>();
    }
}
