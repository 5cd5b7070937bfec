/*
 * Order details for a hotel booking: room, guest and night counts, check-in and check-out date
 * strings, and the hotel and room objects. Gson fills them from the JSON keys named in the
 * annotations, and the object is carried between components as a Parcelable. Fields missing from
 * the JSON keep the defaults set in the no-arg constructor. Parcel reading mirrors writeToParcel
 * field by field.
 */
package com.pelratra.android.whisky.hotel.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.whisky.common.model.api.WhiskyBookingResponse;

public class HotelOrderInfo implements Parcelable, WhiskyBookingResponse.OrderInfo {

    @SerializedName("numRooms")
    private final int numberOfRooms;

    @SerializedName("numGuests")
    private final int numberOfGuests;

    @SerializedName("checkinDate")
    private final String checkinDate;

    /**
     * The JSON key is "checkOutDate" with a capital O, unlike "checkinDate", so the two keys are
     * not symmetric.
     */
    @SerializedName("checkOutDate")
    private final String checkoutDate;

    @SerializedName("hotelInfo")
    private final HotelInfo hotelInfo;

    @SerializedName("room")
    private final Room room;

    @SerializedName("numNights")
    private final int numberOfNights;

    /**
     * Gson uses this no-arg constructor and then sets the final fields found in the JSON through
     * reflection, so absent keys stay 0 or null.
     */
    private HotelOrderInfo() {
        numberOfRooms = 0;
        numberOfGuests = 0;
        checkinDate = null;
        checkoutDate = null;
        hotelInfo = null;
        room = null;
        numberOfNights = 0;
    }

    public int getNumberOfRooms() {
        return numberOfRooms;
    }

    public int getNumberOfGuests() {
        return numberOfGuests;
    }

    public String getCheckinDate() {
        return checkinDate;
    }

    public String getCheckoutDate() {
        return checkoutDate;
    }

    public HotelInfo getHotelInfo() {
        return hotelInfo;
    }

    public Room getRoom() {
        return room;
    }

    public int getNumberOfNights() {
        return numberOfNights;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(numberOfRooms);
        dest.writeInt(numberOfGuests);
        dest.writeString(checkinDate);
        dest.writeString(checkoutDate);
        // writeParcelable records the nested object's class name, so the reader can rebuild it,
        // and it also accepts null.
        dest.writeParcelable(hotelInfo, flags);
        dest.writeParcelable(room, flags);
        dest.writeInt(numberOfNights);
    }

    protected HotelOrderInfo(Parcel in) {
        numberOfRooms = in.readInt();
        numberOfGuests = in.readInt();
        checkinDate = in.readString();
        checkoutDate = in.readString();
        // Each nested read passes that type's class loader so its CREATOR can be found. The order
        // must match writeToParcel exactly.
        hotelInfo = in.readParcelable(HotelInfo.class.getClassLoader());
        room = in.readParcelable(Room.class.getClassLoader());
        numberOfNights = in.readInt();
    }

    public static final Creator<HotelOrderInfo> CREATOR = new Creator<HotelOrderInfo>() {
        @Override
        public HotelOrderInfo createFromParcel(Parcel source) {
            return new HotelOrderInfo(source);
        }

        @Override
        public HotelOrderInfo[] newArray(int size) {
            return new HotelOrderInfo[size];
        }
    };
}
