/*
 * Builds Android intents that reopen a new search from the events of a saved trip, for car
 * rentals, flights and hotels, plus a hand-off to a service-located provider for SymeTor events.
 * Each public for* method filters the event list by type, sorts it ascending by search timestamp,
 * keeps the earliest match and maps it through a private createSearchIntent overload. That
 * overload turns the event's places, dates and counts into a request model, persists the request,
 * then wraps it in an intent flagged with KEY_LAUNCHED_FROM_SAVED_ITEMS_GROUP. For flights,
 * passenger counts come from the path segments of a stored poll response's sharing path when one
 * exists.
 */
package com.pelratra.android.trips.details;

import app.datetime.DateTimeUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.BaseAppConfig;
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption;
import com.pelratra.android.frontdoor.UIStaysSearchRequest;
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest;
import com.pelratra.android.search.flight.data.model.CabinType;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg;
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams;
import com.pelratra.android.search.flight.data.model.ptc.PTCParams;
import com.pelratra.android.search.flight.data.model.ptc.PassengerType;
import com.pelratra.android.search.flight.data.model.ptc.PtcParamsFactory2;
import com.pelratra.android.search.hotels.linking.StaysSearchIntentFactory;
import com.pelratra.android.search.hotels.model.HotelsDatesData;
import com.pelratra.android.search.hotels.model.HotelsPTCData;
import com.pelratra.android.search.hotels.model.LocationType;
import com.pelratra.android.search.hotels.model.SearchTarget;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.elvavo.model.StreamingPollResponse;
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams;
import com.pelratra.android.elvavo.model.flight.FlightPollResponse;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import com.pelratra.android.elvavo.params.AbsCarSearchParamsDelegate;
import com.pelratra.android.elvavo.params.AbsFlightSearchParamsDelegate;
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler;
import com.pelratra.android.elvavo.results.list.ElvaVoIntents;
import com.pelratra.android.elvavo.results.list.car.CarSearchResultsActivity;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.passengers.PtcRangeRepository;
import locator.ServiceLocator;
import search.results2.PageSource;

public class TripDetailsSearchIntents {

    /**
     * Intent extra set to true on every intent built by the three createSearchIntent overloads;
     * the SymeTor intents come from the provider and are not flagged here.
     */
    public static final String KEY_LAUNCHED_FROM_SAVED_ITEMS_GROUP = "com.pelratra.android.trips.details.KEY_LAUNCHED_FROM_SAVED_ITEMS_GROUP";

    private TripDetailsSearchIntents() {
        // prevent instantiation of this utility class
    }

    /**
     * Emits at most one intent, for the car rental with the smallest search timestamp, and
     * completes empty when the list holds no CAR_RENTAL event.
     */
    public static Observable<Intent> forCarRentalEvents(Context context, List<EventDetails> eventDetails) {
        return Observable.fromIterable(eventDetails)
                .filter(eventDetails16 -> EventType.CAR_RENTAL.equals(eventDetails16.getType()))
                .sorted(TripDetailsSearchIntents::sortEventsBySearchTimestamp)
                .cast(CarRentalDetails.class)
                .firstElement()
                .toObservable()
                .map(carRentalDetails -> TripDetailsSearchIntents.createSearchIntent(context, carRentalDetails));
    }

    /**
     * Emits at most one intent, for the flight event with the smallest search timestamp;
     * searchResultsResponses may be null, which makes passenger counts fall back to one adult.
     */
    public static Observable<Intent> forFlightEvents(Context context, List<EventDetails> eventDetails, Map<Integer, StreamingPollResponse> searchResultsResponses) {
        return Observable.fromIterable(eventDetails)
                .filter(eventDetails15 -> EventType.FLIGHT.equals(eventDetails15.getType()))
                .sorted(TripDetailsSearchIntents::sortEventsBySearchTimestamp)
                .cast(TransitDetails.class)
                .firstElement()
                .toObservable()
                .map(transitDetails -> TripDetailsSearchIntents.createSearchIntent(context, transitDetails, searchResultsResponses));
    }

    /**
     * Intent creation is handed to the SymeTorIntentProvider registered in ServiceLocator.
     */
    public static Observable<Intent> forSymeTorEvents(List<EventDetails> events) {
        // The provider lookup runs only at subscription time, and because Maybe.fromCallable
        // completes empty on a null result, a provider returning null yields an empty observable
        // rather than an error.
        return Maybe
                .fromCallable(() -> ((SymeTorIntentProvider) ServiceLocator.get(SymeTorIntentProvider.class)).forSymeTorEvents(events))
                .toObservable();
    }

