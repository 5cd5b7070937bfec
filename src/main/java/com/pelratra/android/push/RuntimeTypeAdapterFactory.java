/*
 * Registering a subtype fills two maps kept in step, label to subtype and subtype to label. For
 * the exact base type only, create then builds a TypeAdapter that holds one Gson delegate per
 * registered subtype. Reading parses the value into a JsonElement and picks the delegate from the
 * label in the type field, or else the fallback. Writing picks the delegate by the value's runtime
 * class and puts the label first in the output object. create copies the maps when it runs, so
 * subtypes registered later don't reach an adapter already built.
 */
package com.pelratra.android.push;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes a polymorphic base type through one JSON field that names the subtype: each
 * subtype is registered with its label; a label nothing is registered for reads as the fallback
 * subtype, when there is one.
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {

    private static final String DEFAULT_TYPE_FIELD = "type";

    private final Class<?> baseType;
    private final String typeFieldName;
    /**
     * registerSubtype fills both maps together, so each label maps to exactly one subtype and
     * back; LinkedHashMap keeps them in registration order.
     */
    private final Map<String, Class<? extends T>> labelToSubtype = new LinkedHashMap<>();
    private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();
    /**
     * Stays null until registerFallbackSubtype is called; it has no label and is never put in
     * either map.
     */
    private Class<? extends T> fallbackSubtype;

    private RuntimeTypeAdapterFactory(Class<?> baseType, String typeFieldName) {
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
        return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName);
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType) {
        return new RuntimeTypeAdapterFactory<>(baseType, DEFAULT_TYPE_FIELD);
    }

    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        // Both checks come before either put, so a failed call leaves both maps unchanged.
        if (labelToSubtype.containsKey(label) || subtypeToLabel.containsKey(type)) {
            throw new IllegalArgumentException("types and labels must be unique");
        }
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type) {
        // The label defaults to the simple name, so two classes from different packages that share
        // a simple name clash here.
        return registerSubtype(type, type.getSimpleName());
    }

    public RuntimeTypeAdapterFactory<T> registerFallbackSubtype(Class<? extends T> type) {
        // A second call replaces the earlier fallback.
        fallbackSubtype = type;
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Only an exact raw-class match is handled; returning null leaves subtypes and supertypes
        // of baseType to Gson's other factories.
        if (type.getRawType() != baseType) {
            return null;
        }
        final Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
        final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new LinkedHashMap<>();
        for (Map.Entry<String, Class<? extends T>> entry : labelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory, so each subtype gets the adapter Gson would
            // otherwise use rather than coming back into this dispatch.
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegate);
            subtypeToDelegate.put(entry.getValue(), delegate);
        }
        final TypeAdapter<?> fallbackDelegate = fallbackSubtype == null ? null
                : gson.getDelegateAdapter(this, TypeToken.get(fallbackSubtype));
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                // The whole value is read into a tree first because the type field may appear
                // anywhere in the object.
                JsonElement element = elementAdapter.read(in);
                if (element == null || element.isJsonNull()) {
                    return null;
                }
                JsonElement labelElement = element.isJsonObject() ? element.getAsJsonObject().get(typeFieldName) : null;
                // Input that isn't an object, or has no type field or a null one, gives a null
                // label and goes to the fallback; {"type":"X"} with X unregistered also goes to
                // the fallback and fails only when none is set.
                String label = labelElement == null || labelElement.isJsonNull() ? null : labelElement.getAsString();
                TypeAdapter<?> delegate = label == null ? null : labelToDelegate.get(label);
                if (delegate == null) {
                    delegate = fallbackDelegate;
                }
                if (delegate == null) {
                    throw new JsonParseException("cannot read " + baseType.getName() + " of type " + label
                            + "; did you forget to register a subtype?");
                }
                //noinspection unchecked
                return (R) delegate.fromJsonTree(element);
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                Class<?> srcType = value.getClass();
                // Lookup is by exact runtime class, so an instance of a subclass of a registered
                // subtype finds no label and no delegate.
                String label = subtypeToLabel.get(srcType);
                //noinspection unchecked
                TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(srcType);
                // The fallback class, if it isn't registered, is written with its own delegate
                // and, since its label is null, without a type field.
                if (delegate == null && srcType == fallbackSubtype) {
                    //noinspection unchecked
                    delegate = (TypeAdapter<R>) fallbackDelegate;
                }
                if (delegate == null) {
                    throw new JsonParseException("cannot write " + srcType.getName() + "; did you forget to register a subtype?");
                }
                JsonElement tree = delegate.toJsonTree(value);
                if (label == null || !tree.isJsonObject()) {
                    elementAdapter.write(out, tree);
                    return;
                }
                // The label is added first, and any field the delegate wrote under the same name
                // is dropped: a Foo with field a is written as {"type":"Foo","a":...}.
                JsonObject object = new JsonObject();
                object.add(typeFieldName, new JsonPrimitive(label));
                for (Map.Entry<String, JsonElement> entry : tree.getAsJsonObject().entrySet()) {
                    if (!entry.getKey().equals(typeFieldName)) {
                        object.add(entry.getKey(), entry.getValue());
                    }
                }
                elementAdapter.write(out, object);
            }
        }.nullSafe();
    }
}
