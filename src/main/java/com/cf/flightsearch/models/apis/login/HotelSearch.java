/*
 * Gson model of a saved hotel search: location, check-in and check-out dates, a flag for specific
 * dates, and the room occupants. Dates are stored as ISO-8601 strings and converted to and from
 * Date with Joda-Time, as the flight search model does.
 */
package com.cf.flightsearch.models.apis.login;

import com.cf.flightsearch.models.RoomOccupantData;
import com.google.gson.annotations.SerializedName;

import org.joda.time.chrono.ISOChronology;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Date;

public class HotelSearch {
    public static final char PLATFORM_CODE_ANDROID = 'A';

    @SerializedName("SearchId")
    public int mSearchId;
    @SerializedName("SearchDate")
    public String mSearchDate;
    @SerializedName("PlatformCode")
    public char mPlatformCode;
    @SerializedName("HotelLocation")
    public String mHotelLocation;
    @SerializedName("CheckinDate")
    public String mCheckinDate;
    @SerializedName("CheckoutDate")
    public String mCheckoutDate;
    @SerializedName("HaveSpecificDates")
    public boolean mHaveSpecificDates;
    @SerializedName("RoomOccupantList")
    public ArrayList<RoomOccupantData> mRoomOccupantList;

    public Date getCheckoutDate() {
        return getDate(mCheckoutDate);
    }

    public Date getCheckinDate() {
        return getDate(mCheckinDate);
    }

    public Date getSearchDate() {
        return getDate(mSearchDate);
    }

    public void setCheckoutDate(Date date) {
        mCheckoutDate = toDateStr(date);
    }

    public void setCheckinDate(Date date) {
        mCheckinDate = toDateStr(date);
    }

    public void setSearchDate(Date date) {
        mSearchDate = toDateStr(date);
    }

    /**
     * Returns null for null; otherwise formats the instant with the default zone's offset.
     */
    private String toDateStr(Date date) {
        return (date == null) ? null : new DateTime(date).toString();
    }

    /**
     * Null or empty text gives null. Other text is parsed with the ISO chronology in the default
     * zone, and malformed text throws.
     */
    private Date getDate(String date) {
        return (date == null || date.isEmpty()) ? null : new DateTime(date, ISOChronology.getInstance()).toDate();
    }
}
