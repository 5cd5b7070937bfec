package com.pelratra.android.search.hotels.model

/**
 * Why a stay is ranked for this user: booked, clicked or saved before.
 */
enum class DateType {
    PREVIOUSLY_BOOKED,
    PREVIOUSLY_CLICKED,
    PREVIOUSLY_SAVED,
}
