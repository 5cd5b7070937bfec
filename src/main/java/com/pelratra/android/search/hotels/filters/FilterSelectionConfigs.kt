/*
 * Looks up the selection configuration for a stay filter option. It picks, from the state's
 * configurations, the first entry whose config class matches that option and returns it as an
 * ItemsHolder.
 */
package com.pelratra.android.search.hotels.filters

import search.filter.selection.ItemsHolder
import search.filter.selection.SearchFilterConfigurationsState
import com.pelratra.android.search.hotels.filters.ui.StayFilterOption
import hotel.filter.config.AmenitiesStayFilterConfig
import hotel.filter.config.BookingSitesFilterConfig
import hotel.filter.config.CitiesStayFilterConfig
import hotel.filter.config.FilterConfig
import hotel.filter.config.FreebiesStayFilterConfig
import hotel.filter.config.NeighborhoodsStayFilterConfig
import hotel.filter.config.OthersFilterConfig
import hotel.filter.config.StyleFilterConfig
import hotel.filter.config.TypesOfStayFilterConfig

/**
 * The when has no else branch, so these eight options are all the StayFilterOption values, and any
 * new value must be mapped here. Each first() throws NoSuchElementException when the list holds no
 * config of the needed class; with duplicates, the earliest in list order wins.
 */
internal fun SearchFilterConfigurationsState<FilterConfig>.getSelectionConfigBy(
    type: StayFilterOption,
): ItemsHolder = when (type) {
    StayFilterOption.CITIES -> {
        configurations.filterIsInstance<CitiesStayFilterConfig>().first()
    }

    StayFilterOption.NEIGHBORHOODS -> {
        configurations.filterIsInstance<NeighborhoodsStayFilterConfig>().first()
    }

    StayFilterOption.AMENITIES -> {
        configurations.filterIsInstance<AmenitiesStayFilterConfig>().first()
    }

    StayFilterOption.BOOKING_PROVIDERS -> {
        configurations.filterIsInstance<BookingSitesFilterConfig>().first()
    }

    StayFilterOption.STYLE -> {
        configurations.filterIsInstance<StyleFilterConfig>().first()
    }

    StayFilterOption.OTHER -> {
        configurations.filterIsInstance<OthersFilterConfig>().first()
    }

    StayFilterOption.FREEBIES -> {
        configurations.filterIsInstance<FreebiesStayFilterConfig>().first()
    }

    StayFilterOption.TYPE_OF_STAY -> {
        configurations.filterIsInstance<TypesOfStayFilterConfig>().first()
    }
}
