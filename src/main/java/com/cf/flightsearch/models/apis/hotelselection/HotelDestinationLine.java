/*
 * Base row for a hotel destination list: a title, a row-type code and the location the row came
 * from.
 */
package com.cf.flightsearch.models.apis.hotelselection;

public class HotelDestinationLine  {
    static public final int HEADER_LINE = 0;
    static public final int DETAIL_SINGLE_LINE = 1;
    static public final int DETAIL_DOUBLE_LINE = 2;

    public String mName;
    /**
     * Holds one of the three codes above. This constructor leaves it at zero (HEADER_LINE), so
     * each subclass sets it.
     */
    public int mLineType;
    public HotelLocation mHotelLocation;

    public HotelDestinationLine(String name, HotelLocation hotelLocation) {
        mName = name;
        mHotelLocation = hotelLocation;
    }
}
