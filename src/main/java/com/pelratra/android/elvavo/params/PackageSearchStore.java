package com.pelratra.android.elvavo.params;

import android.content.Context;
import android.content.SharedPreferences;
import com.pelratra.android.core.util.DateConverter;
import com.pelratra.android.search.common.model.SymeTorSearchParams;
import com.pelratra.android.search.flight.data.model.TripType;
import com.pelratra.android.search.packages.model.ExactDatesStrategy;
import com.pelratra.android.search.packages.model.FrenchFlexDaysStrategy;
import com.pelratra.android.search.packages.model.GermanFlexDaysStrategy;
import com.pelratra.android.search.packages.model.PackageRalviLorStrategy;
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams;
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterType;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

/**
 * Static helpers that write search form values into SharedPreferences. Each method uses apply(),
 * which updates the in-memory values at once and writes to disk in the background, so a read right
 * after a save sees the new value.
 */
public class PackageSearchStore {

    /**
     * This is the shared file-name suffix. Each ParamsStorageType puts its own prefix in front of
     * it, so changing this string moves every storage type to a new, empty file.
     */
    private static final String SHARED_PREFS_NAME = "NAME_SHARED_PREFS_A33";

    /**
     * Key strings are stored on the device. Changing one leaves the old value under the old key,
     * where nothing here reads it.
     */
    public static final String KEY_PACKAGE_ORIGIN_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_SEARCH_FORM_PRIMARY";
    public static final String KEY_PACKAGE_ORIGIN_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_SEARCH_FORM_SECONDARY";
    public static final String KEY_PACKAGE_ORIGIN_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_DISPLAY_NAME";
    public static final String KEY_PACKAGE_ORIGIN_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_SHORT_DISPLAY_NAME";

    public static final String KEY_PACKAGE_ORIGIN_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_AIRPORT_CODE";
    public static final String KEY_PACKAGE_ORIGIN_AIRPORT_API_CODE = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_AIRPORT_API_CODE";
    public static final String KEY_PACKAGE_ORIGIN_CITY_ID = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_CITY_ID";
    public static final String KEY_PACKAGE_ORIGIN_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_TIME_ZONE_ID";

    // Package destination
    private static final String KEY_PACKAGE_DESTINATION_CITY_ID = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_CITY_ID";
    private static final String KEY_PACKAGE_DESTINATION_CITY_NAME = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_CITY_NAME";
    private static final String KEY_PACKAGE_DESTINATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_PACKAGE_DESTINATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_PACKAGE_DESTINATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_DISPLAY_NAME";
    private static final String KEY_PACKAGE_DESTINATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_SHORT_DISPLAY_NAME";
    private static final String KEY_PACKAGE_DESTINATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_TIME_ZONE_ID";
    private static final String KEY_PACKAGE_DESTINATION_AIRPORT_API_CODE = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_AIRPORT_API_CODE";
    private static final String KEY_PACKAGE_DESTINATION_LOCATION_ID = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_LOCATION_ID";
    private static final String KEY_PACKAGE_DESTINATION_LOCATION_TYPE = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_LOCATION_TYPE";

    // Package flex
    private static final String KEY_PACKAGE_FLEX_TYPE = "CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_TYPE";
    private static final String KEY_PACKAGE_FLEX_START_DATE = "CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_START_DATE";
    private static final String KEY_PACKAGE_FLEX_END_DATE = "CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_END_DATE";
    private static final String KEY_PACKAGE_FLEX_DAYS = "CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_DAYS";
    private static final String KEY_PACKAGE_FLEX_AMOUNT = "CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_AMOUNT";
    private static final String KEY_PACKAGE_FLEX_UNIT = "CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_UNIT";

    // Package search form values
    private static final String KEY_PACKAGE_ADULTS = "CombinedSearchParamsStorage.KEY_PACKAGE_ADULTS";
    private static final String KEY_PACKAGE_CHILD1 = "CombinedSearchParamsStorage.KEY_PACKAGE_CHILD1";
    private static final String KEY_PACKAGE_CHILD2 = "CombinedSearchParamsStorage.KEY_PACKAGE_CHILD2";
    private static final String KEY_PACKAGE_CHILD3 = "CombinedSearchParamsStorage.KEY_PACKAGE_CHILD3";

    // Hotel search form values
    private static final String KEY_HOTEL_ADULTS = "CombinedSearchParamsStorage.KEY_HOTEL_ADULTS";
    private static final String KEY_HOTEL_CHILDREN = "CombinedSearchParamsStorage.KEY_HOTEL_CHILDREN";
    private static final String KEY_HOTEL_CHILD_AGES = "CombinedSearchParamsStorage.KEY_HOTEL_CHILD_AGES";

