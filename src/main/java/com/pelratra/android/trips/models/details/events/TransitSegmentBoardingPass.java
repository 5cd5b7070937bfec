/*
 * Holds the id of one boarding pass, filled by Gson from "boardingPassId" and parcelled as that
 * single string.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A boarding pass kept for one travel segment, known by its id. */
public class TransitSegmentBoardingPass implements Parcelable {

    @SerializedName("boardingPassId")
    private String boardingPassId;

    public TransitSegmentBoardingPass() {
    }

    protected TransitSegmentBoardingPass(Parcel in) {
        // Reads the one string writeToParcel writes; the id may be null.
        boardingPassId = in.readString();
    }

    public String getBoardingPassId() {
        return boardingPassId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(boardingPassId);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    public static final Creator<TransitSegmentBoardingPass> CREATOR = new Creator<TransitSegmentBoardingPass>() {
        @Override
        public TransitSegmentBoardingPass createFromParcel(Parcel in) {
            return new TransitSegmentBoardingPass(in);
        }

        @Override
        public TransitSegmentBoardingPass[] newArray(int size) {
            return new TransitSegmentBoardingPass[size];
        }
    };
}
