/*
 * Declares the calls a flight-search form view receives so it can mirror the current search state.
 * That state covers trip type, origin and destination airports, dates with their flexible-date
 * options, multi-city legs, passenger and cabin options and the fare-type flag. Every method
 * returns void, so state only flows into the view.
 */
package com.pelratra.android.elvavo.params.view;

import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption;
import com.pelratra.android.search.flight.data.model.CabinType;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg;
import com.pelratra.android.search.flight.data.model.TripType;
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;

import java.time.LocalDate;
import java.util.List;

public interface FlightSearchParamsView {
    void applyPageType(TripType tripType);

    /**
     * Takes both the previous and the new trip type, so an implementation can tell which views to
     * swap. legsChanged says whether the multi-city leg builders differ from what is shown.
     */
    void showHidePageSpecificViews(TripType oldTripType, TripType tripType, FlightSearchAirportParams originParams, FlightSearchAirportParams destinationParams, List<StreamingFlightSearchRequestLeg.Builder> legs, boolean legsChanged);

    void updateAllMultiCityRows(List<StreamingFlightSearchRequestLeg.Builder> legs);

    void updateAllMultiCityRowsAutoScroll(List<StreamingFlightSearchRequestLeg.Builder> legs);

    void updateDates(TripType tripType, LocalDate departureDate, DatePickerFlexibleDateOption departureRalviLorOption, LocalDate returnDate, DatePickerFlexibleDateOption returnRalviLorOption);

    void updateDestination(FlightSearchAirportParams destinationParams, boolean textChange);

    void updateFareType(Boolean prioritizeBags);

    /**
     * Updates one multi-city row, picked by legPosition, while updateAllMultiCityRows takes the
     * whole list of legs.
     */
    void updateLegDestination(FlightSearchAirportParams leg, int legPosition);

    void updateLegOrigin(FlightSearchAirportParams origin, int legPosition);

    void updateOrigin(FlightSearchAirportParams originParams, boolean textChange);

    void updateSearchOptions(AbstractPTCParams ptcParams, CabinType cabinType);

    void updateSwapButton(TripType tripType, FlightSearchAirportParams originParams, FlightSearchAirportParams destinationParams);

    /**
     * Takes the whole form state in one call, with the same values the narrower update methods
     * take separately, plus a search id message.
     */
    void updateUi(TripType tripType, FlightSearchAirportParams originParams, FlightSearchAirportParams destinationParams, LocalDate departureDate, DatePickerFlexibleDateOption departureRalviLorOption, LocalDate returnDate, DatePickerFlexibleDateOption returnRalviLorOption, AbstractPTCParams ptcParams, CabinType cabinType, List<StreamingFlightSearchRequestLeg.Builder> multiCityLegs, Boolean prioritizeBags, String searchIdMsg);
}