    private static final String KEY_HOTEL_LOCATION_CHECKIN_DATE = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CHECKIN_DATE";
    private static final String KEY_HOTEL_LOCATION_CHECKOUT_DATE = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CHECKOUT_DATE";
    private static final String KEY_HOTEL_LOCATION_NUM_ROOMS = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NUM_ROOMS";

    // Ground transfer search form params
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_DISPLAY_NAME";
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SHORT_DISPLAY_NAME";
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_PRIMARY";
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_SECONDARY";
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_AIRPORT_CODE";
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_HOTEL_ID = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_HOTEL_ID";
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_TIME_ZONE_ID";
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_OFFICE_ID = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_OFFICE_ID";
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_ADDRESS = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_ADDRESS";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_DISPLAY_NAME";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SHORT_DISPLAY_NAME";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_AIRPORT_CODE";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_HOTEL_ID = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_HOTEL_ID";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_TIME_ZONE_ID";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_ADDRESS = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_ADDRESS";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_OFFICE_ID = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_OFFICE_ID";
    private static final String KEY_GROUND_TRANSFER_DATE = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DATE";
    private static final String KEY_GROUND_TRANSFER_HOUR = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_HOUR";
    private static final String KEY_GROUND_TRANSFER_MINUTE = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_MINUTE";
    private static final String KEY_GROUND_TRANSFER_TRAVELERS = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_TRAVELERS";

    /**
     * This string is the key prefix for every key here and also the file-name prefix of
     * SUBMITTED_REQUEST. Key strings are the same in every storage type, so only the chosen file
     * keeps the stores apart.
     */
    static final String SUBMITTED_REQUEST_SHARED_PREFS_NAME = "CombinedSearchParamsStorage.";

    public static final  String KEY_FLIGHT_PAGE_TYPE = SUBMITTED_REQUEST_SHARED_PREFS_NAME  + "KEY_FLIGHT_PAGE_TYPE";
    public static final  String KEY_FLIGHT_STOPS_FILTER_TYPE = SUBMITTED_REQUEST_SHARED_PREFS_NAME  + "KEY_FLIGHT_STOPS_FILTER_TYPE";
    private static final String KEY_FLIGHT_INTERSTITIAL = SUBMITTED_REQUEST_SHARED_PREFS_NAME + "KEY_FLIGHT_INTERSTITIAL";
    private static final String KEY_MULTI_CITY_FLIGHT_INTERSTITIAL = SUBMITTED_REQUEST_SHARED_PREFS_NAME + "KEY_MULTI_CITY_FLIGHT_INTERSTITIAL";
    private static final String KEY_HOTEL_INTERSTITIAL = SUBMITTED_REQUEST_SHARED_PREFS_NAME + "KEY_HOTEL_INTERSTITIAL";
    private static final String KEY_CAR_INTERSTITIAL = SUBMITTED_REQUEST_SHARED_PREFS_NAME + "KEY_CAR_INTERSTITIAL";
    private static final String KEY_CAR_DIFF_DROP_OFF_INTERSTITIAL = SUBMITTED_REQUEST_SHARED_PREFS_NAME + "KEY_CAR_DIFF_DROP_OFF_INTERSTITIAL";
    private static final String KEY_LATEST_SEARCH_TIMESTAMP = SUBMITTED_REQUEST_SHARED_PREFS_NAME + "KEY_LATEST_SEARCH_TIMESTAMP";

    // Refundable filter state
    private static final String KEY_FLIGHT_REFUNDABLE_SEARCH = SUBMITTED_REQUEST_SHARED_PREFS_NAME + "KEY_FLIGHT_REFUNDABLE_SEARCH";

    private static final String KEY_TAB = SUBMITTED_REQUEST_SHARED_PREFS_NAME + "KEY_TAB";

    /**
     * Each constant names a separate SharedPreferences file. The same key can hold different
     * values in different files.
     */
    public enum ParamsStorageType {
        SUBMITTED_REQUEST(SUBMITTED_REQUEST_SHARED_PREFS_NAME),
        LIVE_STORE_FLIGHTS("FlightsParamsLiveStorage."),
        LIVE_STORE_HOTELS("HotelsParamsLiveStorage."),
        LIVE_STORE_CARS("CarsParamsLiveStorage"),
        LIVE_STORE_PACKAGES("PackagesParamsLiveStorage."),
        LIVE_STORE_GROUND_TRANSFER("SymeTorParamsLiveStorage.");

        String sharedPrefsNamePrefix;

        ParamsStorageType(String sharedPrefsNamePrefix) {
            this.sharedPrefsNamePrefix = sharedPrefsNamePrefix;
        }

