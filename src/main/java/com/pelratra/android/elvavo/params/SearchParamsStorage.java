/*
 * Persists travel search parameters for flights, stays, cars, packages and ground transfers in
 * Android SharedPreferences, through static save and get methods that share one key per field. A
 * ParamsStorageType picks the preferences file. The same key text can therefore hold a submitted
 * request in one file and in-progress form values in a live-store file, while reset flags sit in a
 * file of their own. Most getters take a default and return it when a required field is missing or
 * a stored value fails to parse. Composite values are flattened into groups of keys, comma lists,
 * JSON arrays or index-suffixed keys, so each getter must keep reading exactly the format its
 * saver writes.
 */
package com.pelratra.android.elvavo.params;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import app.packages.flex.FlexUnit;
import app.packagesearch.PackageDestinationType;
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.server.model.business.CarsConfigClassType;
import com.pelratra.android.core.server.model.business.StaysConfigPropertyType;
import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams;
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterType;
import com.pelratra.android.search.common.model.SymeTorSearchParams;
import com.pelratra.android.search.flight.data.model.CabinType;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg;
import com.pelratra.android.search.flight.data.model.TripType;
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams;
import com.pelratra.android.search.flight.data.model.ptc.PtcParamsFactory2;
import com.pelratra.android.search.hotels.model.LocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationID;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.search.packages.model.DateRange;
import com.pelratra.android.search.packages.model.ExactDatesStrategy;
import com.pelratra.android.search.packages.model.FrenchFlexDaysStrategy;
import com.pelratra.android.search.packages.model.GermanFlexDaysStrategy;
import com.pelratra.android.search.packages.model.PackageRalviLorStrategy;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * This class encapsulates logic required for saving and restoring combined search params with multiple backup storage options.
 * Keys and file names are the on-disk format: renaming a constant is harmless, changing its text loses stored searches.
 */
public class SearchParamsStorage {

    /**
     * Text that stands for a child whose age is null or empty in the comma-joined list of hotel
     * child ages. saveHotelChildAges writes this same text and getHotelChildAges turns it back
     * into null, so both sides must keep agreeing on the exact spelling.
     */
    private static final String HOTEL_CHILD_AGE_MISSING = "MISSING";

    private static final String KEY_FLIGHT = "CombinedSearchParamsStorage.KEY_FLIGHT";

    private static final String KEY_FLIGHT_ORIGIN_API_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_API_CODE";

    private static final String KEY_FLIGHT_ORIGIN_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_AIRPORT_CODE";

    private static final String KEY_FLIGHT_ORIGIN_CITY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_CITY_NAME";

    private static final String KEY_FLIGHT_ORIGIN_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_DISPLAY_NAME";

    private static final String KEY_FLIGHT_ORIGIN_CITY_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_CITY_ID";

    private static final String KEY_FLIGHT_DESTINATION_API_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_API_CODE";

    private static final String KEY_FLIGHT_DESTINATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_AIRPORT_CODE";

    private static final String KEY_FLIGHT_DESTINATION_CITY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_CITY_NAME";

    private static final String KEY_FLIGHT_DESTINATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_DISPLAY_NAME";

    private static final String KEY_FLIGHT_DESTINATION_CITY_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_CITY_ID";

    private static final String KEY_FLIGHT_DESTINATION_INCLUDE_NEARBY_AIRPORTS = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_INCLUDE_NEARBY_AIRPORTS";

    private static final String KEY_FLIGHT_DESTINATION_LOCATION_TYPE = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_LOCATION_TYPE";

    private static final String KEY_FLIGHT_DESTINATION_REGION_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_REGION_ID";

    private static final String KEY_FLIGHT_DESTINATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_SHORT_DISPLAY_NAME";

    private static final String KEY_FLIGHT_DESTINATION_AIRPORT_COUNT = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_AIRPORT_COUNT";

    private static final String KEY_FLIGHT_DESTINATION_FREE_REGION_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_FREE_REGION_ID";

    private static final String KEY_FLIGHT_DESTINATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_SEARCH_FORM_PRIMARY";

    private static final String KEY_FLIGHT_DESTINATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_SEARCH_FORM_SECONDARY";

    private static final String KEY_FLIGHT_DESTINATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_TIME_ZONE_ID";

    /**
     * Dates are kept as text produced by CanonicalDateFormats.toString and parsed back with
     * CanonicalDateFormats.fromString. When the stored text does not parse, getLocalDateInternal
     * logs the exception and the caller receives its default instead of an exception.
     */
    private static final String KEY_FLIGHT_DEPARTURE_DATE = "CombinedSearchParamsStorage.KEY_FLIGHT_DEPARTURE_DATE";

    /**
     * Enum-valued keys such as this hold the Enum.name() of the constant. Renaming a
     * DatePickerFlexibleDateOption constant therefore leaves older entries unreadable, and
     * getEnumInternal then logs the failed valueOf and hands back the default.
     */
    private static final String KEY_FLIGHT_DEPARTURE_FLEX = "CombinedSearchParamsStorage.KEY_FLIGHT_DEPARTURE_FLEX";

    /**
     * Bag counts are saved to and read from the SUBMITTED_REQUEST file only, because their save
     * and get methods take no ParamsStorageType; a live store never holds them.
     */
    private static final String KEY_FLIGHT_CARRY_ON_BAGS_COUNT = "CombinedSearchParamsStorage.KEY_FLIGHT_CARRY_ON_BAGS_COUNT";

    private static final String KEY_FLIGHT_CHECKED_BAGS_COUNT = "CombinedSearchParamsStorage.KEY_FLIGHT_CHECKED_BAGS_COUNT";

    private static final String KEY_FLIGHT_CABIN_CLASS = "CombinedSearchParamsStorage.KEY_FLIGHT_CABIN_CLASS";

    /**
     * Multicity keys are never used bare. saveFlightMulticityLeg and getFlightMulticityLeg append
     * the leg index, so the origin airport code of the third leg lives under this text followed by
     * "2". These submitted-leg keys are only written to the SUBMITTED_REQUEST file.
     */
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_DISPLAY_NAME";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_CITY_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_CITY_ID";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_TIME_ZONE_ID";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_INCLUDE_NEARBY_AIRPORTS = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_INCLUDE_NEARBY_AIRPORTS";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_LOCATION_TYPE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_LOCATION_TYPE";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SHORT_DISPLAY_NAME";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_PRIMARY";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_SECONDARY";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_AIRPORT_CODE";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_CITY_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_CITY_ID";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_DISPLAY_NAME";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_TIME_ZONE_ID";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_INCLUDE_NEARBY_AIRPORTS = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_INCLUDE_NEARBY_AIRPORTS";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_LOCATION_TYPE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_LOCATION_TYPE";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_REGION_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_REGION_ID";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SHORT_DISPLAY_NAME";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_FREE_REGION_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_FREE_REGION_ID";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_PRIMARY";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_SECONDARY";

    private static final String KEY_FLIGHT_MULTICITY_DEPARTURE_DATE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DEPARTURE_DATE";

    private static final String KEY_FLIGHT_MULTICITY_DEPARTURE_FLEX = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DEPARTURE_FLEX";

    /**
     * The LEG_BUILDER keys use the same index suffix for legs that are still being edited, and
     * they are only written to and read from the LIVE_STORE_FLIGHTS file. Unlike the submitted-leg
     * keys, they also carry the origin and destination airport API codes.
     */
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_API_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_API_CODE";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_AIRPORT_CODE";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_DISPLAY_NAME";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_CITY_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_CITY_ID";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_TIME_ZONE_ID";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_INCLUDE_NEARBY_AIRPORTS = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_INCLUDE_NEARBY_AIRPORTS";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_LOCATION_TYPE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_LOCATION_TYPE";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SHORT_DISPLAY_NAME";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_PRIMARY";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_SECONDARY";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_API_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_API_CODE";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_AIRPORT_CODE";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_DISPLAY_NAME";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_CITY_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_CITY_ID";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_TIME_ZONE_ID";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_INCLUDE_NEARBY_AIRPORTS = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_INCLUDE_NEARBY_AIRPORTS";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_LOCATION_TYPE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_LOCATION_TYPE";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_REGION_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_REGION_ID";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SHORT_DISPLAY_NAME";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_FREE_REGION_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_FREE_REGION_ID";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_PRIMARY";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_SECONDARY";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_DATE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_DATE";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_FLEX = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_FLEX";

    /**
     * A car location is read back only when its display name and at least one of city ID or
     * airport code are stored. The remaining pickup keys, including the address held under
     * KEY_CAR_PICKUP_ADDRESS, are optional extras read alongside them.
     */
    private static final String KEY_CAR_PICKUP_LOCATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_AIRPORT_CODE";

    private static final String KEY_CAR_PICKUP_LOCATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_DISPLAY_NAME";

    private static final String KEY_CAR_PICKUP_LOCATION_CITY_ID = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_CITY_ID";

    private static final String KEY_CAR_PICKUP_LOCATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_TIME_ZONE_ID";

    /**
     * Saved as true when the location is a current-location placeholder or carries a target
     * location. A location chosen either way therefore reads back with this flag set, and the
     * getter builds it without any target location.
     */
    private static final String KEY_CAR_PICKUP_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER";

    private static final String KEY_CAR_PICKUP_LOCATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_SHORT_DISPLAY_NAME";

    private static final String KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_PRIMARY";

    private static final String KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_SECONDARY";

    private static final String KEY_CAR_DROPOFF_LOCATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_AIRPORT_CODE";

    private static final String KEY_CAR_DROPOFF_LOCATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_DISPLAY_NAME";

    private static final String KEY_CAR_DROPOFF_LOCATION_CITY_ID = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_CITY_ID";

    private static final String KEY_CAR_DROPOFF_LOCATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_TIME_ZONE_ID";

    private static final String KEY_CAR_DROPOFF_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER";

    private static final String KEY_CAR_DROPOFF_LOCATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_SHORT_DISPLAY_NAME";

    private static final String KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_PRIMARY";

    private static final String KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_SECONDARY";

    /**
     * A car pickup moment spans three keys: date text, hour and minute. getDateTimeInternal needs
     * all three and treats -1, the default it asks for, as absent, so a date saved without a time
     * reads back as the caller's default.
     */
    private static final String KEY_CAR_PICKUP_DATE = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_DATE";

    private static final String KEY_CAR_PICKUP_HOUR = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_HOUR";

    private static final String KEY_CAR_PICKUP_MINUTE = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_MINUTE";

    private static final String KEY_CAR_DROPOFF_DATE = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_DATE";

    private static final String KEY_CAR_DROPOFF_HOUR = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_HOUR";

    private static final String KEY_CAR_DROPOFF_MINUTE = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_MINUTE";

    /**
     * Holds a JSON array of objects with filterKey, title and an optional imageUrl, written by
     * saveCarClassTypes and parsed back element by element in getCarClassTypes.
     */
    private static final String KEY_CAR_CLASS_TYPES = "CombinedSearchParamsStorage.KEY_CAR_CLASS_TYPES";

    private static final String KEY_CAR_PAGE_TYPE = "CombinedSearchParamsStorage.KEY_CAR_PAGE_TYPE";

    /**
     * Stored as an int. getCarDriverAge uses Integer.MIN_VALUE as its not-set marker, so an absent
     * key and a stored MIN_VALUE both read as the default age.
     */
    private static final String KEY_CAR_DRIVER_AGE = "CombinedSearchParamsStorage.KEY_CAR_DRIVER_AGE";

    private static final String KEY_CAR_PICKUP_ADDRESS = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_ADDRESS";

    private static final String KEY_CAR_DROPOFF_ADDRESS = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_ADDRESS";

    /**
     * Epoch milliseconds of the most recent saveLatestSearchTimestamp call;
     * getLatestSearchTimestamp returns 0 while the key is absent.
     */
    private static final String KEY_LATEST_SEARCH_TIMESTAMP = "CombinedSearchParamsStorage.KEY_LATEST_SEARCH_TIMESTAMP";

    /**
     * Holds whatever tab string saveSearchTab was given, always in the SUBMITTED_REQUEST file;
     * getSearchTab returns null when it was never set.
     */
    private static final String KEY_TAB = "CombinedSearchParamsStorage.KEY_TAB";

    private static final String KEY_FLIGHT_ORIGIN_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SHORT_DISPLAY_NAME";

    private static final String KEY_FLIGHT_ORIGIN_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SEARCH_FORM_SECONDARY";

    private static final String KEY_FLIGHT_ORIGIN_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SEARCH_FORM_PRIMARY";

    private static final String KEY_FLIGHT_ORIGIN_INCLUDE_NEARBY_AIRPORTS = "CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_INCLUDE_NEARBY_AIRPORTS";

    private static final String KEY_FLIGHT_RETURN_FLEX = "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_FLEX";

    private static final String KEY_FLIGHT_RETURN_DATE = "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_DATE";

    private static final String KEY_FLIGHT_ORIGIN_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_TIME_ZONE_ID";

    private static final String KEY_FLIGHT_ORIGIN_LOCATION_TYPE = "CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_LOCATION_TYPE";

    /**
     * Despite the FLIGHT in its text, this holds a JSON array of filterKey and title pairs that
     * getTransportationTypeList turns into a map. Because the text starts with the flight prefix,
     * clearFlightSubmittedRequestPreferences removes it along with the flight fields.
     */
    private static final String KEY_FLIGHT_TRANSPORTATION_TYPE = "CombinedSearchParamsStorage.KEY_FLIGHT_TRANSPORTATION_TYPE";

    private static final String KEY_FLIGHT_STOPS_FILTER_TYPE = "CombinedSearchParamsStorage.KEY_FLIGHT_STOPS_FILTER_TYPE";

    private static final String KEY_FLIGHT_REFUNDABLE_SEARCH = "CombinedSearchParamsStorage.KEY_FLIGHT_REFUNDABLE_SEARCH";

    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_STUDENTS = "CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_STUDENTS";

    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_SENIORS = "CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_SENIORS";

    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_YOUTHS = "CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_YOUTHS";

    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_SEAT_INFANTS  = "CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_SEAT_INFANTS";

    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_LAP_INFANTS = "CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_LAP_INFANTS";

    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_CHILDREN = "CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_CHILDREN";

    /**
     * getFlightPtcParams checks whether this adults key exists to decide whether traveler numbers
     * were saved at all. The other six counts read as 0 when only the adults key is present.
     */
    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_ADULTS = "CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_ADULTS";

    private static final String KEY_FLIGHT_PAGE_TYPE = "CombinedSearchParamsStorage.KEY_FLIGHT_PAGE_TYPE";

    private static final String KEY_HOTEL_LOCATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SEARCH_FORM_SECONDARY";

    private static final String KEY_HOTEL_LOCATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SEARCH_FORM_PRIMARY";

    private static final String KEY_HOTEL_LOCATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_DISPLAY_NAME";

    private static final String KEY_HOTEL_LOCATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SHORT_DISPLAY_NAME";

    private static final String KEY_HOTEL_LOCATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_TIME_ZONE_ID";

    private static final String KEY_HOTEL_LOCATION_COUNTRY_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COUNTRY_ID";

    private static final String KEY_HOTEL_LOCATION_CITY_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_ID";

    private static final String KEY_HOTEL_LOCATION_CITY_NAME = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_NAME";

    private static final String KEY_HOTEL_LOCATION_REGION_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_REGION_ID";

    private static final String KEY_HOTEL_LOCATION_SUB_REGION_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SUB_REGION_ID";

    private static final String KEY_HOTEL_LOCATION_FREE_REGION_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_FREE_REGION_ID";

    private static final String KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID";

    private static final String KEY_HOTEL_LOCATION_LANDMARK_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_LANDMARK_ID";

    /**
     * The key text ends in PLACE_NAME although the constant name says ENTITY_KEY.
     * saveStaysLocation writes the location's entity key here, and getStaysSearchLocation reads
     * the same text back as the place name.
     */
    private static final String KEY_HOTEL_LOCATION_ENTITY_KEY = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_PLACE_NAME";

    private static final String KEY_HOTEL_LOCATION_HOTEL_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_HOTEL_ID";

    /**
     * Only a boolean flag is stored under this key, whose text ends in COORDINATE. No latitude or
     * longitude is kept anywhere in the file.
     */
    private static final String KEY_HOTEL_LOCATION_COORDINATES = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COORDINATE";

    private static final String KEY_HOTEL_LOCATION_BASE_ADDRESS = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_BASE_ADDRESS";

    /**
     * The text ends in PLACE_ID but is a separate key from KEY_STAYS_PLACE_ID. This one holds the
     * location's object ID as an extra field for any location type. KEY_STAYS_PLACE_ID holds the
     * identifier of a location whose type is PLACE_ID and takes part in choosing the type.
     */
    private static final String KEY_HOTEL_LOCATION_OBJECT_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_PLACE_ID";

    private static final String KEY_HOTEL_LOCATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_CODE";

    private static final String KEY_HOTEL_LOCATION_AIRPORT_API_CODE = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_API_CODE";

    /**
     * Holds the room count as a plain int; getHotelNumRooms falls back to its default only when
     * the key is absent, so a stored 0 is returned as 0.
     */
    private static final String KEY_HOTEL_LOCATION_NUM_ROOMS = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NUM_ROOMS";

    /**
     * Holds the child ages as one comma-joined string in which the MISSING text stands for an
     * unknown age; the list length is the number of children that saveHotelChildAges was given.
     */
    private static final String KEY_HOTEL_CHILD_AGES = "CombinedSearchParamsStorage.KEY_HOTEL_CHILD_AGES";