    /**
     * Emits at most one intent, for the hotel event with the smallest search timestamp, or nothing
     * when no HOTEL event is present.
     */
    public static Observable<Intent> forHotelEvents(Context context, List<EventDetails> eventDetails) {
        return Observable.fromIterable(eventDetails)
                .filter(eventDetails1 -> EventType.HOTEL.equals(eventDetails1.getType()))
                .sorted(TripDetailsSearchIntents::sortEventsBySearchTimestamp)
                .cast(HotelDetails.class)
                .firstElement()
                .toObservable()
                .map(hotelDetails -> TripDetailsSearchIntents.createSearchIntent(context, hotelDetails));
    }

    private static Intent createSearchIntent(Context context, TransitDetails transitDetails, Map<Integer, StreamingPollResponse> searchResultsResponses) {
        // The response is looked up by the event's trip event id; a missing map or entry gives
        // null, and null fails the instanceof check below.
        StreamingPollResponse searchResultsResponse = getSearchResultsResponse(transitDetails, searchResultsResponses);

        AbstractPTCParams ptcParams;
        // Only a FlightPollResponse carries a sharing path to read passengers from; any other
        // response type, or none, falls back to a single adult.
        if (searchResultsResponse instanceof FlightPollResponse) {
            FlightPollResponse flightSearchResultsResponse = (FlightPollResponse) searchResultsResponse;
            Uri shareUri = getUriFromSharingPath(flightSearchResultsResponse.getSharingPath());
            ptcParams = getPtcParamsFromShareUri(shareUri);
        } else {
            ptcParams = PTCParams.singleAdult();
        }

        CabinType cabinClass = transitDetails.getCabinClass();
        List<StreamingFlightSearchRequestLeg> flights = new ArrayList<>();

        // One request leg per trip leg, so a round trip with two legs becomes a two-leg search in
        // the same order as getLegs returns them.
        for (TransitLeg leg : transitDetails.getLegs()) {

            TransitTravelSegment firstSegment = leg.getFirstSegment();
            TransitTravelSegment lastSegment = leg.getLastSegment();

            // The origin is the departure of the leg's first segment and the destination the
            // arrival of its last, so connections inside a leg are collapsed into one
            // origin–destination pair.
            FlightSearchAirportParams origin = new FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                    .setAirportCode(firstSegment.getDepartureAirportCode())
                    .setDisplayName(firstSegment.getDeparturePlace().getName())
                    .setSearchFormPrimary(firstSegment.getDepartureAirportCode())
                    .setSearchFormSecondary(firstSegment.getDeparturePlace().getName())
                    .setIncludeNearbyAirports(true)
                    .build();

            FlightSearchAirportParams destination = new FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                    .setAirportCode(lastSegment.getArrivalAirportCode())
                    .setDisplayName(lastSegment.getArrivalPlace().getName())
                    .setSearchFormPrimary(lastSegment.getArrivalAirportCode())
                    .setSearchFormSecondary(lastSegment.getArrivalPlace().getName())
                    .setIncludeNearbyAirports(true)
                    .build();

            // The departure timestamp is parsed with its zone and reduced to a date, so the search
            // date is the local calendar day of departure at the origin's offset, searched as an
            // exact date.
            LocalDate departureDate = DateTimeUtils.parseZonedDateTime(leg.getFirstSegment().getDepartureTimestamp()).toLocalDate();

            flights.add(new StreamingFlightSearchRequestLeg(origin, destination, departureDate, DatePickerFlexibleDateOption.EXACT));
        }

        StreamingFlightSearchRequest flightSearchRequest = new StreamingFlightSearchRequest(ptcParams, cabinClass, flights, PageSource.FRONT_DOOR);

        // The request is persisted before the intent is built, so the search form holds the same
        // request that the results screen is opened with.
        AbsFlightSearchParamsDelegate.persistFlightRequest(context, flightSearchRequest);

        Intent intent = ElvaVoIntents.createBaseIntent(context, flightSearchRequest, null);
        intent.putExtra(KEY_LAUNCHED_FROM_SAVED_ITEMS_GROUP, true);
        return intent;
    }

