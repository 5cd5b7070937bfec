/*
 * Holds in one place the string keys used to put and read extras on smarty intents, so senders and
 * readers share identical keys. Each value carries a SmartyIntentBuilder or SmartyResults prefix,
 * which splits the keys into two groups.
 */
package com.pelratra.android.smarty

/**
 * Each const val is inlined into every caller, so a changed value takes effect only where the
 * calling code is rebuilt.
 */
object SmartyExtras {
    /**
     * The whole string, prefix included, is the key, and matching goes by this value, not by the
     * constant's name.
     */
    const val EXTRA_AIRPORTS_CLOSE_TO_USER = "SmartyIntentBuilder.EXTRA_AIRPORTS_CLOSE_TO_USER"
    const val EXTRA_CAR_HISTORY = "SmartyResults.EXTRA_CAR_HISTORY"
    const val EXTRA_CITY_IDS = "SmartyIntentBuilder.EXTRA_CITY_IDS"
    /**
     * The break across two lines is only layout; the key is one unbroken string.
     */
    const val EXTRA_CLEAR_RECENT_LOCATIONS_MESSAGE =
        "SmartyIntentBuilder.EXTRA_CLEAR_RECENT_LOCATIONS_MESSAGE"
    const val EXTRA_CURRENT_LOCATION = "SmartyResults.EXTRA_CURRENT_LOCATION"
    const val EXTRA_CURRENT_LOCATION_CONFIG = "SmartyIntentBuilder.EXTRA_CURRENT_LOCATION_CONFIG"
    const val EXTRA_CUSTOM_TEXT = "SmartyResults.EXTRA_CUSTOM_TEXT"
    const val EXTRA_ENABLE_CUSTOM_TEXT = "SmartyIntentBuilder.EXTRA_ENABLE_CUSTOM_TEXT"
    /**
     * Unlike the other keys, this value leaves out the EXTRA_ part that the constant name has, so
     * any code that uses the literal must use SmartyResults.EXPLORE.
     */
    const val EXTRA_EXPLORE = "SmartyResults.EXPLORE"
    const val EXTRA_EXPLORE_DEEPLINK_PARAMS = "SmartyIntentBuilder.EXTRA_EXPLORE_DEEPLINK_PARAMS"
    const val EXTRA_EXPLORE_OPTION_ENABLED = "SmartyIntentBuilder.EXTRA_EXPLORE_OPTION_ENABLED"
    const val EXTRA_EXPLORE_REQUEST = "SmartyIntentBuilder.EXTRA_EXPLORE_REQUEST"
    const val EXTRA_FLIGHT_HISTORY = "SmartyResults.EXTRA_FLIGHT_HISTORY"
    const val EXTRA_HIDE_MULTICITY_HISTORY = "SmartyIntentBuilder.EXTRA_HIDE_MULTICITY_HISTORY"
    const val EXTRA_HOTEL_HISTORY = "SmartyResults.EXTRA_HOTEL_HISTORY"
    const val EXTRA_INCLUDE_NEARBY_AIRPORTS = "SmartyResults.EXTRA_INCLUDE_NEARBY_AIRPORTS"
    const val EXTRA_IS_PRICE_ALERT = "SmartyIntentBuilder.EXTRA_IS_PRICE_ALERT"
    const val EXTRA_NEARBY_AIRPORTS_CONFIG = "SmartyIntentBuilder.EXTRA_NEARBY_AIRPORTS_CONFIG"
    const val EXTRA_ORIGIN_AIRPORT_CODE_FOR_POPULAR_RESULTS =
        "SmartyIntentBuilder.EXTRA_ORIGIN_AIRPORT_CODE_FOR_POPULAR_RESULTS"
    const val EXTRA_ORIGIN_CITY_NAME_FOR_POPULAR_RESULTS =
        "SmartyIntentBuilder.EXTRA_ORIGIN_CITY_NAME_FOR_POPULAR_RESULTS"
    const val EXTRA_PACKAGE_HISTORY = "SmartyResults.EXTRA_PACKAGE_HISTORY"
    const val EXTRA_POPULAR_FLIGHT_DESTINATION_ITEM =
        "SmartyResults.EXTRA_POPULAR_FLIGHT_DESTINATION_ITEM"
    const val EXTRA_POPULAR_HOTEL_DESTINATION_ITEM =
        "SmartyResults.EXTRA_POPULAR_HOTEL_DESTINATION_ITEM"
    const val EXTRA_RECENT_LOCATION = "SmartyResults.EXTRA_RECENT_LOCATION"
    const val EXTRA_RECENT_LOCATIONS_ENABLED = "SmartyIntentBuilder.EXTRA_RECENT_LOCATIONS_ENABLED"
    const val EXTRA_RECENT_LOCATIONS_TITLE = "SmartyIntentBuilder.EXTRA_RECENT_LOCATIONS_TITLE"
    const val EXTRA_RETURN_USER_SEARCH_REQUEST =
        "SmartyIntentBuilder.EXTRA_RETURN_USER_SEARCH_REQUEST"
    const val EXTRA_SEARCH_HISTORY_ENABLED = "SmartyIntentBuilder.EXTRA_SEARCH_HISTORY_ENABLED"
    const val EXTRA_SHOW_POPULAR_DESTINATIONS =
        "SmartyIntentBuilder.EXTRA_SHOW_POPULAR_DESTINATIONS"
    /**
     * The keys below are out of the alphabetical order used above, which has no effect on lookup.
     */
    const val EXTRA_GROUND_TRANSFER_HISTORY = "SmartyResults.EXTRA_GROUND_TRANSFER_HISTORY"
    const val EXTRA_SMARTY_HINT = "SmartyIntentBuilder.EXTRA_SMARTY_HINT"
    const val EXTRA_SMARTY_ITEM = "SmartyResults.EXTRA_SMARTY_ITEM"
    const val EXTRA_SMARTY_ITEM_INDEX = "SmartyResults.EXTRA_SMARTY_ITEM_INDEX"
    const val EXTRA_SMARTY_KIND = "SmartyIntentBuilder.EXTRA_SMARTY_KIND"
    const val EXTRA_TRANSITION_NAME = "SmartyIntentBuilder.EXTRA_TRANSITION_NAME"
    const val EXTRA_USER_SEARCH_REQUEST = "SmartyIntentBuilder.EXTRA_USER_SEARCH_REQUEST"
    /**
     * If two constants shared a value, one extra would overwrite the other in the same intent.
     * Each value here is distinct.
     */
    const val EXTRA_LANNENEX_DATA_BUNDLE = "SmartyResults.EXTRA_LANNENEX_DATA_BUNDLE"
}
