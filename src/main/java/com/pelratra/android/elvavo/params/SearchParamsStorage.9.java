package com.pelratra.android.elvavo.params;

import android.content.Context;
import com.pelratra.android.core.server.model.business.StaysConfigPropertyType;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchParamsStorage {

    public static void saveStaysPinnedStayId(Context context, ParamsStorageType storageType, String cid) {
        getSharedPreferences(context, storageType).edit().putString("CombinedSearchParamsStorage.KEY_STAYS_PINNED_STAY_ID", cid).apply();
    }

    public static void saveStaysPropertyTypes(Context context, ParamsStorageType storageType, List<StaysConfigPropertyType> propertyTypes) {
        String propertyTypesJson = null;

        if (propertyTypes != null) {
            JSONArray jsonArray = new JSONArray();

            for (StaysConfigPropertyType stayPropertyType : propertyTypes) {
                // A property type whose fields fail to serialize is dropped, and the rest are
                // still saved.
                try {
                    JSONObject item = new JSONObject();
                    item.put("filterKey", stayPropertyType.getFilterKey());
                    item.put("title", stayPropertyType.getTitle());
                    item.put("groupId", stayPropertyType.getGroupId());
                    // putOpt leaves out "imageUrl" when the path is null, so readers must treat
                    // that field as optional.
                    item.putOpt("imageUrl", stayPropertyType.getImagePath());
                    jsonArray.put(item);
                } catch (Exception ignore) {
                }
            }

            propertyTypesJson = jsonArray.toString();
        }

        // A null list stores a null string, which SharedPreferences treats as removing the key, so
        // readers see "absent" rather than an empty array. apply() updates memory at once and
        // writes to disk in the background.
        getSharedPreferences(context, storageType).edit().putString("CombinedSearchParamsStorage.KEY_STAYS_PROPERTY_TYPES", propertyTypesJson).apply();
    }

    public static void saveTransportationType(Context context, HashMap<String, String> transportationTyper) {
        String propertyTypesJson = null;

        if (transportationTyper != null) {
            JSONArray parentJsonArray = new JSONArray();

            // HashMap iteration order is unspecified, so the stored array order need not match
            // insertion order.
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

        // This always writes to the SUBMITTED_REQUEST storage, whatever storage the caller uses
        // elsewhere.
        getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).edit().putString("CombinedSearchParamsStorage.KEY_FLIGHT_TRANSPORTATION_TYPE", propertyTypesJson).apply();
    }

    public static void setResetCarParams(Context context, boolean isContextToBeReset) {
        setResetParams(context, "CombinedSearchParamsStorage.KEY_RESET_CAR_SEARCH_PARAMS", isContextToBeReset);
    }

    public static void setResetFlightParams(Context context, boolean isContextToBeReset) {
        setResetParams(context, "CombinedSearchParamsStorage.KEY_RESET_FLIGHT_SEARCH_PARAMS", isContextToBeReset);
    }

    public static void setResetGroundTransportationParams(Context context, boolean isContextToBeReset) {
        setResetParams(context, "CombinedSearchParamsStorage.KEY_RESET_GROUND_TRANSPORTATION_SEARCH_PARAMS", isContextToBeReset);
    }

    public static void setResetHotelParams(Context context, boolean isContextToBeReset) {
        setResetParams(context, "CombinedSearchParamsStorage.KEY_RESET_HOTEL_SEARCH_PARAMS", isContextToBeReset);
    }

    public static void setResetPackageParams(Context context, boolean isContextToBeReset) {
        setResetParams(context, "CombinedSearchParamsStorage.KEY_RESET_PACKAGE_SEARCH_PARAMS", isContextToBeReset);
    }

    /**
     * All reset flags share one preferences file that is separate from the per-storage-type files.
     */
    private static void setResetParams(Context context, String resetKey, boolean isContextToBeReset) {
        getSharedPreferences(context, "CombinedSearchParamsStorage.NAME_RESET_STORAGE_SHARED_PREFS").edit().putBoolean(resetKey, isContextToBeReset).apply();
    }

    /**
     * Each key names a stored preference entry. Changing a key strands values already saved under
     * the old one.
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

    public enum ParamsStorageType {
        SUBMITTED_REQUEST("CombinedSearchParamsStorage."),
        LIVE_STORE_FLIGHTS("FlightsParamsLiveStorage."),
        LIVE_STORE_HOTELS("HotelsParamsLiveStorage."),
        LIVE_STORE_CARS("CarsParamsLiveStorage"),
        LIVE_STORE_PACKAGES("PackagesParamsLiveStorage."),
        LIVE_STORE_GROUND_TRANSFER("SymeTorParamsLiveStorage.");

        String sharedPrefsNamePrefix;

        ParamsStorageType(String prefix) {
            this.sharedPrefsNamePrefix = prefix;
        }

        /**
         * For example, LIVE_STORE_FLIGHTS gives "FlightsParamsLiveStorage.NAME_SHARED_PREFS_A33".
         * The prefix is used as is, with no separator added.
         */
        public String getSharedPrefsName() {
            return sharedPrefsNamePrefix + "NAME_SHARED_PREFS_A33";
        }
    }
}
