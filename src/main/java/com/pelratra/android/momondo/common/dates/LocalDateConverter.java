package com.pelratra.android.momondo.common.dates;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.b.a.f;

/**
 * Gson adapter for Local Dates. This class allows the string
 * serialization of the LocalDate as well as deserialization.
 */
public class LocalDateConverter implements JsonDeserializer<f>, JsonSerializer<f> {

    private org.b.a.b.b_2 formatter;

    /**
     * The pattern is compiled once and shared by both directions, so a serialized date parses back
     * with the same format.
     */
    public LocalDateConverter(String localDateFormat) {
        formatter = org.b.a.b.b_2.a(localDateFormat);
    }

    @Override
    public f deserialize(JsonElement localDate, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Expects the JSON value to be a string matching the pattern.
        return f.a(localDate.getAsString(), formatter);
    }

    @Override
    public JsonElement serialize(f localDate, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(formatter.a(localDate));
    }
}
