package com.pelratra.android.elvavo.params;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the key and file names under which search parameters are kept in SharedPreferences, with
 * helpers that open those files. The key strings and file names are the on-disk format, so
 * renaming constants is harmless but changing their text loses stored searches.
 */
public class SearchParamsStorage {

    /**
     * Each constant names a separate preferences file, so submitted requests and the per-vertical
     * live form state are stored and cleared independently. The prefix text is part of the file
     * name on disk, so changing it orphans the file written under the old name.
     */
    public enum ParamsStorageType {
        SUBMITTED_REQUEST("CombinedSearchParamsStorage."),
        LIVE_STORE_FLIGHTS("FlightsParamsLiveStorage."),
        LIVE_STORE_HOTELS("HotelsParamsLiveStorage."),
        LIVE_STORE_CARS("CarsParamsLiveStorage"),
        LIVE_STORE_PACKAGES("PackagesParamsLiveStorage."),
        LIVE_STORE_GROUND_TRANSFER("SymeTorParamsLiveStorage.");

        /**
         * Stays set to the value given to the constructor; getSharedPrefsName reads it on each
         * call rather than caching the result.
         */
        String sharedPrefsNamePrefix;

        ParamsStorageType(String sharedPrefsNamePrefix) {
            this.sharedPrefsNamePrefix = sharedPrefsNamePrefix;
        }

        /**
         * Builds the file name as prefix plus a fixed suffix. For example, SUBMITTED_REQUEST gives
         * "CombinedSearchParamsStorage.NAME_SHARED_PREFS_A33" and LIVE_STORE_HOTELS gives
         * "HotelsParamsLiveStorage.NAME_SHARED_PREFS_A33". Two constants with equal prefixes would
         * share one file.
         */
        public String getSharedPrefsName() {
            return sharedPrefsNamePrefix + "NAME_SHARED_PREFS_A33";
        }
    }

