/*
 * Lists the stay filter sections shown in the UI. It maps HotelFilterCategory values onto these
 * sections and records which sections offer a select-all control.
 */
package com.pelratra.android.search.hotels.filters.ui

import com.pelratra.android.search.hotels.filters.HotelFilterCategory

enum class StayFilterOption {
    CITIES,
    NEIGHBORHOODS,
    AMENITIES,
    BOOKING_PROVIDERS,
    STYLE,
    FREEBIES,
    TYPE_OF_STAY,
    OTHER;

    companion object {
        /**
         * Only these three sections get select-all, as checked by hasSelectAllSupport.
         */
        private val filtersWithSelectAll = setOf(
            NEIGHBORHOODS,
            AMENITIES,
            BOOKING_PROVIDERS,
        )

        /**
         * Each category maps to the option of the same name. A null category or any other category
         * gives null, so callers must handle a missing section.
         */
        fun findOrNull(stayFilter: HotelFilterCategory?): StayFilterOption? {
            return when (stayFilter) {
                HotelFilterCategory.CITIES -> CITIES
                HotelFilterCategory.NEIGHBORHOODS -> NEIGHBORHOODS
                HotelFilterCategory.AMENITIES -> AMENITIES
                HotelFilterCategory.BOOKING_PROVIDERS -> BOOKING_PROVIDERS
                HotelFilterCategory.STYLE -> STYLE
                HotelFilterCategory.FREEBIES -> FREEBIES
                HotelFilterCategory.TYPE_OF_STAY -> TYPE_OF_STAY
                HotelFilterCategory.OTHER -> OTHER
                else -> null
            }
        }

        fun hasSelectAllSupport(optionFilter: StayFilterOption): Boolean {
            return optionFilter in filtersWithSelectAll
        }
    }
}
