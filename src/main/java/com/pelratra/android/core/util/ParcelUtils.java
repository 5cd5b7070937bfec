/*
 * Keeps the write and read sides of each type in step by building the larger formats from the
 * smaller ones. A boolean becomes one int, and a nullable number becomes that boolean flag
 * followed by the number only when present. Enums, decimals and dates become strings, where
 * Parcel's null string stands for null. Lists and maps start with a size from writeSize, so a
 * reader can tell null from empty before it reads any elements. The nested list and map methods
 * reuse the element methods, so changing one element format changes every collection that contains
 * it.
 */
package com.pelratra.android.core.util;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes to a Parcel, and reads back, the values Parcel has no method for: nullable boxed values,
 * enums, dates, decimals, nested parcelables and collections of them. Each write method pairs with
 * the read or create method of the same type, and the two must be called at the same position.
 * A nullable value is written as a presence flag and then the value; a null collection is written
 * as the size -1, so null comes back as null and an empty collection as an empty one.
 */
public final class ParcelUtils {

    /**
     * Marks a null collection in place of a size; a real size is never negative, so -1 cannot be
     * mistaken for one.
     */
    private static final int NULL_SIZE = -1;

    /**
     * Only static methods are offered, so no instance is ever made.
     */
    private ParcelUtils() {
    }

    // Scalars

