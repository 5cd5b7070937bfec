package com.pelratra.android.elvavo.params;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption;
import com.pelratra.android.search.common.model.SymeTorSearchParams;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg;
import com.pelratra.android.search.flight.data.model.TripType;
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams;
import com.pelratra.android.search.flight.data.model.ptc.PtcParamsFactory2;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterType;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * This class encapsulates logic required for saving and restoring combined search params with multiple backup storage options.
 */
public class SearchParamsStorage {

    /**
     * Each constant selects its own SharedPreferences file. Keys inside every file keep the same
     * "CombinedSearchParamsStorage." prefix, so the same key name can hold different values per
     * store.
     */
    public enum ParamsStorageType {
        SUBMITTED_REQUEST("CombinedSearchParamsStorage."),
        LIVE_STORE_FLIGHTS("FlightsParamsLiveStorage."),
        LIVE_STORE_HOTELS("HotelsParamsLiveStorage."),
        LIVE_STORE_CARS("CarsParamsLiveStorage"),
        LIVE_STORE_PACKAGES("PackagesParamsLiveStorage."),
        LIVE_STORE_GROUND_TRANSFER("SymeTorParamsLiveStorage.");

        private static final String NAME_SHARED_PREFS_A33 = "NAME_SHARED_PREFS_A33";

        String sharedPrefsNamePrefix;

        ParamsStorageType(String sharedPrefsNamePrefix) {
            this.sharedPrefsNamePrefix = sharedPrefsNamePrefix;
        }

        public String getSharedPrefsName() {
            // The file name is the prefix plus the shared suffix. For example, LIVE_STORE_FLIGHTS
            // opens "FlightsParamsLiveStorage.NAME_SHARED_PREFS_A33". Changing either part points
            // every getter at a different, empty file.
            return sharedPrefsNamePrefix + NAME_SHARED_PREFS_A33;
        }
    }

