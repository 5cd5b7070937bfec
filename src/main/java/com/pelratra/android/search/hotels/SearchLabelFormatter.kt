/*
 * Turns search data, filter categories, sort types, price modes and distances into display
 * strings. Most methods pick a string resource and resolve it through i18NUtils. Prices go through
 * searchFormatter, and some choices depend on feature flags in appConfig, the distance units in
 * countryConfig, or server-provided names in applicationSettings. Filter titles pass from
 * formatFilterTitle to formatStayFilterTitle and then to formatStayFilterName. No state is kept
 * between calls.
 */
package com.pelratra.android.search.hotels

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.search.hotels.HotelsResources.HotelsStrings
import com.pelratra.android.search.hotels.filters.HotelFilterCategory
import com.pelratra.android.search.hotels.filters.StayFilterState
import com.pelratra.android.search.hotels.filters.ui.FilterItem
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.SortType
import app.search.title.SearchTitleFormatter
import hotel.filter.config.PriceMode
import hotel.filter.config.getPriceOptionsHotels
import hotel.filter.config.getTitleTextResId
import app.pricing.PriceDisplayConfig
import app.settings.ApplicationSettings

/**
 * Formatter to produce text labels from values in the data and domain layers, for use in the
 * presentation layer.
 */
class SearchLabelFormatter(
    private val i18NUtils: I18NUtils,
    private val appConfig: AppFeatureConfig,
    private val countryConfig: PriceDisplayConfig,
    private val applicationSettings: ApplicationSettings,
    private val searchFormatter: SearchTitleFormatter,
) {
    /**
     * A null search and a search without a currency code both give null.
     */
    fun formatFormattedPrice(
        currentSearch: HotelSearchData?,
        price: Int,
    ): String? = formatFormattedPrice(currentSearch?.currencyCode, price)

    fun formatFormattedPrice(
        currencyCode: String?,
        price: Int,
    ): String? {
        // With no currency code, no price text is produced, rather than a bare number.
        if (currencyCode == null) return null
        return searchFormatter.formatPrice(currencyCode, price)
    }

    private fun formatStayFilterName(stayFilter: HotelFilterCategory): String {
        // As a when expression over the enum this must stay exhaustive, so a new
        // HotelFilterCategory needs a branch here before it compiles.
        return when (stayFilter) {
            HotelFilterCategory.PRICE -> i18NUtils.getString(HotelsStrings.FILTERS_PRICE_TITLE)
            HotelFilterCategory.REVIEW_SCORE -> i18NUtils.getString(HotelsStrings.FILTERS_REVIEW_SCORE_TITLE)
            HotelFilterCategory.HOTEL_CLASS -> i18NUtils.getString(HotelsStrings.FILTERS_STARS_TITLE)
            HotelFilterCategory.AMENITIES -> i18NUtils.getString(HotelsStrings.FILTERS_AMENITIES_TITLE)
            HotelFilterCategory.FREEBIES -> i18NUtils.getString(HotelsStrings.FILTERS_FREEBIES_TITLE)
            HotelFilterCategory.TYPE_OF_STAY -> i18NUtils.getString(HotelsStrings.FILTERS_TYPE_OF_STAY_TITLE)
            HotelFilterCategory.LOCATION -> i18NUtils.getString(HotelsStrings.FILTERS_LOCATION_TITLE)
            HotelFilterCategory.NEIGHBORHOODS -> i18NUtils.getString(HotelsStrings.FILTERS_NEIGHBORHOOD_TITLE)
            HotelFilterCategory.STYLE -> i18NUtils.getString(HotelsStrings.FILTERS_AMBIENCE_TITLE)
            HotelFilterCategory.PROPERTY_NAME -> i18NUtils.getString(HotelsStrings.FILTERS_PROPERTY_NAME_TITLE)
            HotelFilterCategory.HOTEL_CHAIN -> i18NUtils.getString(HotelsStrings.FILTERS_HOTEL_CHAIN_TITLE)
            HotelFilterCategory.CITIES -> i18NUtils.getString(HotelsStrings.FILTERS_CITIES_TITLE)
            HotelFilterCategory.BOOKING_PROVIDERS -> i18NUtils.getString(HotelsStrings.FILTERS_BOOKING_SITES_TITLE)
            HotelFilterCategory.OTHER -> i18NUtils.getString(HotelsStrings.FILTERS_OTHER_TITLE)
        }
    }

    fun formatDistance(distance: Double): String {
        // Only the label unit changes; the distance is passed through as a format argument without
        // conversion, so it must already be in the unit shown.
        val stringId = if (countryConfig.isImperialDistanceUnits) {
            HotelsStrings.HOTEL_SEARCH_RESULT_DISTANCE_MILES
        } else {
            HotelsStrings.HOTEL_SEARCH_RESULT_DISTANCE_KILOMETERS
        }
        return i18NUtils.getString(stringId, distance)
    }

    fun formatFilterTitle(
        selectedFilter: FilterItem,
        filterState: StayFilterState,
    ): String {
        return when (selectedFilter) {
            // The combined filter entry gets one fixed label; single filters use their category
            // title.
            FilterItem.AllFilters -> i18NUtils.getString(HotelsStrings.FILTERS_ALL_FILTERS)
            is FilterItem.IndividualFilter -> formatStayFilterTitle(selectedFilter.type, filterState)
        }
    }

    fun formatPriceMode(stayPriceMode: PriceMode): String {
        // With the flag on, the name comes from the server-provided settings; otherwise it comes
        // from the mode's local string resource.
        return if (appConfig.Feature_Stays_Price_Mode_Display_Name()) {
            // The settings must hold a name for the mode's server key, because a missing name
            // throws here.
            applicationSettings.getHotelsPriceOptionServerDisplayName(stayPriceMode.getPriceOptionsHotels().serverHotelPriceModeKey)!!
        } else {
            i18NUtils.getString(stayPriceMode.getTitleTextResId())
        }
    }

    fun formatSortLabel(hotelSort: SortType): String? {
        val stringId = when (hotelSort) {
            // Returns from the whole function, so this sort has no label and callers must handle
            // null.
            SortType.POINTS -> return null

            SortType.DEALS -> HotelsStrings.HOTEL_SORT_OPTION_DEALS
            // The feature flag selects a different featured label; every other sort has exactly
            // one label.
            SortType.FEATURED -> if (appConfig.Feature_Stays_AU_Adscore_Disclaimer()) {
                HotelsStrings.HOTEL_SORT_OPTION_FEATURED_BY_US
            } else {
                HotelsStrings.HOTEL_SORT_OPTION_FEATURED
            }

            SortType.CHEAPEST -> HotelsStrings.HOTEL_SORT_OPTION_CHEAPEST
            SortType.CLOSEST -> HotelsStrings.HOTEL_SORT_OPTION_CLOSEST
            SortType.REVIEWS -> HotelsStrings.HOTEL_SORT_OPTION_REVIEWS
            SortType.STARS -> HotelsStrings.HOTEL_SORT_OPTION_STARS
        }
        return i18NUtils.getString(stringId)
    }

    fun formatStayFilterTitle(
        stayFilter: HotelFilterCategory,
        filterState: StayFilterState,
    ): String {
        // Only HOTEL_CLASS is affected. For example, when stars are prohibited it gets the hotel
        // class title instead of the stars title, and PRICE still gets the price title either way.
        return if (stayFilter == HotelFilterCategory.HOTEL_CLASS && filterState.isStarsProhibited) {
            i18NUtils.getString(HotelsStrings.FILTERS_HOTEL_CLASS_TITLE)
        } else {
            formatStayFilterName(stayFilter)
        }
    }
}
