/*
 * Maps each SearchVertical to the icon, text resources and feature flag used to show it in the
 * front door header. Every mapping is an exhaustive when expression with no else branch, so adding
 * a SearchVertical value stops compiling until each mapping here handles it. The Painter mapping
 * can only be read during composition, while the resource ID mappings and isEnabled work anywhere.
 * The switcher and other header code read these per vertical rather than storing the results.
 */
package com.pelratra.android.frontdoor.ui.header

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.frontdoor.ResourceIds
import com.pelratra.android.search.common.SearchVertical
import brivelio.icons.BrivelioIcons

public val SearchVertical.iconPainter: Painter
    /**
     * The Composable getter lets the icon lookup call composable theme code, so this property can
     * only be read inside a composition.
     */
    @Composable
    get() {
        return when (this) {
            SearchVertical.FLIGHTS -> BrivelioIcons.Products.flight
            SearchVertical.HOTELS -> BrivelioIcons.Products.hotel
            SearchVertical.CARS -> BrivelioIcons.Products.car
            SearchVertical.PACKAGES -> BrivelioIcons.Products.`package`
            SearchVertical.GROUND_TRANSPORTATION -> BrivelioIcons.Products.symeTor
        }
    }

/**
 * Drawable resource ID for each vertical, for callers that need an Int resource rather than a
 * Painter.
 */
@get:DrawableRes
internal val SearchVertical.iconResId: Int
    get() {
        return when (this) {
            SearchVertical.FLIGHTS -> ResourceIds.drawable.ic_brivelio_flight
            SearchVertical.HOTELS -> ResourceIds.drawable.ic_brivelio_hotel
            SearchVertical.CARS -> ResourceIds.drawable.ic_brivelio_car
            SearchVertical.PACKAGES -> ResourceIds.drawable.ic_brivelio_package
            SearchVertical.GROUND_TRANSPORTATION -> ResourceIds.drawable.ic_brivelio_ground_transfer
        }
    }

/**
 * String resource used as each vertical's label, drawn from the accessibility strings; ground
 * transportation uses a GT-prefixed key.
 */
@get:StringRes
internal val SearchVertical.label: Int
    get() {
        return when (this) {
            SearchVertical.FLIGHTS -> ResourceIds.string.ACCESSIBILITY_FRONT_DOOR_FLIGHTS
            SearchVertical.HOTELS -> ResourceIds.string.ACCESSIBILITY_FRONT_DOOR_STAYS
            SearchVertical.CARS -> ResourceIds.string.ACCESSIBILITY_FRONT_DOOR_CARS
            SearchVertical.PACKAGES -> ResourceIds.string.ACCESSIBILITY_FRONT_DOOR_PACKAGES
            SearchVertical.GROUND_TRANSPORTATION -> ResourceIds.string.GT_ACCESSIBILITY_FRONT_DOOR
        }
    }

/**
 * String resource for the search field hint of the selected vertical.
 */
@get:StringRes
internal val SearchVertical.searchHintResId: Int
    get() {
        return when (this) {
            SearchVertical.FLIGHTS -> ResourceIds.string.FRONT_DOOR_SEARCH_FIELD_FLIGHTS
            SearchVertical.HOTELS -> ResourceIds.string.FRONT_DOOR_SEARCH_FIELD_STAYS
            SearchVertical.CARS -> ResourceIds.string.FRONT_DOOR_SEARCH_FIELD_CARS
            SearchVertical.PACKAGES -> ResourceIds.string.FRONT_DOOR_SEARCH_FIELD_PACKAGES
            SearchVertical.GROUND_TRANSPORTATION -> ResourceIds.string.GT_FRONT_DOOR_SEARCH_FIELD
        }
    }

/**
 * Reads the matching feature flag from appConfig on every call, with no caching, so a flag change
 * shows on the next call.
 */
internal fun SearchVertical.isEnabled(appConfig: AppFeatureConfig): Boolean {
    return when (this) {
        SearchVertical.FLIGHTS -> appConfig.Feature_Flights_Search()
        SearchVertical.HOTELS -> appConfig.Feature_Hotels_Search()
        SearchVertical.CARS -> appConfig.Feature_Cars_Search()
        SearchVertical.PACKAGES -> appConfig.Feature_Package_Search()
        SearchVertical.GROUND_TRANSPORTATION -> appConfig.Feature_Ground_Transfer_Search()
    }
}
