package com.pelratra.android.elvavo.params;

import app.packagesearch.PackageDestinationType;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import app.packages.flex.FlexUnit;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.server.model.business.StaysConfigPropertyType;
import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.core.util.Logger;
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
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

// Reads saved search parameters for the search forms from shared preferences.
public class SearchParamsStorage {

    /**
     * Names to be used for the SharedPreferences objects. Each way of storing a search has its own
     * prefix in front of a common name.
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

        /**
         * Each name is prefix plus a shared suffix. For example, LIVE_STORE_FLIGHTS gives
         * "FlightsParamsLiveStorage.NAME_SHARED_PREFS_A33". Changing a prefix or the suffix moves
         * reads to a different file, and previously saved values are no longer seen.
         */
        public String getSharedPrefsName() {
            return sharedPrefsNamePrefix + "NAME_SHARED_PREFS_A33";
        }
    }

    /**
     * The keys are fixed strings that must match the ones used when the data was written.
     */
    public enum InterstitialType {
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

    public static int getHotelChildren(Context appContext, ParamsStorageType type, int defaultChildren) {
        SharedPreferences sp = getSharedPreferences(appContext, type);
        // -1 marks an absent key, so a stored negative count also falls back to the default.
        int children = sp.getInt("CombinedSearchParamsStorage.KEY_HOTEL_CHILDREN", -1);
        return (children >= 0) ? children : defaultChildren;
    }

    public static int getHotelNumRooms(Context appContext, ParamsStorageType type, int defaultNumRooms) {
        SharedPreferences sp = getSharedPreferences(appContext, type);
        // No range check is made. Any stored value, including zero or a negative one, is returned
        // as is.
        return sp.getInt("CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NUM_ROOMS", defaultNumRooms);
    }

    /**
     * Retrieve the interstitial data from SharedPreferences.
     */
    public static String getInterstitialData(Context appContext, InterstitialType interstitialType) {
        // The interstitial is always read from the submitted-request file, whatever storage type
        // the forms use. Null means nothing is stored.
        SharedPreferences sp = getSharedPreferences(appContext, ParamsStorageType.SUBMITTED_REQUEST);
        return sp.getString(interstitialType.getKey(), null);
    }

    /**
     * @return Epoch time in milliseconds of the latest search. {@code 0} is returned if there is currently
     * no search stored in the SharedPreferences.
     */
    public static long getLatestSearchTimestamp(Context appContext) {
        // A return of 0 means no search has been stored. A real epoch timestamp is never 0.
        SharedPreferences sp = getSharedPreferences(appContext, ParamsStorageType.SUBMITTED_REQUEST);
        return sp.getLong("CombinedSearchParamsStorage.KEY_LATEST_SEARCH_TIMESTAMP", 0);
    }

    /**
     * A stored date that fails to parse is reported and replaced by the default. An absent key
     * returns the default without reporting.
     */
    private static LocalDate getLocalDateInternal(Context appContext, ParamsStorageType type, String key, LocalDate defaultDate) {
        SharedPreferences sp = getSharedPreferences(appContext, type);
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
        // The default applies only when the key is absent. A stored value is never validated.
        return sp.getInt("CombinedSearchParamsStorage.KEY_PACKAGE_ADULTS", defaultAdults);
    }

    public static int getPackageChild1(Context appContext, ParamsStorageType type, int defaultChild) {
        SharedPreferences sp = getSharedPreferences(appContext, type);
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
            // valueOf throws on a null name as well as an unknown one. Both leave locationType
            // null, which then forces the default below.
            locationType = PackageDestinationType.valueOf(locationTypeName);
        } catch (Exception ignored) {
            // invalid/not set
        }

        // Only these four fields are required, and empty strings count as missing. The short name,
        // secondary text, city, time zone and airport code may be null.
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

        // No stored type means no flex was saved, so nothing else is read.
        String flexType = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_TYPE", null);
        if (flexType == null) {
            return defaultFlex;
        }

        String s = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_START_DATE", null);
        String e = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_END_DATE", null);

        LocalDate startDate = null;
        LocalDate endDate = null;

        // A parse failure leaves the date null, which is handled by the check below.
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

        // All three strategies need a parsed date range, so either date being missing or
        // unparseable falls back before the flex type is looked at.
        if (startDate == null || endDate == null) {
            return defaultFlex;
        }

        PackageRalviLorStrategy flex;
        DateRange dateRange = new DateRange(startDate, endDate);

        // These values are matched exactly and are case sensitive. Any other stored type returns
        // the default rather than failing.
        switch (flexType) {
            case "exact": {
                flex = new ExactDatesStrategy(dateRange);
                break;
            }
            case "french": {
                // -1 marks an absent key. Zero is a valid amount and is kept.
                int amount = sp.getInt("CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_DAYS", -1);
                if (amount < 0) {
                    return defaultFlex;
                }

                flex = new FrenchFlexDaysStrategy(amount, dateRange);
                break;
            }
            case "german": {
                int amount = sp.getInt("CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_AMOUNT", -1);
                // The default of "" makes valueOf throw, so a missing unit ends up as null and
                // returns the default, the same as an unknown unit name.
                String unitString = sp.getString("CombinedSearchParamsStorage.KEY_PACKAGE_FLEX_UNIT", "");
                FlexUnit flexUnit = null;
                try {
                    flexUnit = FlexUnit.valueOf(unitString);
                } catch (Exception ignore) {
                }
                // A negative amount, either stored or the -1 marker, is treated as absent.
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

    /**
     * Null means no tab has been stored.
     */
    public static String getSearchTab(Context appContext) {
        SharedPreferences sp = getSharedPreferences(appContext, ParamsStorageType.SUBMITTED_REQUEST);
        return sp.getString("CombinedSearchParamsStorage.KEY_TAB", null);
    }

    public static String getStaysPinnedStayId(Context appContext, ParamsStorageType type, String defaultStayId) {
        SharedPreferences sp = getSharedPreferences(appContext, type);
        // The default is returned only when the key is absent. A stored value, even an empty one,
        // wins.
        return sp.getString("CombinedSearchParamsStorage.KEY_STAYS_PINNED_STAY_ID", defaultStayId);
    }

    public static List<StaysConfigPropertyType> getStaysPropertyTypes(Context appContext, ParamsStorageType type, List<StaysConfigPropertyType> defaultPropertyTypes) {
        SharedPreferences sp = getSharedPreferences(appContext, type);
        String s = sp.getString("CombinedSearchParamsStorage.KEY_STAYS_PROPERTY_TYPES", null);

        List<StaysConfigPropertyType> types = null;
        // A present but unparseable value gives an empty list, not the default. The default is
        // returned only when the key is absent.
        if (s != null) {
            types = new ArrayList<>();

            try {
                // If the top level is not an array, the cast throws. It is caught below, leaving
                // the empty list.
                JSONArray propertyArray = (JSONArray) new JSONTokener(s).nextValue();

                for (int i = 0; i < propertyArray.length(); i++) {
                    // An element missing filterKey, title or groupId is skipped on its own.
                    // imageUrl is optional, and optString yields "" when it is absent.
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

        // The list is non-null whenever the key exists, so an empty list here means stored but
        // unreadable.
        return (types != null) ? types : defaultPropertyTypes;
    }

    public static StaysSearchRequestLocation getStaysSearchLocation(Context appContext, ParamsStorageType type, StaysSearchRequestLocation defaultLocation) {
        SharedPreferences sp = getSharedPreferences(appContext, type);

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
        // Empty identifiers pass the check above but are skipped below. If the city id is null and
        // every stored identifier is empty, the result is CITY with an empty id.
        StaysSearchRequestLocationID locationId = new StaysSearchRequestLocationIDSimple(baseCityId != null ? baseCityId : "");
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
        if (!TextUtils.isEmpty(baseAirportCode)) {
            locationType = LocationType.AIRPORT;
            locationId = new StaysSearchRequestLocationIDAirport(baseAirportCode, airportApiCode);
        }
        // Only a flag is stored for coordinates. No latitude or longitude is read, so this id
        // always holds 0.0, 0.0. It overrides every identifier above, including an airport.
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
        // Each element needs both filterKey and title. Elements without them are skipped one by
        // one.
        String s = sp.getString("CombinedSearchParamsStorage.KEY_FLIGHT_TRANSPORTATION_TYPE", null);

        HashMap<String, String> types = null;
        // As with property types, a present but malformed value yields an empty map rather than
        // the default.
        if (s != null) {
            types = new HashMap<>();

            try {
                JSONArray propertyArray = (JSONArray) new JSONTokener(s).nextValue();

                for (int i = 0; i < propertyArray.length(); i++) {
                    try {
                        JSONObject jpt = propertyArray.getJSONObject(i);
                        String filterKey = jpt.getString("filterKey");
                        String title = jpt.getString("title");

                        // On a duplicate filterKey, the later entry's title replaces the earlier
                        // one.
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
        return isResetParams(context, "CombinedSearchParamsStorage.KEY_RESET_CAR_SEARCH_PARAMS");
    }

    public static boolean isResetFlightParams(Context context) {
        return isResetParams(context, "CombinedSearchParamsStorage.KEY_RESET_FLIGHT_SEARCH_PARAMS");
    }

    public static boolean isResetGroundTransportationParams(Context context) {
        return isResetParams(context, "CombinedSearchParamsStorage.KEY_RESET_GROUND_TRANSPORTATION_SEARCH_PARAMS");
    }

    public static boolean isResetHotelParams(Context context) {
        return isResetParams(context, "CombinedSearchParamsStorage.KEY_RESET_HOTEL_SEARCH_PARAMS");
    }

    public static boolean isResetPackageParams(Context context) {
        return isResetParams(context, "CombinedSearchParamsStorage.KEY_RESET_PACKAGE_SEARCH_PARAMS");
    }

    /**
     * Reset flags live in their own preferences file, separate from every ParamsStorageType. An
     * absent flag reads as false.
     */
    private static boolean isResetParams(Context context, String key) {
        SharedPreferences sp = getSharedPreferences(context, "CombinedSearchParamsStorage.NAME_RESET_STORAGE_SHARED_PREFS");
        return sp.getBoolean(key, false);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background. A
     * read right after this call already sees the date as removed.
     */
    public static void removeFlightReturnDate(Context appContext, ParamsStorageType type) {
        getSharedPreferences(appContext, type).edit()
                .remove("CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_DATE")
                .apply();
    }
}
