/*
 * Named ArrayList of locations, giving the list a concrete class of its own.
 */
package com.cf.flightsearch.models.apis.hotelselection;

import java.util.ArrayList;

public class HotelLocationList extends ArrayList<HotelLocation> {
    private static final long serialVersionUID = -1116453679657523705L;
}
