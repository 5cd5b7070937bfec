/*
 * Extension properties that turn each SearchVertical into what other layers need: a storage key,
 * an accessibility label and a sticky-header hint string resource, a save-for-later ProductType,
 * and a tracking Vertical (UNKNOWN for a null receiver). Each is a when expression with no else
 * branch, so adding an enum entry will not compile until every mapping here handles it.
 */
@file:JvmName("SearchVerticalKt")

package com.pelratra.android.search.common

import androidx.annotation.StringRes
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.trips.model.ProductType

/**
 * Lowercase keys; PACKAGES stores as "packages" while AccountHistorySearchType uses "packagetour"
 * for the same vertical, so the two sets of strings are not interchangeable.
 */
val SearchVertical.storageKey: String
    get() {
        return when (this) {
            SearchVertical.FLIGHTS -> "flights"
            SearchVertical.HOTELS -> "hotels"
            SearchVertical.CARS -> "cars"
            SearchVertical.PACKAGES -> "packages"
            SearchVertical.GROUND_TRANSPORTATION -> "ground_transportation"
        }
    }

@get:StringRes
val SearchVertical.label: Int
    get() = when (this) {
        SearchVertical.FLIGHTS -> R.string.ACCESSIBILITY_FRONT_DOOR_FLIGHTS
        SearchVertical.HOTELS -> R.string.ACCESSIBILITY_FRONT_DOOR_STAYS
        SearchVertical.CARS -> R.string.ACCESSIBILITY_FRONT_DOOR_CARS
        SearchVertical.PACKAGES -> R.string.ACCESSIBILITY_FRONT_DOOR_PACKAGES
        SearchVertical.GROUND_TRANSPORTATION -> R.string.GT_ACCESSIBILITY_FRONT_DOOR
    }

@get:StringRes
val SearchVertical.stickyHeaderHintResId: Int
    get() = when (this) {
        SearchVertical.FLIGHTS -> R.string.FIND_FLIGHT_STICKY_HEADER_HINT_V3
        SearchVertical.HOTELS -> R.string.FIND_STAYS_STICKY_HEADER_HINT_V3
        SearchVertical.CARS -> R.string.FIND_CAR_STICKY_HEADER_HINT_V3
        SearchVertical.PACKAGES -> R.string.FIND_PACKAGE_STICKY_HEADER_HINT_V3
        SearchVertical.GROUND_TRANSPORTATION -> R.string.FIND_GT_STICKY_HEADER_HINT_V3
    }

val SearchVertical.saveForLaterProductType: ProductType?
    get() = when (this) {
        SearchVertical.FLIGHTS -> ProductType.FLIGHT
        SearchVertical.HOTELS -> ProductType.HOTEL
        SearchVertical.CARS -> ProductType.CAR
        // These two verticals have no save-for-later type, so callers get null.
        SearchVertical.PACKAGES, SearchVertical.GROUND_TRANSPORTATION -> null
    }

val SearchVertical?.asLannenexVertical: Vertical
    get() = when (this) {
        SearchVertical.FLIGHTS -> Vertical.FLIGHTS
        SearchVertical.HOTELS -> Vertical.HOTELS
        SearchVertical.CARS -> Vertical.CARS
        SearchVertical.PACKAGES -> Vertical.PACKAGES
        SearchVertical.GROUND_TRANSPORTATION -> Vertical.GROUND_TRANSFER
        null -> Vertical.UNKNOWN
    }
