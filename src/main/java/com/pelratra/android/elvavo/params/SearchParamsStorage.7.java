package com.pelratra.android.elvavo.params;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption;
import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg;
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import java.time.LocalDate;
import java.util.List;

/**
 * Static helpers that persist flight search form values into SharedPreferences. Every write goes
 * through apply, so memory is updated at once and disk is written asynchronously.
 */
public class SearchParamsStorage {

    /**
     * Every key in every storage type starts with this prefix. The storage type picks the file,
     * not the key. Changing the prefix or any key suffix leaves values saved under the old names
     * unreadable.
     */
    private static final String KEY_PREFIX = "CombinedSearchParamsStorage.KEY_";

    /**
     * Selects which preferences file a save goes to. The same key names are reused across files,
     * so the submitted request and each live form keep separate copies of the same fields.
     */
    public enum ParamsStorageType {
        SUBMITTED_REQUEST("CombinedSearchParamsStorage."),
        LIVE_STORE_FLIGHTS("FlightsParamsLiveStorage."),
        LIVE_STORE_HOTELS("HotelsParamsLiveStorage."),
        LIVE_STORE_CARS("CarsParamsLiveStorage"),
        LIVE_STORE_PACKAGES("PackagesParamsLiveStorage."),
        LIVE_STORE_GROUND_TRANSFER("SymeTorParamsLiveStorage.");

        // prefix of the shared preferences file name
        String sharedPrefsNamePrefix;

        ParamsStorageType(String sharedPrefsNamePrefix) {
            this.sharedPrefsNamePrefix = sharedPrefsNamePrefix;
        }

        /**
         * The file name is the type's prefix followed by a fixed suffix. Example:
         * SUBMITTED_REQUEST gives "CombinedSearchParamsStorage.NAME_SHARED_PREFS_A33". Editing
         * either part switches to a different file and abandons what was stored before.
         */
        public String getSharedPrefsName() {
            return sharedPrefsNamePrefix + "NAME_SHARED_PREFS_A33";
        }

    }

    private static final String KEY_FLIGHT_ORIGIN_AIRPORT_CODE = KEY_PREFIX + "FLIGHT_ORIGIN_AIRPORT_CODE";

    private static final String KEY_FLIGHT_ORIGIN_API_CODE = KEY_PREFIX + "FLIGHT_ORIGIN_API_CODE";

    private static final String KEY_FLIGHT_ORIGIN_DISPLAY_NAME = KEY_PREFIX + "FLIGHT_ORIGIN_DISPLAY_NAME";

    private static final String KEY_FLIGHT_ORIGIN_SHORT_DISPLAY_NAME = KEY_PREFIX + "FLIGHT_ORIGIN_SHORT_DISPLAY_NAME";

    private static final String KEY_FLIGHT_ORIGIN_CITY_NAME = KEY_PREFIX + "FLIGHT_ORIGIN_CITY_NAME";

    private static final String KEY_FLIGHT_ORIGIN_SEARCH_FORM_PRIMARY = KEY_PREFIX + "FLIGHT_ORIGIN_SEARCH_FORM_PRIMARY";

    private static final String KEY_FLIGHT_ORIGIN_SEARCH_FORM_SECONDARY = KEY_PREFIX + "FLIGHT_ORIGIN_SEARCH_FORM_SECONDARY";

    private static final String KEY_FLIGHT_ORIGIN_CITY_ID = KEY_PREFIX + "FLIGHT_ORIGIN_CITY_ID";

    private static final String KEY_FLIGHT_ORIGIN_INCLUDE_NEARBY_AIRPORTS = KEY_PREFIX + "FLIGHT_ORIGIN_INCLUDE_NEARBY_AIRPORTS";

    private static final String KEY_FLIGHT_ORIGIN_TIME_ZONE_ID = KEY_PREFIX + "FLIGHT_ORIGIN_TIME_ZONE_ID";

    private static final String KEY_FLIGHT_ORIGIN_LOCATION_TYPE = KEY_PREFIX + "FLIGHT_ORIGIN_LOCATION_TYPE";

    private static final String KEY_FLIGHT_DESTINATION_AIRPORT_CODE = KEY_PREFIX + "FLIGHT_DESTINATION_AIRPORT_CODE";

    private static final String KEY_FLIGHT_DESTINATION_API_CODE = KEY_PREFIX + "FLIGHT_DESTINATION_API_CODE";

