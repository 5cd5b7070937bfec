/*
 * Detail list line with a second text row that holds the location's places joined into one string.
 */
package com.cf.flightsearch.models.apis.hotelselection;

public class HotelDestinationDetailDoubleLine extends HotelDestinationDetailSingleLine {
    public String mPlaceText;

    public HotelDestinationDetailDoubleLine(HotelLocation hotelLocation) {
        super(hotelLocation);
        mLineType = DETAIL_DOUBLE_LINE;

        StringBuilder stringBuilder = new StringBuilder();
        String tempText = "";
        // For places A, B the result is "A, B": the separator starts empty, so no comma leads.
        // mPlaces must not be null, or the loop throws.
        for (String place : hotelLocation.mPlaces) {
            stringBuilder.append(tempText + place);
            tempText = ", ";
        }
        mPlaceText = stringBuilder.toString();
    }

}