        /**
         * The prefix is joined to the suffix as it stands, with no separator added.
         * LIVE_STORE_FLIGHTS, for example, gives "FlightsParamsLiveStorage.NAME_SHARED_PREFS_A33".
         */
        public String getSharedPrefsName() {
            return sharedPrefsNamePrefix + SHARED_PREFS_NAME;
        }
    }

    /**
     * Always written to the SUBMITTED_REQUEST file, never to a live store.
     */
    public static void saveFlightSearchParamsPageType(Context context, TripType tripType) {
        saveEnumInternal(context, PackageSearchStore.ParamsStorageType.SUBMITTED_REQUEST,
                KEY_FLIGHT_PAGE_TYPE, tripType);
    }

    /**
     * Always written to the SUBMITTED_REQUEST file, never to a live store.
     */
    public static void saveFlightSearchParamsStopsFilterType(Context context, StopsFilterType stopsFilterType) {
        saveEnumInternal(context, PackageSearchStore.ParamsStorageType.SUBMITTED_REQUEST,
                KEY_FLIGHT_STOPS_FILTER_TYPE, stopsFilterType);
    }

    public static void saveSymeTorDeparture(final Context context, ParamsStorageType type, final SymeTorSearchParams args) {
        // A null args clears all nine departure keys in one commit, so the departure is never left
        // half set.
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
            // SharedPreferences treats putString with a null value as remove(), so a null getter
            // clears that one key instead of storing null. The other keys from args are still
            // written in the same commit.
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
        // If either the date or the time is null, only hour and minute are removed. A date stored
        // earlier under KEY_GROUND_TRANSFER_DATE is kept.
        if (startDate == null || startTime == null) {
            getSharedPreferences(context, type).edit()
                    .remove(KEY_GROUND_TRANSFER_HOUR)
                    .remove(KEY_GROUND_TRANSFER_MINUTE)
                    .apply();
        }
        else {
            // The date is committed by its own editor before hour and minute, so the date and the
            // time are two separate applies, not one.
            saveLocalDateInternal(context, type, KEY_GROUND_TRANSFER_DATE, startDate);

            // Only hour and minute are kept, and seconds and nanos are dropped. For example,
            // 14:35:20 is stored as hour 14 and minute 35.
            getSharedPreferences(context, type).edit()
                    .putInt(KEY_GROUND_TRANSFER_HOUR, startTime.getHour())
                    .putInt(KEY_GROUND_TRANSFER_MINUTE, startTime.getMinute())
                    .apply();
        }
    }

    public static void saveSymeTorDestination(Context context, ParamsStorageType type,
            SymeTorSearchParams args) {
        // A null args clears all nine destination keys in one commit. The date, time and travelers
        // keys are left as they are.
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
            // As with the departure, a null getter removes its key, and all nine keys change
            // together in one apply().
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

    /**
     * The count is stored as given, with no range check.
     */
    public static void saveSymeTorTravelers(Context context, ParamsStorageType type, int travelers) {
        getSharedPreferences(context, type).edit()
                .putInt(KEY_GROUND_TRANSFER_TRAVELERS, travelers)
                .apply();
    }

    /**
     * This value and the other int savers below store the number as given, with no range check.
     */
    public static void saveHotelAdults(Context context, ParamsStorageType type, int value) {
        getSharedPreferences(context, type).edit().putInt(KEY_HOTEL_ADULTS, value).apply();
    }

    public static void saveHotelCheckinDate(Context context, ParamsStorageType type, LocalDate value) {
        saveLocalDateInternal(context, type, KEY_HOTEL_LOCATION_CHECKIN_DATE, value);
    }

    public static void saveHotelCheckoutDate(Context context, ParamsStorageType type, LocalDate value) {
        saveLocalDateInternal(context, type, KEY_HOTEL_LOCATION_CHECKOUT_DATE, value);
    }

    /**
     * Joins the ages with commas and writes them as one string. ["4", null, "", "11"] becomes
     * "4,MISSING,MISSING,11". A null or empty list stores "" rather than removing the key. The
     * comma is not escaped, so an item that contains one cannot be told apart from two items.
     */
    public static void saveHotelChildAges(Context context, ParamsStorageType type, List<String> items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            boolean isFirst = true;
            for (String item : items) {
                // Puts a separator only between items, never a leading or trailing one, and it
                // still counts a null item as a position.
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
        getSharedPreferences(context, type).edit().putInt(KEY_HOTEL_CHILDREN, value).apply();
    }

    public static void saveHotelNumRooms(Context context, ParamsStorageType type, int value) {
        getSharedPreferences(context, type).edit().putInt(KEY_HOTEL_LOCATION_NUM_ROOMS, value).apply();
    }

    /**
     * Interstitial data always goes to the SUBMITTED_REQUEST file, whatever store the caller works
     * with, under the key its type names. A null JSON string removes the key.
     */
    public static void saveInterstitialData(Context context, String jsonInterstitialData, InterstitialType interstitialType) {
        SharedPreferences.Editor editor = getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).edit();
        editor.putString(interstitialType.getKey(), jsonInterstitialData)
              .apply();
    }

    public static void saveLatestSearchTimestamp(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).edit();
        // Stores wall-clock epoch milliseconds from the system clock, so a clock change on the
        // device moves the stored value too.
        editor.putLong(KEY_LATEST_SEARCH_TIMESTAMP, Instant.now().toEpochMilli())
                .apply();
    }