    private static StreamingFlightSearchRequestLeg.Builder getFlightMulticityLegBuilder(Context context, int legIndex) {
        // Multicity legs are always read from the live flights store, whatever store the other
        // getters are asked for.
        SharedPreferences prefs = getSharedPreferences(context, ParamsStorageType.LIVE_STORE_FLIGHTS);

        // Every key carries the leg index as a suffix, so leg 2's origin code is stored under the
        // origin airport code key followed by "2". The write side must use the same names and
        // suffixes.
        String originAirportCode = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_AIRPORT_CODE" + legIndex, null);
        String originApiCode = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_API_CODE" + legIndex, null);
        String originDisplayName = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_DISPLAY_NAME" + legIndex, null);
        String originShortDisplayName = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SHORT_DISPLAY_NAME" + legIndex, null);
        String originSearchFormPrimary = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_PRIMARY" + legIndex, null);
        String originSearchFormSecondary = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_SECONDARY" + legIndex,
                null);
        String destinationAirportCode = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_AIRPORT_CODE" + legIndex, null);
        String destinationApiCode = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_API_CODE" + legIndex, null);
        String destinationRegionId = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_REGION_ID" + legIndex, null);
        String destinationFreeRegionId = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_FREE_REGION_ID" + legIndex, null);
        String destinationDisplayName = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_DISPLAY_NAME" + legIndex, null);
        String destinationShortDisplayName = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SHORT_DISPLAY_NAME" + legIndex,
                null);
        String destinationSearchFormPrimary = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_PRIMARY" + legIndex, null);
        String destinationSearchFormSecondary = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_SECONDARY" + legIndex,
                null);
        String originLocationType = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_LOCATION_TYPE" + legIndex, null);
        String destinationLocationType = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_LOCATION_TYPE" + legIndex, null);
        LocalDate departureDate = getLocalDateInternal(context, ParamsStorageType.LIVE_STORE_FLIGHTS,
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_DATE" + legIndex, null);
        DatePickerFlexibleDateOption departureFlex = getEnumInternal(context, ParamsStorageType.LIVE_STORE_FLIGHTS,
                DatePickerFlexibleDateOption.class, "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_FLEX" + legIndex, null);
        String originCityId = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_CITY_ID" + legIndex, null);
        String destinationCityId = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_CITY_ID" + legIndex, null);
        boolean originIncludeNearbyAirports = prefs.getBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_INCLUDE_NEARBY_AIRPORTS" + legIndex, false);
        boolean destinationIncludeNearbyAirports = prefs.getBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_INCLUDE_NEARBY_AIRPORTS" + legIndex, false);
        String originTimeZoneId = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_TIME_ZONE_ID" + legIndex, null);
        String destinationTimeZoneId = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_TIME_ZONE_ID" + legIndex, null);

        // Only the departure date and flex option are required for a leg to count as present. A
        // missing date or flex makes the whole leg absent, and that ends the scan in
        // getFlightMulticityLegBuilders.
        if (departureDate == null || departureFlex == null) {
            return null;
        }

        FlightSearchAirportParams originLocation = null;
        // Without both a display name and an airport code the origin stays null and the builder is
        // returned with no origin rather than the leg being dropped.
        if (originDisplayName != null && originAirportCode != null) {
            originLocation = new FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                    .setAirportCode(originAirportCode)
                    .setAirportApiCode(originApiCode)
                    .setDisplayName(originDisplayName)
                    .setShortDisplayName(originShortDisplayName)
                    .setSearchFormPrimary(originSearchFormPrimary)
                    .setSearchFormSecondary(originSearchFormSecondary)
                    .setCityId(originCityId)
                    .setIncludeNearbyAirports(originIncludeNearbyAirports)
                    .setTimeZoneId(originTimeZoneId)
                    .setLocationType(originLocationType).build();
        }

        FlightSearchAirportParams destinationLocation = null;
        // A destination is accepted with a region id or free region id in place of an airport
        // code, unlike the origin, which always needs an airport code. The display name is
        // required in every case.
        if (destinationDisplayName != null && (destinationAirportCode != null || destinationRegionId != null || destinationFreeRegionId != null)) {
            destinationLocation = new FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                    .setAirportCode(destinationAirportCode)
                    .setAirportApiCode(destinationApiCode)
                    .setDisplayName(destinationDisplayName)
                    .setShortDisplayName(destinationShortDisplayName)
                    .setSearchFormPrimary(destinationSearchFormPrimary)
                    .setSearchFormSecondary(destinationSearchFormSecondary)
                    .setCityId(destinationCityId)
                    .setRegionId(destinationRegionId)
                    .setFreeRegionId(destinationFreeRegionId)
                    .setIncludeNearbyAirports(destinationIncludeNearbyAirports)
                    .setTimeZoneId(destinationTimeZoneId)
                    .setLocationType(destinationLocationType).build();
        }

        return new StreamingFlightSearchRequestLeg.Builder()
                .setOrigin(originLocation)
                .setDestination(destinationLocation)
                .setDepartureDate(departureDate)
                .setDepartureFlex(departureFlex);
    }

    /**
     * Returns the saved flight multicity leg builders or {@code defaultValue} if they could not be found.
     */
    public static ArrayList<StreamingFlightSearchRequestLeg.Builder> getFlightMulticityLegBuilders(Context context,
            ArrayList<StreamingFlightSearchRequestLeg.Builder> defaultValue) {
        ArrayList<StreamingFlightSearchRequestLeg.Builder> multiCityLegBuilders = new ArrayList<>();

        // At most six legs are read, indices 0 through 5, and the scan stops at the first index
        // that yields no leg. A leg stored at index 3 is never returned if index 2 is incomplete,
        // so legs must be saved contiguously from 0.
        for (int i = 0; i < 6; i++) {
            StreamingFlightSearchRequestLeg.Builder legBuilder = getFlightMulticityLegBuilder(context, i);
            if (legBuilder != null) {
                multiCityLegBuilders.add(legBuilder);
            } else {
                break;
            }
        }
        // An empty list is never returned; when not even leg 0 could be rebuilt the caller's
        // defaultValue comes back instead, which may itself be null.
        return multiCityLegBuilders.isEmpty() ? defaultValue : multiCityLegBuilders;
    }

    public static ArrayList<StreamingFlightSearchRequestLeg> getFlightMulticityLegs(Context context,
            ArrayList<StreamingFlightSearchRequestLeg> defaultValue) {
        ArrayList<StreamingFlightSearchRequestLeg> legs = new ArrayList<>();

        // Same limit of six legs and the same stop at the first missing index as
        // getFlightMulticityLegBuilders; an empty result gives back defaultValue.
        for (int i = 0; i < 6; i++) {
            StreamingFlightSearchRequestLeg leg = getFlightMulticityLeg(context, i);
            if(leg != null) {
                legs.add(leg);
            } else {
                break;
            }
        }
        return legs.isEmpty() ? defaultValue : legs;
    }

    /**
     * Returns the saved flight origin airport or {@code defaultValue} if the flight origin could not be found.
     */
    public static FlightSearchAirportParams getFlightOrigin(Context context, ParamsStorageType type, FlightSearchAirportParams defaultValue) {
        SharedPreferences prefs = getSharedPreferences(context, type);
        String airportCode = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_AIRPORT_CODE", null);
        String airportApiCode = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_API_CODE", null);
        String displayName = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_DISPLAY_NAME", null);
        String shortDisplayName = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SHORT_DISPLAY_NAME", null);
        String cityName = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_CITY_NAME", null);
        String locationType = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_LOCATION_TYPE", null);

        // An origin is valid with either the airport code or the API code, as long as a display
        // name is present. The remaining fields are only read once that check passes, and a
        // missing nearby-airports flag reads as false.
        if ((airportCode != null || airportApiCode != null) && displayName != null) {
            String searchFormPrimary = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SEARCH_FORM_PRIMARY", null);
            String searchFormSecondary = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SEARCH_FORM_SECONDARY", null);
            String cityId = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_CITY_ID", null);
            boolean includeNearbyAirports = prefs.getBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_INCLUDE_NEARBY_AIRPORTS", false);
            String timeZoneId = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_TIME_ZONE_ID", null);

            return new FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                    .setAirportCode(airportCode)
                    .setAirportApiCode(airportApiCode)
                    .setDisplayName(displayName)
                    .setShortDisplayName(shortDisplayName)
                    .setCityName(cityName)
                    .setSearchFormPrimary(searchFormPrimary)
                    .setSearchFormSecondary(searchFormSecondary)
                    .setCityId(cityId)
                    .setIncludeNearbyAirports(includeNearbyAirports)
                    .setTimeZoneId(timeZoneId)
                    .setLocationType(locationType)
                    .build();
        }

        return defaultValue;
    }

    /**
     * Returns the saved flight origin airport code or null if it could not be found.
     */
    public static String getFlightOriginCode(Context context) {
        // Always reads the submitted request store and returns the raw code. No display name is
        // required here, unlike in getFlightOrigin.
        SharedPreferences prefs = getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST);
        return prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_AIRPORT_CODE", null);
    }

    /**
     * Returns the saved ptc options or {@code defaultValue} if they couldn't be found.
     */
    public static AbstractPTCParams getFlightPtcParams(Context context, ParamsStorageType type, AbstractPTCParams defaultValue) {
        SharedPreferences prefs = getSharedPreferences(context, type);
        // The adults key is the marker that traveler counts were saved at all. Once it exists, any
        // other count that is missing reads as 0 instead of falling back to defaultValue.
        if (!prefs.contains("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_ADULTS")) {
            return defaultValue;
        }

        int adults = prefs.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_ADULTS", 0);
        int students = prefs.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_STUDENTS", 0);
        int seniors = prefs.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_SENIORS", 0);
        int youths = prefs.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_YOUTHS", 0);
        int children = prefs.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_CHILDREN", 0);
        int seatInfants = prefs.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_SEAT_INFANTS", 0);
        int lapInfants = prefs.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_LAP_INFANTS", 0);

        return PtcParamsFactory2
                .builder()
                .setAdultsCount(adults)
                .setStudentsCount(students)
                .setSeniorsCount(seniors)
                .setYouthsCount(youths)
                .setChildrenCount(children)
                .setSeatInfantsCount(seatInfants)
                .setLapInfantsCount(lapInfants)
                .buildSafe(defaultValue);
    }

    /**
     * Never returns null despite the boxed return type, because a primitive default is supplied.
     */
    public static Boolean getFlightRefundableSearch(Context context, boolean defaultValue) {
        SharedPreferences prefs = getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST);
        return prefs.getBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_REFUNDABLE_SEARCH", defaultValue);
    }

    /**
     * Returns the saved flight return date or {@code defaultValue} if it can't be found.
     */
    public static LocalDate getFlightReturnDate(Context context, ParamsStorageType type, LocalDate defaultValue) {
        return getLocalDateInternal(context, type, "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_DATE", defaultValue);
    }

    public static DatePickerFlexibleDateOption getFlightReturnFlex(Context context, ParamsStorageType type, DatePickerFlexibleDateOption defaultValue) {
        return getEnumInternal(context, type, DatePickerFlexibleDateOption.class, "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_FLEX", defaultValue);
    }

    /**
     * Page type and stops filter are read only from the submitted request store.
     */
    public static TripType getFlightSearchParamsPageType(Context context, TripType defaultValue) {
        return getEnumInternal(context, ParamsStorageType.SUBMITTED_REQUEST, TripType.class, "CombinedSearchParamsStorage.KEY_FLIGHT_PAGE_TYPE", defaultValue);
    }

    public static StopsFilterType getFlightSearchParamsStopsFilterType(Context context, StopsFilterType defaultValue) {
        return getEnumInternal(context, ParamsStorageType.SUBMITTED_REQUEST, StopsFilterType.class, "CombinedSearchParamsStorage.KEY_FLIGHT_STOPS_FILTER_TYPE", defaultValue);
    }

    public static LocalDateTime getSymeTorDepartureDateTime(Context context, ParamsStorageType storageType, LocalDateTime defaultValue) {
        // The departure date, hour and minute are kept under three separate keys and combined into
        // one value.
        return getDateTimeInternal(context, storageType, "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DATE",
                "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_HOUR", "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_MINUTE", defaultValue);
    }

    public static SymeTorSearchParams getGroundTransportationDeparture(Context context, ParamsStorageType storageType, SymeTorSearchParams defaultValue) {
        SharedPreferences prefs = getSharedPreferences(context, storageType);
        String displayName = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_DISPLAY_NAME", null);
        // A departure needs a display name plus at least one of airport code, hotel id, address or
        // office id; otherwise defaultValue is returned.
        if (displayName != null) {
            String airportCode = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_AIRPORT_CODE", null);
            String hotelId = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_HOTEL_ID", null);
            String address = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_ADDRESS", null);
            String officeId = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_OFFICE_ID", null);
            if ((airportCode != null || hotelId != null || address != null || officeId != null)) {
                String primaryLabel = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_PRIMARY", null);
                String secondaryLabel = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_SECONDARY", null);
                String timezoneId = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_TIME_ZONE_ID", null);
                String shortLabel = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SHORT_DISPLAY_NAME", null);
                // A missing primary label becomes an empty string, while the short and secondary
                // labels and the time zone may stay null.
                return new SymeTorSearchParams(displayName, shortLabel, primaryLabel == null ? "" : primaryLabel, secondaryLabel, airportCode, hotelId, officeId, address, timezoneId);
            }
        }
        return defaultValue;
    }

    public static SymeTorSearchParams getGroundTransportationDestination(Context context, ParamsStorageType storageType, SymeTorSearchParams defaultValue) {
        SharedPreferences prefs = getSharedPreferences(context, storageType);
        String displayName = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_DISPLAY_NAME", null);
        if (displayName != null) {
            String airportCode = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_AIRPORT_CODE", null);
            String hotelId = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_HOTEL_ID", null);
            String address = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_ADDRESS", null);
            String officeId = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_OFFICE_ID", null);
            // Same rule as the departure: a display name plus at least one location identifier,
            // with a missing primary label turned into an empty string.
            if ((airportCode != null || hotelId != null || address != null || officeId != null)) {
                String primaryLabel = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_PRIMARY", null);
                String secondaryLabel = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_SECONDARY", null);
                String timezoneId = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_TIME_ZONE_ID", null);
                String shortLabel = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SHORT_DISPLAY_NAME", null);
                return new SymeTorSearchParams(displayName, shortLabel, primaryLabel == null ? "" : primaryLabel, secondaryLabel, airportCode, hotelId, officeId, address, timezoneId);
            }
        }
        return defaultValue;
    }

    public static int getGroundTransportationTravelers(Context context, ParamsStorageType storageType, int defaultValue) {
        SharedPreferences prefs = getSharedPreferences(context, storageType);
        // Any stored int is returned as is, including 0 or negatives; defaultValue applies only
        // when the key is absent.
        return prefs.getInt("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_TRAVELERS", defaultValue);
    }

    public static int getHotelAdults(Context context, ParamsStorageType storageType, int defaultValue) {
        SharedPreferences prefs = getSharedPreferences(context, storageType);
        // -1 marks a missing key, and any stored count below 1 is treated the same way. For
        // example, a saved 0 or -1 returns defaultValue, while a saved 2 returns 2.
        int adults = prefs.getInt("CombinedSearchParamsStorage.KEY_HOTEL_ADULTS", -1);
        return adults >= 1 ? adults : defaultValue;
    }

    public static LocalDate getHotelCheckinDate(Context context, ParamsStorageType storageType, LocalDate defaultValue) {
        return getLocalDateInternal(context, storageType, "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CHECKIN_DATE", defaultValue);
    }

    public static LocalDate getHotelCheckoutDate(Context context, ParamsStorageType storageType, LocalDate defaultValue) {
        return getLocalDateInternal(context, storageType, "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CHECKOUT_DATE", defaultValue);
    }

    public static List<String> getHotelChildAges(Context context, ParamsStorageType storageType, List<String> defaultValue) {
        SharedPreferences prefs = getSharedPreferences(context, storageType);
        List<String> hotelChildAges = null;
        String childAges = prefs.getString("CombinedSearchParamsStorage.KEY_HOTEL_CHILD_AGES", null);
        if (childAges != null) {
            hotelChildAges = new ArrayList<>();
            // ages are stored comma-separated; "MISSING" or empty entries become null
            for (String childAge : childAges.split("\\x2C")) {
                if("MISSING".equals(childAge) || childAge.isEmpty()) {
                    childAge = null;
                }
                hotelChildAges.add(childAge);
            }
        }
        // defaultValue is used only when the key is absent. A stored value, even an empty one,
        // always yields a list of its own.
        return hotelChildAges == null ? defaultValue : hotelChildAges;
    }

}
