package com.pelratra.android.whisky.hotel.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.preferences.currency.Currency;

import java.util.List;

/**
 * Holds the rooms on offer plus an optional alert message. Booking and currency details are read
 * from the first room.
 */
public class RoomInfo implements Parcelable {

    public static final Parcelable.Creator<RoomInfo> CREATOR = new Parcelable.Creator<RoomInfo>() {
        public RoomInfo createFromParcel(Parcel source) {
            return new RoomInfo(source);
        }

        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };

    @SerializedName("rooms")
    private final List<Room> rooms;

    @SerializedName("alertMessage")
    private final String alertMessage;

    private RoomInfo() {
        rooms = null;
        alertMessage = null;
    }

    /**
     * Read order matches writeToParcel: the room list first, then the alert.
     */
    private RoomInfo(Parcel src) {
        rooms = src.createTypedArrayList(Room.CREATOR);
        alertMessage = src.readString();
    }

    public List<Room> getRooms() {
        return rooms;
    }

    /**
     * Retrieves the booking currency code
     */
    public Currency getBookingCurrency() {
        // Unlike isPrePaid, this does not check the list, so an empty list throws
        // IndexOutOfBoundsException.
        Room room = rooms.get(0);
        return room.getBookingCurrencyCode();
    }

    /**
     * Retrieves the user currency code if it exists, otherwise it retrieves the booking currency code
     */
    public Currency getUserCurrency() {
        Room room = rooms.get(0);
        // Assumes the first room has a total amount; only its user currency may be null.
        Currency userCurrency = room.getTotalAmount().getUserCurrency();
        if (userCurrency != null) {
            return userCurrency;
        }

        return getBookingCurrency();
    }

    /**
     * Returns whether the booking has to be pre paid, false otherwise
     */
    public boolean isPrePaid() {
        // An empty room list gives false rather than an exception, because the check
        // short-circuits before get(0).
        return !CollectionUtils.isEmpty(rooms) && rooms.get(0).isPrepaidBooking();
    }

    /**
     * Returns whether a credit card is required to complete the transaction or not
     */
    public boolean isCreditCardRequired() {
        return !CollectionUtils.isEmpty(rooms) && rooms.get(0).isCreditCardRequired();
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(rooms);
        dest.writeString(alertMessage);
    }
}