    private static final String KEY_FLIGHT_DESTINATION_REGION_ID = KEY_PREFIX + "FLIGHT_DESTINATION_REGION_ID";

    private static final String KEY_FLIGHT_DESTINATION_FREE_REGION_ID = KEY_PREFIX + "FLIGHT_DESTINATION_FREE_REGION_ID";

    private static final String KEY_FLIGHT_DESTINATION_DISPLAY_NAME = KEY_PREFIX + "FLIGHT_DESTINATION_DISPLAY_NAME";

    private static final String KEY_FLIGHT_DESTINATION_SHORT_DISPLAY_NAME = KEY_PREFIX + "FLIGHT_DESTINATION_SHORT_DISPLAY_NAME";

    private static final String KEY_FLIGHT_DESTINATION_CITY_NAME = KEY_PREFIX + "FLIGHT_DESTINATION_CITY_NAME";

    private static final String KEY_FLIGHT_DESTINATION_SEARCH_FORM_PRIMARY = KEY_PREFIX + "FLIGHT_DESTINATION_SEARCH_FORM_PRIMARY";

    private static final String KEY_FLIGHT_DESTINATION_SEARCH_FORM_SECONDARY = KEY_PREFIX + "FLIGHT_DESTINATION_SEARCH_FORM_SECONDARY";

    private static final String KEY_FLIGHT_DESTINATION_CITY_ID = KEY_PREFIX + "FLIGHT_DESTINATION_CITY_ID";

    private static final String KEY_FLIGHT_DESTINATION_INCLUDE_NEARBY_AIRPORTS = KEY_PREFIX + "FLIGHT_DESTINATION_INCLUDE_NEARBY_AIRPORTS";

    private static final String KEY_FLIGHT_DESTINATION_TIME_ZONE_ID = KEY_PREFIX + "FLIGHT_DESTINATION_TIME_ZONE_ID";

    private static final String KEY_FLIGHT_DESTINATION_LOCATION_TYPE = KEY_PREFIX + "FLIGHT_DESTINATION_LOCATION_TYPE";

    private static final String KEY_FLIGHT_DESTINATION_AIRPORT_COUNT = KEY_PREFIX + "FLIGHT_DESTINATION_AIRPORT_COUNT";

    private static final String KEY_FLIGHT_RETURN_DATE = KEY_PREFIX + "FLIGHT_RETURN_DATE";

    private static final String KEY_FLIGHT_RETURN_FLEX = KEY_PREFIX + "FLIGHT_RETURN_FLEX";

    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_ADULTS = KEY_PREFIX + "FLIGHT_TRAVELER_NUMBERS_ADULTS";

    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_STUDENTS = KEY_PREFIX + "FLIGHT_TRAVELER_NUMBERS_STUDENTS";

    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_SENIORS = KEY_PREFIX + "FLIGHT_TRAVELER_NUMBERS_SENIORS";

    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_YOUTHS = KEY_PREFIX + "FLIGHT_TRAVELER_NUMBERS_YOUTHS";

    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_CHILDREN = KEY_PREFIX + "FLIGHT_TRAVELER_NUMBERS_CHILDREN";

    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_SEAT_INFANTS = KEY_PREFIX + "FLIGHT_TRAVELER_NUMBERS_SEAT_INFANTS";

    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_LAP_INFANTS = KEY_PREFIX + "FLIGHT_TRAVELER_NUMBERS_LAP_INFANTS";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE = KEY_PREFIX + "FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_DISPLAY_NAME = KEY_PREFIX + "FLIGHT_MULTICITY_ORIGIN_DISPLAY_NAME";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_SHORT_DISPLAY_NAME = KEY_PREFIX + "FLIGHT_MULTICITY_ORIGIN_SHORT_DISPLAY_NAME";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_PRIMARY = KEY_PREFIX + "FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_PRIMARY";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_SECONDARY = KEY_PREFIX + "FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_SECONDARY";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_CITY_ID = KEY_PREFIX + "FLIGHT_MULTICITY_ORIGIN_CITY_ID";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_INCLUDE_NEARBY_AIRPORTS = KEY_PREFIX + "FLIGHT_MULTICITY_ORIGIN_INCLUDE_NEARBY_AIRPORTS";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_TIME_ZONE_ID = KEY_PREFIX + "FLIGHT_MULTICITY_ORIGIN_TIME_ZONE_ID";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_LOCATION_TYPE = KEY_PREFIX + "FLIGHT_MULTICITY_ORIGIN_LOCATION_TYPE";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_AIRPORT_CODE = KEY_PREFIX + "FLIGHT_MULTICITY_DESTINATION_AIRPORT_CODE";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_REGION_ID = KEY_PREFIX + "FLIGHT_MULTICITY_DESTINATION_REGION_ID";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_FREE_REGION_ID = KEY_PREFIX + "FLIGHT_MULTICITY_DESTINATION_FREE_REGION_ID";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_DISPLAY_NAME = KEY_PREFIX + "FLIGHT_MULTICITY_DESTINATION_DISPLAY_NAME";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_SHORT_DISPLAY_NAME = KEY_PREFIX + "FLIGHT_MULTICITY_DESTINATION_SHORT_DISPLAY_NAME";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_PRIMARY = KEY_PREFIX + "FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_PRIMARY";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_SECONDARY = KEY_PREFIX + "FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_SECONDARY";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_CITY_ID = KEY_PREFIX + "FLIGHT_MULTICITY_DESTINATION_CITY_ID";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_INCLUDE_NEARBY_AIRPORTS = KEY_PREFIX + "FLIGHT_MULTICITY_DESTINATION_INCLUDE_NEARBY_AIRPORTS";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_TIME_ZONE_ID = KEY_PREFIX + "FLIGHT_MULTICITY_DESTINATION_TIME_ZONE_ID";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_LOCATION_TYPE = KEY_PREFIX + "FLIGHT_MULTICITY_DESTINATION_LOCATION_TYPE";

