/*
 * Abstract base for the items of a provider display list, each tagged with a
 * ProviderDisplayDataItemType. For JSON, a runtime type adapter factory uses the "type" field to
 * pick the subclass. For parcels, writeToParcel writes the type enum first and then the subclass
 * fields, and CREATOR reads the enum back and asks it to build the matching subclass from the rest
 * of the parcel. Subclasses extend equals and hashCode on top of the type comparison made here.
 */
package com.pelratra.android.elvavo.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.push.RuntimeTypeAdapterFactory;

import java.io.IOException;

public abstract class ProviderDisplayDataItem implements Parcelable {

    /**
     * Converts the type enum to and from its string key. JSON null maps to a null type and back.
     */
    public static class ProviderDisplayDataItemTypeAdapter extends TypeAdapter<ProviderDisplayDataItemType> {

        @Override
        public ProviderDisplayDataItemType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // An unrecognized key makes fromKey throw IllegalArgumentException, so unknown item
            // types fail the read instead of being skipped.
            return ProviderDisplayDataItemType.fromKey(in.nextString());
        }

        @Override
        public void write(JsonWriter out, ProviderDisplayDataItemType value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.value(value.getKey());
        }
    }

    private final ProviderDisplayDataItemType type;

    protected ProviderDisplayDataItem(ProviderDisplayDataItemType type) {
        this.type = type;
    }

    /**
     * Each registered subclass is tied to its type's key under the "type" JSON field. A subclass
     * missing from this list cannot be chosen during deserialization.
     */
    public static RuntimeTypeAdapterFactory<ProviderDisplayDataItem> generateProviderDisplayDataItemAdapterFactory() {
        return RuntimeTypeAdapterFactory
                .of(ProviderDisplayDataItem.class, "type")
                .registerSubtype(ProviderProviderDisplayDataItem.class, ProviderDisplayDataItemType.PROVIDER.getKey())
                .registerSubtype(HeaderProviderDisplayDataItem.class, ProviderDisplayDataItemType.HEADER.getKey())
                .registerSubtype(NavigationProviderDisplayDataItem.class, ProviderDisplayDataItemType.NAVIGATION.getKey())
                .registerSubtype(WarningProviderDisplayDataItem.class, ProviderDisplayDataItemType.WARNING.getKey())
                .registerSubtype(TabListProviderDisplayDataItem.class, ProviderDisplayDataItemType.TAB_LIST.getKey())
                .registerSubtype(TabProviderDisplayDataItem.class, ProviderDisplayDataItemType.TAB.getKey());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other != null && other instanceof ProviderDisplayDataItem) {
            ProviderDisplayDataItem that = (ProviderDisplayDataItem) other;
            // Compares the type only. Subclasses add their own fields after calling this.
            return this.type == that.type;
        }
        return false;
    }

    public ProviderDisplayDataItemType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return HashUtils.hashCode(type);
    }

    protected abstract void writeAdditionalContentToParcel(Parcel dest, int flags);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The type must come first, because CREATOR reads it before anything else to decide which
        // constructor will consume the remaining fields.
        ParcelUtils.writeEnum(dest, type);
        writeAdditionalContentToParcel(dest, flags);
    }

    public static final Creator<ProviderDisplayDataItem> CREATOR = new Creator<ProviderDisplayDataItem>() {
        @Override
        public ProviderDisplayDataItem createFromParcel(Parcel source) {
            // The enum's newInstance calls the subclass's Parcel constructor, which continues
            // reading just after the type.
            return ParcelUtils.readEnum(source, ProviderDisplayDataItemType.class).newInstance(source);
        }

        @Override
        public ProviderDisplayDataItem[] newArray(int size) {
            return new ProviderDisplayDataItem[size];
        }
    };
}
