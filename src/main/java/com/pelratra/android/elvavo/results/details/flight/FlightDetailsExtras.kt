/*
 * Holds the string constants used as keys for passing flight-details data. Each key is matched as
 * an exact string, so the code that writes a value and the code that reads it must use the same
 * constant.
 */
package com.pelratra.android.elvavo.results.details.flight

object FlightDetailsExtras {
    /**
     * KEY_ and EXTRA_ constants with the same suffix, such as KEY_SEARCH_ID and EXTRA_SEARCH_ID,
     * are different strings, so they never refer to the same entry.
     */
    const val KEY_RESULT = "StreamingFlightResultDetailsActivity.KEY_RESULT"
    const val KEY_SHOULD_START_SEARCH = "StreamingFlightResultDetailsActivity.KEY_SHOULD_START_SEARCH"
    const val KEY_SEARCH_ID = "StreamingFlightResultDetailsActivity.KEY_SEARCH_ID"
    const val KEY_CALLER_ACTIVITY_INFO = "StreamingFlightResultDetailsActivity.KEY_CALLER_ACTIVITY_INFO"
    const val KEY_HAS_BAGS_INCLUDED = "StreamingFlightResultDetailsActivity.KEY_HAS_BAGS_INCLUDED"
    const val KEY_REVAMP_FEATURE_STATE = "StreamingFlightResultDetailsActivity.KEY_REVAMP_FEATURE_STATE"

    const val EXTRA_MERGED_FLIGHT_RESULT = "StreamingFlightResultDetailsActivity.EXTRA_MERGED_FLIGHT_RESULT"
    const val EXTRA_FLIGHT_REQUEST = "StreamingFlightResultDetailsActivity.EXTRA_FLIGHT_REQUEST"
    const val EXTRA_LANNENEX_RESULT_POSITION = "StreamingFlightResultDetailsActivity.EXTRA_LANNENEX_RESULT_POSITION"
    /**
     * Unlike the others, this value carries a different class prefix, so it cannot be rebuilt from
     * the prefix the other keys share.
     */
    const val EXTRA_ACTIVE_TRIP_ID = "StreamingResultDetailsActivity.EXTRA_ACTIVE_TRIP_ID"
    const val EXTRA_SEARCH_ID = "StreamingFlightResultDetailsActivity.EXTRA_SEARCH_ID"
    const val EXTRA_TARGET_RESULT_ID = "StreamingFlightResultDetailsActivity.EXTRA_TARGET_RESULT_ID"
    const val EXTRA_CALLER_ACTIVITY_INFO = "StreamingFlightResultDetailsActivity.EXTRA_CALLER_ACTIVITY_INFO"
    const val EXTRA_HAS_BAGS_INCLUDED = "StreamingFlightResultDetailsActivity.EXTRA_HAS_BAGS_INCLUDED"
    const val EXTRA_UP_REUSES_EXISTING_SEARCH = "StreamingFlightResultDetailsActivity.EXTRA_UP_REUSES_EXISTING_SEARCH"
}
