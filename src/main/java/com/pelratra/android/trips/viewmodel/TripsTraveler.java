/*
 * Wraps a Traveler with the traveler's index and leg number so all three can pass between Android
 * components as a Parcelable; the string getters forward to the wrapped Traveler and give null
 * when there is none.
 */
package com.pelratra.android.trips.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.trips.models.details.events.Traveler;

public class TripsTraveler implements Parcelable {

    private final Traveler traveler;
    private final int travelerIndex;
    private final int legNumber;

    public TripsTraveler(Traveler traveler, int travelerIndex, int legNumber) {
        this.traveler = traveler;
        this.travelerIndex = travelerIndex;
        this.legNumber = legNumber;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (Traveler, index, leg);
     * changing one side without the other shifts every later value.
     */
    public TripsTraveler(Parcel in) {
        traveler = in.readParcelable(TripsTraveler.class.getClassLoader());
        travelerIndex = in.readInt();
        legNumber = in.readInt();
    }

    public int getLegNumber() {
        return legNumber;
    }

    /**
     * These four getters are null-safe, so a TripsTraveler built with a null Traveler answers null
     * instead of throwing.
     */
    public String getLoyaltyNumber() {
        return (traveler == null) ? null : traveler.getLoyaltyNumber();
    }

    public String getName() {
        return (traveler == null) ? null : traveler.getName();
    }

    public String getSeatNumber() {
        return (traveler == null) ? null : traveler.getSeatNumber();
    }

    public String getTicketNumber() {
        return (traveler == null) ? null : traveler.getTicketNumber();
    }

    public Traveler getTraveler() {
        return traveler;
    }

    public int getTravelerIndex() {
        return travelerIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(traveler, flags);
        dest.writeInt(travelerIndex);
        dest.writeInt(legNumber);
    }

    public static final Creator<TripsTraveler> CREATOR = new Creator<TripsTraveler>() {
        public TripsTraveler createFromParcel(Parcel in) {
            return new TripsTraveler(in);
        }

        public TripsTraveler[] newArray(int size) {
            return new TripsTraveler[size];
        }
    };
}
