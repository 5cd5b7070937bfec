/*
 * Represents one segment's seat map for a cabin: an id, cabin class, availability flag, the priced
 * seat types, the column positions of aisles, and the rows of seats. Gson fills it from JSON. The
 * Parcelable pair writes and reads id, flag, cabin class, seat types, aisle indices and rows in
 * that order. This order differs from the field declaration order, and the two methods must stay
 * matched.
 */
package com.pelratra.android.whisky.flight.model.api.seatmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.ArrayList;
import java.util.List;

public class WhiskySeatMap implements Parcelable {

    /**
     * Gson uses this through reflection. The defaults apply only to keys absent from the JSON.
     */
    @SuppressWarnings("unused")
    private WhiskySeatMap() {
        this.id = null;
        this.cabinClass = null;
        this.hasAvailableSeats = false;
        this.rows = null;
        this.seatTypes = null;
        this.aisleIndices = null;
    }

    private WhiskySeatMap(Parcel in) {
        id = in.readString();
        hasAvailableSeats = ParcelUtils.readBoolean(in);
        cabinClass = in.readString();
        seatTypes = in.createTypedArrayList(SeatType.CREATOR);
        // readList fills an existing list, so one is created first, and boxed Integers are
        // resolved with Integer's class loader. A null list written by writeList has length -1,
        // which readList treats as no elements, so it comes back here as an empty list rather than
        // null.
        aisleIndices = new ArrayList<>();
        in.readList(aisleIndices, Integer.class.getClassLoader());
        rows = in.createTypedArrayList(SeatMapRow.CREATOR);
    }

    @SerializedName("id")
    private final String id;

    @SerializedName("cabinClass")
    private final String cabinClass;

    @SerializedName("hasAvailableSeats")
    private final boolean hasAvailableSeats;

    @SerializedName("rows")
    private final List<SeatMapRow> rows;

    @SerializedName("seatTypes")
    private final List<SeatType> seatTypes;

    @SerializedName("aisleIndices")
    private final List<Integer> aisleIndices;

    public String getId() {
        return id;
    }

    public boolean hasAvailableSeats() {
        return hasAvailableSeats;
    }

    public String getCabinClass() {
        return cabinClass;
    }

    public List<SeatMapRow> getRows() {
        return rows;
    }

    public List<Integer> getAisleIndices() {
        return aisleIndices;
    }

    public List<SeatType> getSeatTypes() {
        return seatTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        ParcelUtils.writeBoolean(dest, hasAvailableSeats);
        dest.writeString(cabinClass);
        dest.writeTypedList(seatTypes);
        dest.writeList(aisleIndices);
        dest.writeTypedList(rows);
    }

    public static final Creator<WhiskySeatMap> CREATOR = new Creator<WhiskySeatMap>() {
        @Override
        public WhiskySeatMap createFromParcel(Parcel source) {
            return new WhiskySeatMap(source);
        }

        @Override
        public WhiskySeatMap[] newArray(int size) {
            return new WhiskySeatMap[size];
        }
    };
}