    private static final String KEY_FLIGHT_MULTICITY_DEPARTURE_DATE = KEY_PREFIX + "FLIGHT_MULTICITY_DEPARTURE_DATE";

    private static final String KEY_FLIGHT_MULTICITY_DEPARTURE_FLEX = KEY_PREFIX + "FLIGHT_MULTICITY_DEPARTURE_FLEX";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_AIRPORT_CODE = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_AIRPORT_CODE";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_DISPLAY_NAME = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_DISPLAY_NAME";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SHORT_DISPLAY_NAME = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SHORT_DISPLAY_NAME";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_PRIMARY = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_PRIMARY";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_SECONDARY = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_SECONDARY";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_CITY_ID = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_CITY_ID";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_INCLUDE_NEARBY_AIRPORTS = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_INCLUDE_NEARBY_AIRPORTS";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_TIME_ZONE_ID = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_TIME_ZONE_ID";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_LOCATION_TYPE = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_LOCATION_TYPE";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_AIRPORT_CODE = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_AIRPORT_CODE";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_REGION_ID = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_REGION_ID";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_FREE_REGION_ID = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_FREE_REGION_ID";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_DISPLAY_NAME = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_DISPLAY_NAME";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SHORT_DISPLAY_NAME = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SHORT_DISPLAY_NAME";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_PRIMARY = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_PRIMARY";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_SECONDARY = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_SECONDARY";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_CITY_ID = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_CITY_ID";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_INCLUDE_NEARBY_AIRPORTS = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_INCLUDE_NEARBY_AIRPORTS";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_TIME_ZONE_ID = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_TIME_ZONE_ID";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_LOCATION_TYPE = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_LOCATION_TYPE";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_DATE = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_DATE";

    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_FLEX = KEY_PREFIX + "FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_FLEX";

    /**
     * Fixed number of multicity slots. Both save loops touch exactly indices 0 to 5, so raising or
     * lowering this changes which stored slots get cleared on the next save.
     */
    private static final int MAXIMUM_FLIGHT_MULTICITY_LEGS = 6;

    /*
        Flight Search
     */

