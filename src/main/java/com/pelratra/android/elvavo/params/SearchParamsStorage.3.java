package com.pelratra.android.elvavo.params;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption;
import com.pelratra.android.core.server.model.business.CarsConfigClassType;
import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.search.flight.data.model.CabinType;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg;
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SearchParamsStorage {

    private static final String KEY_CAR_CLASS_TYPES = "CombinedSearchParamsStorage.KEY_CAR_CLASS_TYPES";

    private static final String KEY_CAR_DRIVER_AGE = "CombinedSearchParamsStorage.KEY_CAR_DRIVER_AGE";

    private static final String KEY_CAR_DROPOFF_DATE = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_DATE";

    private static final String KEY_CAR_DROPOFF_HOUR = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_HOUR";

    private static final String KEY_CAR_DROPOFF_MINUTE = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_MINUTE";

    private static final String KEY_CAR_DROPOFF_LOCATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_DISPLAY_NAME";

    private static final String KEY_CAR_DROPOFF_LOCATION_CITY_ID = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_CITY_ID";

    private static final String KEY_CAR_DROPOFF_LOCATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_AIRPORT_CODE";

    private static final String KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_PRIMARY";

    private static final String KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_SECONDARY";

    private static final String KEY_CAR_DROPOFF_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER";

    private static final String KEY_CAR_DROPOFF_LOCATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_TIME_ZONE_ID";

    private static final String KEY_CAR_DROPOFF_ADDRESS = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_ADDRESS";

    private static final String KEY_CAR_DROPOFF_LOCATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_SHORT_DISPLAY_NAME";

    private static final String KEY_CAR_PICKUP_DATE = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_DATE";

    private static final String KEY_CAR_PICKUP_HOUR = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_HOUR";

    private static final String KEY_CAR_PICKUP_MINUTE = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_MINUTE";

    private static final String KEY_CAR_PICKUP_LOCATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_DISPLAY_NAME";

    private static final String KEY_CAR_PICKUP_LOCATION_CITY_ID = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_CITY_ID";

    private static final String KEY_CAR_PICKUP_LOCATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_AIRPORT_CODE";

    private static final String KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_PRIMARY";

    private static final String KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_SECONDARY";

    private static final String KEY_CAR_PICKUP_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER";

    private static final String KEY_CAR_PICKUP_LOCATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_TIME_ZONE_ID";

    private static final String KEY_CAR_PICKUP_ADDRESS = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_ADDRESS";

    private static final String KEY_CAR_PICKUP_LOCATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_SHORT_DISPLAY_NAME";

    private static final String KEY_CAR_PAGE_TYPE = "CombinedSearchParamsStorage.KEY_CAR_PAGE_TYPE";

    /**
     * Every flight key must start with "CombinedSearchParamsStorage.KEY_FLIGHT".
     * clearFlightSubmittedRequestPreferences matches on that prefix, so a flight key named
     * otherwise would survive that clear.
     */
    private static final String KEY_FLIGHT_CHECKED_BAGS_COUNT = "CombinedSearchParamsStorage.KEY_FLIGHT_CHECKED_BAGS_COUNT";

    private static final String KEY_FLIGHT_CARRY_ON_BAGS_COUNT = "CombinedSearchParamsStorage.KEY_FLIGHT_CARRY_ON_BAGS_COUNT";

    private static final String KEY_FLIGHT_DEPARTURE_DATE = "CombinedSearchParamsStorage.KEY_FLIGHT_DEPARTURE_DATE";

    private static final String KEY_FLIGHT_DEPARTURE_FLEX = "CombinedSearchParamsStorage.KEY_FLIGHT_DEPARTURE_FLEX";

    private static final String KEY_FLIGHT_DESTINATION_AIRPORT_COUNT = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_AIRPORT_COUNT";

    private static final String KEY_FLIGHT_DESTINATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_AIRPORT_CODE";

    private static final String KEY_FLIGHT_DESTINATION_API_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_API_CODE";

    private static final String KEY_FLIGHT_DESTINATION_REGION_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_REGION_ID";

    private static final String KEY_FLIGHT_DESTINATION_FREE_REGION_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_FREE_REGION_ID";

    private static final String KEY_FLIGHT_DESTINATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_DISPLAY_NAME";

    private static final String KEY_FLIGHT_DESTINATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_SHORT_DISPLAY_NAME";

    private static final String KEY_FLIGHT_DESTINATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_SEARCH_FORM_PRIMARY";

    private static final String KEY_FLIGHT_DESTINATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_SEARCH_FORM_SECONDARY";

    private static final String KEY_FLIGHT_DESTINATION_CITY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_CITY_NAME";

    private static final String KEY_FLIGHT_DESTINATION_CITY_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_CITY_ID";

    private static final String KEY_FLIGHT_DESTINATION_LOCATION_TYPE = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_LOCATION_TYPE";

    private static final String KEY_FLIGHT_DESTINATION_INCLUDE_NEARBY_AIRPORTS = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_INCLUDE_NEARBY_AIRPORTS";

    private static final String KEY_FLIGHT_DESTINATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_TIME_ZONE_ID";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_DISPLAY_NAME";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SHORT_DISPLAY_NAME";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_PRIMARY";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_SECONDARY";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_AIRPORT_CODE";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_REGION_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_REGION_ID";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_FREE_REGION_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_FREE_REGION_ID";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_DISPLAY_NAME";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SHORT_DISPLAY_NAME";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_PRIMARY";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_SECONDARY";

    private static final String KEY_FLIGHT_MULTICITY_DEPARTURE_DATE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DEPARTURE_DATE";

    private static final String KEY_FLIGHT_MULTICITY_DEPARTURE_FLEX = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DEPARTURE_FLEX";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_CITY_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_CITY_ID";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_CITY_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_CITY_ID";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_LOCATION_TYPE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_LOCATION_TYPE";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_LOCATION_TYPE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_LOCATION_TYPE";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_INCLUDE_NEARBY_AIRPORTS = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_INCLUDE_NEARBY_AIRPORTS";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_INCLUDE_NEARBY_AIRPORTS = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_INCLUDE_NEARBY_AIRPORTS";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_TIME_ZONE_ID";

    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_TIME_ZONE_ID";

    private static final String KEY_FLIGHT_CABIN_CLASS = "CombinedSearchParamsStorage.KEY_FLIGHT_CABIN_CLASS";

    /**
     * Selects which SharedPreferences file a read or clear uses. The same KEY_ constants are used
     * in every file, so values from different storage types are kept apart by the file name, not
     * by the key.
     */
    public enum ParamsStorageType {

        SUBMITTED_REQUEST("CombinedSearchParamsStorage."),

        LIVE_STORE_FLIGHTS("FlightsParamsLiveStorage."),

        LIVE_STORE_HOTELS("HotelsParamsLiveStorage."),

        LIVE_STORE_CARS("CarsParamsLiveStorage"),

        LIVE_STORE_PACKAGES("PackagesParamsLiveStorage."),

        LIVE_STORE_GROUND_TRANSFER("SymeTorParamsLiveStorage.");

        String sharedPrefsNamePrefix;

        ParamsStorageType(String sharedPrefsNamePrefix) {
            this.sharedPrefsNamePrefix = sharedPrefsNamePrefix;
        }

        public String getSharedPrefsName() {
            // The file name is the prefix plus a fixed suffix. For example, SUBMITTED_REQUEST
            // gives "CombinedSearchParamsStorage.NAME_SHARED_PREFS_A33". Changing a prefix or the
            // suffix points the app at a different file, so values saved under the old name are no
            // longer read.
            return sharedPrefsNamePrefix + "NAME_SHARED_PREFS_A33";
        }

    }

    /**
     * Wipes all six files. Unlike the per-vertical clear methods, it does not call any setReset…
     * method.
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
     * Each per-vertical clear empties only that vertical's live-store file and then passes true to
     * that vertical's reset setter. Other files are untouched.
     */
    public static void clearCarsLiveStore(Context context) {
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_CARS).edit().clear().apply();
        setResetCarParams(context, true);
    }

    /**
     * Removes only flight entries from the submitted-request file and leaves car entries in place.
     * This includes the indexed multicity keys, because they share the same prefix plus an index.
     */
    public static void clearFlightSubmittedRequestPreferences(Context context) {
        SharedPreferences preferences = getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST);
        SharedPreferences.Editor editor = preferences.edit();
        // All removals go into one editor and are written by a single apply after the loop.
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith("CombinedSearchParamsStorage.KEY_FLIGHT")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public static void clearFlightsParamsLiveStore(Context context) {
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_FLIGHTS).edit().clear().apply();
        setResetFlightParams(context, true);
    }

    public static void clearSymeTorLiveStore(Context context) {
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_GROUND_TRANSFER).edit().clear().apply();
        setResetGroundTransportationParams(context, true);
    }

    public static void clearHotelsLiveStore(Context context) {
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_HOTELS).edit().clear().apply();
        setResetHotelParams(context, true);
    }

    public static void clearPackagesLiveStore(Context context) {
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_PACKAGES).edit().clear().apply();
        setResetPackageParams(context, true);
    }

    /**
     * Returns emptyItems only when nothing is stored under the key. If a string is stored, the
     * result is always a list. That list is empty when the string is not a JSON array, for example
     * when it is an object or malformed text.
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
                // The outer catch covers both a tokenizer failure and the cast failing when the
                // top-level value is not an array.
                Object jsonObj = new JSONTokener(serializedString).nextValue();
                JSONArray jsonArray = ((JSONArray) jsonObj);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element must be an object with string fields "filterKey" and "title".
                    // An element missing either is skipped without stopping the loop. For example,
                    // [{"filterKey":"a","title":"A"},{"title":"B"}] yields one entry.
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String filterKey = jsonObject.getString("filterKey");
                        String title = jsonObject.getString("title");
                        // imageUrl is optional. When it is absent, optString returns an empty
                        // string, not null.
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
        // Integer.MIN_VALUE marks "not stored". A stored age equal to Integer.MIN_VALUE would
        // therefore also return defaultAge.
        int driverAge = preferences.getInt(KEY_CAR_DRIVER_AGE, Integer.MIN_VALUE);
        return driverAge == Integer.MIN_VALUE ? defaultAge : driverAge;
    }

    @Nullable
    public static LocalDateTime getCarDropoffDateTime(
            Context context,
            ParamsStorageType storageType,
            @Nullable LocalDateTime defaultValue) {
        return getDateTimeInternal(context, storageType, KEY_CAR_DROPOFF_DATE, KEY_CAR_DROPOFF_HOUR, KEY_CAR_DROPOFF_MINUTE, defaultValue);
    }

    /**
     * A stored location is used only if its display name and at least one of city id or airport
     * code are present. Otherwise defaultValue is returned. All other fields may come back null,
     * and the placeholder flag falls back to false.
     */
    @Nullable
    public static CarSearchLocationParams getCarDropoffLocation(
            Context context,
            ParamsStorageType storageType,
            @Nullable CarSearchLocationParams defaultValue) {
        SharedPreferences preferences = getSharedPreferences(context, storageType);
        String locationDisplayName = preferences.getString(KEY_CAR_DROPOFF_LOCATION_DISPLAY_NAME, null);
        if (locationDisplayName == null) {
            return defaultValue;
        } else {
            String locationCityId = preferences.getString(KEY_CAR_DROPOFF_LOCATION_CITY_ID, null);
            String locationAirportCode = preferences.getString(KEY_CAR_DROPOFF_LOCATION_AIRPORT_CODE, null);
            // A display name with neither city id nor airport code is treated like no location and
            // falls through to defaultValue.
            if (locationCityId != null || locationAirportCode != null) {
                String locationSearchFormPrimary = preferences.getString(KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_PRIMARY, null);
                String locationSearchFormSecondary = preferences.getString(KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_SECONDARY, null);
                boolean isCurrentLocationPlaceholder = preferences.getBoolean(KEY_CAR_DROPOFF_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER, false);
                String locationTimeZoneId = preferences.getString(KEY_CAR_DROPOFF_LOCATION_TIME_ZONE_ID, null);
                String location = preferences.getString(KEY_CAR_DROPOFF_ADDRESS, null);
                String shortDisplayName = preferences.getString(KEY_CAR_DROPOFF_LOCATION_SHORT_DISPLAY_NAME, null);
                return new CarSearchLocationParams.CarSearchLocationParamsBuilder()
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
        return getDateTimeInternal(context, storageType, KEY_CAR_PICKUP_DATE, KEY_CAR_PICKUP_HOUR, KEY_CAR_PICKUP_MINUTE, defaultValue);
    }

    /**
     * Pickup mirrors the dropoff reader with the pickup keys. The same display-name and
     * city-id-or-airport-code rule applies.
     */
    @Nullable
    public static CarSearchLocationParams getCarPickupLocation(
            Context context,
            ParamsStorageType storageType,
            @Nullable CarSearchLocationParams defaultValue) {
        SharedPreferences preferences = getSharedPreferences(context, storageType);
        String locationDisplayName = preferences.getString(KEY_CAR_PICKUP_LOCATION_DISPLAY_NAME, null);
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
                return new CarSearchLocationParams.CarSearchLocationParamsBuilder()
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

    /**
     * Always reads from the submitted-request file, whatever storage type other car values use.
     */
    public static CarSearchPageType getCarSearchParamsPageType(Context context, CarSearchPageType defaultValue) {
        return getEnumInternal(context, ParamsStorageType.SUBMITTED_REQUEST, CarSearchPageType.class, KEY_CAR_PAGE_TYPE, defaultValue);
    }

    /**
     * Bag counts are read only from the submitted-request file.
     */
    public static int getCarryOnBagsCount(Context context, int defaultValue) {
        return getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).getInt(KEY_FLIGHT_CARRY_ON_BAGS_COUNT, defaultValue);
    }

    public static int getCheckedBagsCount(Context context, int defaultValue) {
        return getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).getInt(KEY_FLIGHT_CHECKED_BAGS_COUNT, defaultValue);
    }

    /**
     * Date and time live under three separate keys: a date string, an hour and a minute. All three
     * must be present to build a value.
     */
    @Nullable
    private static LocalDateTime getDateTimeInternal(
            Context context,
            ParamsStorageType storageType,
            String key,
            String hourKey,
            String minuteKey,
            @Nullable LocalDateTime defaultValue) {
        String dateString = getSharedPreferences(context, storageType).getString(key, null);
        int hour = getSharedPreferences(context, storageType).getInt(hourKey, -1);
        int minute = getSharedPreferences(context, storageType).getInt(minuteKey, -1);
        // -1 marks a missing hour or minute, so a date stored without its time returns
        // defaultValue.
        if (dateString == null || hour == -1 || minute == -1) {
            return defaultValue;
        } else {
            try {
                LocalDate localDate = CanonicalDateFormats.fromString(dateString);
                // A date string that does not parse, or an hour or minute outside the LocalTime
                // range (for example hour 24), throws. That exception is logged and defaultValue
                // is returned. Example: hour 14 and minute 30 give 14:30 on the parsed date.
                return localDate.atTime(hour, minute);
            } catch (Exception e) {
                Logger.crashlytics(e);
                return defaultValue;
            }
        }
    }

    /**
     * Enum values are stored by constant name. Renaming or removing a constant makes older stored
     * values unreadable. Those reads log the IllegalArgumentException and return defaultValue.
     * defaultValue may be null, and callers such as the multicity reader rely on null meaning
     * "absent".
     */
    private static <T extends Enum<T>> T getEnumInternal(Context context, ParamsStorageType storageType, Class<T> enumClass, String key, T defaultValue) {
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
        return getEnumInternal(context, storageType, CabinType.class, KEY_FLIGHT_CABIN_CLASS, defaultValue);
    }

    @Nullable
    public static LocalDate getFlightDepartureDate(
            Context context,
            ParamsStorageType storageType,
            @Nullable LocalDate defaultValue) {
        return getLocalDateInternal(context, storageType, KEY_FLIGHT_DEPARTURE_DATE, defaultValue);
    }

    public static DatePickerFlexibleDateOption getFlightDepartureFlex(Context context, ParamsStorageType storageType, DatePickerFlexibleDateOption defaultValue) {
        return getEnumInternal(context, storageType, DatePickerFlexibleDateOption.class, KEY_FLIGHT_DEPARTURE_FLEX, defaultValue);
    }

    /**
     * Builds a destination only when a display name and at least one of airport code, API code,
     * region id or free region id are stored. airportCount falls back to 0 and the nearby-airports
     * flag to false.
     */
    @Nullable
    public static FlightSearchAirportParams getFlightDestination(
            Context context,
            ParamsStorageType storageType,
            @Nullable FlightSearchAirportParams defaultValue) {
        SharedPreferences preferences = getSharedPreferences(context, storageType);
        String airportCode = preferences.getString(KEY_FLIGHT_DESTINATION_AIRPORT_CODE, null);
        String airportApiCode = preferences.getString(KEY_FLIGHT_DESTINATION_API_CODE, null);
        String regionId = preferences.getString(KEY_FLIGHT_DESTINATION_REGION_ID, null);
        String freeRegionId = preferences.getString(KEY_FLIGHT_DESTINATION_FREE_REGION_ID, null);
        String displayName = preferences.getString(KEY_FLIGHT_DESTINATION_DISPLAY_NAME, null);
        String shortDisplayName = preferences.getString(KEY_FLIGHT_DESTINATION_SHORT_DISPLAY_NAME, null);
        String cityName = preferences.getString(KEY_FLIGHT_DESTINATION_CITY_NAME, null);
        String locationType = preferences.getString(KEY_FLIGHT_DESTINATION_LOCATION_TYPE, null);
        int airportCount = preferences.getInt(KEY_FLIGHT_DESTINATION_AIRPORT_COUNT, 0);
        // Region-only destinations are accepted here. The multicity reader, by contrast, always
        // requires an airport code.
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

    /**
     * Reads leg i of a multicity search, always from the submitted-request file. Each key is the
     * base key with the index appended directly. For example, i = 2 reads
     * "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE2". Returns null when
     * the leg is incomplete.
     */
    @Nullable
    private static StreamingFlightSearchRequestLeg getFlightMulticityLeg(Context context, int i) {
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

        // A leg needs an origin code and name and a destination code and name. Region ids alone
        // are not enough for either end.
        if (airportCode != null && displayName != null && destinationAirportCode != null && destinationDisplayName != null) {
            LocalDate departureDate = getLocalDateInternal(context, storageType, KEY_FLIGHT_MULTICITY_DEPARTURE_DATE + i, null);
            // The null defaults make a missing or unreadable date or flex option come back as
            // null, which the next check turns into a null leg.
            DatePickerFlexibleDateOption departureFlex = getEnumInternal(context, storageType, DatePickerFlexibleDateOption.class, KEY_FLIGHT_MULTICITY_DEPARTURE_FLEX + i, null);
            if (departureDate != null && departureFlex != null) {
                String originCityId = preferences.getString(KEY_FLIGHT_MULTICITY_ORIGIN_CITY_ID + i, null);
                String destinationCityId = preferences.getString(KEY_FLIGHT_MULTICITY_DESTINATION_CITY_ID + i, null);
                boolean originIncludeNearbyAirports = preferences.getBoolean(KEY_FLIGHT_MULTICITY_ORIGIN_INCLUDE_NEARBY_AIRPORTS + i, false);
                boolean destinationIncludeNearbyAirports = preferences.getBoolean(KEY_FLIGHT_MULTICITY_DESTINATION_INCLUDE_NEARBY_AIRPORTS + i, false);
                String originTimeZoneId = preferences.getString(KEY_FLIGHT_MULTICITY_ORIGIN_TIME_ZONE_ID + i, null);
                String destinationTimeZoneId = preferences.getString(KEY_FLIGHT_MULTICITY_DESTINATION_TIME_ZONE_ID + i, null);
                // The origin is built without region ids. Only the destination carries region and
                // free region ids.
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

}
