/*
 * Holds one traveller's name, loyalty, ticket and seat numbers, and their boarding pass ids,
 * filled by Gson and parcelled. The parcel constructor reads the four strings and then the list,
 * in the order writeToParcel writes them.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A traveller of a transit trip event, as the trip shows them: name, loyalty, ticket and seat
 * numbers, and the ids of their boarding passes.
 */
public class Traveler implements Parcelable {

    @SerializedName("name")
    private String name;

    @SerializedName("loyaltyNumber")
    private String loyaltyNumber;

    @SerializedName("ticketNumber")
    private String ticketNumber;

    @SerializedName("seatNumber")
    private String seatNumber;

    /**
     * Starts as an empty list, so a Traveler built through the no-argument constructor without a
     * boardingPassIds entry holds an empty list rather than null.
     */
    @SerializedName("boardingPassIds")
    private List<String> travelerBoardingPass = new ArrayList<>();

    public Traveler() {
    }

    protected Traveler(Parcel in) {
        name = in.readString();
        loyaltyNumber = in.readString();
        ticketNumber = in.readString();
        seatNumber = in.readString();
        // createStringArrayList returns null when a null list was written, so this field can be
        // null after unparcelling.
        travelerBoardingPass = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(loyaltyNumber);
        dest.writeString(ticketNumber);
        dest.writeString(seatNumber);
        dest.writeStringList(travelerBoardingPass);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Traveler> CREATOR = new Creator<Traveler>() {
        @Override
        public Traveler createFromParcel(Parcel in) {
            return new Traveler(in);
        }

        @Override
        public Traveler[] newArray(int size) {
            return new Traveler[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getLoyaltyNumber() {
        return loyaltyNumber;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public List<String> getTravelerBoardingPass() {
        // Returns the stored list itself, not a copy, so changes made by a caller alter this
        // traveller.
        return travelerBoardingPass;
    }
}
