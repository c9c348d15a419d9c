package alrelio.android.consumer.webservice;

import com.google.gson.JsonParseException;
import com.google.gson.g;
import com.google.gson.j;
import com.google.gson.k;
import com.google.gson.l;
import com.google.gson.n;
import com.google.gson.p;
import com.google.gson.q;

import java.lang.reflect.Type;
import java.util.ArrayList;

import alrelio.consumer.diagnosissdk.diagnosis.model.event.SensorValue;

/**
 * Registers how lists of SensorValue are written as JSON. Each list becomes one JSON object keyed
 * by each value's key, instead of an array.
 */
public class SensorValueAdapters {
    public static void registerSerializer(g gsonBuilder) {
        // The anonymous subclass is needed to capture the full generic type
        // ArrayList<SensorValue>, which a plain class literal would erase to ArrayList.
        Type type = new com.google.gson.c.a_2<ArrayList<SensorValue>>() {}.getType();
        gsonBuilder.a(type, (q<ArrayList>) (jsonElements, type1, jsonSerializationContext) -> serializeSensorValues(jsonElements, type1, jsonSerializationContext));
    }

    private static l serializeSensorValues(ArrayList<SensorValue> src, Type type, p jsonSerializationContext) {
        // An empty list produces an empty object. Entries are added in list order.
        n jsonObject = new n();
        for (SensorValue value : ((ArrayList<SensorValue>) src)) {
            jsonObject.a(value.getKey(), value.getValue());
        }
        return jsonObject;
    }

    public static void registerDeserializer(g gsonBuilder) {
        // Uses the same captured generic type as the serializer, so both directions are registered
        // for exactly the same type.
        Type type = new com.google.gson.c.a_2<ArrayList<SensorValue>>() {}.getType();
        gsonBuilder.a(type, (k<ArrayList>) (jsonElements, type1, jsonDeserializationContext) -> deserializeSensorValues(jsonElements, type1, jsonDeserializationContext));
    }

    // Sensor values are never read back; an empty list is always returned.
    private static ArrayList deserializeSensorValues(l jsonElement, Type type, j context) throws JsonParseException {
        return new ArrayList<>();
    }

}