    /**
     * Shared by the hotel check-in and check-out dates and the ground transfer date, so any format
     * change here affects all three.
     */
    private static void saveLocalDateInternal(final Context context, ParamsStorageType type, final String key, final LocalDate obj) {
        final String dateAsString = DateConverter.toString(obj);
        getSharedPreferences(context, type).edit().putString(key, dateAsString).apply();
    }

    public static void savePackageAdults(Context context, ParamsStorageType type, int value) {
        getSharedPreferences(context, type).edit().putInt(KEY_PACKAGE_ADULTS, value).apply();
    }

    /**
     * Each child slot has its own key, so clearing the second slot does not shift the third into
     * its place.
     */
    public static void savePackageChild1(Context context, ParamsStorageType type, int value) {
        getSharedPreferences(context, type).edit().putInt(KEY_PACKAGE_CHILD1, value).apply();
    }

    public static void savePackageChild2(Context context, ParamsStorageType type, int value) {
        getSharedPreferences(context, type).edit().putInt(KEY_PACKAGE_CHILD2, value).apply();
    }

    public static void savePackageChild3(Context context, ParamsStorageType type, int value) {
        getSharedPreferences(context, type).edit().putInt(KEY_PACKAGE_CHILD3, value).apply();
    }

    /**
     * One editor serves both branches and is applied once at the end, so clearing or writing all
     * ten keys is a single commit.
     */
    public static void savePackageDestination(Context context, ParamsStorageType type, PackageSearchDestinationParams args) {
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

    /**
     * Start and end dates go into the editor before the type is checked. An unknown strategy
     * throws before apply(), so the editor is dropped and nothing from this call is stored. Keys
     * that belong only to other strategy types are not removed, so the stored type string is what
     * tells which of days, amount and unit apply.
     */
    public static void savePackageFlex(Context context, ParamsStorageType type, PackageRalviLorStrategy ralviLorStrategy) {
        SharedPreferences.Editor editor = getSharedPreferences(context, type).edit();
        // A null strategy clears all six flex keys, including the type.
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
            editor
                    .putString(KEY_PACKAGE_FLEX_START_DATE, DateConverter.toString(ralviLorStrategy.getStartDate()))
                    .putString(KEY_PACKAGE_FLEX_END_DATE, DateConverter.toString(ralviLorStrategy.getEndDate()));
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
                throw new IllegalArgumentException("Unknown flex date strategy: " + ralviLorStrategy);
            }
        }
        editor.apply();
    }

    public static void savePackageOrigin(Context context, ParamsStorageType type, PackageSearchOriginParams args) {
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

    /**
     * The Boolean is unboxed by putBoolean, so a null value throws NullPointerException and
     * nothing is stored.
     */
    public static void saveRefundableSearch(Context context, Boolean refundable) {
        SharedPreferences.Editor editor = getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).edit();
        editor.putBoolean(KEY_FLIGHT_REFUNDABLE_SEARCH, refundable)
                .apply();
    }

    /**
     * Always written to the SUBMITTED_REQUEST file. A null tag removes the key.
     */
    public static void saveSearchTab(Context context, String tabTag) {
        getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).edit()
                .putString(KEY_TAB, tabTag)
                .apply();
    }

    /**
     * Maps each interstitial kind to its key in the SUBMITTED_REQUEST file. Every kind has its own
     * key, so saving one does not overwrite another.
     */
    public enum InterstitialType {

        FLIGHT(KEY_FLIGHT_INTERSTITIAL),
        MULTI_CITY_FLIGHT(KEY_MULTI_CITY_FLIGHT_INTERSTITIAL),
        HOTEL(KEY_HOTEL_INTERSTITIAL),
        CAR_SAME_DROP_OFF(KEY_CAR_INTERSTITIAL),
        CAR_DIFF_DROP_OFF(KEY_CAR_DIFF_DROP_OFF_INTERSTITIAL);

        private final String key;

        InterstitialType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

    }

}
