/*
 * Holds one traveler's seat choice for a single flight segment and passes it through a Parcel. The
 * private Parcel constructor reads the fields in exactly the order writeToParcel writes them, so
 * the two must always change together.
 */
package com.pelratra.android.whisky.flight.widget.seatmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;

class StepSeatInfo implements Parcelable {

    final String travelerName;
    final String seatNumber;
    final String seatDescription;
    /**
     * This is the only mutable field. It starts false and is rewritten by StepState.selectSeat
     * when a traveler is chosen.
     */
    boolean selected;

    StepSeatInfo(String travelerName, String seatNumber, String seatDescription) {
        this.travelerName = travelerName;
        this.seatNumber = seatNumber;
        this.seatDescription = seatDescription;

        selected = false;
    }

    private StepSeatInfo(Parcel source) {
        travelerName = source.readString();
        seatNumber = source.readString();
        seatDescription = source.readString();
        // The flag goes through ParcelUtils on both sides, so the readBoolean here must stay
        // paired with the writeBoolean in writeToParcel.
        selected = ParcelUtils.readBoolean(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(travelerName);
        dest.writeString(seatNumber);
        dest.writeString(seatDescription);
        ParcelUtils.writeBoolean(dest, selected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StepSeatInfo> CREATOR = new Creator<StepSeatInfo>() {
        @Override
        public StepSeatInfo createFromParcel(Parcel source) {
            return new StepSeatInfo(source);
        }

        @Override
        public StepSeatInfo[] newArray(int size) {
            return new StepSeatInfo[size];
        }
    };
}
