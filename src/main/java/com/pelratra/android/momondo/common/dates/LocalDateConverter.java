/*
 * Converts threeten LocalDate values to and from JSON strings for Gson, using one formatter built
 * from the pattern passed at construction for both directions, so serialized dates parse back with
 * the same pattern.
 */
package com.pelratra.android.momondo.common.dates;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Gson adapter for Local Dates. This class allows the string
 * serialization of the LocalDate as well as deserialization.
 */
public class LocalDateConverter implements JsonDeserializer<LocalDate>, JsonSerializer<LocalDate> {

    private DateTimeFormatter formatter;

    public LocalDateConverter(String localDateFormat) {
        // An invalid pattern makes ofPattern throw IllegalArgumentException here, at construction,
        // not on first use.
        formatter = DateTimeFormatter.ofPattern(localDateFormat);
    }

    @Override
    public LocalDate deserialize(JsonElement localDate, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Text that doesn't match the pattern makes LocalDate.parse throw DateTimeParseException.
        return LocalDate.parse(localDate.getAsString(), formatter);
    }

    @Override
    public JsonElement serialize(LocalDate localDate, Type typeOfSrc, JsonSerializationContext context) {
        // The date is written as a JSON string primitive, not an object.
        return new JsonPrimitive(formatter.format(localDate));
    }
}
