/*
 * Models one numbered row of a cabin seat map: its seats, whether any seat is open, and row-level
 * traits such as exit or over-wing, all filled by Gson from JSON keys. writeToParcel emits the row
 * number, availability flag, seat list and trait list in that order. The Parcel constructor reads
 * them back in the same order, so the two methods must change together.
 */
package com.pelratra.android.whisky.flight.model.api.seatmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.List;

public class SeatMapRow implements Parcelable {

    /**
     * Gson matches each constant to the JSON string in its annotation. A string not listed here
     * becomes a null element under Gson's enum handling.
     */
    public enum RowCharacteristic {
        @SerializedName("OverWing")OVER_WING, @SerializedName("UpperDeck")UPPER_DECK, @SerializedName("DoesNotExist")DOES_NOT_EXIST, @SerializedName("ExitRow")EXIT_ROW,
    }

    @SerializedName("rowNumber")
    private final int rowNumber;

    @SerializedName("hasAvailableSeats")
    private final boolean hasAvailableSeats;

    @SerializedName("seats")
    private final List<SeatMapSeat> seats;

    @SerializedName("rowCharacteristics")
    private final List<RowCharacteristic> rowCharacteristics;

    /**
     * Only Gson calls this. The -1 stays only when the JSON has no "rowNumber" key.
     */
    @SuppressWarnings("unused")
    private SeatMapRow() {
        this.rowNumber = -1;
        this.hasAvailableSeats = false;
        this.seats = null;
        this.rowCharacteristics = null;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public boolean hasAvailableSeats() {
        return hasAvailableSeats;
    }

    public List<SeatMapSeat> getSeats() {
        return seats;
    }

    public List<RowCharacteristic> getRowCharacteristics() {
        return rowCharacteristics;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.rowNumber);
        ParcelUtils.writeBoolean(dest, this.hasAvailableSeats);
        dest.writeTypedList(this.seats);
        ParcelUtils.writeEnumList(dest, this.rowCharacteristics);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Seats are rebuilt through
     * SeatMapSeat.CREATOR, and a null seat list written as -1 comes back as null.
     */
    private SeatMapRow(Parcel in) {
        this.rowNumber = in.readInt();
        this.hasAvailableSeats = ParcelUtils.readBoolean(in);
        this.seats = in.createTypedArrayList(SeatMapSeat.CREATOR);
        this.rowCharacteristics = ParcelUtils.createEnumArrayList(in, RowCharacteristic.class);
    }

    public static final Creator<SeatMapRow> CREATOR = new Creator<SeatMapRow>() {
        @Override
        public SeatMapRow createFromParcel(Parcel source) {
            return new SeatMapRow(source);
        }

        @Override
        public SeatMapRow[] newArray(int size) {
            return new SeatMapRow[size];
        }
    };
}
