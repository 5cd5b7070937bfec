package com.pelratra.android.elvavo.params;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption;
import com.pelratra.android.core.server.model.business.CarsConfigClassType;
import com.pelratra.android.search.flight.data.model.CabinClass;
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchParamsStorage {

	public enum ParamsStorageType {
		SUBMITTED_REQUEST("CombinedSearchParamsStorage."),
		LIVE_STORE_FLIGHTS("FlightsParamsLiveStorage."),
		LIVE_STORE_HOTELS("HotelsParamsLiveStorage."),
		/**
		 * This prefix has no trailing dot, unlike the others, so the file is named
		 * "CarsParamsLiveStorageNAME_SHARED_PREFS_A33". Changing any prefix renames the
		 * preferences file, and values saved under the old name would no longer be read.
		 */
		LIVE_STORE_CARS("CarsParamsLiveStorage"),
		LIVE_STORE_PACKAGES("PackagesParamsLiveStorage."),
		LIVE_STORE_GROUND_TRANSFER("SymeTorParamsLiveStorage.");

		String sharedPrefsNamePrefix;

		ParamsStorageType(String sharedPrefsNamePrefix) {
			this.sharedPrefsNamePrefix = sharedPrefsNamePrefix;
		}

		public String getSharedPrefsName() {
			// The file name is the prefix plus a fixed suffix. For example, SUBMITTED_REQUEST
			// gives "CombinedSearchParamsStorage.NAME_SHARED_PREFS_A33". Each storage type
			// therefore has its own file, even though the keys inside are the same.
			return sharedPrefsNamePrefix + "NAME_SHARED_PREFS_A33";
		}
	}

	/**
	 * Every key carries the same "CombinedSearchParamsStorage." prefix whatever the storage type,
	 * because the storage types are kept apart by file name. These strings are persisted, so
	 * renaming one drops whatever was saved under it.
	 */
	private static final String KEY_CAR_PAGE_TYPE = "CombinedSearchParamsStorage.KEY_CAR_PAGE_TYPE";
	private static final String KEY_CAR_PICKUP_LOCATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_DISPLAY_NAME";
	private static final String KEY_CAR_PICKUP_LOCATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_SHORT_DISPLAY_NAME";
	private static final String KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_PRIMARY";
	private static final String KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_SECONDARY";
	private static final String KEY_CAR_PICKUP_LOCATION_CITY_ID = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_CITY_ID";
	private static final String KEY_CAR_PICKUP_LOCATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_AIRPORT_CODE";
	private static final String KEY_CAR_PICKUP_LOCATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_TIME_ZONE_ID";
	private static final String KEY_CAR_PICKUP_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER";
	private static final String KEY_CAR_PICKUP_HOUR = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_HOUR";
	private static final String KEY_CAR_PICKUP_MINUTE = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_MINUTE";
	private static final String KEY_CAR_DROPOFF_LOCATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_DISPLAY_NAME";
	private static final String KEY_CAR_DROPOFF_LOCATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_SHORT_DISPLAY_NAME";
	private static final String KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_PRIMARY";
	private static final String KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_SECONDARY";
	private static final String KEY_CAR_DROPOFF_LOCATION_CITY_ID = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_CITY_ID";
	private static final String KEY_CAR_DROPOFF_LOCATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_AIRPORT_CODE";
	private static final String KEY_CAR_DROPOFF_LOCATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_TIME_ZONE_ID";
	private static final String KEY_CAR_DROPOFF_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER";
	private static final String KEY_CAR_DROPOFF_HOUR = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_HOUR";
	private static final String KEY_CAR_DROPOFF_MINUTE = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_MINUTE";
	private static final String KEY_CAR_PICKUP_DATE = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_DATE";
	private static final String KEY_CAR_DROPOFF_DATE = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_DATE";
	private static final String KEY_CAR_DRIVER_AGE = "CombinedSearchParamsStorage.KEY_CAR_DRIVER_AGE";
	private static final String KEY_CAR_DROPOFF_ADDRESS = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_ADDRESS";
	private static final String KEY_CAR_PICKUP_ADDRESS = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_ADDRESS";
	private static final String KEY_CAR_CLASS_TYPES = "CombinedSearchParamsStorage.KEY_CAR_CLASS_TYPES";

	// Flights params
	private static final String KEY_FLIGHT_DEPARTURE_DATE = "CombinedSearchParamsStorage.KEY_FLIGHT_DEPARTURE_DATE";
	private static final String KEY_FLIGHT_DEPARTURE_FLEX = "CombinedSearchParamsStorage.KEY_FLIGHT_DEPARTURE_FLEX";
	private static final String KEY_FLIGHT_RETURN_FLEX = "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_FLEX";
	private static final String KEY_FLIGHT_CABIN_CLASS = "CombinedSearchParamsStorage.KEY_FLIGHT_CABIN_CLASS";
	private static final String KEY_FLIGHT_CARRY_ON_BAGS_COUNT = "CombinedSearchParamsStorage.KEY_FLIGHT_CARRY_ON_BAGS_COUNT";
	private static final String KEY_FLIGHT_CHECKED_BAGS_COUNT = "CombinedSearchParamsStorage.KEY_FLIGHT_CHECKED_BAGS_COUNT";

	/**
	 * Removes only the return flex entry. The departure flex and all other flight keys stay as
	 * they are.
	 */
	public static void removeFlightReturnFlex(Context context, ParamsStorageType type) {
		getSharedPreferences(context, type)
				.edit()
				.remove(KEY_FLIGHT_RETURN_FLEX)
				.apply();
	}

	/**
	 * Queues removal of one multicity leg's keys on the caller's editor. Nothing is written until
	 * the caller applies or commits that editor. The index is appended with no separator, so index
	 * 2 gives "...ORIGIN_AIRPORT_CODE2". Each name must match exactly the key the leg was saved
	 * under, or a stale value survives the removal.
	 */
	private static void removeSavedFlightMulticityLegAtIndex(SharedPreferences.Editor editor, int index) {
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

	/**
	 * Same as the leg removal above, but for the separate LEG_BUILDER key set. Clearing one set
	 * leaves the other untouched.
	 */
	private static void removeSavedFlightMulticityLegBuilderAtIndex(SharedPreferences.Editor editor, int index) {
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

	/**
	 * A null list stores a null string, which SharedPreferences treats as removing the key. An
	 * empty list stores "[]".
	 */
	public static void saveCarClassTypes(Context context, ParamsStorageType type, List<CarsConfigClassType> carClassTypes) {
		String carClassTypesString = null;
		if (carClassTypes != null) {
			JSONArray carClassTypesJson = new JSONArray();
			for (CarsConfigClassType carClassType : carClassTypes) {
				// An entry that throws while being built is skipped, so the saved array can be
				// shorter than the input list.
				try {
					JSONObject json = new JSONObject();
					json.put("filterKey", carClassType.getFilterKey());
					json.put("title", carClassType.getTitle());
					// putOpt leaves out "imageUrl" when the image path is null, so readers must
					// treat that field as optional.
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
		// A null age removes the key rather than storing a sentinel number, so a missing key means
		// no age was set.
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
		saveLocalDateInternal(context, type, KEY_CAR_DROPOFF_DATE, carDropoffDate);
	}

	public static void saveCarDropoffLocation(Context context, ParamsStorageType type, CarSearchLocationParams carDropoffLocation) {
		// A null location clears every pickup/dropoff field, including the address. This keeps
		// parts of an earlier location from mixing with a later one.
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
			// The flag is true when the location is a current-location placeholder or has a target
			// location. The target location itself is not stored; only this flag records that one
			// was set.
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

	/**
	 * carDropoffTime must not be null. Hour (0–23) and minute (0–59) go in separate int keys, and
	 * seconds are dropped: 14:30:45 is stored as 14 and 30.
	 */
	public static void saveCarDropoffTime(Context context, ParamsStorageType type, LocalTime carDropoffTime) {
		getSharedPreferences(context, type)
				.edit()
				.putInt(KEY_CAR_DROPOFF_HOUR, carDropoffTime.getHour())
				.putInt(KEY_CAR_DROPOFF_MINUTE, carDropoffTime.getMinute())
				.apply();
	}

	public static void saveCarPickupDate(Context context, ParamsStorageType type, LocalDate carPickupDate) {
		saveLocalDateInternal(context, type, KEY_CAR_PICKUP_DATE, carPickupDate);
	}

	public static void saveCarPickupLocation(Context context, ParamsStorageType type, CarSearchLocationParams carPickupLocation) {
		// A null location clears every pickup field, including the address. This keeps parts of an
		// earlier location from mixing with a later one.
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
			// The flag is true when the location is a current-location placeholder or has a target
			// location. The target location itself is not stored; only this flag records that one
			// was set.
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

	/**
	 * carPickupTime must not be null. Hour (0–23) and minute (0–59) go in separate int keys, and
	 * seconds are dropped: 09:05 is stored as 9 and 5.
	 */
	public static void saveCarPickupTime(Context context, ParamsStorageType type, LocalTime carPickupTime) {
		getSharedPreferences(context, type)
				.edit()
				.putInt(KEY_CAR_PICKUP_HOUR, carPickupTime.getHour())
				.putInt(KEY_CAR_PICKUP_MINUTE, carPickupTime.getMinute())
				.apply();
	}

	/**
	 * Always writes to the SUBMITTED_REQUEST file. No live storage type can be chosen here.
	 */
	public static void saveCarSearchParamsPageType(Context context, CarSearchPageType pageType) {
		saveEnumInternal(context, ParamsStorageType.SUBMITTED_REQUEST, KEY_CAR_PAGE_TYPE, pageType);
	}

	/**
	 * Always writes to the SUBMITTED_REQUEST file. The count is stored as given, with no range
	 * check.
	 */
	public static void saveCarryOnBagsCount(Context context, int carryOnBaggageCount) {
		getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST)
				.edit()
				.putInt(KEY_FLIGHT_CARRY_ON_BAGS_COUNT, carryOnBaggageCount)
				.apply();
	}

	/**
	 * Always writes to the SUBMITTED_REQUEST file. The count is stored as given, with no range
	 * check.
	 */
	public static void saveCheckedBagsCount(Context context, int checkedBaggageCount) {
		getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST)
				.edit()
				.putInt(KEY_FLIGHT_CHECKED_BAGS_COUNT, checkedBaggageCount)
				.apply();
	}

	/**
	 * enumValue must not be null. The constant is stored by name() rather than ordinal, so
	 * reordering constants is harmless. Renaming a constant leaves previously saved strings that
	 * no longer match it. apply() updates the in-memory preferences at once and writes to disk in
	 * the background.
	 */
	public static <T extends Enum<T>> void saveEnumInternal(Context context, ParamsStorageType type, String key, T enumValue) {
		getSharedPreferences(context, type)
				.edit()
				.putString(key, enumValue.name())
				.apply();
	}

	public static void saveFlightCabinClass(Context context, ParamsStorageType type, CabinClass cabinClass) {
		saveEnumInternal(context, type, KEY_FLIGHT_CABIN_CLASS, cabinClass);
	}

	public static void saveFlightDepartureDate(Context context, ParamsStorageType type, LocalDate departureDate) {
		saveLocalDateInternal(context, type, KEY_FLIGHT_DEPARTURE_DATE, departureDate);
	}

	public static void saveFlightDepartureFlex(Context context, ParamsStorageType type, DatePickerFlexibleDateOption flexibleDateOption) {
		saveEnumInternal(context, type, KEY_FLIGHT_DEPARTURE_FLEX, flexibleDateOption);
	}

}