    /**
     * Every key starts with "CombinedSearchParamsStorage." so these entries keep distinct names
     * even if they share a file with entries written elsewhere. Each string is the persisted
     * identifier: changing one silently drops the value saved under it, and two constants with
     * equal text would overwrite each other.
     */
    private static final String KEY_LATEST_SEARCH_TIMESTAMP = "CombinedSearchParamsStorage.KEY_LATEST_SEARCH_TIMESTAMP";
    private static final String KEY_TAB = "CombinedSearchParamsStorage.KEY_TAB";
    private static final String KEY_FLIGHT_ORIGIN_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SHORT_DISPLAY_NAME";
    private static final String KEY_FLIGHT_ORIGIN_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SEARCH_FORM_SECONDARY";
    private static final String KEY_FLIGHT_ORIGIN_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SEARCH_FORM_PRIMARY";
    private static final String KEY_FLIGHT_ORIGIN_INCLUDE_NEARBY_AIRPORTS = "CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_INCLUDE_NEARBY_AIRPORTS";
    private static final String KEY_FLIGHT_RETURN_FLEX = "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_FLEX";
    private static final String KEY_FLIGHT_RETURN_DATE = "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_DATE";
    private static final String KEY_FLIGHT_ORIGIN_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_TIME_ZONE_ID";
    private static final String KEY_FLIGHT_ORIGIN_LOCATION_TYPE = "CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_LOCATION_TYPE";
    private static final String KEY_FLIGHT_TRANSPORTATION_TYPE = "CombinedSearchParamsStorage.KEY_FLIGHT_TRANSPORTATION_TYPE";
    private static final String KEY_FLIGHT_STOPS_FILTER_TYPE = "CombinedSearchParamsStorage.KEY_FLIGHT_STOPS_FILTER_TYPE";
    private static final String KEY_FLIGHT_REFUNDABLE_SEARCH = "CombinedSearchParamsStorage.KEY_FLIGHT_REFUNDABLE_SEARCH";
    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_STUDENTS = "CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_STUDENTS";
    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_SENIORS = "CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_SENIORS";
    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_YOUTHS = "CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_YOUTHS";
    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_SEAT_INFANTS  = "CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_SEAT_INFANTS";
    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_LAP_INFANTS = "CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_LAP_INFANTS";
    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_CHILDREN = "CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_CHILDREN";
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
     * The stored key text ends in PLACE_NAME, not in the constant's own name. Only the text
     * reaches disk, so the constant can be renamed freely, but editing the text would leave values
     * saved under the old key unread.
     */
    private static final String KEY_HOTEL_LOCATION_ENTITY_KEY = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_PLACE_NAME";
    private static final String KEY_HOTEL_LOCATION_HOTEL_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_HOTEL_ID";
    /**
     * The stored key text is singular (COORDINATE) while the constant is plural; the text is the
     * one on disk.
     */
    private static final String KEY_HOTEL_LOCATION_COORDINATES = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COORDINATE";
    private static final String KEY_HOTEL_LOCATION_BASE_ADDRESS = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_BASE_ADDRESS";
    /**
     * The stored key text ends in PLACE_ID, not OBJECT_ID. As with the entity key, keep the text
     * unchanged or values saved earlier become unreachable.
     */
    private static final String KEY_HOTEL_LOCATION_OBJECT_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_PLACE_ID";
    private static final String KEY_HOTEL_LOCATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_CODE";
    private static final String KEY_HOTEL_LOCATION_AIRPORT_API_CODE = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_API_CODE";
    private static final String KEY_HOTEL_LOCATION_NUM_ROOMS = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NUM_ROOMS";
    private static final String KEY_HOTEL_CHILD_AGES = "CombinedSearchParamsStorage.KEY_HOTEL_CHILD_AGES";
    private static final String KEY_HOTEL_CHILDREN = "CombinedSearchParamsStorage.KEY_HOTEL_CHILDREN";
    private static final String KEY_HOTEL_ADULTS = "CombinedSearchParamsStorage.KEY_HOTEL_ADULTS";
    private static final String KEY_HOTEL_LOCATION_CHECKOUT_DATE = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CHECKOUT_DATE";
    private static final String KEY_HOTEL_LOCATION_CHECKIN_DATE = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CHECKIN_DATE";
    private static final String KEY_RESET_FLIGHT_SEARCH_PARAMS = "CombinedSearchParamsStorage.KEY_RESET_FLIGHT_SEARCH_PARAMS";
    private static final String KEY_RESET_CAR_SEARCH_PARAMS = "CombinedSearchParamsStorage.KEY_RESET_CAR_SEARCH_PARAMS";
    private static final String KEY_RESET_GROUND_TRANSPORTATION_SEARCH_PARAMS = "CombinedSearchParamsStorage.KEY_RESET_GROUND_TRANSPORTATION_SEARCH_PARAMS";
    private static final String KEY_RESET_HOTEL_SEARCH_PARAMS = "CombinedSearchParamsStorage.KEY_RESET_HOTEL_SEARCH_PARAMS";
    private static final String KEY_RESET_PACKAGE_SEARCH_PARAMS = "CombinedSearchParamsStorage.KEY_RESET_PACKAGE_SEARCH_PARAMS";
    private static final String KEY_PACKAGE_ORIGIN_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_AIRPORT_CODE";
    private static final String KEY_PACKAGE_FLEX_UNIT = "CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_UNIT";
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
    private static final String KEY_PACKAGE_CHILD3 = "CombinedSearchParamsStorage.KEY_PACKAGE_CHILD3";
    private static final String KEY_PACKAGE_CHILD2 = "CombinedSearchParamsStorage.KEY_PACKAGE_CHILD2";
    private static final String KEY_PACKAGE_CHILD1 = "CombinedSearchParamsStorage.KEY_PACKAGE_CHILD1";
    private static final String KEY_PACKAGE_ADULTS = "CombinedSearchParamsStorage.KEY_PACKAGE_ADULTS";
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
    private static final String KEY_GOOGLE_PLACE = "CombinedSearchParamsStorage.KEY_GOOGLE_PLACE";
    private static final String KEY_STAYS_PINNED_STAY_ID = "CombinedSearchParamsStorage.KEY_STAYS_PINNED_STAY_ID";
    private static final String KEY_STAYS_CITY_ID_FOR_BUZZ = "CombinedSearchParamsStorage.KEY_STAYS_CITY_ID_FOR_BUZZ";
    private static final String KEY_STAYS_PROPERTY_TYPES = "CombinedSearchParamsStorage.KEY_STAYS_PROPERTY_TYPES";
    private static final String KEY_STAYS_PLACE_ID = "CombinedSearchParamsStorage.KEY_STAYS_PLACE_ID";
    /**
     * Used as a whole file name. It does not end with the suffix that getSharedPrefsName appends,
     * so it can never coincide with a file derived from a ParamsStorageType.
     */
    private static final String NAME_RESET_STORAGE_SHARED_PREFS = "CombinedSearchParamsStorage.NAME_RESET_STORAGE_SHARED_PREFS";
    private static final String NAME_SHARED_PREFS = "NAME_SHARED_PREFS_A33";

    /**
     * MODE_PRIVATE keeps the file readable and writable only by this app. Android hands back the
     * same SharedPreferences instance for the same name within a process, so callers using one
     * name see each other's applied edits.
     */
    private static SharedPreferences getSharedPreferences(Context context, String sharedPreferencesName) {
        return context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    }

    /**
     * Routes through getSharedPrefsName so the prefix-plus-suffix rule is applied in one place;
     * passing the bare prefix to the other overload would open a different, empty file.
     */
    private static SharedPreferences getSharedPreferences(Context context, ParamsStorageType storageType) {
        return getSharedPreferences(context, storageType.getSharedPrefsName());
    }
}
