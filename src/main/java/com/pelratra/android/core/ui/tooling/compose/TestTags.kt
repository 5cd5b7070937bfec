/*
 * Holds the string tags that Compose UI tests use to find elements, grouped in nested objects by
 * area: front-door header, sticky header, and a search form split into date and location tags.
 */
package com.pelratra.android.core.ui.tooling.compose

/**
 * A collection of tags used to target elements in Compose UI tests.
 */
object TestTags {

    /**
     * const val makes each tag a compile-time constant, which Java can read as a static field.
     */
    const val FRONT_DOOR_HEADER_TITLE = "front_door_header_title"

    object StickyHeaderTags {
        const val STICKY_HEADER_TITLE = "sticky_header_title"
        const val STICKY_HEADER_SUBTITLE = "sticky_header_subtitle"
        const val STICKY_HEADER_DATES = "sticky_header_dates"
        /**
         * Unlike the rest of this group, its value has no sticky_header_ prefix.
         */
        const val STICKY_HEADER_REQUEST_INFO_HEADER = "request_info_header"
        const val STICKY_HEADER_BACK = "sticky_header_back"
    }

    object SearchFormTags {

        const val INLINE_SEARCH_FORM = "inline_search_form"

        object DateTags {
            const val CHECK_IN_DATE = "check_in_date"
            const val CHECK_IN_DAY_OF_THE_WEEK = "check_in_day_of_the_week"
            const val CHECK_OUT_DATE = "check_out_date"
            const val CHECK_OUT_DAY_OF_THE_WEEK = "check_out_day_of_the_week"
            const val DESTINATION = "destination"
            const val DESTINATION_SECONDARY = "destination_secondary"
            const val PTC_TEXT = "ptc_text"
        }

        /**
         * No two tags in this object share a value, so finding a node by one of these tags cannot
         * match an element tagged with another.
         */
        object LocationTags {
            const val LOCATION_TEXT = "location_text"
            const val DROP_OFF_LOCATION_TEXT = "drop_off_location_text"
            const val PICKUP_LOCATION_TEXT = "pickup_location_text"
            const val DROP_OFF_LOCATION = "drop_off_location"
            const val PICKUP_LOCATION = "pickup_location"
            const val SAME_DROPOFF_TAB = "same_dropoff_tab"
            const val DIFFERENT_DROPOFF_TAB = "different_dropoff_tab"
        }
    }
}
