/*
 * Header list line titled with the location's type name rather than its own name.
 */
package com.cf.flightsearch.models.apis.hotelselection;

public class HotelDestinationHeaderLine extends HotelDestinationLine {

    public HotelDestinationHeaderLine(HotelLocation hotelLocation) {
        super(hotelLocation.mTypeName, hotelLocation);
        mLineType = HEADER_LINE;
    }

}