    /**
     * Counts are read from the share URI's path segments: a segment ending in "adults", "students"
     * or "seniors" sets that count from its first character, e.g. "2adults" gives adults = 2, and
     * a later matching segment overwrites an earlier one.
     */
    private static AbstractPTCParams getPtcParamsFromShareUri(Uri shareUri) {
        BaseAppConfig appConfig = (AppFeatureConfig) ServiceLocator.get(AppFeatureConfig.class);
        PtcRangeRepository ptcRangeRepository = (PtcRangeRepository) ServiceLocator.get(PtcRangeRepository.class);
        int adults = 0, students = 0, seniors = 0, youths = 0, children = 0, seatInfants = 0, lapInfants = 0;

        for (String s : shareUri.getPathSegments()) {
            if (s.endsWith("adults")) {
                adults = Character.getNumericValue(s.charAt(0));
            }

            if (s.endsWith("students")) {
                students = Character.getNumericValue(s.charAt(0));
            }

            if (s.endsWith("seniors")) {
                seniors = Character.getNumericValue(s.charAt(0));
            }

            // A "children-" segment is split on hyphens and each token is counted as one traveler,
            // e.g. "children-11-1L" adds one child and one lap infant; the leading "children"
            // token matches no case and is ignored.
            if (s.startsWith("children-")) {
                String[] array = s.split("-");
                for (int i = 0; i < array.length; i++) {
                    // With the dynamic PTC feature on, the range repository classifies each token
                    // and unmatched tokens (null) are skipped; otherwise only the four fixed
                    // tokens below are counted.
                    if (appConfig.Feature_Dynamic_PTC()) {
                        PassengerType passengerType = ptcRangeRepository.matchChildInRange(array[i]);
                        if (passengerType == null) {
                            continue;
                        }
                        switch (passengerType) {
                            case YOUTHS:
                                youths++;
                                break;
                            case CHILDREN:
                                children++;
                                break;
                            case SEAT_INFANTS:
                                seatInfants++;
                                break;
                            case LAP_INFANTS:
                                lapInfants++;
                                break;
                            default:
                                break;
                        }
                    } else {
                        switch (array[i]) {
                            case "17":
                                youths++;
                                break;
                            case "11":
                                children++;
                                break;
                            case "1L":
                                lapInfants++;
                                break;
                            case "1S":
                                seatInfants++;
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }

        // default to one adult when no adult, student or senior travelers were found
        if (adults + students + seniors <= 0) {
            adults = 1;
        }

        // buildSafe receives a single adult as its fallback, so the method returns a usable
        // passenger set even if the parsed counts are rejected by the builder.
        return PtcParamsFactory2
                .builder()
                .setAdultsCount(adults)
                .setStudentsCount(students)
                .setSeniorsCount(seniors)
                .setYouthsCount(youths)
                .setChildrenCount(children)
                .setSeatInfantsCount(seatInfants)
                .setLapInfantsCount(lapInfants)
                .buildSafe(PTCParams.singleAdult());
    }

    /**
     * Builds a car search from the rental's pickup and dropoff places and timestamps, with no
     * return-location override (null) and the front door as page source.
     */
    private static Intent createSearchIntent(Context context, CarRentalDetails carRentalDetails) {

        Place pickupPlace = carRentalDetails.getPickupPlace();
        Place dropoffPlace = carRentalDetails.getDropoffPlace();

        String pickupCity = pickupPlace.getCity();
        String pickupCityName = pickupPlace.getClientLocalizedName();
        String pickupName = pickupPlace.getName();
        // The displayed city falls back from city to client-localized name to place name, each
        // step taken only when the previous value is null or empty.
        if (TextUtils.isEmpty(pickupCity)) {
            if (!TextUtils.isEmpty(pickupCityName)) {
                pickupCity = pickupCityName;
            } else {
                pickupCity = pickupName;
            }
        }

        String dropoffCity = dropoffPlace.getCity();
        String dropoffCityName = dropoffPlace.getClientLocalizedName();
        String dropoffName = dropoffPlace.getName();
        if (TextUtils.isEmpty(dropoffCity)) {
            if (!TextUtils.isEmpty(dropoffCityName)) {
                dropoffCity = dropoffCityName;
            } else {
                dropoffCity = dropoffName;
            }
        }

        // City ids are passed through unchanged, even when the displayed name came from a
        // fallback.
        String pickupCityId = pickupPlace.getCityId();
        String dropoffCityId = dropoffPlace.getCityId();

        CarSearchLocationParams pickupLocation = new CarSearchLocationParams.Builder()
                .setDisplayName(pickupCity)
                .setSearchFormPrimary(pickupCity)
                .setCityId(pickupCityId)
                .build();

        CarSearchLocationParams dropoffLocation =  new CarSearchLocationParams.Builder()
                .setDisplayName(dropoffCity)
                .setSearchFormPrimary(dropoffCity)
                .setCityId(dropoffCityId)
                .build();

        // Timestamps are parsed as local date-times without a zone, then split into separate date
        // and time values for the request.
        LocalDateTime pickupDateTime = DateTimeUtils.parseLocalDateTime(carRentalDetails.getPickupTimestamp());
        LocalDateTime dropoffDateTime = DateTimeUtils.parseLocalDateTime(carRentalDetails.getDropoffTimestamp());

        StreamingCarSearchRequest carSearchRequest = new StreamingCarSearchRequest(
                pickupLocation,
                pickupDateTime.toLocalDate(),
                pickupDateTime.toLocalTime(),
                dropoffLocation,
                dropoffDateTime.toLocalDate(),
                dropoffDateTime.toLocalTime(),
                null,
                PageSource.FRONT_DOOR
        );

        // Persisting the request first keeps the stored car search form in step with the results
        // screen opened below.
        AbsCarSearchParamsDelegate.persistCarRequest(context, carSearchRequest);

        Intent carIntent = new Intent(context, CarSearchResultsActivity.class);
        // The request travels under this literal extra key, which the results activity must read
        // with the same string.
        carIntent.putExtra("StreamingCarSearchResultsActivity.EXTRA_CAR_REQUEST", carSearchRequest);
        carIntent.putExtra(KEY_LAUNCHED_FROM_SAVED_ITEMS_GROUP, true);

        return carIntent;
    }

    /**
     * Builds a stays search for the hotel's city over its check-in and check-out dates, using the
     * booking's room and guest counts.
     */
    private static Intent createSearchIntent(Context context, HotelDetails hotelDetails) {
        Place place = hotelDetails.getPlace();
        String cityName = place.getCity();

        // Only a null city falls back to the place name; an empty city string is kept as is,
        // unlike the car path, which also treats empty values as missing.
        cityName = cityName == null ? place.getName() : cityName;

        // The location is typed as a city and identified by the place's city id, so the search
        // covers the whole city rather than the booked hotel.
        StaysSearchRequestLocation requestLocation = new StaysSearchRequestLocation(cityName, null,
                cityName, null, null, null, null, place.getLocalizedCity(), LocationType.CITY, new StaysSearchRequestLocationIDSimple(place.getCityId()), place.getCityId());
        LocalDate checkin = DateTimeUtils.parseLocalDate(hotelDetails.getCheckinTimestamp());
        LocalDate checkout = DateTimeUtils.parseLocalDate(hotelDetails.getCheckoutTimestamp());
        StaysSearchRequest hotelRequest = new UIStaysSearchRequest(
                new HotelsDatesData(checkin, checkout),
                requestLocation,
                new HotelsPTCData(hotelDetails.getNumberOfRooms(), hotelDetails.getNumberOfGuests(), 0, new ArrayList<>()),
                null, null, null, SearchTarget.USER, PageSource.FRONT_DOOR);

        ElvaVoRequestHandler elvaVoRequestHandler = ServiceLocator.get(ElvaVoRequestHandler.class);
        // The stays request is persisted through the request handler before the intent is created,
        // reusing the same dates and guest data as hotelRequest.
        elvaVoRequestHandler.persistStaysRequest(context, requestLocation, hotelRequest.getDates(), hotelRequest.getPtc(), null, SearchTarget.USER, null, PageSource.FRONT_DOOR, null);

        StaysSearchIntentFactory staysSearchIntentFactory = ServiceLocator.get(StaysSearchIntentFactory.class);

        // The factory returns a pair and only its first element, the intent, is used here.
        Intent staysSearchIntent = staysSearchIntentFactory.newIntentToStaysSearch(context, hotelRequest, false, null, null, false).getFirst();
        staysSearchIntent.putExtra(KEY_LAUNCHED_FROM_SAVED_ITEMS_GROUP, true);

        return staysSearchIntent;
    }

    /**
     * Returns null both when the map is null and when it has no entry for the event's trip event
     * id.
     */
    private static StreamingPollResponse getSearchResultsResponse(EventDetails eventDetails, Map<Integer, StreamingPollResponse> searchResultsResponses) {
        if (searchResultsResponses != null) {
            return searchResultsResponses.get(eventDetails.getTripEventId());
        }
        return null;
    }

    private static Uri getUriFromSharingPath(String sharingPath) {
        // The sharing path is appended to a fixed scheme and host only so that Uri can split it
        // into path segments; sharingPath is expected to begin with a slash.
        return Uri.parse(String.format("http://www.travel.example%s", sharingPath));
    }

    /**
     * Ascending comparator on search timestamp, so firstElement in the for* methods picks the
     * earliest-searched event; equal timestamps compare as 0 and keep their order under a stable
     * sort.
     */
    public static int sortEventsBySearchTimestamp(EventDetails eventDetails1, EventDetails eventDetails2) {
        return Long.valueOf(eventDetails1.getSearchTimestamp()).compareTo(eventDetails2.getSearchTimestamp());
    }
}
