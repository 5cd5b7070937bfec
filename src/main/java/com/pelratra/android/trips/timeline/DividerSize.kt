package com.pelratra.android.trips.timeline

/** The gap a divider leaves: between a day's events, after a day, or around notes. */
enum class DividerSize {
    SMALL,
    MEDIUM,
    LARGE,
}