    private static final String KEY_HOTEL_CHILDREN = "CombinedSearchParamsStorage.KEY_HOTEL_CHILDREN";

    private static final String KEY_HOTEL_ADULTS = "CombinedSearchParamsStorage.KEY_HOTEL_ADULTS";

    private static final String KEY_HOTEL_LOCATION_CHECKOUT_DATE = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CHECKOUT_DATE";

    private static final String KEY_HOTEL_LOCATION_CHECKIN_DATE = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CHECKIN_DATE";

    /**
     * The five reset flags are kept in the file named by NAME_RESET_STORAGE_SHARED_PREFS, not in
     * any ParamsStorageType file. clear therefore leaves them untouched, and they keep their value
     * until a setReset method changes it.
     */
    private static final String KEY_RESET_FLIGHT_SEARCH_PARAMS = "CombinedSearchParamsStorage.KEY_RESET_FLIGHT_SEARCH_PARAMS";

    private static final String KEY_RESET_CAR_SEARCH_PARAMS = "CombinedSearchParamsStorage.KEY_RESET_CAR_SEARCH_PARAMS";

    private static final String KEY_RESET_GROUND_TRANSPORTATION_SEARCH_PARAMS = "CombinedSearchParamsStorage.KEY_RESET_GROUND_TRANSPORTATION_SEARCH_PARAMS";

    private static final String KEY_RESET_HOTEL_SEARCH_PARAMS = "CombinedSearchParamsStorage.KEY_RESET_HOTEL_SEARCH_PARAMS";

    private static final String KEY_RESET_PACKAGE_SEARCH_PARAMS = "CombinedSearchParamsStorage.KEY_RESET_PACKAGE_SEARCH_PARAMS";

    /**
     * The airport code is one of the three fields getPackageOrigin requires; without it the whole
     * origin reads back as the default even if the display name is stored.
     */
    private static final String KEY_PACKAGE_ORIGIN_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_AIRPORT_CODE";

    private static final String KEY_PACKAGE_FLEX_UNIT = "CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_UNIT";

    /**
     * Holds "exact", "french" or "german", which decides which of the other flex keys
     * getPackageFlex reads. These words must stay identical in savePackageFlex and in the switch
     * of getPackageFlex.
     */
    private static final String KEY_PACKAGE_FLEX_TYPE = "CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_TYPE";

    private static final String KEY_PACKAGE_FLEX_AMOUNT = "CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_AMOUNT";

    private static final String KEY_PACKAGE_FLEX_END_DATE = "CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_END_DATE";

    private static final String KEY_PACKAGE_FLEX_START_DATE = "CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_START_DATE";

    private static final String KEY_PACKAGE_ORIGIN_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_SEARCH_FORM_SECONDARY";

    private static final String KEY_PACKAGE_ORIGIN_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_SEARCH_FORM_PRIMARY";

    private static final String KEY_PACKAGE_ORIGIN_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_SHORT_DISPLAY_NAME";

    private static final String KEY_PACKAGE_ORIGIN_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_DISPLAY_NAME";

    private static final String KEY_PACKAGE_ORIGIN_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_TIME_ZONE_ID";

    private static final String KEY_PACKAGE_ORIGIN_CITY_ID = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_CITY_ID";

    /**
     * Day count for the french strategy only; the german strategy instead uses
     * KEY_PACKAGE_FLEX_AMOUNT together with KEY_PACKAGE_FLEX_UNIT. Both counts read as -1 when
     * missing, which getPackageFlex treats as not set.
     */
    private static final String KEY_PACKAGE_FLEX_DAYS = "CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_DAYS";

    private static final String KEY_PACKAGE_DESTINATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_SEARCH_FORM_SECONDARY";

    private static final String KEY_PACKAGE_DESTINATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_SEARCH_FORM_PRIMARY";

    private static final String KEY_PACKAGE_DESTINATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_SHORT_DISPLAY_NAME";

    private static final String KEY_PACKAGE_DESTINATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_DISPLAY_NAME";

    private static final String KEY_PACKAGE_DESTINATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_TIME_ZONE_ID";

    private static final String KEY_PACKAGE_DESTINATION_LOCATION_TYPE = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_LOCATION_TYPE";

    private static final String KEY_PACKAGE_DESTINATION_LOCATION_ID = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_LOCATION_ID";

    private static final String KEY_PACKAGE_DESTINATION_CITY_ID = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_CITY_ID";

    private static final String KEY_PACKAGE_DESTINATION_CITY_NAME = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_CITY_NAME";

    private static final String KEY_PACKAGE_DESTINATION_AIRPORT_API_CODE = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_AIRPORT_API_CODE";

    private static final String KEY_PACKAGE_ORIGIN_AIRPORT_API_CODE = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_AIRPORT_API_CODE";

    /**
     * Three separate int slots for package children, each saved and read by its own pair of
     * methods; the getters fall back only when the slot is absent.
     */
    private static final String KEY_PACKAGE_CHILD3 = "CombinedSearchParamsStorage.KEY_PACKAGE_CHILD3";

    private static final String KEY_PACKAGE_CHILD2 = "CombinedSearchParamsStorage.KEY_PACKAGE_CHILD2";

    private static final String KEY_PACKAGE_CHILD1 = "CombinedSearchParamsStorage.KEY_PACKAGE_CHILD1";

    private static final String KEY_PACKAGE_ADULTS = "CombinedSearchParamsStorage.KEY_PACKAGE_ADULTS";

    /**
     * Ground transfer places store four alternative identifiers: address, airport code, hotel ID
     * and office ID. Either getter needs the display name plus at least one of these four.
     */
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_ADDRESS = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_ADDRESS";

    private static final String KEY_GROUND_TRANSFER_DEPARTURE_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_AIRPORT_CODE";

    private static final String KEY_GROUND_TRANSFER_DEPARTURE_HOTEL_ID = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_HOTEL_ID";

    private static final String KEY_GROUND_TRANSFER_DEPARTURE_OFFICE_ID = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_OFFICE_ID";

    private static final String KEY_GROUND_TRANSFER_DEPARTURE_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_TIME_ZONE_ID";

    private static final String KEY_GROUND_TRANSFER_DEPARTURE_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_DISPLAY_NAME";

    private static final String KEY_GROUND_TRANSFER_DEPARTURE_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SHORT_DISPLAY_NAME";

    private static final String KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_PRIMARY";

    private static final String KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_SECONDARY";

    private static final String KEY_GROUND_TRANSFER_DESTINATION_ADDRESS = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_ADDRESS";

    private static final String KEY_GROUND_TRANSFER_DESTINATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_AIRPORT_CODE";

    private static final String KEY_GROUND_TRANSFER_DESTINATION_HOTEL_ID = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_HOTEL_ID";

    private static final String KEY_GROUND_TRANSFER_DESTINATION_OFFICE_ID = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_OFFICE_ID";

    private static final String KEY_GROUND_TRANSFER_DESTINATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_TIME_ZONE_ID";

    private static final String KEY_GROUND_TRANSFER_DESTINATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_DISPLAY_NAME";

    private static final String KEY_GROUND_TRANSFER_DESTINATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SHORT_DISPLAY_NAME";

    private static final String KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_PRIMARY";

    private static final String KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_SECONDARY";

    private static final String KEY_GROUND_TRANSFER_HOUR = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_HOUR";

    private static final String KEY_GROUND_TRANSFER_MINUTE = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_MINUTE";

    private static final String KEY_GROUND_TRANSFER_TRAVELERS = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_TRAVELERS";

    private static final String KEY_GROUND_TRANSFER_DATE = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DATE";

    /**
     * Holds the identifier of a stays location whose type is GOOGLE_PLACE. saveStaysLocation
     * removes it whenever a location of any other type is saved.
     */
    private static final String KEY_GOOGLE_PLACE = "CombinedSearchParamsStorage.KEY_GOOGLE_PLACE";

    private static final String KEY_STAYS_PINNED_STAY_ID = "CombinedSearchParamsStorage.KEY_STAYS_PINNED_STAY_ID";

    private static final String KEY_STAYS_CITY_ID_FOR_BUZZ = "CombinedSearchParamsStorage.KEY_STAYS_CITY_ID_FOR_BUZZ";

    private static final String KEY_STAYS_PROPERTY_TYPES = "CombinedSearchParamsStorage.KEY_STAYS_PROPERTY_TYPES";

    private static final String KEY_STAYS_PLACE_ID = "CombinedSearchParamsStorage.KEY_STAYS_PLACE_ID";

    /**
     * Name of the file that holds the reset flags. It is a plain file name rather than a
     * ParamsStorageType, so clear, which walks only the storage types, does not empty it.
     */
    private static final String NAME_RESET_STORAGE_SHARED_PREFS = "CombinedSearchParamsStorage.NAME_RESET_STORAGE_SHARED_PREFS";

    private static final String NAME_SHARED_PREFS = "NAME_SHARED_PREFS_A33";

    private static final String KEY_PREFIX = "CombinedSearchParamsStorage.KEY_";

    /**
     * Number of index slots that saveFlightMulticityLegs and saveFlightMulticityLegBuilders write
     * or clear. The two list getters loop over the same six indexes with a literal 6, so the two
     * numbers must change together.
     */
    private static final int MAXIMUM_FLIGHT_MULTICITY_LEGS = 6;

    // Each storage type keeps its values in its own shared preferences file.
    public enum ParamsStorageType {
        /**
         * Each constant's prefix plus NAME_SHARED_PREFS_A33 forms its preferences file name, so
         * SUBMITTED_REQUEST maps to "CombinedSearchParamsStorage.NAME_SHARED_PREFS_A33". Changing
         * a prefix points that type at a new, empty file.
         */
        SUBMITTED_REQUEST("CombinedSearchParamsStorage."),
        LIVE_STORE_FLIGHTS("FlightsParamsLiveStorage."),
        LIVE_STORE_HOTELS("HotelsParamsLiveStorage."),
        /**
         * This prefix has no trailing dot, so the file is
         * "CarsParamsLiveStorageNAME_SHARED_PREFS_A33". Adding a dot would switch to a different
         * file and drop the stored car values.
         */
        LIVE_STORE_CARS("CarsParamsLiveStorage"),
        LIVE_STORE_PACKAGES("PackagesParamsLiveStorage."),
        LIVE_STORE_GROUND_TRANSFER("SymeTorParamsLiveStorage.");

        String sharedPrefsNamePrefix;

        ParamsStorageType(String sharedPrefsNamePrefix) {
            this.sharedPrefsNamePrefix = sharedPrefsNamePrefix;
        }

        /**
         * Joins the prefix and suffix with no separator, so any dot in the name has to come from
         * the prefix itself.
         */
        public String getSharedPrefsName() {
            return sharedPrefsNamePrefix + "NAME_SHARED_PREFS_A33";
        }
    }

    /**
     * Each constant names the key in the SUBMITTED_REQUEST file under which saveInterstitialData
     * keeps one string per interstitial kind.
     */
    public enum InterstitialType {
        /**
         * This key starts with the KEY_FLIGHT text, so clearFlightSubmittedRequestPreferences
         * removes it too. The MULTI_CITY_FLIGHT key does not start that way and survives that
         * call.
         */
        FLIGHT("CombinedSearchParamsStorage.KEY_FLIGHT_INTERSTITIAL"),
        MULTI_CITY_FLIGHT("CombinedSearchParamsStorage.KEY_MULTI_CITY_FLIGHT_INTERSTITIAL"),
        HOTEL("CombinedSearchParamsStorage.KEY_HOTEL_INTERSTITIAL"),
        CAR_SAME_DROP_OFF("CombinedSearchParamsStorage.KEY_CAR_INTERSTITIAL"),
        CAR_DIFF_DROP_OFF("CombinedSearchParamsStorage.KEY_CAR_DIFF_DROP_OFF_INTERSTITIAL");

        private final String key;

        InterstitialType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Every file is opened in MODE_PRIVATE. Android returns one shared instance per file name
     * within a process, so the repeated lookups in this class all see each other's applied edits
     * at once.
     */
    private static SharedPreferences getSharedPreferences(Context context, String sharedPreferencesName) {
        return context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    }

    /**
     * Routes a storage type to its file through getSharedPrefsName, so all typed access goes
     * through the same naming rule.
     */
    private static SharedPreferences getSharedPreferences(Context context, ParamsStorageType storageType) {
        return getSharedPreferences(context, storageType.getSharedPrefsName());
    }

