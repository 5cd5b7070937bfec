/*
 * Gson model of a saved flight search, with its dates held as ISO-8601 strings. The Date getters
 * and setters convert through Joda-Time. Setters format with DateTime.toString, and getters parse
 * back with the ISO chronology in the default time zone.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

import org.joda.time.chrono.ISOChronology;
import org.joda.time.DateTime;

import java.util.Date;

public class FlightSearch {
    /**
     * Single-character codes sent as they are; the class codes go into mTicketClass.
     */
    public static final char PLATFORM_CODE_ANDROID = 'A';

    public static final char CLASS_ECO = 'E';
    public static final char CLASS_BUSINESS = 'B';
    public static final char CLASS_PREM_ECO = 'P';
    public static final char CLASS_FIRST = 'F';

    @SerializedName("SearchId")
    public int mSearchId;
    @SerializedName("SearchDate")
    public String mSearchDate;
    @SerializedName("TicketClass")
    public char mTicketClass;
    @SerializedName("PlatformCode")
    public char mPlatformCode;
    @SerializedName("DepartureIataCode")
    public String mDepartureIata;
    @SerializedName("DestinationIataCode")
    public String mDestinationIata;
    @SerializedName("AdultCount")
    public int mAdultCount;
    @SerializedName("ChildCount")
    public int mChildCount;
    @SerializedName("InfantCount")
    public int mInfantCount;
    @SerializedName("ReturnDate")
    public String mReturnDate;
    @SerializedName("DepartureDate")
    public String mDepartureDate;

    public Date getReturnDate() {
        return getDate(mReturnDate);
    }

    public Date getDepartureDate() {
        return getDate(mDepartureDate);
    }

    public Date getSearchDate() {
        return getDate(mSearchDate);
    }

    public void setReturnDate(Date date) {
        mReturnDate = toDateStr(date);
    }

    public void setDepartDate(Date date) {
        mDepartureDate = toDateStr(date);
    }

    public void setSearchDate(Date date) {
        mSearchDate = toDateStr(date);
    }

    /**
     * Null maps to null. Otherwise the ISO string carries the default time zone's offset.
     */
    private String toDateStr(Date date) {
        return (date == null) ? null : new DateTime(date).toString();
    }

    /**
     * Both null and empty text give null. Any other text that is not ISO-8601 makes Joda-Time
     * throw IllegalArgumentException.
     */
    private Date getDate(String date) {
        return (date == null || date.isEmpty()) ? null : new DateTime(date, ISOChronology.getInstance()).toDate();
    }

}
