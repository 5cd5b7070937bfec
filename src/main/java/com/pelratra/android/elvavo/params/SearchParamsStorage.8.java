package com.pelratra.android.elvavo.params;

import android.content.Context;
import android.content.SharedPreferences;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;

public class SearchParamsStorage {

    // Each storage type keeps its values in its own shared preferences file.
    public enum ParamsStorageType {
        /**
         * The submitted request shares the key names used by the live stores. Only this prefix
         * gives it a separate file, so two constants must never share a prefix or they would
         * overwrite each other's values.
         */
        SUBMITTED_REQUEST("CombinedSearchParamsStorage."),
        LIVE_STORE_FLIGHTS("FlightsParamsLiveStorage."),
        LIVE_STORE_HOTELS("HotelsParamsLiveStorage."),
        /**
         * This prefix has no trailing dot, so its file is named
         * "CarsParamsLiveStorageNAME_SHARED_PREFS_A33". Editing it moves this type to a new file,
         * and the values stored earlier are left unread.
         */
        LIVE_STORE_CARS("CarsParamsLiveStorage"),
        LIVE_STORE_PACKAGES("PackagesParamsLiveStorage."),
        LIVE_STORE_GROUND_TRANSFER("SymeTorParamsLiveStorage.");

        String sharedPrefsNamePrefix;

        ParamsStorageType(String sharedPrefsNamePrefix) {
            this.sharedPrefsNamePrefix = sharedPrefsNamePrefix;
        }

        /**
         * The prefix is joined to the suffix with nothing in between. SUBMITTED_REQUEST, for
         * example, gives "CombinedSearchParamsStorage.NAME_SHARED_PREFS_A33". Changing a prefix or
         * the suffix points the type at a different file, and values already saved under the old
         * name are no longer read.
         */
        public String getSharedPrefsName() {
            return sharedPrefsNamePrefix + "NAME_SHARED_PREFS_A33";
        }
    }

    /**
     * Writes the stays location into the preferences file selected by storageType. The key strings
     * are identical for every storage type, and only the file keeps one type's values apart from
     * another's. A null location clears the stored location fields. A non-null one rewrites the
     * common fields and keeps a single type-specific ID. Every change goes through one editor, so
     * it is applied as a batch or, if an exception is thrown first, not at all.
     */
    public static void saveStaysLocation(Context context, ParamsStorageType storageType, StaysSearchRequestLocation location) {
        if (location == null) {
            // The removals are applied together, so a reader sees either the old fields or the
            // cleared ones, never a mix. KEY_STAYS_PLACE_ID and KEY_STAYS_CITY_ID_FOR_BUZZ are
            // cleared here alongside the hotel location keys.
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
            // The switch below throws NullPointerException if getLocationType() returns null, and
            // then none of these puts reach the file. Any getter here that returns null removes
            // its key, because putString with a null value acts as remove. The PLACE_NAME key
            // holds getEntityKey() and the PLACE_ID key holds getObjectID(), and readers must use
            // the same pairing. These common fields are written for every location type.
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
                // KEY_STAYS_PLACE_ID is separate from KEY_HOTEL_LOCATION_PLACE_ID, which holds the
                // object ID for every type. Only this case fills KEY_STAYS_PLACE_ID, and every
                // other case removes it.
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
                // KEY_GOOGLE_PLACE is written only here. Every other case removes it, so a later
                // save of a different type does not leave a stale place ID next to the new
                // location.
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
                // When adding a type-specific key, add a remove for it to every other case.
                // Otherwise its old value survives a change of location type and sits beside the
                // new type's ID.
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
                // This is the only case that casts the ID to StaysSearchRequestLocationIDAirport,
                // and it stores two values: the airport code and the API code. Every other case
                // casts to StaysSearchRequestLocationIDSimple. If a location's ID object does not
                // match its type, ClassCastException is thrown before apply, and none of this save
                // is persisted.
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
                // As in every case, one ID key is written and the rest are removed in the same
                // batch, so a read after apply finds only the landmark ID.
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
                // The stay's ID goes into the hotel ID key, and KEY_STAYS_PLACE_ID is removed.
                // Placing that remove after the put has no effect on the result, since the two
                // calls use different keys.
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
                // The ID string of an address location is stored under the base address key. Like
                // the others, this case removes every competing ID key, including
                // KEY_STAYS_PLACE_ID.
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
                // Only this case writes the coordinate key, and it writes a boolean rather than a
                // string. Every other case removes the key, so the flag exists only after a
                // coordinates save. Read it with getBoolean, because getString on a boolean entry
                // throws ClassCastException. No coordinate values are stored here, only the flag.
                case COORDINATES:
                    // The editor keeps one pending change per key, and the last call wins. The
                    // remove of the coordinate key in this chain is therefore replaced by the
                    // putBoolean further down, and the flag ends up stored as true.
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
                // A location type with no case here still gets the common fields written above.
                // The type-specific ID keys from the previous save are left as they were, so they
                // can belong to a different location than the display name now stored.
                default:
                    break;
            }

            // apply updates the in-memory preferences at once and writes to disk in the
            // background. It returns nothing, so a failed disk write is not reported to the
            // caller.
            edit.apply();
        }
    }
}
