/*
 * Describes one seat within a row: its column letter, its status with per-type pricing, its seat
 * traits, and a flag that Gson fills from the "isSuggested" key. Gson builds it from JSON. The
 * Parcelable methods copy it by writing status, column, traits and flag in a fixed order, which
 * the Parcel constructor reads back.
 */
package com.pelratra.android.whisky.flight.model.api.seatmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.List;

public class SeatMapSeat implements Parcelable {

    public enum SeatAvailability {
        @SerializedName("Available") AVAILABLE, @SerializedName("Restricted")RESTRICTED, @SerializedName("NotAvailable")NOT_AVAILABLE, @SerializedName("NotASeat")NOT_A_SEAT,
    }

    /**
     * Each constant matches the annotated JSON string. Gson yields a null element for any string
     * not in this list.
     */
    public enum SeatCharacteristic {
        @SerializedName("ExitRow") EXIT_ROW, @SerializedName("Bulkhead")BULKHEAD, @SerializedName("Restricted")RESTRICTED,
        @SerializedName("Preferred")PREFERRED, @SerializedName("ExtraLegRoom")EXTRA_LEGROOM,
        @SerializedName("Handicapped") HANDICAPPED, @SerializedName("NotASeat")NOT_A_SEAT,
    }

    @SerializedName("seatStatus")
    private final SeatMapSeatStatus seatStatus;

    @SerializedName("column")
    private final char column;

    @SerializedName("seatCharacteristics")
    private final List<SeatCharacteristic> seatCharacteristics;

    /**
     * Filled from the JSON key "isSuggested", not from a key matching the field name.
     */
    @SerializedName("isSuggested")
    private final boolean isGroupSeat;

    /**
     * Only Gson reaches this. The blank column and null status remain only when the JSON omits
     * those keys.
     */
    @SuppressWarnings("unused")
    private SeatMapSeat() {
        this.seatStatus = null;
        this.column = ' ';
        this.seatCharacteristics = null;
        this.isGroupSeat = false;
    }

    public SeatMapSeatStatus getSeatStatus() {
        return seatStatus;
    }

    public char getColumn() {
        return column;
    }

    public List<SeatCharacteristic> getSeatCharacteristics() {
        return seatCharacteristics;
    }

    public boolean isGroupSeat() {
        return isGroupSeat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.seatStatus, flags);
        // A char is stored as its int code and cast back on read. For example, 'C' goes out as 67
        // and returns as 'C'.
        dest.writeInt(this.column);
        ParcelUtils.writeEnumList(dest, this.seatCharacteristics);
        ParcelUtils.writeBoolean(dest, this.isGroupSeat);
    }

    private SeatMapSeat(Parcel in) {
        // readParcelable finds the status class through this class's loader. This pairs with
        // writeParcelable, which records the class name ahead of the data.
        this.seatStatus = in.readParcelable(getClass().getClassLoader());
        this.column = (char) in.readInt();
        this.seatCharacteristics = ParcelUtils.createEnumArrayList(in, SeatCharacteristic.class);
        this.isGroupSeat = ParcelUtils.readBoolean(in);
    }

    public static final Creator<SeatMapSeat> CREATOR = new Creator<SeatMapSeat>() {
        @Override
        public SeatMapSeat createFromParcel(Parcel source) {
            return new SeatMapSeat(source);
        }

        @Override
        public SeatMapSeat[] newArray(int size) {
            return new SeatMapSeat[size];
        }
    };
}
