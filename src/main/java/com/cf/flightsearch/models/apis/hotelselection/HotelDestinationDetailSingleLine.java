/*
 * Detail list line that shows a location by its name and carries the location's key and its
 * display-ready hotel count.
 */
package com.cf.flightsearch.models.apis.hotelselection;

public class HotelDestinationDetailSingleLine extends HotelDestinationLine {
    public String mKey;
    public String mHotelCountDisplay;

    public HotelDestinationDetailSingleLine(HotelLocation hotelLocation) {
        super(hotelLocation.mName, hotelLocation);
        // The double-line subclass replaces this type after super returns.
        mLineType = DETAIL_SINGLE_LINE;
        mKey = hotelLocation.mKey;
        mHotelCountDisplay = hotelLocation.mHotelCountDisplay;
    }

}
