/*
 * Holds the hotel search form: a location or the nearby-search flag, the check-in and check-out
 * dates, per-room occupants, an optional room limit and a cancel date. Helpers reset the rooms and
 * total up the guests and rooms, and treat a null room list as zero. Parcelling uses -1 for a null
 * date or room limit, and 1 or 0 for the nearby flag.
 */
package com.cf.flightsearch.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cf.flightsearch.models.apis.hotelselection.HotelLocation;

import java.util.ArrayList;
import java.util.Date;

/**
 * Data for the hotel search form.
 */
public class HotelSearchFormData implements Parcelable {
    
    // Fields
    public HotelLocation location;
    
    public boolean       isNearbySearch;
    
    public Date          checkInDate;
    public Date          checkOutDate;
    
    public ArrayList<RoomOccupantData>  rooms;
    /**
     * Null means no limit is set; it is parcelled as -1.
     */
    public Integer maxRooms = null;
    
    public Date          cancelDate;
    
    // Parcelable constructor function
    public static final Parcelable.Creator<HotelSearchFormData> CREATOR = new HotelSearchFormDataCreator();
    
    public HotelSearchFormData() {
        
    }
    
    public HotelSearchFormData(Parcel parcel) {
        readFromParcel(parcel);
    }
    
    /***
     * Replaces the rooms with a single room for two adults
     * @param capacity initial capacity of the room list
     */
    public void resetRooms(int capacity) {
        // The room gets two adults and a null second argument. capacity only sizes the list's
        // backing array, so resetRooms(4) still leaves getRoomCount() at 1.
        RoomOccupantData data = new RoomOccupantData(2, null);
        rooms = new ArrayList<RoomOccupantData>(capacity);
        rooms.add(data);
    }
    
    /***
     * Returns total adult + children numbers
     * @return total guest count over all rooms
     */
    public int getTotalGuests() {
        // Sums the adults and children over every room. For example, rooms of (2 adults, 1 child)
        // and (1 adult, 0 children) give 4; a null list gives 0.
        if (rooms != null) {
            int guests = 0;
            
            for ( RoomOccupantData data : rooms ) {
                guests += data.getAdultCount() + data.getChildCount();
            }
            
            return guests;
        } else {
            return 0;
        }
    }

    /***
     * Gets room count
     * @return number of rooms, 0 if none are set
     */
    public int getRoomCount() {
        return ( rooms != null ) ? rooms.size() : 0;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(location, flags);
        // Written as 1 or 0 and read back as true only when the value is 1.
        dest.writeInt(isNearbySearch ? 1 : 0);
        writeDate(dest, checkInDate);
        writeDate(dest, checkOutDate);
        // The read uses createTypedArrayList with RoomOccupantData.CREATOR at the same position in
        // the sequence.
        dest.writeTypedList(rooms);
        dest.writeInt(maxRooms == null ? -1 : maxRooms);
        writeDate(dest, cancelDate);
    }
    
    private void readFromParcel(Parcel source) {
        this.location = source.readParcelable(HotelLocation.class.getClassLoader());
        this.isNearbySearch = source.readInt() == 1;
        this.checkInDate = readDate(source);
        this.checkOutDate = readDate(source);
        this.rooms = source.createTypedArrayList(RoomOccupantData.CREATOR);
        int max = source.readInt();
        this.maxRooms = max == -1 ? null : max;
        this.cancelDate = readDate(source);
    }
    
    /**
     * Writes -1 for a null date, and readDate maps -1 back to null.
     */
    private void writeDate(Parcel parcel, Date date) {
        parcel.writeLong(date != null ? date.getTime() : -1);
    }
    
    private Date readDate(Parcel parcel) {
        long time = parcel.readLong();
        return time == -1 ? null : new Date(time);
    }
    
}
