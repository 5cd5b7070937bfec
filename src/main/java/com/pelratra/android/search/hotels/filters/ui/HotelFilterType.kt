/*
 * Maps each HotelGroupingType to the hint string used as its placeholder and to the SmartyType for
 * its search; both when blocks are exhaustive, so a new constant must be added to each.
 */
package com.pelratra.android.search.hotels.filters.ui

import com.pelratra.android.search.hotels.R
import smarty.api.SmartyType

internal val HotelGroupingType.placeholderRes: Int
    get() =
        when (this) {
            HotelGroupingType.PROPERTY_NAME -> R.string.SMARTY_PROPERTY_NAME_HINT
            HotelGroupingType.HOTEL_CHAIN -> R.string.SMARTY_HOTEL_CHAIN_HINT
        }

internal val HotelGroupingType.smartyType: SmartyType
    get() =
        when (this) {
            HotelGroupingType.PROPERTY_NAME -> SmartyType.PropertyName
            HotelGroupingType.HOTEL_CHAIN -> SmartyType.HotelChain
        }