    public static void writeBoolean(@NonNull Parcel dest, boolean value) {
        // Takes one int slot in the parcel; the reader counts any nonzero int as true, not only 1.
        dest.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(@NonNull Parcel in) {
        return in.readInt() != 0;
    }

    public static void writeBooleanObject(@NonNull Parcel dest, @Nullable Boolean value) {
        // The flag goes first so the reader knows whether a value follows; TRUE is written as the
        // ints 1, 1, FALSE as 1, 0, and null as a single 0.
        writeBoolean(dest, value != null);
        if (value != null) {
            writeBoolean(dest, value);
        }
    }

    @Nullable
    public static Boolean readBooleanObject(@NonNull Parcel in) {
        // The ternary reads the flag before the value, matching the write order; after a 0 flag
        // nothing more is read, so the next field starts right after it.
        return readBoolean(in) ? readBoolean(in) : null;
    }

    public static void writeInteger(@NonNull Parcel dest, @Nullable Integer value) {
        // For example, 5 is written as the ints 1, 5 and null as 0, so a null takes one slot and a
        // value takes two.
        writeBoolean(dest, value != null);
        if (value != null) {
            dest.writeInt(value);
        }
    }

    @Nullable
    public static Integer readInteger(@NonNull Parcel in) {
        return readBoolean(in) ? in.readInt() : null;
    }

    public static void writeLong(@NonNull Parcel dest, @Nullable Long value) {
        // Same layout as writeInteger, but the value takes a long slot.
        writeBoolean(dest, value != null);
        if (value != null) {
            dest.writeLong(value);
        }
    }

    @Nullable
    public static Long readLong(@NonNull Parcel in) {
        return readBoolean(in) ? in.readLong() : null;
    }

    public static void writeDouble(@NonNull Parcel dest, @Nullable Double value) {
        // Same layout as writeInteger, but the value takes a double slot.
        writeBoolean(dest, value != null);
        if (value != null) {
            dest.writeDouble(value);
        }
    }

    @Nullable
    public static Double readDouble(@NonNull Parcel in) {
        return readBoolean(in) ? in.readDouble() : null;
    }

    /** Written as its plain string, so scale and precision come back unchanged. */
    public static void writeBigDecimal(@NonNull Parcel dest, @Nullable BigDecimal value) {
        // No presence flag is needed, because Parcel writes a null string in a form that
        // readString returns as null.
        dest.writeString(value == null ? null : value.toString());
    }

    @Nullable
    public static BigDecimal readBigDecimal(@NonNull Parcel in) {
        String value = in.readString();
        // The BigDecimal string constructor parses what toString produced, giving back the same
        // unscaled value and scale.
        return value == null ? null : new BigDecimal(value);
    }

    /** Written as the constant's name, so reordering the constants keeps saved parcels valid. */
    public static void writeEnum(@NonNull Parcel dest, @Nullable Enum<?> value) {
        // The reader needs the enum class, since only the name is stored.
        dest.writeString(value == null ? null : value.name());
    }

    @Nullable
    public static <E extends Enum<E>> E readEnum(@NonNull Parcel in, @NonNull Class<E> enumClass) {
        String name = in.readString();
        // Enum.valueOf throws IllegalArgumentException when no constant of enumClass has this
        // name.
        return name == null ? null : Enum.valueOf(enumClass, name);
    }

    // Dates and times, in their ISO-8601 text

    public static void writeLocalDate(@NonNull Parcel dest, @Nullable LocalDate value) {
        // LocalDate.toString gives the ISO form that LocalDate.parse accepts, so the value comes
        // back exactly.
        dest.writeString(value == null ? null : value.toString());
    }

    @Nullable
    public static LocalDate readLocalDate(@NonNull Parcel in) {
        String value = in.readString();
        return value == null ? null : LocalDate.parse(value);
    }

    public static void writeLocalDateTime(@NonNull Parcel dest, @Nullable LocalDateTime value) {
        // LocalDateTime.toString leaves out zero seconds and nanoseconds, which
        // LocalDateTime.parse accepts, so the value still comes back unchanged.
        dest.writeString(value == null ? null : value.toString());
    }

    @Nullable
    public static LocalDateTime readLocalDateTime(@NonNull Parcel in) {
        String value = in.readString();
        return value == null ? null : LocalDateTime.parse(value);
    }

    public static void writeLocalTime(@NonNull Parcel dest, @Nullable LocalTime value) {
        // LocalTime.toString and LocalTime.parse round-trip in the same way.
        dest.writeString(value == null ? null : value.toString());
    }

    @Nullable
    public static LocalTime readLocalTime(@NonNull Parcel in) {
        String value = in.readString();
        return value == null ? null : LocalTime.parse(value);
    }

    // Parcelables

    public static void writeParcelable(@NonNull Parcel dest, @Nullable Parcelable value, int flags) {
        // The value writes its own fields after the flag, so the reader must be given the matching
        // creator to consume them.
        writeBoolean(dest, value != null);
        if (value != null) {
            value.writeToParcel(dest, flags);
        }
    }

    @Nullable
    public static <T> T readParcelable(@NonNull Parcel in, @NonNull Parcelable.Creator<T> creator) {
        // The creator reads from the current position and must read exactly the fields that
        // writeToParcel wrote.
        return readBoolean(in) ? creator.createFromParcel(in) : null;
    }

    /**
     * Writes the value as gzip-compressed JSON, for large objects that would make the parcel too big
     * when written field by field.
     */
    /** Writes the value as gzip-compressed JSON, for objects too large to parcel field by field. */
    public static void writeCompressedType(@NonNull Gson gson, @NonNull Parcel dest, @Nullable Object value) {
        // Stored as one byte array, which readCompressedType reads back with createByteArray.
        dest.writeByteArray(StringUtils.gzipGsonObject(gson, value));
    }

    @Nullable
    public static <T> T readCompressedType(@NonNull Gson gson, @NonNull Parcel in, @NonNull Class<T> type) {
        // Type names the class Gson deserializes into; it must match what was written.
        return StringUtils.gunzipGsonObject(gson, in.createByteArray(), type);
    }

    // Lists

    public static void writeIntegerList(@NonNull Parcel dest, @Nullable List<Integer> list) {
        // The size comes first, then each element with its own presence flag; for example [3,
        // null] becomes the ints 2, 1, 3, 0.
        writeSize(dest, list == null ? null : list.size());
        if (list != null) {
            for (Integer value : list) {
                writeInteger(dest, value);
            }
        }
    }

    @Nullable
    public static ArrayList<Integer> createIntegerArrayList(@NonNull Parcel in) {
        // The first int decides the case: -1 gives null, 0 gives an empty list, and any other size
        // reads that many elements.
        int size = in.readInt();
        if (size == NULL_SIZE) {
            return null;
        }
        // The size only sets the initial capacity; a corrupt negative size other than -1 makes the
        // ArrayList constructor throw.
        ArrayList<Integer> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Each element goes through readInteger, so null elements come back as null.
            list.add(readInteger(in));
        }
        return list;
    }

    public static void writeEnumList(@NonNull Parcel dest, @Nullable List<? extends Enum<?>> list) {
        writeSize(dest, list == null ? null : list.size());
        if (list != null) {
            for (Enum<?> value : list) {
                // Null elements are allowed; writeEnum stores them as a null string.
                writeEnum(dest, value);
            }
        }
    }

