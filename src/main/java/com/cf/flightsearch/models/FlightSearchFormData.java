/*
 * Holds the flight search form: the departure and destination airports, the dates, the class, the
 * passenger counts, and an optional profile search id and sync date. The form converts to and from
 * the profile FlightSearch model, using TicketClassUtils to map between the class string and the
 * ticket class. It parcels itself with -1 standing for a missing search id or date.
 */
package com.cf.flightsearch.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.cf.flightsearch.models.apis.airportselection.AirportLocation;
import com.cf.flightsearch.models.apis.login.FlightSearch;
import com.cf.flightsearch.utilites.TicketClassUtils;

import java.util.Date;

/**
 * Data for the flight search form.
 */
public class FlightSearchFormData implements Parcelable {
    
    // Flag no search id is provided
    private static final int NO_SEARCH_ID = -1;
    
    // No valid date
    private static final long NO_VALID_DATE_VALUE = -1L;
    
    // Fields
    public AirportLocation departAirport;
    public AirportLocation destinationAirport;
    
    // Parcelable constructor function
    public static final Parcelable.Creator<FlightSearchFormData> CREATOR = new FlightSearchFormDataCreator();
    
    /**
     * toFlightSearch reads the passenger counts from this field, so it must be set before
     * converting.
     */
    public PassengerSelectionHolder passengerSelection;
    public String flightClass;
    public Date departDate;
    public Date returnDate;
    
    // ID of profile search
    public Integer mProfileSearchId = null;
    
    // Profile sync date
    public Date mProfileSyncDate;
    
    public FlightSearchFormData() {
        
    }
    
    public FlightSearchFormData(Parcel parcel) {
        readFromParcel(parcel);
    }
    
    /**
     * Copies references, not objects, so the two forms share the airports, the dates and the
     * passenger holder. Changing a Date in place affects both. other must be non-null.
     */
    public FlightSearchFormData(FlightSearchFormData other) {
        this.departAirport = other.departAirport;
        this.destinationAirport = other.destinationAirport;
        this.departDate = other.departDate;
        this.returnDate = other.returnDate;
        this.flightClass = other.flightClass;
        this.passengerSelection = other.passengerSelection;
        this.mProfileSearchId = other.mProfileSearchId;
        this.mProfileSyncDate = other.mProfileSyncDate;
    }
    
    /**
     * The airports are built from IATA codes only. mProfileSyncDate is not set here and stays
     * null.
     */
    public FlightSearchFormData(Context context, FlightSearch flightSearch) {
        this.departAirport = new AirportLocation(flightSearch.mDepartureIata);
        this.destinationAirport = new AirportLocation(flightSearch.mDestinationIata);
        this.departDate = flightSearch.getDepartureDate();
        this.returnDate = flightSearch.getReturnDate();
        this.flightClass = TicketClassUtils.toFlightClass(context, flightSearch.mTicketClass);
        this.passengerSelection = new PassengerSelectionHolder(flightSearch.mAdultCount, flightSearch.mChildCount, flightSearch.mInfantCount);
        this.mProfileSearchId = flightSearch.mSearchId;
    }
    
    /**
     * passengerSelection, departAirport and destinationAirport must be non-null. The profile
     * search id and sync date are not carried into the result.
     */
    public FlightSearch toFlightSearch(Context context) {
        FlightSearch flightSearch = new FlightSearch();
        
        flightSearch.mAdultCount = this.passengerSelection.adultCount;
        flightSearch.mChildCount = this.passengerSelection.childCount;
        flightSearch.mInfantCount = this.passengerSelection.infantCount;
        flightSearch.setDepartDate(this.departDate);
        flightSearch.setReturnDate(this.returnDate);
        
        flightSearch.mDepartureIata = this.departAirport.iata;
        flightSearch.mDestinationIata = this.destinationAirport.iata;
        // Always sets the platform code to the fixed value 'A'.
        flightSearch.mPlatformCode = 'A';
        flightSearch.mTicketClass = TicketClassUtils.toTicketClass(context, this.flightClass);
        
        return flightSearch;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(departAirport, flags);
        dest.writeParcelable(destinationAirport, flags);
        writeDateToParcel(dest, departDate);
        writeDateToParcel(dest, returnDate);
        dest.writeString(flightClass);
        dest.writeParcelable(passengerSelection, flags);
        // A null id is written as -1, so a real id of -1 would read back as null.
        dest.writeInt(mProfileSearchId == null ? NO_SEARCH_ID : mProfileSearchId);
        writeDateToParcel(dest, mProfileSyncDate);
    }
    
    /**
     * Reads must follow exactly the order of writeToParcel, including the three dates written
     * through the shared helper.
     */
    private void readFromParcel(Parcel source) {
        this.departAirport = source.readParcelable(AirportLocation.class.getClassLoader());
        this.destinationAirport = source.readParcelable(AirportLocation.class.getClassLoader());
        this.departDate = readDateFromParcel(source);
        this.returnDate = readDateFromParcel(source);
        this.flightClass = source.readString();
        this.passengerSelection = source.readParcelable(PassengerSelectionHolder.class.getClassLoader());
        int searchId = source.readInt();
        this.mProfileSearchId = searchId == NO_SEARCH_ID ? null : searchId;
        this.mProfileSyncDate = readDateFromParcel(source);
    }
    
    /**
     * A null date is written as -1, and readDateFromParcel turns -1 back into null.
     */
    private void writeDateToParcel(Parcel parcel, Date date) {
        parcel.writeLong(date != null ? date.getTime() : NO_VALID_DATE_VALUE);
    }
    
    private Date readDateFromParcel(Parcel parcel) {
        long time = parcel.readLong();
        return time == NO_VALID_DATE_VALUE ? null : new Date(time);
    }
    
}