    public static void saveFlightDestination(Context context, ParamsStorageType paramsStorageType,
                                             FlightSearchAirportParams destination) {
        // A null destination and one that carries a target location are treated alike: every
        // destination key is removed, so a target location is never persisted here and the next
        // read finds no saved destination at all.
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
            // A null airport count is stored as 0, so a reader cannot tell "no count" from a count
            // of zero. Per SharedPreferences, a null passed to putString removes that key rather
            // than storing null, so missing optional fields simply disappear from the file.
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

    /**
     * Writes only into the caller's editor. Nothing is applied here, so the caller must call apply
     * or commit. Origin, destination and departure flex are dereferenced without checks and must
     * be non-null. Each key is the base key plus the slot index, e.g. slot 2 uses
     * KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE + "2".
     */
    private static void saveFlightMulticityLeg(SharedPreferences.Editor editor, StreamingFlightSearchRequestLeg leg, int index) {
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

    /**
     * Always writes to the SUBMITTED_REQUEST file, whatever type other saves use. The loop walks
     * all six slots, not just legs.size(), so a shorter list clears the slots a longer earlier
     * save left behind. Example: saving 4 legs after 6 writes slots 0 to 3 and clears slots 4 and
     * 5. Legs past the sixth are dropped, and a null list throws.
     */
    public static void saveFlightMulticityLegs(Context context, List<StreamingFlightSearchRequestLeg> legs) {
        SharedPreferences.Editor editor = getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).edit();
        // Iterates over every slot rather than the list, so clearing happens even for an empty
        // list.
        for (int i = 0; i < MAXIMUM_FLIGHT_MULTICITY_LEGS; i++) {
            if (legs.size() > i) {
                saveFlightMulticityLeg(editor, legs.get(i), i);
            } else {
                removeSavedFlightMulticityLegAtIndex(editor, i);
            }
        }
        // One editor and a single apply for every slot, so writes and removals land together in
        // memory instead of leaving a mix of old and new legs between calls.
        editor.apply();
    }

    /**
     * Unlike the leg variant, this tolerates a builder with no origin or destination. Their string
     * keys receive null and are therefore removed, and the nearby-airports flags are stored as
     * false. Departure flex is still dereferenced and must be non-null.
     */
    private static void saveFlightMulticityLegBuilder(SharedPreferences.Editor editor, StreamingFlightSearchRequestLeg.Builder leg, int index) {
        editor
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_AIRPORT_CODE + index, leg.getOrigin() == null ? null : leg.getOrigin().getAirportCode())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_DISPLAY_NAME + index, leg.getOrigin() == null ? null : leg.getOrigin().getDisplayName())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SHORT_DISPLAY_NAME + index, leg.getOrigin() == null ? null : leg.getOrigin().getShortDisplayName())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_PRIMARY + index, leg.getOrigin() == null ? null : leg.getOrigin().getSearchFormPrimary())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_SECONDARY + index, leg.getOrigin() == null ? null : leg.getOrigin().getSearchFormSecondary())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_CITY_ID + index, leg.getOrigin() == null ? null : leg.getOrigin().getCityId())
                .putBoolean(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_INCLUDE_NEARBY_AIRPORTS + index, leg.getOrigin() != null && leg.getOrigin().isIncludeNearbyAirports())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_TIME_ZONE_ID + index, leg.getOrigin() == null ? null : leg.getOrigin().getTimeZoneId())
                .putString(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_AIRPORT_CODE + index, leg.getDestination() == null ? null : leg.getDestination().getAirportCode())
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

    /**
     * Same six-slot overwrite-and-clear rule as saveFlightMulticityLegs, but into the
     * LIVE_STORE_FLIGHTS file and under the LEG_BUILDER keys. A partly filled form and a submitted
     * request therefore never share stored values.
     */
    public static void saveFlightMulticityLegBuilders(Context context, List<StreamingFlightSearchRequestLeg.Builder> legs) {
        // Builders go to the live flights file, separate from the submitted request.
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
        // Same rule as for the destination: null or a target location removes all origin keys
        // instead of writing them. The origin has no region ids or airport count, so there are
        // fewer keys to clear.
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
            // Optional string fields that are null end up removed, not stored, by putString.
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

    /**
     * paramsPTC must be non-null. All seven traveler counts are overwritten together in one apply,
     * so no count from an earlier save survives.
     */
    public static void saveFlightPtcParams(Context context, ParamsStorageType paramsStorageType,
                                           AbstractPTCParams paramsPTC) {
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

    /**
     * Stored under the single KEY_FLIGHT_RETURN_DATE key in the file chosen by paramsStorageType.
     */
    public static void saveFlightReturnDate(Context context, ParamsStorageType paramsStorageType, LocalDate returnDate) {
        saveLocalDateInternal(context, paramsStorageType, KEY_FLIGHT_RETURN_DATE, returnDate);
    }

    /**
     * Stored under KEY_FLIGHT_RETURN_FLEX in the file chosen by paramsStorageType.
     */
    public static void saveFlightReturnFlex(Context context, ParamsStorageType paramsStorageType, DatePickerFlexibleDateOption flexOption) {
        saveEnumInternal(context, paramsStorageType, KEY_FLIGHT_RETURN_FLEX, flexOption);
    }

}