    @Nullable
    public static <E extends Enum<E>> ArrayList<E> createEnumArrayList(@NonNull Parcel in, @NonNull Class<E> enumClass) {
        int size = in.readInt();
        if (size == NULL_SIZE) {
            return null;
        }
        ArrayList<E> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Each element is read by name, so an unknown name stops the whole list with an
            // exception.
            list.add(readEnum(in, enumClass));
        }
        return list;
    }

    public static <T extends Parcelable> void writeTypedListList(@NonNull Parcel dest, @Nullable List<? extends List<T>> lists) {
        writeSize(dest, lists == null ? null : lists.size());
        if (lists != null) {
            for (List<T> list : lists) {
                // Each inner list uses Parcel's own typed-list format, read back with
                // createTypedArrayList and the same creator.
                dest.writeTypedList(list);
            }
        }
    }

    @Nullable
    public static <T> ArrayList<List<T>> createTypedListArrayList(@NonNull Parcel in, @NonNull Parcelable.Creator<T> creator) {
        int size = in.readInt();
        if (size == NULL_SIZE) {
            return null;
        }
        ArrayList<List<T>> lists = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Inner lists come back as ArrayLists, whatever list type was written.
            lists.add(in.createTypedArrayList(creator));
        }
        return lists;
    }

    public static void writeStringMapList(@NonNull Parcel dest, @Nullable List<? extends Map<String, String>> maps) {
        writeSize(dest, maps == null ? null : maps.size());
        if (maps != null) {
            for (Map<String, String> map : maps) {
                // Each map is written in writeStringMap's format, so this list is only read
                // correctly by createStringMapArrayList.
                writeStringMap(dest, map);
            }
        }
    }

    @Nullable
    public static ArrayList<Map<String, String>> createStringMapArrayList(@NonNull Parcel in) {
        int size = in.readInt();
        if (size == NULL_SIZE) {
            return null;
        }
        ArrayList<Map<String, String>> maps = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Each element is read as a HashMap, and it may be null if a null map was written.
            maps.add(createStringHashMap(in));
        }
        return maps;
    }

    // Maps, written as the size and then each key followed by its value

    public static void writeStringMap(@NonNull Parcel dest, @Nullable Map<String, String> map) {
        writeSize(dest, map == null ? null : map.size());
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Key and value alternate as strings, and a null key or value is written as a null
                // string.
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    @Nullable
    public static HashMap<String, String> createStringHashMap(@NonNull Parcel in) {
        int size = in.readInt();
        if (size == NULL_SIZE) {
            return null;
        }
        // Entries are read in the order they were written; the map's own iteration order on the
        // writing side does not matter, because each key travels with its value.
        HashMap<String, String> map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            map.put(in.readString(), in.readString());
        }
        return map;
    }

    public static void writeStringIntegerMap(@NonNull Parcel dest, @Nullable Map<String, Integer> map) {
        writeSize(dest, map == null ? null : map.size());
        if (map != null) {
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                dest.writeString(entry.getKey());
                // Values carry a presence flag, so a key mapped to null comes back mapped to null.
                writeInteger(dest, entry.getValue());
            }
        }
    }

    @Nullable
    public static HashMap<String, Integer> createStringIntegerHashMap(@NonNull Parcel in) {
        int size = in.readInt();
        if (size == NULL_SIZE) {
            return null;
        }
        HashMap<String, Integer> map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            map.put(in.readString(), readInteger(in));
        }
        return map;
    }

    public static void writeStringFloatMap(@NonNull Parcel dest, @Nullable Map<String, Float> map) {
        writeSize(dest, map == null ? null : map.size());
        if (map != null) {
            for (Map.Entry<String, Float> entry : map.entrySet()) {
                dest.writeString(entry.getKey());
                Float value = entry.getValue();
                // Gives Float the same flag-then-value layout that writeInteger gives Integer.
                writeBoolean(dest, value != null);
                if (value != null) {
                    dest.writeFloat(value);
                }
            }
        }
    }

    @Nullable
    public static HashMap<String, Float> createStringFloatHashMap(@NonNull Parcel in) {
        int size = in.readInt();
        if (size == NULL_SIZE) {
            return null;
        }
        HashMap<String, Float> map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            // The key is read into a local first, so the key is always read before the flag and
            // the float.
            map.put(key, readBoolean(in) ? in.readFloat() : null);
        }
        return map;
    }

    public static void writeStringListIntegerMap(@NonNull Parcel dest, @Nullable Map<String, ? extends List<Integer>> map) {
        writeSize(dest, map == null ? null : map.size());
        if (map != null) {
            for (Map.Entry<String, ? extends List<Integer>> entry : map.entrySet()) {
                dest.writeString(entry.getKey());
                // Each value is written as a full list, with its own size, so a null list stays
                // null and an empty list stays empty.
                writeIntegerList(dest, entry.getValue());
            }
        }
    }

    @Nullable
    public static HashMap<String, List<Integer>> createStringListIntegerHashMap(@NonNull Parcel in) {
        int size = in.readInt();
        if (size == NULL_SIZE) {
            return null;
        }
        HashMap<String, List<Integer>> map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            // The key is read before the list because Java evaluates method arguments from left to
            // right.
            map.put(in.readString(), createIntegerArrayList(in));
        }
        return map;
    }

    public static void writeStringListListIntegerMap(@NonNull Parcel dest, @Nullable Map<String, ? extends List<? extends List<Integer>>> map) {
        writeSize(dest, map == null ? null : map.size());
        if (map != null) {
            for (Map.Entry<String, ? extends List<? extends List<Integer>>> entry : map.entrySet()) {
                dest.writeString(entry.getKey());
                List<? extends List<Integer>> lists = entry.getValue();
                // Each value carries two levels of sizes; for example {"a": [[1], []]} becomes 1,
                // "a", 2, then 1, 1, 1 for [1] and 0 for [].
                writeSize(dest, lists == null ? null : lists.size());
                if (lists != null) {
                    for (List<Integer> list : lists) {
                        writeIntegerList(dest, list);
                    }
                }
            }
        }
    }

    @Nullable
    public static HashMap<String, List<List<Integer>>> createStringListListIntegerHashMap(@NonNull Parcel in) {
        int size = in.readInt();
        if (size == NULL_SIZE) {
            return null;
        }
        HashMap<String, List<List<Integer>>> map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            // This is the outer count written at the matching step; -1 maps the key to null, not
            // to an empty list.
            int listCount = in.readInt();
            List<List<Integer>> lists = null;
            if (listCount != NULL_SIZE) {
                lists = new ArrayList<>(listCount);
                for (int j = 0; j < listCount; j++) {
                    // Each inner list is read by createIntegerArrayList, so an inner null list
                    // also comes back as null.
                    lists.add(createIntegerArrayList(in));
                }
            }
            map.put(key, lists);
        }
        return map;
    }

    public static void writeTypedStringMap(@NonNull Parcel dest, @Nullable Map<String, ? extends Parcelable> map, int flags) {
        writeSize(dest, map == null ? null : map.size());
        if (map != null) {
            for (Map.Entry<String, ? extends Parcelable> entry : map.entrySet()) {
                dest.writeString(entry.getKey());
                // Each value gets a presence flag, so keys mapped to null survive the round trip.
                writeParcelable(dest, entry.getValue(), flags);
            }
        }
    }

    @Nullable
    public static <T> HashMap<String, T> createTypedStringHashMap(@NonNull Parcel in, @NonNull Parcelable.Creator<T> creator) {
        int size = in.readInt();
        if (size == NULL_SIZE) {
            return null;
        }
        HashMap<String, T> map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            // The key is read before readParcelable so the creator starts at the value's flag.
            map.put(key, readParcelable(in, creator));
        }
        return map;
    }

    public static void writeIntegerEnumMap(@NonNull Parcel dest, @Nullable Map<Integer, ? extends Enum<?>> map) {
        writeSize(dest, map == null ? null : map.size());
        if (map != null) {
            for (Map.Entry<Integer, ? extends Enum<?>> entry : map.entrySet()) {
                // Keys are nullable Integers with their own flag, so a null key is written as the
                // single int 0.
                writeInteger(dest, entry.getKey());
                writeEnum(dest, entry.getValue());
            }
        }
    }

    @Nullable
    public static <E extends Enum<E>> HashMap<Integer, E> createIntegerEnumMap(@NonNull Parcel in, @NonNull Class<E> enumClass) {
        int size = in.readInt();
        if (size == NULL_SIZE) {
            return null;
        }
        HashMap<Integer, E> map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            // The key is read into a local first because its variable length (one or two ints)
            // must be consumed before the enum name.
            Integer key = readInteger(in);
            map.put(key, readEnum(in, enumClass));
        }
        return map;
    }

    private static void writeSize(@NonNull Parcel dest, @Nullable Integer size) {
        // A null collection becomes -1; otherwise its element count is written, which every create
        // method reads as its first int.
        dest.writeInt(size == null ? NULL_SIZE : size);
    }
}