    /**
     * Empties all six ParamsStorageType files, each with its own apply, so the removals are
     * visible in memory at once and reach disk asynchronously. The reset-flag file is not touched,
     * so any pending reset flags survive this call.
     */
    public static void clear(Context context) {
        getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST.getSharedPrefsName()).edit().clear().apply();
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_FLIGHTS.getSharedPrefsName()).edit().clear().apply();
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_HOTELS.getSharedPrefsName()).edit().clear().apply();
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_CARS.getSharedPrefsName()).edit().clear().apply();
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_PACKAGES.getSharedPrefsName()).edit().clear().apply();
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_GROUND_TRANSFER.getSharedPrefsName()).edit().clear().apply();
    }

    /**
     * Clears the car live store and then sets the car reset flag in the separate reset file.
     * isResetCarParams returns true from then until setResetCarParams stores false.
     */
    public static void clearCarsLiveStore(Context context) {
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_CARS).edit().clear().apply();
        setResetCarParams(context, true);
    }

    /**
     * Removes only keys whose text starts with the flight prefix, leaving hotel, car, package,
     * ground transfer and tab keys in place. Matching is by text, so the multicity legs, traveler
     * numbers, bag counts, transportation types and the FLIGHT interstitial entry are removed too.
     * All removals go through one editor with a single apply.
     */
    public static void clearFlightSubmittedRequestPreferences(Context context) {
        SharedPreferences preferences = getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST);
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith("CombinedSearchParamsStorage.KEY_FLIGHT")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /**
     * Clears the flights live store, including the multicity leg builders kept there, and then
     * sets the flight reset flag, so isResetFlightParams returns true afterwards.
     */
    public static void clearFlightsParamsLiveStore(Context context) {
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_FLIGHTS).edit().clear().apply();
        setResetFlightParams(context, true);
    }

    /**
     * Clears the ground transfer live store and sets its reset flag, so
     * isResetGroundTransportationParams returns true afterwards.
     */
    public static void clearSymeTorLiveStore(Context context) {
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_GROUND_TRANSFER).edit().clear().apply();
        setResetGroundTransportationParams(context, true);
    }

    /**
     * Clears the hotels live store and sets the hotel reset flag in the separate reset file.
     */
    public static void clearHotelsLiveStore(Context context) {
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_HOTELS).edit().clear().apply();
        setResetHotelParams(context, true);
    }

    /**
     * Clears the packages live store and sets the package reset flag in the separate reset file.
     */
    public static void clearPackagesLiveStore(Context context) {
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_PACKAGES).edit().clear().apply();
        setResetPackageParams(context, true);
    }

    /**
     * Returns emptyItems only when no string is stored. Any stored string yields a list, possibly
     * empty, so a cleared key and a corrupt value behave differently.
     */
    @Nullable
    public static List<CarsConfigClassType> getCarClassTypes(Context context, ParamsStorageType storageType,
            @Nullable List<CarsConfigClassType> emptyItems) {
        SharedPreferences preferences = getSharedPreferences(context, storageType);
        String jsonKey = KEY_CAR_CLASS_TYPES;
        String serializedString = preferences.getString(jsonKey, null);
        List<CarsConfigClassType> classTypes = null;
        if (serializedString != null) {
            // parse the JSON serialized object
            classTypes = new ArrayList<>();
            try {
                // A stored value that is not a JSON array makes the cast, or the tokenizer, throw.
                // The outer catch swallows it, and the method returns the empty list built above
                // rather than emptyItems.
                Object jsonObj = new JSONTokener(serializedString).nextValue();
                JSONArray jsonArray = ((JSONArray) jsonObj);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is parsed in its own try, so a bad entry, such as one without a
                    // title, is dropped while the others are kept. optString yields "" for a
                    // missing imageUrl.
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String filterKey = jsonObject.getString("filterKey");
                        String title = jsonObject.getString("title");
                        String imageUrl = jsonObject.optString("imageUrl");
                        classTypes.add(new CarsConfigClassType(filterKey, title, imageUrl));
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return classTypes != null ? classTypes : emptyItems;
    }

    @Nullable
    public static Integer getCarDriverAge(
            Context context,
            ParamsStorageType storageType,
            @Nullable Integer defaultAge) {

        SharedPreferences preferences = getSharedPreferences(context, storageType);
        // Integer.MIN_VALUE is used as the fallback so that an absent key can be told apart from
        // any stored age. A saved 30 returns 30, and an absent key returns defaultAge, which may
        // be null.
        int driverAge = preferences.getInt(KEY_CAR_DRIVER_AGE, Integer.MIN_VALUE);
        return driverAge == Integer.MIN_VALUE ? defaultAge : Integer.valueOf(driverAge);
    }

    @Nullable
    public static LocalDateTime getCarDropoffDateTime(
            Context context,
            ParamsStorageType storageType,
            @Nullable LocalDateTime defaultValue) {
        // Returns defaultValue unless the dropoff date text, hour and minute are all stored and
        // combine into a valid date-time.
        return getDateTimeInternal(context, storageType, KEY_CAR_DROPOFF_DATE, KEY_CAR_DROPOFF_HOUR, KEY_CAR_DROPOFF_MINUTE, defaultValue);
    }

    @Nullable
    public static CarSearchLocationParams getCarDropoffLocation(
            Context context,
            ParamsStorageType storageType,
            @Nullable CarSearchLocationParams defaultValue) {
        SharedPreferences preferences = getSharedPreferences(context, storageType);
        String locationDisplayName = preferences.getString(KEY_CAR_DROPOFF_LOCATION_DISPLAY_NAME, null);
        // The display name gates the whole location; without it the city ID and airport code are
        // not even read.
        if (locationDisplayName == null) {
            return defaultValue;
        } else {
            String locationCityId = preferences.getString(KEY_CAR_DROPOFF_LOCATION_CITY_ID, null);
            String locationAirportCode = preferences.getString(KEY_CAR_DROPOFF_LOCATION_AIRPORT_CODE, null);
            // A display name alone is not enough. One of city ID or airport code must be stored,
            // otherwise the method falls through to defaultValue below. The placeholder flag reads
            // as false when absent.
            if (locationCityId != null || locationAirportCode != null) {
                String locationSearchFormPrimary = preferences.getString(KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_PRIMARY, null);
                String locationSearchFormSecondary = preferences.getString(KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_SECONDARY, null);
                boolean isCurrentLocationPlaceholder = preferences.getBoolean(KEY_CAR_DROPOFF_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER, false);
                String locationTimeZoneId = preferences.getString(KEY_CAR_DROPOFF_LOCATION_TIME_ZONE_ID, null);
                String location = preferences.getString(KEY_CAR_DROPOFF_ADDRESS, null);
                String shortDisplayName = preferences.getString(KEY_CAR_DROPOFF_LOCATION_SHORT_DISPLAY_NAME, null);
                return new CarSearchLocationParams.Builder()
                        .setDisplayName(locationDisplayName)
                        .setShortDisplayName(shortDisplayName)
                        .setSearchFormPrimary(locationSearchFormPrimary)
                        .setSearchFormSecondary(locationSearchFormSecondary)
                        .setCityId(locationCityId)
                        .setAirportCode(locationAirportCode)
                        .setIsCurrentLocationPlaceholder(isCurrentLocationPlaceholder)
                        .setTimeZoneId(locationTimeZoneId)
                        .setAddress(location)
                        .build();
            }
        }
        return defaultValue;
    }

    @Nullable
    public static LocalDateTime getCarPickupDateTime(
            Context context,
            ParamsStorageType storageType,
            @Nullable LocalDateTime defaultValue) {
        // Combines the pickup date, hour and minute keys the same way the dropoff getter does.
        return getDateTimeInternal(context, storageType, KEY_CAR_PICKUP_DATE, KEY_CAR_PICKUP_HOUR, KEY_CAR_PICKUP_MINUTE, defaultValue);
    }

    @Nullable
    public static CarSearchLocationParams getCarPickupLocation(
            Context context,
            ParamsStorageType storageType,
            @Nullable CarSearchLocationParams defaultValue) {
        SharedPreferences preferences = getSharedPreferences(context, storageType);
        String locationDisplayName = preferences.getString(KEY_CAR_PICKUP_LOCATION_DISPLAY_NAME, null);
        // Same gating as getCarDropoffLocation: a display name plus a city ID or airport code,
        // read from the pickup keys.
        if (locationDisplayName == null) {
            return defaultValue;
        } else {
            String locationCityId = preferences.getString(KEY_CAR_PICKUP_LOCATION_CITY_ID, null);
            String locationAirportCode = preferences.getString(KEY_CAR_PICKUP_LOCATION_AIRPORT_CODE, null);
            if (locationCityId != null || locationAirportCode != null) {
                String locationSearchFormPrimary = preferences.getString(KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_PRIMARY, null);
                String locationSearchFormSecondary = preferences.getString(KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_SECONDARY, null);
                boolean isCurrentLocationPlaceholder = preferences.getBoolean(KEY_CAR_PICKUP_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER, false);
                String locationTimeZoneId = preferences.getString(KEY_CAR_PICKUP_LOCATION_TIME_ZONE_ID, null);
                String location = preferences.getString(KEY_CAR_PICKUP_ADDRESS, null);
                String shortDisplayName = preferences.getString(KEY_CAR_PICKUP_LOCATION_SHORT_DISPLAY_NAME, null);
                return new CarSearchLocationParams.Builder()
                        .setDisplayName(locationDisplayName)
                        .setShortDisplayName(shortDisplayName)
                        .setSearchFormPrimary(locationSearchFormPrimary)
                        .setSearchFormSecondary(locationSearchFormSecondary)
                        .setCityId(locationCityId)
                        .setAirportCode(locationAirportCode)
                        .setIsCurrentLocationPlaceholder(isCurrentLocationPlaceholder)
                        .setTimeZoneId(locationTimeZoneId)
                        .setAddress(location)
                        .build();
            }
        }
        return defaultValue;
    }

    public static CarSearchPageType getCarSearchParamsPageType(Context context, CarSearchPageType defaultValue) {
        // Always reads the SUBMITTED_REQUEST file; an unknown stored name is logged and yields
        // defaultValue.
        return getEnumInternal(context, ParamsStorageType.SUBMITTED_REQUEST, CarSearchPageType.class, KEY_CAR_PAGE_TYPE, defaultValue);
    }

    public static int getCarryOnBagsCount(Context context, int defaultValue) {
        // defaultValue applies only when the key is absent, so a stored 0 is returned as 0.
        return getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).getInt(KEY_FLIGHT_CARRY_ON_BAGS_COUNT, defaultValue);
    }

    public static int getCheckedBagsCount(Context context, int defaultValue) {
        // Like the carry-on count, this reads SUBMITTED_REQUEST and returns a stored 0 as 0.
        return getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).getInt(KEY_FLIGHT_CHECKED_BAGS_COUNT, defaultValue);
    }

    @Nullable
    private static LocalDateTime getDateTimeInternal(
            Context context,
            ParamsStorageType storageType,
            String key,
            String hourKey,
            String minuteKey,
            @Nullable LocalDateTime defaultValue) {
        // All three reads go to the same file instance. The date text is only parsed once the hour
        // and minute are both known to be present.
        String dateString = getSharedPreferences(context, storageType).getString(key, null);
        // -1 marks an absent hour or minute. A saved 14:05 is stored as 14 and 5, so the result is
        // the parsed date at 14:05.
        int hour = getSharedPreferences(context, storageType).getInt(hourKey, -1);
        int minute = getSharedPreferences(context, storageType).getInt(minuteKey, -1);
        if (dateString == null || hour == -1 || minute == -1) {
            return defaultValue;
        } else {
            // Both a date string that will not parse and an hour or minute that atTime rejects end
            // in this catch, where the exception is logged and defaultValue returned.
            try {
                LocalDate localDate = CanonicalDateFormats.fromString(dateString);
                return localDate.atTime(hour, minute);
            } catch (Exception e) {
                Logger.crashlytics(e);
                return defaultValue;
            }
        }
    }

    private static <T extends Enum<T>> T getEnumInternal(Context context, ParamsStorageType storageType, Class<T> enumClass, String key, T defaultValue) {
        // A missing key skips parsing entirely. A name that no constant of enumClass carries makes
        // valueOf throw IllegalArgumentException, which is logged, and the untouched defaultValue
        // is returned.
        String enumValue = getSharedPreferences(context, storageType).getString(key, null);
        if (enumValue != null) {
            try {
                defaultValue = Enum.valueOf(enumClass, enumValue);
            } catch (IllegalArgumentException e) {
                Logger.crashlytics(e);
            }
        }
        return defaultValue;
    }

    public static CabinType getFlightCabinClass(Context context, ParamsStorageType storageType, CabinType defaultValue) {
        // Takes the storage type, so the cabin class can live in either the submitted request or
        // the flights live store.
        return getEnumInternal(context, storageType, CabinType.class, KEY_FLIGHT_CABIN_CLASS, defaultValue);
    }

    @Nullable
    public static LocalDate getFlightDepartureDate(
            Context context,
            ParamsStorageType storageType,
            @Nullable LocalDate defaultValue) {
        // Reads the departure date as text from the chosen file and parses it with
        // getLocalDateInternal.
        return getLocalDateInternal(context, storageType, KEY_FLIGHT_DEPARTURE_DATE, defaultValue);
    }

    public static DatePickerFlexibleDateOption getFlightDepartureFlex(Context context, ParamsStorageType storageType, DatePickerFlexibleDateOption defaultValue) {
        // Reads the stored flex option name from the chosen file; an unknown name falls back to
        // defaultValue.
        return getEnumInternal(context, storageType, DatePickerFlexibleDateOption.class, KEY_FLIGHT_DEPARTURE_FLEX, defaultValue);
    }

    @Nullable
    public static FlightSearchAirportParams getFlightDestination(
            Context context,
            ParamsStorageType storageType,
            @Nullable FlightSearchAirportParams defaultValue) {
        SharedPreferences preferences = getSharedPreferences(context, storageType);
        // The destination fields are read before the presence check so that the condition below
        // can test all four identifiers at once.
        String airportCode = preferences.getString(KEY_FLIGHT_DESTINATION_AIRPORT_CODE, null);
        String airportApiCode = preferences.getString(KEY_FLIGHT_DESTINATION_API_CODE, null);
        String regionId = preferences.getString(KEY_FLIGHT_DESTINATION_REGION_ID, null);
        String freeRegionId = preferences.getString(KEY_FLIGHT_DESTINATION_FREE_REGION_ID, null);
        String displayName = preferences.getString(KEY_FLIGHT_DESTINATION_DISPLAY_NAME, null);
        String shortDisplayName = preferences.getString(KEY_FLIGHT_DESTINATION_SHORT_DISPLAY_NAME, null);
        String cityName = preferences.getString(KEY_FLIGHT_DESTINATION_CITY_NAME, null);
        String locationType = preferences.getString(KEY_FLIGHT_DESTINATION_LOCATION_TYPE, null);
        // The airport count falls back to 0, the same value saveFlightDestination writes when the
        // destination's count is null, so an absent count and a null count look alike.
        int airportCount = preferences.getInt(KEY_FLIGHT_DESTINATION_AIRPORT_COUNT, 0);
        // A destination may be identified by airport code, API code, region ID or free region ID,
        // but it always needs a display name. For example, a region ID with a display name is
        // accepted even though no airport code is stored.
        if ((airportCode != null || regionId != null || freeRegionId != null || airportApiCode != null) && displayName != null) {
            String searchFormPrimary = preferences.getString(KEY_FLIGHT_DESTINATION_SEARCH_FORM_PRIMARY, null);
            String searchFormSecondary = preferences.getString(KEY_FLIGHT_DESTINATION_SEARCH_FORM_SECONDARY, null);
            String cityId = preferences.getString(KEY_FLIGHT_DESTINATION_CITY_ID, null);
            boolean includeNearbyAirports = preferences.getBoolean(KEY_FLIGHT_DESTINATION_INCLUDE_NEARBY_AIRPORTS, false);
            String timeZoneId = preferences.getString(KEY_FLIGHT_DESTINATION_TIME_ZONE_ID, null);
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
                    .setRegionId(regionId)
                    .setFreeRegionId(freeRegionId)
                    .setTimeZoneId(timeZoneId)
                    .setLocationType(locationType)
                    .setAirportCount(airportCount)
                    .build();
        } else {
            return defaultValue;
        }
    }

    @Nullable
    private static StreamingFlightSearchRequestLeg getFlightMulticityLeg(Context context, int i) {
        // Submitted legs are always read from SUBMITTED_REQUEST, whatever file the flight form is
        // currently using.
        ParamsStorageType storageType = ParamsStorageType.SUBMITTED_REQUEST;
        SharedPreferences preferences = getSharedPreferences(context, storageType);
        String airportCode = preferences.getString(KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE + i, null);
        String displayName = preferences.getString(KEY_FLIGHT_MULTICITY_ORIGIN_DISPLAY_NAME + i, null);
        String shortDisplayName = preferences.getString(KEY_FLIGHT_MULTICITY_ORIGIN_SHORT_DISPLAY_NAME + i, null);
        String airportSearchFormPrimary = preferences.getString(KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_PRIMARY + i, null);
        String airportSearchFormSecondary = preferences.getString(KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_SECONDARY + i, null);
        String destinationAirportCode = preferences.getString(KEY_FLIGHT_MULTICITY_DESTINATION_AIRPORT_CODE + i, null);
        String destinationRegionId = preferences.getString(KEY_FLIGHT_MULTICITY_DESTINATION_REGION_ID + i, null);
        String destinationFreeRegionId = preferences.getString(KEY_FLIGHT_MULTICITY_DESTINATION_FREE_REGION_ID + i, null);
        String destinationDisplayName = preferences.getString(KEY_FLIGHT_MULTICITY_DESTINATION_DISPLAY_NAME + i, null);
        String destinationShortDisplayName = preferences.getString(KEY_FLIGHT_MULTICITY_DESTINATION_SHORT_DISPLAY_NAME + i, null);
        String destinationSearchFormPrimary = preferences.getString(KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_PRIMARY + i, null);
        String destinationSearchFormSecondary = preferences.getString(KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_SECONDARY + i, null);
        String originLocationType = preferences.getString(KEY_FLIGHT_MULTICITY_ORIGIN_LOCATION_TYPE + i, null);
        String destinationLocationType = preferences.getString(KEY_FLIGHT_MULTICITY_DESTINATION_LOCATION_TYPE + i, null);

        // Both ends need an airport code and a display name here, so a leg whose destination was
        // stored only as a region reads as absent and ends the scan in getFlightMulticityLegs.
        if (airportCode != null && displayName != null && destinationAirportCode != null && destinationDisplayName != null) {
            LocalDate departureDate = getLocalDateInternal(context, storageType, KEY_FLIGHT_MULTICITY_DEPARTURE_DATE + i, null);
            DatePickerFlexibleDateOption departureFlex = getEnumInternal(context, storageType, DatePickerFlexibleDateOption.class, KEY_FLIGHT_MULTICITY_DEPARTURE_FLEX + i, null);
            // A leg missing its date or its flex option also counts as absent, so this method
            // returns null in three ways, each of which stops getFlightMulticityLegs at this
            // index.
            if (departureDate != null && departureFlex != null) {
                String originCityId = preferences.getString(KEY_FLIGHT_MULTICITY_ORIGIN_CITY_ID + i, null);
                String destinationCityId = preferences.getString(KEY_FLIGHT_MULTICITY_DESTINATION_CITY_ID + i, null);
                boolean originIncludeNearbyAirports = preferences.getBoolean(KEY_FLIGHT_MULTICITY_ORIGIN_INCLUDE_NEARBY_AIRPORTS + i, false);
                boolean destinationIncludeNearbyAirports = preferences.getBoolean(KEY_FLIGHT_MULTICITY_DESTINATION_INCLUDE_NEARBY_AIRPORTS + i, false);
                String originTimeZoneId = preferences.getString(KEY_FLIGHT_MULTICITY_ORIGIN_TIME_ZONE_ID + i, null);
                String destinationTimeZoneId = preferences.getString(KEY_FLIGHT_MULTICITY_DESTINATION_TIME_ZONE_ID + i, null);
                // The origin carries no API code or region, since saveFlightMulticityLeg never
                // writes those for the origin.
                FlightSearchAirportParams originAirportParams = new FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                        .setAirportCode(airportCode)
                        .setDisplayName(displayName)
                        .setShortDisplayName(shortDisplayName)
                        .setSearchFormPrimary(airportSearchFormPrimary)
                        .setSearchFormSecondary(airportSearchFormSecondary)
                        .setCityId(originCityId)
                        .setIncludeNearbyAirports(originIncludeNearbyAirports)
                        .setTimeZoneId(originTimeZoneId)
                        .setLocationType(originLocationType)
                        .build();
                FlightSearchAirportParams destinationAirportParams = new FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                        .setAirportCode(destinationAirportCode)
                        .setDisplayName(destinationDisplayName)
                        .setShortDisplayName(destinationShortDisplayName)
                        .setSearchFormPrimary(destinationSearchFormPrimary)
                        .setSearchFormSecondary(destinationSearchFormSecondary)
                        .setCityId(destinationCityId)
                        .setRegionId(destinationRegionId)
                        .setFreeRegionId(destinationFreeRegionId)
                        .setIncludeNearbyAirports(destinationIncludeNearbyAirports)
                        .setTimeZoneId(destinationTimeZoneId)
                        .setLocationType(destinationLocationType)
                        .build();
                return new StreamingFlightSearchRequestLeg(originAirportParams, destinationAirportParams, departureDate, departureFlex);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    private static StreamingFlightSearchRequestLeg.Builder getFlightMulticityLegBuilder(Context context, int legIndex) {
        // Builders in progress live in LIVE_STORE_FLIGHTS. The literal key texts below match the
        // LEG_BUILDER constants character for character, so both sides must be changed together.
        SharedPreferences prefs = getSharedPreferences(context, ParamsStorageType.LIVE_STORE_FLIGHTS);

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

        // Date and flex decide whether a slot exists at all. A slot with a date and flex but no
        // places still yields a builder with null origin and destination, because
        // saveFlightMulticityLegBuilder writes nulls for missing places but always writes date and
        // flex.
        if (departureDate == null || departureFlex == null) {
            return null;
        }

        FlightSearchAirportParams originLocation = null;
        // The origin is rebuilt only when both its display name and airport code are present;
        // otherwise the builder keeps a null origin.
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
        // Unlike the submitted legs, the destination of a builder may be identified by a region or
        // free region instead of an airport code, as long as a display name exists.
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

        // Stops at the first index that yields null, so only a leading run of consecutive slots is
        // returned. With slots 0 and 1 filled and slot 2 empty, two builders come back even if
        // slot 3 holds data.
        for (int i = 0; i < 6; i++) {
            StreamingFlightSearchRequestLeg.Builder legBuilder = getFlightMulticityLegBuilder(context, i);
            if (legBuilder != null) {
                multiCityLegBuilders.add(legBuilder);
            } else {
                break;
            }
        }
        // An empty result returns the caller's defaultValue list rather than an empty list.
        return multiCityLegBuilders.isEmpty() ? defaultValue : multiCityLegBuilders;
    }

    public static ArrayList<StreamingFlightSearchRequestLeg> getFlightMulticityLegs(Context context,
            ArrayList<StreamingFlightSearchRequestLeg> defaultValue) {
        ArrayList<StreamingFlightSearchRequestLeg> legs = new ArrayList<>();

        // Same scan as getFlightMulticityLegBuilders, but over submitted legs; the first
        // incomplete leg ends the list.
        for (int i = 0; i < 6; i++) {
            StreamingFlightSearchRequestLeg leg = getFlightMulticityLeg(context, i);
            if(leg != null) {
                legs.add(leg);
            } else {
                break;
            }
        }
        // When not even leg 0 is complete, the caller's defaultValue is returned.
        return legs.isEmpty() ? defaultValue : legs;
    }

    /**
     * Returns the saved flight origin airport or {@code defaultValue} if the flight origin could not be found.
     */
    public static FlightSearchAirportParams getFlightOrigin(Context context, ParamsStorageType type, FlightSearchAirportParams defaultValue) {
        // The literal key texts below match the KEY_FLIGHT_ORIGIN constants, so both must change
        // together.
        SharedPreferences prefs = getSharedPreferences(context, type);
        String airportCode = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_AIRPORT_CODE", null);
        String airportApiCode = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_API_CODE", null);
        String displayName = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_DISPLAY_NAME", null);
        String shortDisplayName = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SHORT_DISPLAY_NAME", null);
        String cityName = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_CITY_NAME", null);
        String locationType = prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_LOCATION_TYPE", null);

        // The origin may be identified by airport code or API code, but unlike the destination it
        // has no region alternative; a display name is always required.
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
        // Always reads the submitted request, whatever origin may be stored in a live store, and
        // returns null when no code was saved.
        SharedPreferences prefs = getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST);
        return prefs.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_AIRPORT_CODE", null);
    }

    /**
     * Returns the saved ptc options or {@code defaultValue} if they couldn't be found.
     */
    public static AbstractPTCParams getFlightPtcParams(Context context, ParamsStorageType type, AbstractPTCParams defaultValue) {
        SharedPreferences prefs = getSharedPreferences(context, type);
        // The adults key acts as the marker for a saved traveler mix; without it the whole mix is
        // treated as unsaved.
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

        // The seven counts go to PtcParamsFactory2's builder unchanged, and buildSafe also
        // receives defaultValue.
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

    public static Boolean getFlightRefundableSearch(Context context, boolean defaultValue) {
        // Reads only SUBMITTED_REQUEST. The boxed result comes from a primitive getBoolean, so it
        // is never null here.
        SharedPreferences prefs = getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST);
        return prefs.getBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_REFUNDABLE_SEARCH", defaultValue);
    }

    /**
     * Returns the saved flight return date or {@code defaultValue} if it can't be found.
     */
    public static LocalDate getFlightReturnDate(Context context, ParamsStorageType type, LocalDate defaultValue) {
        // Reads the return date as canonical date text from the chosen file;
        // removeFlightReturnDate clears the same key.
        return getLocalDateInternal(context, type, "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_DATE", defaultValue);
    }

    public static DatePickerFlexibleDateOption getFlightReturnFlex(Context context, ParamsStorageType type, DatePickerFlexibleDateOption defaultValue) {
        // The return flex is stored separately from the return date, so one may exist without the
        // other.
        return getEnumInternal(context, type, DatePickerFlexibleDateOption.class, "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_FLEX", defaultValue);
    }

    public static TripType getFlightSearchParamsPageType(Context context, TripType defaultValue) {
        // Always read from SUBMITTED_REQUEST, where saveFlightSearchParamsPageType writes it.
        return getEnumInternal(context, ParamsStorageType.SUBMITTED_REQUEST, TripType.class, "CombinedSearchParamsStorage.KEY_FLIGHT_PAGE_TYPE", defaultValue);
    }

    public static StopsFilterType getFlightSearchParamsStopsFilterType(Context context, StopsFilterType defaultValue) {
        // Always read from SUBMITTED_REQUEST; an unknown stored name is logged and falls back.
        return getEnumInternal(context, ParamsStorageType.SUBMITTED_REQUEST, StopsFilterType.class, "CombinedSearchParamsStorage.KEY_FLIGHT_STOPS_FILTER_TYPE", defaultValue);
    }

    public static LocalDateTime getSymeTorDepartureDateTime(Context context, ParamsStorageType storageType, LocalDateTime defaultValue) {
        // Needs the transfer date, hour and minute. saveSymeTorDepartureDateTime removes only the
        // hour and minute when cleared, which is enough to make this return defaultValue.
        return getDateTimeInternal(context, storageType, "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DATE",
                "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_HOUR", "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_MINUTE", defaultValue);
    }

    public static SymeTorSearchParams getGroundTransportationDeparture(Context context, ParamsStorageType storageType, SymeTorSearchParams defaultValue) {
        SharedPreferences prefs = getSharedPreferences(context, storageType);
        String displayName = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_DISPLAY_NAME", null);
        // The display name must exist first, then at least one of the four identifiers below, or
        // defaultValue is returned.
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
                // A missing primary label becomes an empty string before construction, while the
                // secondary and short labels are passed on as null.
                return new SymeTorSearchParams(displayName, shortLabel, primaryLabel == null ? "" : primaryLabel, secondaryLabel, airportCode, hotelId, officeId, address, timezoneId);
            }
        }
        return defaultValue;
    }

    public static SymeTorSearchParams getGroundTransportationDestination(Context context, ParamsStorageType storageType, SymeTorSearchParams defaultValue) {
        SharedPreferences prefs = getSharedPreferences(context, storageType);
        // Same rules as the departure: a display name, one of four identifiers, and an empty
        // string for a missing primary label.
        String displayName = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_DISPLAY_NAME", null);
        if (displayName != null) {
            String airportCode = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_AIRPORT_CODE", null);
            String hotelId = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_HOTEL_ID", null);
            String address = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_ADDRESS", null);
            String officeId = prefs.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_OFFICE_ID", null);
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
        // defaultValue applies only when the traveler count was never saved.
        return prefs.getInt("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_TRAVELERS", defaultValue);
    }

    public static int getHotelAdults(Context context, ParamsStorageType storageType, int defaultValue) {
        SharedPreferences prefs = getSharedPreferences(context, storageType);
        // Values below 1 are rejected, so a stored 0 reads as defaultValue while a stored 2 reads
        // as 2.
        int adults = prefs.getInt("CombinedSearchParamsStorage.KEY_HOTEL_ADULTS", -1);
        return adults >= 1 ? adults : defaultValue;
    }

    public static LocalDate getHotelCheckinDate(Context context, ParamsStorageType storageType, LocalDate defaultValue) {
        // Reads the check-in date as canonical date text from the chosen file.
        return getLocalDateInternal(context, storageType, "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CHECKIN_DATE", defaultValue);
    }

    public static LocalDate getHotelCheckoutDate(Context context, ParamsStorageType storageType, LocalDate defaultValue) {
        // Reads the check-out date independently of the check-in date, so either may be stored
        // without the other.
        return getLocalDateInternal(context, storageType, "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CHECKOUT_DATE", defaultValue);
    }

    public static List<String> getHotelChildAges(Context context, ParamsStorageType storageType, List<String> defaultValue) {
        SharedPreferences prefs = getSharedPreferences(context, storageType);
        List<String> hotelChildAges = null;
        String childAges = prefs.getString("CombinedSearchParamsStorage.KEY_HOTEL_CHILD_AGES", null);
        if (childAges != null) {
            hotelChildAges = new ArrayList<>();
            // ages are stored comma-separated; "MISSING" or empty entries become null
            for (String childAge : childAges.isEmpty() ? new String[0] : childAges.split("\\x2C")) {
                if("MISSING".equals(childAge) || childAge.isEmpty()) {
                    childAge = null;
                }
                hotelChildAges.add(childAge);
            }
        }
        return hotelChildAges == null ? defaultValue : hotelChildAges;
    }

    public static int getHotelChildren(Context appContext, ParamsStorageType type, int defaultChildren) {
        SharedPreferences sp = getSharedPreferences(appContext, type);
        int children = sp.getInt("CombinedSearchParamsStorage.KEY_HOTEL_CHILDREN", -1);
        // Unlike the adults count, 0 is accepted here; only the -1 fallback for an absent key
        // yields defaultChildren.
        return (children >= 0) ? children : defaultChildren;
    }

    public static int getHotelNumRooms(Context appContext, ParamsStorageType type, int defaultNumRooms) {
        SharedPreferences sp = getSharedPreferences(appContext, type);
        // defaultNumRooms applies only when the key is absent; any stored int, including 0, is
        // returned.
        return sp.getInt("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NUM_ROOMS", defaultNumRooms);
    }

    /**
     * Retrieve the interstitial data from SharedPreferences.
     */
    public static String getInterstitialData(Context appContext, InterstitialType interstitialType) {
        // Reads only SUBMITTED_REQUEST and returns null when the type has no entry, or when its
        // entry was saved as null.
        SharedPreferences sp = getSharedPreferences(appContext, ParamsStorageType.SUBMITTED_REQUEST);
        return sp.getString(interstitialType.getKey(), null);
    }

    /**
     * @return Epoch time in milliseconds of the latest search. {@code 0} is returned if there is currently
     * no search stored in the SharedPreferences.
     */
    public static long getLatestSearchTimestamp(Context appContext) {
        SharedPreferences sp = getSharedPreferences(appContext, ParamsStorageType.SUBMITTED_REQUEST);
        return sp.getLong("CombinedSearchParamsStorage.KEY_LATEST_SEARCH_TIMESTAMP", 0);
    }

    private static LocalDate getLocalDateInternal(Context appContext, ParamsStorageType type, String key, LocalDate defaultDate) {
        SharedPreferences sp = getSharedPreferences(appContext, type);
        // An absent key returns defaultDate without parsing; a stored string that fails to parse
        // is logged and also yields defaultDate.
        String dateString = sp.getString(key, null);
        if (dateString != null) {
            try {
                return CanonicalDateFormats.fromString(dateString);
            } catch (Exception e) {
                Logger.crashlytics(e);
            }

        }

        return defaultDate;
    }

    public static int getPackageAdults(Context appContext, ParamsStorageType type, int defaultAdults) {
        SharedPreferences sp = getSharedPreferences(appContext, type);
        // Each package count falls back only when its key is absent; no range check is applied to
        // stored values.
        return sp.getInt("CombinedSearchParamsStorage.KEY_PACKAGE_ADULTS", defaultAdults);
    }

    public static int getPackageChild1(Context appContext, ParamsStorageType type, int defaultChild) {
        SharedPreferences sp = getSharedPreferences(appContext, type);
        // Reads the first child slot; the second and third slots below follow the same rule.
        return sp.getInt("CombinedSearchParamsStorage.KEY_PACKAGE_CHILD1", defaultChild);
    }

    public static int getPackageChild2(Context appContext, ParamsStorageType type, int defaultChild) {
        SharedPreferences sp = getSharedPreferences(appContext, type);
        return sp.getInt("CombinedSearchParamsStorage.KEY_PACKAGE_CHILD2", defaultChild);
    }

    public static int getPackageChild3(Context appContext, ParamsStorageType type, int defaultChild) {
        SharedPreferences sp = getSharedPreferences(appContext, type);
        return sp.getInt("CombinedSearchParamsStorage.KEY_PACKAGE_CHILD3", defaultChild);
    }

    public static PackageSearchDestinationParams getPackageDestination(Context appContext, ParamsStorageType type, PackageSearchDestinationParams defaultDestination) {
        // Ten fields are read, but only the display name, primary label, location ID and location
        // type decide whether a destination exists.
        SharedPreferences sp = getSharedPreferences(appContext, type);

        String displayName = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_DISPLAY_NAME", null);
        String shortDisplayName = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_SHORT_DISPLAY_NAME", null);
        String searchFormPrimary = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_SEARCH_FORM_PRIMARY", null);
        String searchFormSecondary = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_SEARCH_FORM_SECONDARY", null);
        String cityId = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_CITY_ID", null);
        String cityName = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_CITY_NAME", null);
        String timeZoneId = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_TIME_ZONE_ID", null);

        String airportApiCode = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_AIRPORT_API_CODE", null);

        String locationId = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_LOCATION_ID", null);
        String locationTypeName = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_LOCATION_TYPE", null);
        PackageDestinationType locationType = null;
        try {
            // valueOf throws NullPointerException for a missing name and IllegalArgumentException
            // for an unknown one; both are caught, and each leaves locationType null.
            locationType = PackageDestinationType.valueOf(locationTypeName);
        } catch (Exception ignored) {
            // invalid/not set
        }

        // TextUtils.isEmpty treats null and "" alike, so a stored empty display name also returns
        // defaultDestination.
        if (!TextUtils.isEmpty(displayName) && !TextUtils.isEmpty(searchFormPrimary) &&
                !TextUtils.isEmpty(locationId) && (locationType != null)) {
            return new PackageSearchDestinationParams(displayName, shortDisplayName,
                    searchFormPrimary, searchFormSecondary, cityId, cityName, timeZoneId, airportApiCode, locationId, locationType);
        }

        return defaultDestination;
    }

    public static PackageRalviLorStrategy getPackageFlex(Context appContext, ParamsStorageType type, PackageRalviLorStrategy defaultFlex) {
        /*
         * Flex data is reconstructed from SP in three different ways:
         * - it can be the German strategy: we need to restore amount and unit
         * - it can be the French strategy: we need to restore amount
         * - it can be the exact strategy: we rebuild only the date range component
         */
        SharedPreferences sp = getSharedPreferences(appContext, type);

        String flexType = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_TYPE", null);
        // With no type recorded nothing else is trusted, even if start and end dates are present.
        if (flexType == null) {
            return defaultFlex;
        }

        String s = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_START_DATE", null);
        String e = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_END_DATE", null);

        LocalDate startDate = null;
        LocalDate endDate = null;

        // Each date is parsed in its own try. A parse failure leaves that date null, and a null
        // start or end returns defaultFlex, so every strategy needs both dates.
        try {
            startDate = CanonicalDateFormats.fromString(s);
        } catch (Exception ignored) {
            // do nothing
        }

        try {
            endDate = CanonicalDateFormats.fromString(e);
        } catch (Exception ignored) {
            // do nothing
        }

        if (startDate == null || endDate == null) {
            return defaultFlex;
        }

        PackageRalviLorStrategy flex;
        DateRange dateRange = new DateRange(startDate, endDate);

        // The case labels must match the words savePackageFlex writes. An unknown word reaches the
        // default branch and returns defaultFlex.
        switch (flexType) {
            case "exact": {
                flex = new ExactDatesStrategy(dateRange);
                break;
            }
            case "french": {
                // -1 marks a missing day count. 0 is a valid amount and builds a
                // FrenchFlexDaysStrategy with zero flex days.
                int amount = sp.getInt("CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_DAYS", -1);
                if (amount < 0) {
                    return defaultFlex;
                }

                flex = new FrenchFlexDaysStrategy(amount, dateRange);
                break;
            }
            case "german": {
                int amount = sp.getInt("CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_AMOUNT", -1);
                // A missing unit reads as "", for which valueOf throws. The catch leaves flexUnit
                // null and the method returns defaultFlex. A stored amount of 2 with a valid unit
                // name builds GermanFlexDaysStrategy(2, unit, range).
                String unitString = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_UNIT", "");
                FlexUnit flexUnit = null;
                try {
                    flexUnit = FlexUnit.valueOf(unitString);
                } catch (Exception ignore) {
                }
                if (amount < 0 || flexUnit == null) {
                    return defaultFlex;
                }

                flex = new GermanFlexDaysStrategy(amount, flexUnit, dateRange);
                break;
            }
            default: {
                return defaultFlex;
            }
        }

        return flex;
    }

    public static PackageSearchOriginParams getPackageOrigin(Context appContext, ParamsStorageType type, PackageSearchOriginParams defaultOrigin) {
        SharedPreferences sp = getSharedPreferences(appContext, type);

        String displayName = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_DISPLAY_NAME", null);
        String searchFormPrimary = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_SEARCH_FORM_PRIMARY", null);

        String airportCode = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_AIRPORT_CODE", null);

        // data is not present when things have not been set
        if ((airportCode == null) || (displayName == null) || (searchFormPrimary == null)) {
            // Only the display name, primary label and airport code are required; the other five
            // fields may come back null.
            return defaultOrigin;
        }

        return new PackageSearchOriginParams(displayName,
                sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_SHORT_DISPLAY_NAME", null),
                searchFormPrimary,
                sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_SEARCH_FORM_SECONDARY", null),
                airportCode,
                sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_AIRPORT_API_CODE", null),
                sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_CITY_ID", null),
                sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_TIME_ZONE_ID", null));
    }

    public static String getSearchTab(Context appContext) {
        SharedPreferences sp = getSharedPreferences(appContext, ParamsStorageType.SUBMITTED_REQUEST);
        // Reads the tab from SUBMITTED_REQUEST and returns null when none was saved.
        return sp.getString("CombinedSearchParamsStorage.KEY_TAB", null);
    }

    public static String getStaysPinnedStayId(Context appContext, ParamsStorageType type, String defaultStayId) {
        SharedPreferences sp = getSharedPreferences(appContext, type);
        // defaultStayId applies only when the key is absent. Saving null through
        // saveStaysPinnedStayId removes the key, so it also leads to the default.
        return sp.getString("CombinedSearchParamsStorage.KEY_STAYS_PINNED_STAY_ID", defaultStayId);
    }

    public static List<StaysConfigPropertyType> getStaysPropertyTypes(Context appContext, ParamsStorageType type, List<StaysConfigPropertyType> defaultPropertyTypes) {
        // Same shape as getCarClassTypes, but each element also needs a groupId.
        // defaultPropertyTypes is returned only when no string is stored at all.
        SharedPreferences sp = getSharedPreferences(appContext, type);
        String s = sp.getString("CombinedSearchParamsStorage.KEY_STAYS_PROPERTY_TYPES", null);

        List<StaysConfigPropertyType> types = null;
        if (s != null) {
            types = new ArrayList<>();

            try {
                // Text that is not a JSON array makes the cast throw. The outer catch then leaves
                // the empty list built above as the result.
                JSONArray propertyArray = (JSONArray) new JSONTokener(s).nextValue();

                for (int i = 0; i < propertyArray.length(); i++) {
                    // A single malformed element, for example one without groupId, is skipped
                    // while the rest are kept.
                    try {
                        JSONObject jpt = propertyArray.getJSONObject(i);
                        String filterKey = jpt.getString("filterKey");
                        String title = jpt.getString("title");
                        String groupId = jpt.getString("groupId");
                        String imageUrl = jpt.optString("imageUrl");

                        types.add(new StaysConfigPropertyType(filterKey, title, groupId, imageUrl));
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception ignored) {
            }
        }

        return (types != null) ? types : defaultPropertyTypes;
    }

    public static StaysSearchRequestLocation getStaysSearchLocation(Context appContext, ParamsStorageType type, StaysSearchRequestLocation defaultLocation) {
        SharedPreferences sp = getSharedPreferences(appContext, type);

        // These raw reads feed both the presence test and the choice of location type below.
        String displayName = sp.getString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_DISPLAY_NAME", null);
        String searchFormPrimary = sp.getString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SEARCH_FORM_PRIMARY", null);

        String baseCityId = sp.getString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_ID", null);
        String baseAirportCode = sp.getString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_CODE", null);
        String baseRegionId = sp.getString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_REGION_ID", null);
        String baseFreeRegionId = sp.getString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_FREE_REGION_ID", null);
        String baseSubRegionId = sp.getString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SUB_REGION_ID", null);
        String baseNeighborhoodId = sp.getString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID", null);
        String baseCountryId = sp.getString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COUNTRY_ID", null);
        String baseHotelId = sp.getString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_HOTEL_ID", null);
        String baseLandmarkId = sp.getString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_LANDMARK_ID", null);
        String baseAddress = sp.getString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_BASE_ADDRESS", null);
        boolean baseCoordinate = sp.getBoolean("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COORDINATE", false);

        String placeId = sp.getString("CombinedSearchParamsStorage.KEY_STAYS_PLACE_ID", null);
        String googlePlace = sp.getString("CombinedSearchParamsStorage.KEY_GOOGLE_PLACE", null);

        // data is not present when things have not been set
        if ((displayName == null) || (searchFormPrimary == null) ||
                (baseCityId == null) && (baseAirportCode == null) && (baseRegionId == null) && (baseFreeRegionId == null) && (baseSubRegionId == null) && (baseNeighborhoodId == null) && (baseCountryId == null) && (baseHotelId == null) &&
                (baseLandmarkId == null) && (baseAddress == null) && (placeId == null) && (googlePlace == null) && !baseCoordinate) {
            return defaultLocation;
        }

        String shortDisplayName = sp.getString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SHORT_DISPLAY_NAME", null);
        String searchFormSecondary = sp.getString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SEARCH_FORM_SECONDARY", null);
        String cityName = sp.getString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_NAME", null);
        String timeZoneId = sp.getString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_TIME_ZONE_ID", null);
        String placeName = sp.getString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_PLACE_NAME", null);
        String hotelPlaceId = sp.getString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_PLACE_ID", null);
        String airportApiCode = sp.getString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_API_CODE", null);
        String cityIdForBuzz = sp.getString("CombinedSearchParamsStorage.KEY_STAYS_CITY_ID_FOR_BUZZ", null);

        // later matches take precedence over earlier ones
        LocationType locationType = LocationType.CITY;
        // CITY is the fallback, with the city ID or "" when it is null. A stored empty place ID
        // passes the gate above but fails every isEmpty check below, giving a CITY location whose
        // ID is "".
        StaysSearchRequestLocationID locationId = new StaysSearchRequestLocationIDSimple(baseCityId != null ? baseCityId : "");
        // The checks run from place ID up to the coordinate flag. If both a region ID "r" and a
        // hotel ID "h" were stored, the hotel check runs later, so the result is STAY with "h".
        if (!TextUtils.isEmpty(placeId)) {
            locationType = LocationType.PLACE_ID;
            locationId = new StaysSearchRequestLocationIDSimple(placeId);
        }
        if (!TextUtils.isEmpty(googlePlace)) {
            locationType = LocationType.GOOGLE_PLACE;
            locationId = new StaysSearchRequestLocationIDSimple(googlePlace);
        }
        if (!TextUtils.isEmpty(baseNeighborhoodId)) {
            locationType = LocationType.NEIGHBORHOOD;
            locationId = new StaysSearchRequestLocationIDSimple(baseNeighborhoodId);
        }
        if (!TextUtils.isEmpty(baseLandmarkId)) {
            locationType = LocationType.LANDMARK;
            locationId = new StaysSearchRequestLocationIDSimple(baseLandmarkId);
        }
        if (!TextUtils.isEmpty(baseRegionId)) {
            locationType = LocationType.REGION;
            locationId = new StaysSearchRequestLocationIDSimple(baseRegionId);
        }
        if (!TextUtils.isEmpty(baseFreeRegionId)) {
            locationType = LocationType.FREE_REGION;
            locationId = new StaysSearchRequestLocationIDSimple(baseFreeRegionId);
        }
        if (!TextUtils.isEmpty(baseSubRegionId)) {
            locationType = LocationType.SUB_REGION;
            locationId = new StaysSearchRequestLocationIDSimple(baseSubRegionId);
        }
        if (!TextUtils.isEmpty(baseCountryId)) {
            locationType = LocationType.COUNTRY;
            locationId = new StaysSearchRequestLocationIDSimple(baseCountryId);
        }
        if (!TextUtils.isEmpty(baseAddress)) {
            locationType = LocationType.ADDRESS;
            locationId = new StaysSearchRequestLocationIDSimple(baseAddress);
        }
        if (!TextUtils.isEmpty(baseHotelId)) {
            locationType = LocationType.STAY;
            locationId = new StaysSearchRequestLocationIDSimple(baseHotelId);
        }
        // The airport ID also carries the API code, which may be null when none was stored.
        if (!TextUtils.isEmpty(baseAirportCode)) {
            locationType = LocationType.AIRPORT;
            locationId = new StaysSearchRequestLocationIDAirport(baseAirportCode, airportApiCode);
        }
        // Only a boolean flag exists for coordinates, so the ID is built from fixed 0.0 values.
        // This check runs last, so the flag outranks every other identifier.
        if (baseCoordinate) {
            locationType = LocationType.COORDINATES;
            locationId = new StaysSearchRequestLocationIDLatLon(new LatLng(0.0, 0.0));
        }

        return new StaysSearchRequestLocation(displayName,
                shortDisplayName,
                searchFormPrimary,
                searchFormSecondary,
                placeName,
                hotelPlaceId,
                timeZoneId,
                cityName,
                locationType,
                locationId,
                cityIdForBuzz);
    }

    public static HashMap<String, String> getTransportationTypeList(Context appContext, ParamsStorageType type, HashMap<String, String> defaultTransportationTypes) {
        SharedPreferences sp = getSharedPreferences(appContext, type);
        // The only writer of this key, saveTransportationType, targets SUBMITTED_REQUEST, whatever
        // type is passed here.
        String s = sp.getString("CombinedSearchParamsStorage.KEY_FLIGHT_TRANSPORTATION_TYPE", null);

        HashMap<String, String> types = null;
        if (s != null) {
            types = new HashMap<>();

            try {
                JSONArray propertyArray = (JSONArray) new JSONTokener(s).nextValue();

                // Entries become map pairs from filterKey to title. If two entries share a
                // filterKey, the later one in the array wins.
                for (int i = 0; i < propertyArray.length(); i++) {
                    try {
                        JSONObject jpt = propertyArray.getJSONObject(i);
                        String filterKey = jpt.getString("filterKey");
                        String title = jpt.getString("title");

                        types.put(filterKey, title);
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return (types != null) ? types : defaultTransportationTypes;
    }

    public static boolean isResetCarParams(Context context) {
        // Reads the car flag from the reset file; it is false until a setter or clearCarsLiveStore
        // sets it.
        return isResetParams(context, "CombinedSearchParamsStorage.KEY_RESET_CAR_SEARCH_PARAMS");
    }

    public static boolean isResetFlightParams(Context context) {
        // Set to true by clearFlightsParamsLiveStore and otherwise changed only through
        // setResetFlightParams.
        return isResetParams(context, "CombinedSearchParamsStorage.KEY_RESET_FLIGHT_SEARCH_PARAMS");
    }

    public static boolean isResetGroundTransportationParams(Context context) {
        // Set to true by clearSymeTorLiveStore and otherwise changed only through
        // setResetGroundTransportationParams.
        return isResetParams(context, "CombinedSearchParamsStorage.KEY_RESET_GROUND_TRANSPORTATION_SEARCH_PARAMS");
    }

    public static boolean isResetHotelParams(Context context) {
        // Set to true by clearHotelsLiveStore and otherwise changed only through
        // setResetHotelParams.
        return isResetParams(context, "CombinedSearchParamsStorage.KEY_RESET_HOTEL_SEARCH_PARAMS");
    }

    public static boolean isResetPackageParams(Context context) {
        // Set to true by clearPackagesLiveStore and otherwise changed only through
        // setResetPackageParams.
        return isResetParams(context, "CombinedSearchParamsStorage.KEY_RESET_PACKAGE_SEARCH_PARAMS");
    }

    private static boolean isResetParams(Context context, String key) {
        // Every flag reads false when absent, so a fresh install reports no pending resets.
        SharedPreferences sp = getSharedPreferences(context, "CombinedSearchParamsStorage.NAME_RESET_STORAGE_SHARED_PREFS");
        return sp.getBoolean(key, false);
    }

    public static void removeFlightReturnDate(Context appContext, ParamsStorageType type) {
        // Removes only the return date; the return flex stays until removeFlightReturnFlex is
        // called.
        getSharedPreferences(appContext, type).edit()
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_DATE")
                .apply();
    }

    public static void removeFlightReturnFlex(Context context, ParamsStorageType type) {
        // Clears only the return flex key in the chosen file; the return date is unaffected.
        getSharedPreferences(context, type)
                .edit()
                .remove(KEY_FLIGHT_RETURN_FLEX)
                .apply();
    }

    private static void removeSavedFlightMulticityLegAtIndex(SharedPreferences.Editor editor, int index) {
        // Only queues removals on the caller's editor. Nothing is written until the caller applies
        // that editor, so these removals land together with the writes for the other slots.
        editor.remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_DISPLAY_NAME" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SHORT_DISPLAY_NAME" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_PRIMARY" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_SECONDARY" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_CITY_ID" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_INCLUDE_NEARBY_AIRPORTS" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_TIME_ZONE_ID" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_AIRPORT_CODE" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_REGION_ID" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_FREE_REGION_ID" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_DISPLAY_NAME" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SHORT_DISPLAY_NAME" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_PRIMARY" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_SECONDARY" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_CITY_ID" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_INCLUDE_NEARBY_AIRPORTS" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_TIME_ZONE_ID" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DEPARTURE_DATE" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DEPARTURE_FLEX" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_LOCATION_TYPE" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_LOCATION_TYPE" + index);
    }

    private static void removeSavedFlightMulticityLegBuilderAtIndex(SharedPreferences.Editor editor, int index) {
        // Queues removals for one builder slot on the caller's editor, like the submitted-leg
        // version, with nothing written until the caller applies.
        editor.remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_AIRPORT_CODE" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_DISPLAY_NAME" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SHORT_DISPLAY_NAME" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_PRIMARY" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_SECONDARY" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_CITY_ID" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_INCLUDE_NEARBY_AIRPORTS" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_TIME_ZONE_ID" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_AIRPORT_CODE" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_REGION_ID" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_FREE_REGION_ID" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_DISPLAY_NAME" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SHORT_DISPLAY_NAME" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_PRIMARY" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_SECONDARY" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_CITY_ID" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_INCLUDE_NEARBY_AIRPORTS" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_TIME_ZONE_ID" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_DATE" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_FLEX" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_LOCATION_TYPE" + index)
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_LOCATION_TYPE" + index);
    }

    public static void saveCarClassTypes(Context context, ParamsStorageType type, List<CarsConfigClassType> carClassTypes) {
        // A null list stores null, which removes the key, so getCarClassTypes then returns
        // emptyItems. An empty list stores "[]", which reads back as an empty list.
        String carClassTypesString = null;
        if (carClassTypes != null) {
            JSONArray carClassTypesJson = new JSONArray();
            for (CarsConfigClassType carClassType : carClassTypes) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("filterKey", carClassType.getFilterKey());
                    json.put("title", carClassType.getTitle());
                    // putOpt skips a null image path. A null filterKey or title given to put
                    // removes that name from the object instead, so such an entry is written
                    // without it and dropped on read.
                    json.putOpt("imageUrl", carClassType.getImagePath());
                    carClassTypesJson.put(json);
                } catch (Exception e) {
                    // No op
                }
            }
            carClassTypesString = carClassTypesJson.toString();
        }
        getSharedPreferences(context, type)
                .edit()
                .putString(KEY_CAR_CLASS_TYPES, carClassTypesString)
                .apply();
    }

    public static void saveCarDriverAge(Context context, ParamsStorageType type, Integer driverAge) {
        // A null age removes the key, after which getCarDriverAge returns its default.
        if (driverAge != null) {
            getSharedPreferences(context, type)
                    .edit()
                    .putInt(KEY_CAR_DRIVER_AGE, driverAge)
                    .apply();
        } else {
            getSharedPreferences(context, type)
                    .edit()
                    .remove(KEY_CAR_DRIVER_AGE)
                    .apply();
        }
    }

    public static void saveCarDropoffDate(Context context, ParamsStorageType type, LocalDate carDropoffDate) {
        // A null date removes the key, because saveLocalDateInternal stores null text.
        saveLocalDateInternal(context, type, KEY_CAR_DROPOFF_DATE, carDropoffDate);
    }

    public static void saveCarDropoffLocation(Context context, ParamsStorageType type, CarSearchLocationParams carDropoffLocation) {
        // A null location removes all nine dropoff keys in one apply, so the getter returns its
        // default afterwards.
        if (carDropoffLocation == null) {
            getSharedPreferences(context, type)
                    .edit()
                    .remove(KEY_CAR_DROPOFF_LOCATION_DISPLAY_NAME)
                    .remove(KEY_CAR_DROPOFF_LOCATION_SHORT_DISPLAY_NAME)
                    .remove(KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_PRIMARY)
                    .remove(KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_SECONDARY)
                    .remove(KEY_CAR_DROPOFF_LOCATION_CITY_ID)
                    .remove(KEY_CAR_DROPOFF_LOCATION_AIRPORT_CODE)
                    .remove(KEY_CAR_DROPOFF_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER)
                    .remove(KEY_CAR_DROPOFF_LOCATION_TIME_ZONE_ID)
                    .remove(KEY_CAR_DROPOFF_ADDRESS)
                    .apply();
        } else {
            // Null fields within the location are passed to putString as null and thus removed
            // individually, while the placeholder flag is always written.
            getSharedPreferences(context, type)
                    .edit()
                    .putString(KEY_CAR_DROPOFF_LOCATION_DISPLAY_NAME, carDropoffLocation.getDisplayName())
                    .putString(KEY_CAR_DROPOFF_LOCATION_SHORT_DISPLAY_NAME, carDropoffLocation.getShortDisplayName())
                    .putString(KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_PRIMARY, carDropoffLocation.getSearchFormPrimary())
                    .putString(KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_SECONDARY, carDropoffLocation.getSearchFormSecondary())
                    .putString(KEY_CAR_DROPOFF_LOCATION_CITY_ID, carDropoffLocation.getCityId())
                    .putString(KEY_CAR_DROPOFF_LOCATION_AIRPORT_CODE, carDropoffLocation.getAirportCode())
                    .putBoolean(KEY_CAR_DROPOFF_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER, carDropoffLocation.isCurrentLocationPlaceholder() || carDropoffLocation.getTargetLocation() != null)
                    .putString(KEY_CAR_DROPOFF_LOCATION_TIME_ZONE_ID, carDropoffLocation.getTimeZoneId())
                    .putString(KEY_CAR_DROPOFF_ADDRESS, carDropoffLocation.getAddress())
                    .apply();
        }
    }

    public static void saveCarDropoffTime(Context context, ParamsStorageType type, LocalTime carDropoffTime) {
        // The time must not be null. Hour and minute go into separate ints that
        // getCarDropoffDateTime combines with the stored date.
        getSharedPreferences(context, type)
                .edit()
                .putInt(KEY_CAR_DROPOFF_HOUR, carDropoffTime.getHour())
                .putInt(KEY_CAR_DROPOFF_MINUTE, carDropoffTime.getMinute())
                .apply();
    }

    public static void saveCarPickupDate(Context context, ParamsStorageType type, LocalDate carPickupDate) {
        // A null date removes the pickup date key, after which getCarPickupDateTime returns its
        // default.
        saveLocalDateInternal(context, type, KEY_CAR_PICKUP_DATE, carPickupDate);
    }

    public static void saveCarPickupLocation(Context context, ParamsStorageType type, CarSearchLocationParams carPickupLocation) {
        // A null pickup location removes all nine pickup keys in one apply.
        if (carPickupLocation == null) {
            getSharedPreferences(context, type)
                    .edit()
                    .remove(KEY_CAR_PICKUP_LOCATION_DISPLAY_NAME)
                    .remove(KEY_CAR_PICKUP_LOCATION_SHORT_DISPLAY_NAME)
                    .remove(KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_PRIMARY)
                    .remove(KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_SECONDARY)
                    .remove(KEY_CAR_PICKUP_LOCATION_CITY_ID)
                    .remove(KEY_CAR_PICKUP_LOCATION_AIRPORT_CODE)
                    .remove(KEY_CAR_PICKUP_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER)
                    .remove(KEY_CAR_PICKUP_LOCATION_TIME_ZONE_ID)
                    .remove(KEY_CAR_PICKUP_ADDRESS)
                    .apply();
        } else {
            // Writes the same nine fields the getter reads; the placeholder flag is also true when
            // a target location is set.
            getSharedPreferences(context, type)
                    .edit()
                    .putString(KEY_CAR_PICKUP_LOCATION_DISPLAY_NAME, carPickupLocation.getDisplayName())
                    .putString(KEY_CAR_PICKUP_LOCATION_SHORT_DISPLAY_NAME, carPickupLocation.getShortDisplayName())
                    .putString(KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_PRIMARY, carPickupLocation.getSearchFormPrimary())
                    .putString(KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_SECONDARY, carPickupLocation.getSearchFormSecondary())
                    .putString(KEY_CAR_PICKUP_LOCATION_CITY_ID, carPickupLocation.getCityId())
                    .putString(KEY_CAR_PICKUP_LOCATION_AIRPORT_CODE, carPickupLocation.getAirportCode())
                    .putBoolean(KEY_CAR_PICKUP_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER, carPickupLocation.isCurrentLocationPlaceholder() || carPickupLocation.getTargetLocation() != null)
                    .putString(KEY_CAR_PICKUP_LOCATION_TIME_ZONE_ID, carPickupLocation.getTimeZoneId())
                    .putString(KEY_CAR_PICKUP_ADDRESS, carPickupLocation.getAddress())
                    .apply();
        }
    }

    public static void saveCarPickupTime(Context context, ParamsStorageType type, LocalTime carPickupTime) {
        // The time must not be null; its hour and minute are stored as separate ints.
        getSharedPreferences(context, type)
                .edit()
                .putInt(KEY_CAR_PICKUP_HOUR, carPickupTime.getHour())
                .putInt(KEY_CAR_PICKUP_MINUTE, carPickupTime.getMinute())
                .apply();
    }

    public static void saveCarSearchParamsPageType(Context context, CarSearchPageType pageType) {
        // Always written to SUBMITTED_REQUEST, where getCarSearchParamsPageType reads it.
        saveEnumInternal(context, ParamsStorageType.SUBMITTED_REQUEST, KEY_CAR_PAGE_TYPE, pageType);
    }

    public static void saveCarryOnBagsCount(Context context, int carryOnBaggageCount) {
        // Written only to SUBMITTED_REQUEST, matching getCarryOnBagsCount.
        getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST)
                .edit()
                .putInt(KEY_FLIGHT_CARRY_ON_BAGS_COUNT, carryOnBaggageCount)
                .apply();
    }

    public static void saveCheckedBagsCount(Context context, int checkedBaggageCount) {
        // Written only to SUBMITTED_REQUEST, matching getCheckedBagsCount.
        getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST)
                .edit()
                .putInt(KEY_FLIGHT_CHECKED_BAGS_COUNT, checkedBaggageCount)
                .apply();
    }

    public static <T extends Enum<T>> void saveEnumInternal(Context context, ParamsStorageType type, String key, T enumValue) {
        // The value must not be null, because name() is called on it before anything is written.
        // Clearing an enum key goes through a remove method such as removeFlightReturnFlex.
        getSharedPreferences(context, type)
                .edit()
                .putString(key, enumValue.name())
                .apply();
    }

    public static void saveFlightCabinClass(Context context, ParamsStorageType type, CabinType cabinClass) {
        // Stores the cabin class name in the chosen file, so getFlightCabinClass must be called
        // with the same storage type.
        saveEnumInternal(context, type, KEY_FLIGHT_CABIN_CLASS, cabinClass);
    }

    public static void saveFlightDepartureDate(Context context, ParamsStorageType type, LocalDate departureDate) {
        // A null date removes the departure date key.
        saveLocalDateInternal(context, type, KEY_FLIGHT_DEPARTURE_DATE, departureDate);
    }

    public static void saveFlightDepartureFlex(Context context, ParamsStorageType type, DatePickerFlexibleDateOption flexibleDateOption) {
        // The flex option must not be null, since saveEnumInternal calls name() on it.
        saveEnumInternal(context, type, KEY_FLIGHT_DEPARTURE_FLEX, flexibleDateOption);
    }

    /*
        Flight Search
     */

    public static void saveFlightDestination(Context context, ParamsStorageType paramsStorageType,
                                             FlightSearchAirportParams destination) {
        // A destination with a target location is not persisted: all its keys are removed, so
        // getFlightDestination afterwards returns its default, just as after a null.
        if (destination == null || destination.getTargetLocation() != null) {
            getSharedPreferences(context, paramsStorageType).edit()
                    .remove(KEY_FLIGHT_DESTINATION_AIRPORT_CODE)
                    .remove(KEY_FLIGHT_DESTINATION_API_CODE)
                    .remove(KEY_FLIGHT_DESTINATION_REGION_ID)
                    .remove(KEY_FLIGHT_DESTINATION_FREE_REGION_ID)
                    .remove(KEY_FLIGHT_DESTINATION_DISPLAY_NAME)
                    .remove(KEY_FLIGHT_DESTINATION_SHORT_DISPLAY_NAME)
                    .remove(KEY_FLIGHT_DESTINATION_CITY_NAME)
                    .remove(KEY_FLIGHT_DESTINATION_SEARCH_FORM_PRIMARY)
                    .remove(KEY_FLIGHT_DESTINATION_SEARCH_FORM_SECONDARY)
                    .remove(KEY_FLIGHT_DESTINATION_CITY_ID)
                    .remove(KEY_FLIGHT_DESTINATION_INCLUDE_NEARBY_AIRPORTS)
                    .remove(KEY_FLIGHT_DESTINATION_TIME_ZONE_ID)
                    .remove(KEY_FLIGHT_DESTINATION_LOCATION_TYPE)
                    .remove(KEY_FLIGHT_DESTINATION_AIRPORT_COUNT)
                    .apply();
        } else {
            // A null airport count is written as 0, matching the getter's fallback for an absent
            // key.
            getSharedPreferences(context, paramsStorageType).edit()
                    .putString(KEY_FLIGHT_DESTINATION_AIRPORT_CODE, destination.getAirportCode())
                    .putString(KEY_FLIGHT_DESTINATION_API_CODE, destination.getAirportApiCode())
                    .putString(KEY_FLIGHT_DESTINATION_REGION_ID, destination.getRegionId())
                    .putString(KEY_FLIGHT_DESTINATION_FREE_REGION_ID, destination.getFreeRegionId())
                    .putString(KEY_FLIGHT_DESTINATION_DISPLAY_NAME, destination.getDisplayName())
                    .putString(KEY_FLIGHT_DESTINATION_SHORT_DISPLAY_NAME, destination.getShortDisplayName())
                    .putString(KEY_FLIGHT_DESTINATION_CITY_NAME, destination.getCityName())
                    .putString(KEY_FLIGHT_DESTINATION_SEARCH_FORM_PRIMARY, destination.getSearchFormPrimary())
                    .putString(KEY_FLIGHT_DESTINATION_SEARCH_FORM_SECONDARY, destination.getSearchFormSecondary())
                    .putString(KEY_FLIGHT_DESTINATION_CITY_ID, destination.getCityId())
                    .putBoolean(KEY_FLIGHT_DESTINATION_INCLUDE_NEARBY_AIRPORTS, destination.isIncludeNearbyAirports())
                    .putString(KEY_FLIGHT_DESTINATION_TIME_ZONE_ID, destination.getTimeZoneId())
                    .putString(KEY_FLIGHT_DESTINATION_LOCATION_TYPE, destination.getLocationType())
                    .putInt(KEY_FLIGHT_DESTINATION_AIRPORT_COUNT, destination.getAirportCount() != null ? destination.getAirportCount() : 0)
                    .apply();

        }
    }

    private static void saveFlightMulticityLeg(SharedPreferences.Editor editor, StreamingFlightSearchRequestLeg leg, int index) {
        // Origin, destination and departure flex must all be non-null. The API codes are not
        // written for submitted legs, so getFlightMulticityLeg never restores them.
        editor
                .putString(KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE + index, leg.getOrigin().getAirportCode())
                .putString(KEY_FLIGHT_MULTICITY_ORIGIN_DISPLAY_NAME + index, leg.getOrigin().getDisplayName())
                .putString(KEY_FLIGHT_MULTICITY_ORIGIN_SHORT_DISPLAY_NAME + index, leg.getOrigin().getShortDisplayName())
                .putString(KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_PRIMARY + index, leg.getOrigin().getSearchFormPrimary())
                .putString(KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_SECONDARY + index, leg.getOrigin().getSearchFormSecondary())
                .putString(KEY_FLIGHT_MULTICITY_ORIGIN_CITY_ID + index, leg.getOrigin().getCityId())
                .putBoolean(KEY_FLIGHT_MULTICITY_ORIGIN_INCLUDE_NEARBY_AIRPORTS + index, leg.getOrigin().isIncludeNearbyAirports())
                .putString(KEY_FLIGHT_MULTICITY_ORIGIN_TIME_ZONE_ID + index, leg.getOrigin().getTimeZoneId())
                .putString(KEY_FLIGHT_MULTICITY_DESTINATION_AIRPORT_CODE + index, leg.getDestination().getAirportCode())
                .putString(KEY_FLIGHT_MULTICITY_DESTINATION_REGION_ID + index, leg.getDestination().getRegionId())
                .putString(KEY_FLIGHT_MULTICITY_DESTINATION_FREE_REGION_ID + index, leg.getDestination().getFreeRegionId())
                .putString(KEY_FLIGHT_MULTICITY_DESTINATION_DISPLAY_NAME + index, leg.getDestination().getDisplayName())
                .putString(KEY_FLIGHT_MULTICITY_DESTINATION_SHORT_DISPLAY_NAME + index, leg.getDestination().getShortDisplayName())
                .putString(KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_PRIMARY + index, leg.getDestination().getSearchFormPrimary())
                .putString(KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_SECONDARY + index, leg.getDestination().getSearchFormSecondary())
                .putString(KEY_FLIGHT_MULTICITY_DESTINATION_CITY_ID + index, leg.getDestination().getCityId())
                .putBoolean(KEY_FLIGHT_MULTICITY_DESTINATION_INCLUDE_NEARBY_AIRPORTS + index, leg.getDestination().isIncludeNearbyAirports())
                .putString(KEY_FLIGHT_MULTICITY_DESTINATION_TIME_ZONE_ID + index, leg.getDestination().getTimeZoneId())
                .putString(KEY_FLIGHT_MULTICITY_DEPARTURE_DATE + index, CanonicalDateFormats.toString(leg.getDepartureDate()))
                .putString(KEY_FLIGHT_MULTICITY_DEPARTURE_FLEX + index, leg.getDepartureFlex().name())
                .putString(KEY_FLIGHT_MULTICITY_ORIGIN_LOCATION_TYPE + index, leg.getOrigin().getLocationType())
                .putString(KEY_FLIGHT_MULTICITY_DESTINATION_LOCATION_TYPE + index, leg.getDestination().getLocationType());
    }

    public static void saveFlightMulticityLegs(Context context, List<StreamingFlightSearchRequestLeg> legs) {
        // All slots share one editor and a single apply. For two legs, slots 0 and 1 are written
        // and slots 2 to 5 are cleared, so no stale leg remains to be read back.
        SharedPreferences.Editor editor = getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).edit();
        for (int i = 0; i < MAXIMUM_FLIGHT_MULTICITY_LEGS; i++) {
            // Legs beyond the sixth are silently dropped, because the loop never reaches their
            // index.
            if (legs.size() > i) {
                saveFlightMulticityLeg(editor, legs.get(i), i);
            } else {
                removeSavedFlightMulticityLegAtIndex(editor, i);
            }
        }
        editor.apply();
    }

    private static void saveFlightMulticityLegBuilder(SharedPreferences.Editor editor, StreamingFlightSearchRequestLeg.Builder leg, int index) {
        // Missing places are written as null strings, which removes them, and as false booleans.
        // The date and flex are always written, and the flex must not be null.
        editor
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_AIRPORT_CODE + index, leg.getOrigin() == null ? null : leg.getOrigin().getAirportCode())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_API_CODE + index, leg.getOrigin() == null ? null : leg.getOrigin().getAirportApiCode())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_DISPLAY_NAME + index, leg.getOrigin() == null ? null : leg.getOrigin().getDisplayName())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SHORT_DISPLAY_NAME + index, leg.getOrigin() == null ? null : leg.getOrigin().getShortDisplayName())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_PRIMARY + index, leg.getOrigin() == null ? null : leg.getOrigin().getSearchFormPrimary())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_SECONDARY + index, leg.getOrigin() == null ? null : leg.getOrigin().getSearchFormSecondary())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_CITY_ID + index, leg.getOrigin() == null ? null : leg.getOrigin().getCityId())
                .putBoolean(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_INCLUDE_NEARBY_AIRPORTS + index, leg.getOrigin() != null && leg.getOrigin().isIncludeNearbyAirports())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_TIME_ZONE_ID + index, leg.getOrigin() == null ? null : leg.getOrigin().getTimeZoneId())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_AIRPORT_CODE + index, leg.getDestination() == null ? null : leg.getDestination().getAirportCode())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_API_CODE + index, leg.getDestination() == null ? null : leg.getDestination().getAirportApiCode())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_REGION_ID + index, leg.getDestination() == null ? null : leg.getDestination().getRegionId())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_FREE_REGION_ID + index, leg.getDestination() == null ? null : leg.getDestination().getFreeRegionId())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_DISPLAY_NAME + index, leg.getDestination() == null ? null : leg.getDestination().getDisplayName())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SHORT_DISPLAY_NAME + index, leg.getDestination() == null ? null : leg.getDestination().getShortDisplayName())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_PRIMARY + index, leg.getDestination() == null ? null : leg.getDestination().getSearchFormPrimary())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_SECONDARY + index, leg.getDestination() == null ? null : leg.getDestination().getSearchFormSecondary())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_CITY_ID + index, leg.getDestination() == null ? null : leg.getDestination().getCityId())
                .putBoolean(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_INCLUDE_NEARBY_AIRPORTS + index, leg.getDestination() != null && leg.getDestination().isIncludeNearbyAirports())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_TIME_ZONE_ID + index, leg.getDestination() == null ? null : leg.getDestination().getTimeZoneId())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_DATE + index, CanonicalDateFormats.toString(leg.getDepartureDate()))
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_FLEX + index, leg.getDepartureFlex().name())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_LOCATION_TYPE + index, leg.getOrigin() == null ? null : leg.getOrigin().getLocationType())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_LOCATION_TYPE + index, leg.getDestination() != null ? leg.getDestination().getLocationType() : null);
    }

    public static void saveFlightMulticityLegBuilders(Context context, List<StreamingFlightSearchRequestLeg.Builder> legs) {
        // Writes builders to LIVE_STORE_FLIGHTS in one apply, clearing unused slots up to six so
        // the builder scan stops where this list ends.
        SharedPreferences.Editor editor = getSharedPreferences(context, ParamsStorageType.LIVE_STORE_FLIGHTS).edit();
        for (int i = 0; i < MAXIMUM_FLIGHT_MULTICITY_LEGS; i++) {
            if (legs.size() > i) {
                saveFlightMulticityLegBuilder(editor, legs.get(i), i);
            } else {
                removeSavedFlightMulticityLegBuilderAtIndex(editor, i);
            }
        }
        editor.apply();
    }

    public static void saveFlightOrigin(Context context, ParamsStorageType paramsStorageType,
                                        FlightSearchAirportParams origin) {
        // As with the destination, an origin with a target location is treated like null and
        // erased rather than stored.
        if (origin == null || origin.getTargetLocation() != null) {
            getSharedPreferences(context, paramsStorageType).edit()
                    .remove(KEY_FLIGHT_ORIGIN_AIRPORT_CODE)
                    .remove(KEY_FLIGHT_ORIGIN_API_CODE)
                    .remove(KEY_FLIGHT_ORIGIN_DISPLAY_NAME)
                    .remove(KEY_FLIGHT_ORIGIN_SHORT_DISPLAY_NAME)
                    .remove(KEY_FLIGHT_ORIGIN_CITY_NAME)
                    .remove(KEY_FLIGHT_ORIGIN_SEARCH_FORM_PRIMARY)
                    .remove(KEY_FLIGHT_ORIGIN_SEARCH_FORM_SECONDARY)
                    .remove(KEY_FLIGHT_ORIGIN_CITY_ID)
                    .remove(KEY_FLIGHT_ORIGIN_INCLUDE_NEARBY_AIRPORTS)
                    .remove(KEY_FLIGHT_ORIGIN_TIME_ZONE_ID)
                    .remove(KEY_FLIGHT_ORIGIN_LOCATION_TYPE)
                    .apply();
        } else {
            // Null string fields of the origin are removed by putString, while the nearby-airports
            // flag is always written.
            getSharedPreferences(context, paramsStorageType).edit()
                    .putString(KEY_FLIGHT_ORIGIN_AIRPORT_CODE, origin.getAirportCode())
                    .putString(KEY_FLIGHT_ORIGIN_API_CODE, origin.getAirportApiCode())
                    .putString(KEY_FLIGHT_ORIGIN_DISPLAY_NAME, origin.getDisplayName())
                    .putString(KEY_FLIGHT_ORIGIN_SHORT_DISPLAY_NAME, origin.getShortDisplayName())
                    .putString(KEY_FLIGHT_ORIGIN_CITY_NAME, origin.getCityName())
                    .putString(KEY_FLIGHT_ORIGIN_SEARCH_FORM_PRIMARY, origin.getSearchFormPrimary())
                    .putString(KEY_FLIGHT_ORIGIN_SEARCH_FORM_SECONDARY, origin.getSearchFormSecondary())
                    .putString(KEY_FLIGHT_ORIGIN_CITY_ID, origin.getCityId())
                    .putBoolean(KEY_FLIGHT_ORIGIN_INCLUDE_NEARBY_AIRPORTS, origin.isIncludeNearbyAirports())
                    .putString(KEY_FLIGHT_ORIGIN_TIME_ZONE_ID, origin.getTimeZoneId())
                    .putString(KEY_FLIGHT_ORIGIN_LOCATION_TYPE, origin.getLocationType())
                    .apply();

        }
    }

    public static void saveFlightPtcParams(Context context, ParamsStorageType paramsStorageType,
                                           AbstractPTCParams paramsPTC) {
        // All seven counts are written in one apply. Because the adults key is always written, a
        // later getFlightPtcParams treats the mix as saved.
        getSharedPreferences(context, paramsStorageType).edit()
                .putInt(KEY_FLIGHT_TRAVELER_NUMBERS_ADULTS, paramsPTC.getAdultsCount())
                .putInt(KEY_FLIGHT_TRAVELER_NUMBERS_STUDENTS, paramsPTC.getStudentsCount())
                .putInt(KEY_FLIGHT_TRAVELER_NUMBERS_SENIORS, paramsPTC.getSeniorsCount())
                .putInt(KEY_FLIGHT_TRAVELER_NUMBERS_YOUTHS, paramsPTC.getYouthsCount())
                .putInt(KEY_FLIGHT_TRAVELER_NUMBERS_CHILDREN, paramsPTC.getChildrenCount())
                .putInt(KEY_FLIGHT_TRAVELER_NUMBERS_SEAT_INFANTS, paramsPTC.getSeatInfantsCount())
                .putInt(KEY_FLIGHT_TRAVELER_NUMBERS_LAP_INFANTS, paramsPTC.getLapInfantsCount())
                .apply();
    }

    public static void saveFlightReturnDate(Context context, ParamsStorageType paramsStorageType, LocalDate returnDate) {
        // A null return date removes the key.
        saveLocalDateInternal(context, paramsStorageType, KEY_FLIGHT_RETURN_DATE, returnDate);
    }

    public static void saveFlightReturnFlex(Context context, ParamsStorageType paramsStorageType, DatePickerFlexibleDateOption flexOption) {
        // The flex option must not be null; use removeFlightReturnFlex to clear it.
        saveEnumInternal(context, paramsStorageType, KEY_FLIGHT_RETURN_FLEX, flexOption);
    }

    public static void saveStaysLocation(Context context, ParamsStorageType storageType, StaysSearchRequestLocation location) {
        if (location == null) {
            // A null location removes every stays location key, including the place and buzz keys.
            // The google place key is not in this list.
            getSharedPreferences(context, storageType).edit()
                    .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_DISPLAY_NAME")
                    .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SHORT_DISPLAY_NAME")
                    .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SEARCH_FORM_PRIMARY")
                    .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SEARCH_FORM_SECONDARY")
                    .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_ID")
                    .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_CODE")
                    .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_HOTEL_ID")
                    .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_LANDMARK_ID")
                    .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_REGION_ID")
                    .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_FREE_REGION_ID")
                    .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SUB_REGION_ID")
                    .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID")
                    .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COUNTRY_ID")
                    .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_BASE_ADDRESS")
                    .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_NAME")
                    .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_TIME_ZONE_ID")
                    .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_PLACE_NAME")
                    .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_PLACE_ID")
                    .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_API_CODE")
                    .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COORDINATE")
                    .remove("CombinedSearchParamsStorage.KEY_STAYS_PLACE_ID")
                    .remove("CombinedSearchParamsStorage.KEY_STAYS_CITY_ID_FOR_BUZZ")
                    .apply();
        } else {
            // The common fields are queued first. Null values among them act as removals, so an
            // absent short name clears any older one.
            SharedPreferences.Editor edit = getSharedPreferences(context, storageType).edit()
                    .putString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_DISPLAY_NAME", location.getDisplayName())
                    .putString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SHORT_DISPLAY_NAME", location.getShortDisplayName())
                    .putString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SEARCH_FORM_PRIMARY", location.getSearchFormPrimary())
                    .putString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SEARCH_FORM_SECONDARY", location.getSearchFormSecondary())
                    .putString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_NAME", location.getCityName())
                    .putString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_TIME_ZONE_ID", location.getTimeZoneId())
                    .putString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_PLACE_NAME", location.getEntityKey())
                    .putString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_PLACE_ID", location.getObjectID())
                    .putString("CombinedSearchParamsStorage.KEY_STAYS_CITY_ID_FOR_BUZZ", location.getCityIdForBuzz());

            // Store the ID under the key of the location's type and clear the keys of all other types.
            switch (location.getLocationType()) {
                // Each case casts getLocationID() to the class its type implies,
                // StaysSearchRequestLocationIDSimple for all but AIRPORT. An ID of another class
                // throws ClassCastException before apply, so nothing from this call is written.
                case PLACE_ID:
                    edit.putString("CombinedSearchParamsStorage.KEY_STAYS_PLACE_ID", ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_API_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COORDINATE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_LANDMARK_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_HOTEL_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_FREE_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SUB_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COUNTRY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_BASE_ADDRESS")
                            .remove("CombinedSearchParamsStorage.KEY_GOOGLE_PLACE");
                    break;
                case GOOGLE_PLACE:
                    edit.putString("CombinedSearchParamsStorage.KEY_GOOGLE_PLACE", ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove("CombinedSearchParamsStorage.KEY_STAYS_PLACE_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_API_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COORDINATE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_LANDMARK_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_HOTEL_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_FREE_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SUB_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COUNTRY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_BASE_ADDRESS");
                    break;
                case CITY:
                    edit.remove("CombinedSearchParamsStorage.KEY_STAYS_PLACE_ID")
                            .putString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_ID", ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_API_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COORDINATE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_LANDMARK_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_HOTEL_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_FREE_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SUB_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COUNTRY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_BASE_ADDRESS")
                            .remove("CombinedSearchParamsStorage.KEY_GOOGLE_PLACE");
                    break;
                // A null API code given to putString counts as a removal, so
                // getStaysSearchLocation then passes null to StaysSearchRequestLocationIDAirport.
                case AIRPORT:
                    edit.remove("CombinedSearchParamsStorage.KEY_STAYS_PLACE_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_ID")
                            .putString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_CODE", ((StaysSearchRequestLocationIDAirport) location.getLocationID()).getAirportCode())
                            .putString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_API_CODE", ((StaysSearchRequestLocationIDAirport) location.getLocationID()).getAirportApiCode())
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COORDINATE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_LANDMARK_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_HOTEL_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_FREE_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SUB_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COUNTRY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_BASE_ADDRESS")
                            .remove("CombinedSearchParamsStorage.KEY_GOOGLE_PLACE");
                    break;
                case LANDMARK:
                    edit.remove("CombinedSearchParamsStorage.KEY_STAYS_PLACE_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_API_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COORDINATE")
                            .putString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_LANDMARK_ID", ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_HOTEL_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_FREE_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SUB_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COUNTRY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_BASE_ADDRESS")
                            .remove("CombinedSearchParamsStorage.KEY_GOOGLE_PLACE");
                    break;
                case NEIGHBORHOOD:
                    edit.remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_API_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COORDINATE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_LANDMARK_ID")
                            .putString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID", ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove("CombinedSearchParamsStorage.KEY_STAYS_PLACE_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_HOTEL_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_FREE_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SUB_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COUNTRY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_BASE_ADDRESS")
                            .remove("CombinedSearchParamsStorage.KEY_GOOGLE_PLACE");
                    break;
                case STAY:
                    edit.remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_API_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COORDINATE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_LANDMARK_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID")
                            .putString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_HOTEL_ID", ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove("CombinedSearchParamsStorage.KEY_STAYS_PLACE_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_FREE_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SUB_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COUNTRY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_BASE_ADDRESS")
                            .remove("CombinedSearchParamsStorage.KEY_GOOGLE_PLACE");
                    break;
                case REGION:
                    edit.remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_API_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COORDINATE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_LANDMARK_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_HOTEL_ID")
                            .putString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_REGION_ID", ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove("CombinedSearchParamsStorage.KEY_STAYS_PLACE_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_FREE_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SUB_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COUNTRY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_BASE_ADDRESS")
                            .remove("CombinedSearchParamsStorage.KEY_GOOGLE_PLACE");
                    break;
                case FREE_REGION:
                    edit.remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_API_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COORDINATE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_LANDMARK_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_HOTEL_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_REGION_ID")
                            .putString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_FREE_REGION_ID", ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove("CombinedSearchParamsStorage.KEY_STAYS_PLACE_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SUB_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COUNTRY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_BASE_ADDRESS")
                            .remove("CombinedSearchParamsStorage.KEY_GOOGLE_PLACE");
                    break;
                case SUB_REGION:
                    edit.remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_API_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COORDINATE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_LANDMARK_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_HOTEL_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_FREE_REGION_ID")
                            .putString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SUB_REGION_ID", ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove("CombinedSearchParamsStorage.KEY_STAYS_PLACE_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COUNTRY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_BASE_ADDRESS")
                            .remove("CombinedSearchParamsStorage.KEY_GOOGLE_PLACE");
                    break;
                case COUNTRY:
                    edit.remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_API_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COORDINATE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_LANDMARK_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_HOTEL_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_FREE_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SUB_REGION_ID")
                            .putString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COUNTRY_ID", ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove("CombinedSearchParamsStorage.KEY_STAYS_PLACE_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_BASE_ADDRESS")
                            .remove("CombinedSearchParamsStorage.KEY_GOOGLE_PLACE");
                    break;
                case ADDRESS:
                    edit.remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_API_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COORDINATE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_LANDMARK_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_HOTEL_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_FREE_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SUB_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COUNTRY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_GOOGLE_PLACE")
                            .putString("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_BASE_ADDRESS", ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove("CombinedSearchParamsStorage.KEY_STAYS_PLACE_ID");
                    break;
                // The coordinate key is both removed and set in this chain. The editor performs
                // removals before puts, so the flag ends up true.
                case COORDINATES:
                    edit.remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_API_CODE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COORDINATE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_LANDMARK_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_HOTEL_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_FREE_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SUB_REGION_ID")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COUNTRY_ID")
                            .remove("CombinedSearchParamsStorage.KEY_GOOGLE_PLACE")
                            .remove("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_BASE_ADDRESS")
                            .putBoolean("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COORDINATE", true)
                            .remove("CombinedSearchParamsStorage.KEY_STAYS_PLACE_ID");
                    break;
                // A type with no case keeps the common fields written above but leaves whatever
                // identifier keys were stored before.
                default:
                    break;
            }

            // The whole location, common fields and type keys alike, is committed by this one
            // apply.
            edit.apply();
        }
    }

    public static void saveStaysPinnedStayId(Context context, ParamsStorageType storageType, String cid) {
        // A null ID removes the key, which makes getStaysPinnedStayId return its default.
        getSharedPreferences(context, storageType).edit().putString("CombinedSearchParamsStorage.KEY_STAYS_PINNED_STAY_ID", cid).apply();
    }

    public static void saveStaysPropertyTypes(Context context, ParamsStorageType storageType, List<StaysConfigPropertyType> propertyTypes) {
        // A null list removes the key, so the getter returns its default. An empty list stores
        // "[]" and reads back as an empty list.
        String propertyTypesJson = null;

        if (propertyTypes != null) {
            JSONArray jsonArray = new JSONArray();

            for (StaysConfigPropertyType stayPropertyType : propertyTypes) {
                try {
                    JSONObject item = new JSONObject();
                    item.put("filterKey", stayPropertyType.getFilterKey());
                    item.put("title", stayPropertyType.getTitle());
                    item.put("groupId", stayPropertyType.getGroupId());
                    // putOpt leaves out a null image path, which the getter's optString then turns
                    // into "".
                    item.putOpt("imageUrl", stayPropertyType.getImagePath());
                    jsonArray.put(item);
                } catch (Exception ignore) {
                }
            }

            propertyTypesJson = jsonArray.toString();
        }

        getSharedPreferences(context, storageType).edit().putString("CombinedSearchParamsStorage.KEY_STAYS_PROPERTY_TYPES", propertyTypesJson).apply();
    }

    public static void saveTransportationType(Context context, HashMap<String, String> transportationTyper) {
        // Always written to SUBMITTED_REQUEST. The JSON order follows the HashMap's key order,
        // which does not matter, because the getter rebuilds a map.
        String propertyTypesJson = null;

        if (transportationTyper != null) {
            JSONArray parentJsonArray = new JSONArray();

            for (String key : transportationTyper.keySet()) {
                try {
                    JSONObject item = new JSONObject();
                    item.put("filterKey", key);
                    item.put("title", transportationTyper.get(key));
                    parentJsonArray.put(item);
                } catch (Exception ignore) {
                }
            }

            propertyTypesJson = parentJsonArray.toString();
        }

        getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).edit().putString("CombinedSearchParamsStorage.KEY_FLIGHT_TRANSPORTATION_TYPE", propertyTypesJson).apply();
    }

    public static void setResetCarParams(Context context, boolean isContextToBeReset) {
        // Writes the car flag to the reset file. The clear methods pass true, and callers pass
        // false once the reset has been handled.
        setResetParams(context, "CombinedSearchParamsStorage.KEY_RESET_CAR_SEARCH_PARAMS", isContextToBeReset);
    }

    public static void setResetFlightParams(Context context, boolean isContextToBeReset) {
        // Stores the flight reset flag read by isResetFlightParams.
        setResetParams(context, "CombinedSearchParamsStorage.KEY_RESET_FLIGHT_SEARCH_PARAMS", isContextToBeReset);
    }

    public static void setResetGroundTransportationParams(Context context, boolean isContextToBeReset) {
        // Stores the ground transfer reset flag read by isResetGroundTransportationParams.
        setResetParams(context, "CombinedSearchParamsStorage.KEY_RESET_GROUND_TRANSPORTATION_SEARCH_PARAMS", isContextToBeReset);
    }

    public static void setResetHotelParams(Context context, boolean isContextToBeReset) {
        // Stores the hotel reset flag read by isResetHotelParams.
        setResetParams(context, "CombinedSearchParamsStorage.KEY_RESET_HOTEL_SEARCH_PARAMS", isContextToBeReset);
    }

    public static void setResetPackageParams(Context context, boolean isContextToBeReset) {
        // Stores the package reset flag read by isResetPackageParams.
        setResetParams(context, "CombinedSearchParamsStorage.KEY_RESET_PACKAGE_SEARCH_PARAMS", isContextToBeReset);
    }

    private static void setResetParams(Context context, String resetKey, boolean isContextToBeReset) {
        // Every flag lives in the reset file, apart from all ParamsStorageType files, so clearing
        // a store never clears its flag.
        getSharedPreferences(context, "CombinedSearchParamsStorage.NAME_RESET_STORAGE_SHARED_PREFS").edit().putBoolean(resetKey, isContextToBeReset).apply();
    }

    private static void saveLocalDateInternal(Context context, ParamsStorageType type, String key, LocalDate date) {
        // A null date stores null text, which removes the key, so the matching getter returns its
        // default.
        getSharedPreferences(context, type)
                .edit()
                .putString(key, date != null ? CanonicalDateFormats.toString(date) : null)
                .apply();
    }

    /**
     * The tab is kept in the submitted-request file, where getSearchTab reads it.
     */
    public static void saveSearchTab(Context appContext, String tab) {
        getSharedPreferences(appContext, ParamsStorageType.SUBMITTED_REQUEST).edit()
                .putString("CombinedSearchParamsStorage.KEY_TAB", tab)
                .apply();
    }

    /**
     * Null removes the entry, so getInterstitialData then returns null for that type.
     */
    public static void saveInterstitialData(Context appContext, String data, InterstitialType interstitialType) {
        getSharedPreferences(appContext, ParamsStorageType.SUBMITTED_REQUEST).edit()
                .putString(interstitialType.getKey(), data)
                .apply();
    }

    public static void saveFlightSearchParamsStopsFilterType(Context context, StopsFilterType stopsFilterType) {
        // The filter type must not be null and is always written to SUBMITTED_REQUEST.
        saveEnumInternal(context, ParamsStorageType.SUBMITTED_REQUEST, "CombinedSearchParamsStorage.KEY_FLIGHT_STOPS_FILTER_TYPE", stopsFilterType);
    }

    public static void saveRefundableSearch(Context context, boolean isRefundableSearch) {
        // Stored in SUBMITTED_REQUEST, where getFlightRefundableSearch reads it.
        getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).edit()
                .putBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_REFUNDABLE_SEARCH", isRefundableSearch)
                .apply();
    }

    public static void saveFlightSearchParamsPageType(Context context, TripType tripType) {
        // The trip type must not be null; it is read back by getFlightSearchParamsPageType.
        saveEnumInternal(context, ParamsStorageType.SUBMITTED_REQUEST,
                KEY_FLIGHT_PAGE_TYPE, tripType);
    }

    public static void saveSymeTorDeparture(final Context context, ParamsStorageType type, final SymeTorSearchParams args) {
        // A null departure removes all nine departure keys together, so the getter returns its
        // default.
        if (args == null) {
            getSharedPreferences(context, type).edit()
                    .remove(KEY_GROUND_TRANSFER_DEPARTURE_DISPLAY_NAME)
                    .remove(KEY_GROUND_TRANSFER_DEPARTURE_SHORT_DISPLAY_NAME)
                    .remove(KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_PRIMARY)
                    .remove(KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_SECONDARY)
                    .remove(KEY_GROUND_TRANSFER_DEPARTURE_AIRPORT_CODE)
                    .remove(KEY_GROUND_TRANSFER_DEPARTURE_HOTEL_ID)
                    .remove(KEY_GROUND_TRANSFER_DEPARTURE_TIME_ZONE_ID)
                    .remove(KEY_GROUND_TRANSFER_DEPARTURE_OFFICE_ID)
                    .remove(KEY_GROUND_TRANSFER_DEPARTURE_ADDRESS)
                    .apply();
        }
        else {
            // Null fields become removals through putString. A stored primary label that is later
            // removed reads back as "" in the getter.
            getSharedPreferences(context, type).edit()
                    .putString(KEY_GROUND_TRANSFER_DEPARTURE_DISPLAY_NAME, args.getDisplayName())
                    .putString(KEY_GROUND_TRANSFER_DEPARTURE_SHORT_DISPLAY_NAME, args.getShortDisplayName())
                    .putString(KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_PRIMARY, args.getSearchFormPrimary())
                    .putString(KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_SECONDARY, args.getSearchFormSecondary())
                    .putString(KEY_GROUND_TRANSFER_DEPARTURE_AIRPORT_CODE, args.getAirportCode())
                    .putString(KEY_GROUND_TRANSFER_DEPARTURE_HOTEL_ID, args.getHotelId())
                    .putString(KEY_GROUND_TRANSFER_DEPARTURE_TIME_ZONE_ID, args.getTimeZoneId())
                    .putString(KEY_GROUND_TRANSFER_DEPARTURE_OFFICE_ID, args.getOfficeId())
                    .putString(KEY_GROUND_TRANSFER_DEPARTURE_ADDRESS, args.getAddress())
                    .apply();
        }
    }

    public static void saveSymeTorDepartureDateTime(Context context,
            ParamsStorageType type, LocalDate startDate, LocalTime startTime) {
        // Clearing removes only the hour and minute. The stored date text remains, but
        // getSymeTorDepartureDateTime needs all three, so it still returns its default.
        if (startDate == null || startTime == null) {
            getSharedPreferences(context, type).edit()
                    .remove(KEY_GROUND_TRANSFER_HOUR)
                    .remove(KEY_GROUND_TRANSFER_MINUTE)
                    .apply();
        }
        else {
            // The date and the time are written by two separate apply calls, so for a moment only
            // one of them may be visible.
            saveLocalDateInternal(context, type, KEY_GROUND_TRANSFER_DATE, startDate);

            getSharedPreferences(context, type).edit()
                    .putInt(KEY_GROUND_TRANSFER_HOUR, startTime.getHour())
                    .putInt(KEY_GROUND_TRANSFER_MINUTE, startTime.getMinute())
                    .apply();
        }
    }

    public static void saveSymeTorDestination(Context context, ParamsStorageType type,
            SymeTorSearchParams args) {
        // A null destination removes all nine destination keys in one apply.
        if (args == null) {
            getSharedPreferences(context, type).edit()
                    .remove(KEY_GROUND_TRANSFER_DESTINATION_DISPLAY_NAME)
                    .remove(KEY_GROUND_TRANSFER_DESTINATION_SHORT_DISPLAY_NAME)
                    .remove(KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_PRIMARY)
                    .remove(KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_SECONDARY)
                    .remove(KEY_GROUND_TRANSFER_DESTINATION_AIRPORT_CODE)
                    .remove(KEY_GROUND_TRANSFER_DESTINATION_HOTEL_ID)
                    .remove(KEY_GROUND_TRANSFER_DESTINATION_TIME_ZONE_ID)
                    .remove(KEY_GROUND_TRANSFER_DESTINATION_ADDRESS)
                    .remove(KEY_GROUND_TRANSFER_DESTINATION_OFFICE_ID)
                    .apply();
        }
        else {
            // Writes the same nine fields that getGroundTransportationDestination reads.
            getSharedPreferences(context, type).edit()
                    .putString(KEY_GROUND_TRANSFER_DESTINATION_DISPLAY_NAME, args.getDisplayName())
                    .putString(KEY_GROUND_TRANSFER_DESTINATION_SHORT_DISPLAY_NAME, args.getShortDisplayName())
                    .putString(KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_PRIMARY, args.getSearchFormPrimary())
                    .putString(KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_SECONDARY, args.getSearchFormSecondary())
                    .putString(KEY_GROUND_TRANSFER_DESTINATION_AIRPORT_CODE, args.getAirportCode())
                    .putString(KEY_GROUND_TRANSFER_DESTINATION_HOTEL_ID, args.getHotelId())
                    .putString(KEY_GROUND_TRANSFER_DESTINATION_TIME_ZONE_ID, args.getTimeZoneId())
                    .putString(KEY_GROUND_TRANSFER_DESTINATION_ADDRESS, args.getAddress())
                    .putString(KEY_GROUND_TRANSFER_DESTINATION_OFFICE_ID, args.getOfficeId())
                    .apply();
        }
    }

    public static void saveSymeTorTravelers(Context context, ParamsStorageType type, int travelers) {
        // Stored as a plain int with no range check; the getter falls back only when the key is
        // absent.
        getSharedPreferences(context, type).edit()
                .putInt(KEY_GROUND_TRANSFER_TRAVELERS, travelers)
                .apply();
    }

    public static void saveHotelAdults(Context context, ParamsStorageType type, int value) {
        // Stored as given. getHotelAdults later replaces any value below 1 with its default.
        getSharedPreferences(context, type).edit().putInt(KEY_HOTEL_ADULTS, value).apply();
    }

    public static void saveHotelCheckinDate(Context context, ParamsStorageType type, LocalDate value) {
        // A null date removes the check-in key.
        saveLocalDateInternal(context, type, KEY_HOTEL_LOCATION_CHECKIN_DATE, value);
    }

    public static void saveHotelCheckoutDate(Context context, ParamsStorageType type, LocalDate value) {
        // A null date removes the check-out key.
        saveLocalDateInternal(context, type, KEY_HOTEL_LOCATION_CHECKOUT_DATE, value);
    }

    public static void saveHotelChildAges(Context context, ParamsStorageType type, List<String> items) {
        // For ["5", null, "", "7"] this builds "5,MISSING,MISSING,7". A null list builds "", which
        // reads back as an empty list rather than the getter's default.
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            boolean isFirst = true;
            for (String item : items) {
                if (isFirst) {
                    isFirst = false;
                }
                else {
                    sb.append(",");
                }
                if (item != null && !item.isEmpty()) {
                    sb.append(item);
                }
                else {
                    // missing ages are stored as the MISSING keyword
                    sb.append("MISSING");
                }
            }
        }

        String itemsList = sb.toString();
        getSharedPreferences(context, type).edit().putString(KEY_HOTEL_CHILD_AGES, itemsList).apply();
    }

    public static void saveHotelChildren(Context context, ParamsStorageType type, int value) {
        // Stored as given; getHotelChildren accepts 0 and above and falls back only for an absent
        // key.
        getSharedPreferences(context, type).edit().putInt(KEY_HOTEL_CHILDREN, value).apply();
    }

    public static void saveHotelNumRooms(Context context, ParamsStorageType type, int value) {
        // Stored as given; getHotelNumRooms returns whatever int is stored.
        getSharedPreferences(context, type).edit().putInt(KEY_HOTEL_LOCATION_NUM_ROOMS, value).apply();
    }

    public static void saveLatestSearchTimestamp(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).edit();
        // Records the current wall-clock time in epoch milliseconds in SUBMITTED_REQUEST.
        editor.putLong(KEY_LATEST_SEARCH_TIMESTAMP, Instant.now().toEpochMilli())
                .apply();
    }

    public static void savePackageAdults(Context context, ParamsStorageType type, int value) {
        // Package counts are stored as given, with no range check, and read back unchanged.
        getSharedPreferences(context, type).edit().putInt(KEY_PACKAGE_ADULTS, value).apply();
    }

    public static void savePackageChild1(Context context, ParamsStorageType type, int value) {
        // Writes the first child slot; the second and third slots follow below.
        getSharedPreferences(context, type).edit().putInt(KEY_PACKAGE_CHILD1, value).apply();
    }

    public static void savePackageChild2(Context context, ParamsStorageType type, int value) {
        // Writes the second child slot as a plain int.
        getSharedPreferences(context, type).edit().putInt(KEY_PACKAGE_CHILD2, value).apply();
    }

    public static void savePackageChild3(Context context, ParamsStorageType type, int value) {
        // Writes the third child slot as a plain int.
        getSharedPreferences(context, type).edit().putInt(KEY_PACKAGE_CHILD3, value).apply();
    }

    public static void savePackageDestination(Context context, ParamsStorageType type, PackageSearchDestinationParams args) {
        // One editor serves both branches, so the final apply commits either the full removal or
        // the full write.
        SharedPreferences.Editor editor = getSharedPreferences(context, type).edit();
        if (args == null) {
            editor
                    .remove(KEY_PACKAGE_DESTINATION_DISPLAY_NAME)
                    .remove(KEY_PACKAGE_DESTINATION_SHORT_DISPLAY_NAME)
                    .remove(KEY_PACKAGE_DESTINATION_SEARCH_FORM_PRIMARY)
                    .remove(KEY_PACKAGE_DESTINATION_SEARCH_FORM_SECONDARY)
                    .remove(KEY_PACKAGE_DESTINATION_CITY_ID)
                    .remove(KEY_PACKAGE_DESTINATION_CITY_NAME)
                    .remove(KEY_PACKAGE_DESTINATION_TIME_ZONE_ID)
                    .remove(KEY_PACKAGE_DESTINATION_AIRPORT_API_CODE)
                    .remove(KEY_PACKAGE_DESTINATION_LOCATION_ID)
                    .remove(KEY_PACKAGE_DESTINATION_LOCATION_TYPE);
        }
        else {
            // The location type must not be null, because name() is called on it. A null location
            // ID is removed, which later makes getPackageDestination return its default.
            editor
                    .putString(KEY_PACKAGE_DESTINATION_DISPLAY_NAME, args.getDisplayName())
                    .putString(KEY_PACKAGE_DESTINATION_SHORT_DISPLAY_NAME, args.getShortDisplayName())
                    .putString(KEY_PACKAGE_DESTINATION_SEARCH_FORM_PRIMARY, args.getSearchFormPrimary())
                    .putString(KEY_PACKAGE_DESTINATION_SEARCH_FORM_SECONDARY, args.getSearchFormSecondary())
                    .putString(KEY_PACKAGE_DESTINATION_CITY_ID, args.getCityId())
                    .putString(KEY_PACKAGE_DESTINATION_CITY_NAME, args.getCityName())
                    .putString(KEY_PACKAGE_DESTINATION_TIME_ZONE_ID, args.getTimeZoneId())
                    .putString(KEY_PACKAGE_DESTINATION_AIRPORT_API_CODE, args.getAirportApiCode())
                    .putString(KEY_PACKAGE_DESTINATION_LOCATION_ID, args.getLocationID())
                    .putString(KEY_PACKAGE_DESTINATION_LOCATION_TYPE, args.getLocationType().name());
        }
        editor.apply();
    }

    public static void savePackageFlex(Context context, ParamsStorageType type, PackageRalviLorStrategy ralviLorStrategy) {
        // One editor holds all flex edits, and a single apply at the end commits them.
        SharedPreferences.Editor editor = getSharedPreferences(context, type).edit();
        if (ralviLorStrategy == null) {
            editor
                    .remove(KEY_PACKAGE_FLEX_START_DATE)
                    .remove(KEY_PACKAGE_FLEX_END_DATE)
                    .remove(KEY_PACKAGE_FLEX_DAYS)
                    .remove(KEY_PACKAGE_FLEX_AMOUNT)
                    .remove(KEY_PACKAGE_FLEX_UNIT)
                    .remove(KEY_PACKAGE_FLEX_TYPE);
        }
        else {
            // The dates are queued before the type check. Keys left over from an earlier strategy
            // of another type stay stored but are ignored, since getPackageFlex reads only the
            // keys its type needs.
            editor
                    .putString(KEY_PACKAGE_FLEX_START_DATE, CanonicalDateFormats.toString(ralviLorStrategy.getStartDate()))
                    .putString(KEY_PACKAGE_FLEX_END_DATE, CanonicalDateFormats.toString(ralviLorStrategy.getEndDate()));
            if (ralviLorStrategy instanceof ExactDatesStrategy) {
                editor
                        .putString(KEY_PACKAGE_FLEX_TYPE, "exact");
            }
            else if (ralviLorStrategy instanceof FrenchFlexDaysStrategy) {
                editor
                        .putString(KEY_PACKAGE_FLEX_TYPE, "french")
                        .putInt(KEY_PACKAGE_FLEX_DAYS, ((FrenchFlexDaysStrategy) ralviLorStrategy).getFlexDays());
            }
            else if (ralviLorStrategy instanceof GermanFlexDaysStrategy) {
                GermanFlexDaysStrategy strategy = (GermanFlexDaysStrategy) ralviLorStrategy;
                editor
                        .putString(KEY_PACKAGE_FLEX_TYPE, "german")
                        .putInt(KEY_PACKAGE_FLEX_AMOUNT, strategy.getAmount())
                        .putString(KEY_PACKAGE_FLEX_UNIT, strategy.getUnit().name());
            }
            else {
                // The exception leaves the editor unapplied, so neither the dates nor any type is
                // written for an unknown strategy.
                throw new IllegalArgumentException("Unknown flex date strategy: " + ralviLorStrategy);
            }
        }
        editor.apply();
    }

    public static void savePackageOrigin(Context context, ParamsStorageType type, PackageSearchOriginParams args) {
        // A null origin removes all eight origin keys, so getPackageOrigin returns its default.
        if (args == null) {
            getSharedPreferences(context, type).edit()
                    .remove(KEY_PACKAGE_ORIGIN_DISPLAY_NAME)
                    .remove(KEY_PACKAGE_ORIGIN_SHORT_DISPLAY_NAME)
                    .remove(KEY_PACKAGE_ORIGIN_SEARCH_FORM_PRIMARY)
                    .remove(KEY_PACKAGE_ORIGIN_SEARCH_FORM_SECONDARY)
                    .remove(KEY_PACKAGE_ORIGIN_AIRPORT_CODE)
                    .remove(KEY_PACKAGE_ORIGIN_AIRPORT_API_CODE)
                    .remove(KEY_PACKAGE_ORIGIN_CITY_ID)
                    .remove(KEY_PACKAGE_ORIGIN_TIME_ZONE_ID)
                    .apply();
        }
        else {
            // Writes the eight origin fields; null values among them act as removals.
            getSharedPreferences(context, type).edit()
                    .putString(KEY_PACKAGE_ORIGIN_DISPLAY_NAME, args.getDisplayName())
                    .putString(KEY_PACKAGE_ORIGIN_SHORT_DISPLAY_NAME, args.getShortDisplayName())
                    .putString(KEY_PACKAGE_ORIGIN_SEARCH_FORM_PRIMARY, args.getSearchFormPrimary())
                    .putString(KEY_PACKAGE_ORIGIN_SEARCH_FORM_SECONDARY, args.getSearchFormSecondary())
                    .putString(KEY_PACKAGE_ORIGIN_AIRPORT_CODE, args.getAirportCode())
                    .putString(KEY_PACKAGE_ORIGIN_AIRPORT_API_CODE, args.getAirportApiCode())
                    .putString(KEY_PACKAGE_ORIGIN_CITY_ID, args.getCityId())
                    .putString(KEY_PACKAGE_ORIGIN_TIME_ZONE_ID, args.getTimeZoneId())
                    .apply();
        }
    }
}
