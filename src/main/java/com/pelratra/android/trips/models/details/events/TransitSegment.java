/*
 * Base type for the segments of a leg. Each segment is either a layover or a travel segment and
 * carries a duration in minutes and a list of boarding passes. The parcel layout is the layover
 * flag, then the duration, then the boarding passes. The CREATOR reads the flag itself to choose
 * the subclass, then passes it to the two-argument constructor so the flag is not read twice.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract public class TransitSegment implements Parcelable {

    @SerializedName("durationMinutes")
    protected int durationMinutes;

    @SerializedName("layover")
    protected boolean layover;

    /**
     * Final, and mutable only when built through the no-argument or parcel constructors; the
     * public two-argument constructor stores an immutable empty list.
     */
    @SerializedName("boardingPassMetas")
    private final List<TransitSegmentBoardingPass> boardingPasses;

    public TransitSegment() {
        this.boardingPasses = new ArrayList<>();
    }

    /**
     * Reads the layover flag itself, so the parcel must be positioned at the start of this
     * segment's data. The CREATOR instead uses the next constructor.
     */
    protected TransitSegment(Parcel in) {
        this.layover = ParcelUtils.readBoolean(in);
        this.durationMinutes = in.readInt();
        this.boardingPasses = new ArrayList<>();
        in.readTypedList(this.boardingPasses, TransitSegmentBoardingPass.CREATOR);
    }

    protected TransitSegment(Parcel in, boolean layover) {
        this.layover = layover;
        this.durationMinutes = in.readInt();
        this.boardingPasses = new ArrayList<>();
        in.readTypedList(this.boardingPasses, TransitSegmentBoardingPass.CREATOR);
    }

    public TransitSegment(boolean layover, int durationMinutes) {
        this.layover = layover;
        this.durationMinutes = durationMinutes;
        this.boardingPasses = Collections.emptyList();
    }

    public boolean isLayover() {
        return layover;
    }

    public List<TransitSegmentBoardingPass> getBoardingPasses() {
        return boardingPasses;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeBoolean(dest, layover);
        dest.writeInt(durationMinutes);
        dest.writeTypedList(boardingPasses);
    }

    public static final Creator<TransitSegment> CREATOR = new Creator<TransitSegment>() {
        @Override
        public TransitSegment createFromParcel(Parcel in) {
            // Reads the flag as an int, with 1 meaning layover, and hands it on so the subclass
            // constructor starts reading at the duration.
            boolean layover = in.readInt() == 1;
            if (layover) {
                return new TransitLayoverSegment(in, layover);
            } else {
                return new TransitTravelSegment(in, layover);
            }
        }

        @Override
        public TransitSegment[] newArray(int size) {
            return new TransitSegment[size];
        }
    };
}
