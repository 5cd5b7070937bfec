/*
 * Turns the active filters of hotel and car searches into localized label strings, and returns
 * null when a filter is missing or inactive. The car-count and price labels share
 * generateLabelForRangeFilter. That helper looks up the selected indices in the filter's values,
 * formats each one with a supplied function, and picks one of three string resources based on
 * which bounds are set. The stays location, stars and reviews labels build their strings inline.
 * Location labels choose miles or kilometres from PriceDisplayConfig, and prices are formatted
 * through PriceFormatter.
 */
package com.pelratra.android.elvavo.service

import android.content.Context
import androidx.annotation.StringRes
import app.pricing.PriceDisplayConfig
import com.pelratra.android.R
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.PriceRangeFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.search.hotels.filters.model.HotelLocationFilter
import com.pelratra.android.search.hotels.service.StaysLabelGenerator
import com.pelratra.android.search.cars.filter.CarsLabelGenerator

/**
 * Generates text describing the active filters of a search.
 */
class FilterLabelFormatter(
    private val priceFormatter: PriceFormatter,
    private val countryConfig: PriceDisplayConfig
) : StaysLabelGenerator, CarsLabelGenerator {
    /**
     * selectedMinimum and selectedMaximum are indices into values, not the values themselves. A
     * bound counts only when it is active and its index passes the range check. For example, with
     * values [1, 2, 3, 4, 5] and only the lower bound active at index 1, the result is the
     * low-only string filled with "2".
     */
    private fun generateLabelForRangeFilter(
        context: Context,
        filter: RangeFilter,
        rangeFormattingFunction: (Int) -> String,
        @StringRes bothBoundsActiveResId: Int,
        @StringRes upperBoundActiveResId: Int,
        @StringRes lowerBoundActiveResId: Int
    ): String? {
        val activeFilter = if (RangeFilter.isActive(filter)) filter else null
        if (activeFilter != null) {
            val values = activeFilter.values
            val selectedMinimum = activeFilter.selectedMinimum
            val selectedMaximum = activeFilter.selectedMaximum
            val lowerBoundActive = RangeFilter.isLowerBoundActive(activeFilter)
            val lowerBoundValid = lowerBoundActive && selectedMinimum >= 0 && selectedMinimum <= values.size
            val upperBoundActive = RangeFilter.isUpperBoundActive(activeFilter)
            val upperBoundValid = upperBoundActive && selectedMaximum >= 0 && selectedMaximum <= values.size
            val lowerBound = if (lowerBoundValid) rangeFormattingFunction(values[selectedMinimum]) else null
            val upperBound = if (upperBoundValid) rangeFormattingFunction(values[selectedMaximum]) else null
            // When exactly one bound is valid, its one-sided string is used. In every other case
            // both formatted bounds go into the range string, and either of them may be null.
            return when {
                lowerBoundValid && !upperBoundValid -> context.getString(lowerBoundActiveResId, lowerBound)
                !lowerBoundValid && upperBoundValid -> context.getString(upperBoundActiveResId, upperBound)
                else -> context.getString(bothBoundsActiveResId, lowerBound, upperBound)
            }
        }
        return null
    }

    /**
     * Values are read with getOrNull, so an index outside the list gives a null argument instead
     * of throwing. The one-sided cases check imperial units first. When both or neither bound is
     * active, the units alone choose between the miles and kilometre range strings.
     */
    override fun generateLabelForStaysLocation(context: Context, filter: HotelLocationFilter?): String? {
        if (filter != null) {
            val activeFilter = if (RangeFilter.isActive(filter)) filter else null
            if (activeFilter != null) {
                val locationName = activeFilter.selectedLocation
                val values = activeFilter.values.toList()
                val lowerBoundActive = RangeFilter.isLowerBoundActive(activeFilter)
                val upperBoundActive = RangeFilter.isUpperBoundActive(activeFilter)
                val lowerValue = values.getOrNull(activeFilter.selectedMinimum)
                val upperValue = values.getOrNull(activeFilter.selectedMaximum)
                val imperialDistanceUnits = countryConfig.isImperialDistanceUnits
                return when {
                    imperialDistanceUnits && lowerBoundActive && !upperBoundActive ->
                        context.getString(R.string.NO_OR_LOW_LOCATION_FILTER_LOW_ONLY_MILES, lowerValue, locationName)
                    imperialDistanceUnits && !lowerBoundActive && upperBoundActive ->
                        context.getString(R.string.NO_OR_LOW_LOCATION_FILTER_HIGH_ONLY_MILES, upperValue, locationName)
                    lowerBoundActive && !upperBoundActive ->
                        context.getString(R.string.NO_OR_LOW_LOCATION_FILTER_LOW_ONLY_KM, lowerValue, locationName)
                    !lowerBoundActive && upperBoundActive ->
                        context.getString(R.string.NO_OR_LOW_LOCATION_FILTER_HIGH_ONLY_KM, upperValue, locationName)
                    imperialDistanceUnits ->
                        context.getString(R.string.NO_OR_LOW_LOCATION_FILTER_RANGE_MILES, lowerValue, upperValue, locationName)
                    else ->
                        context.getString(R.string.NO_OR_LOW_LOCATION_FILTER_RANGE_KM, lowerValue, upperValue, locationName)
                }
            }
        }
        return null
    }

    override fun generateLabelForStaysStars(
        context: Context,
        isStarsProhibited: Boolean,
        filter: List<OptionFilter>?
    ): String? {
        // The list counts only when it is non-empty and holds an active entry. The label then
        // comes from the first selected entry, which need not be the entry that passed the active
        // check.
        val optionFilter = filter?.takeIf { it.isNotEmpty() && it.any { f -> OptionFilter.isActive(f) } }
        val activeFilter = optionFilter?.firstOrNull { it.isSelected }
        if (activeFilter != null) {
            // Compares labels with the list's last entry to tell whether the top option is
            // selected. The !! holds because activeFilter was found inside optionFilter.
            val isMaxValueSelected = activeFilter.label == optionFilter!!.last().label
            // For example, selecting the last option while stars are prohibited gives the
            // TOP_STARS_DISABLED string. Selecting any other option while stars are allowed gives
            // STARS_ENABLED.
            val formatString = when {
                isMaxValueSelected && isStarsProhibited -> R.string.NO_OR_LOW_STAR_FILTER_TOP_STARS_DISABLED_V2
                isMaxValueSelected && !isStarsProhibited -> R.string.NO_OR_LOW_STAR_FILTER_TOP_STARS_ENABLED_V2
                isStarsProhibited -> R.string.NO_OR_LOW_STAR_FILTER_STARS_DISABLED_V2
                else -> R.string.NO_OR_LOW_STAR_FILTER_STARS_ENABLED_V2
            }
            return context.getString(formatString, activeFilter.label)
        }
        return null
    }

    override fun generateLabelForStaysReviews(context: Context, filter: List<OptionFilter>?): String? {
        // Uses the same selection rule as the stars label: the first selected entry of a non-empty
        // list that has an active entry.
        val optionFilter = filter?.takeIf { it.isNotEmpty() && it.any { f -> OptionFilter.isActive(f) } }
        val activeFilter = optionFilter?.firstOrNull { it.isSelected }
        if (activeFilter != null) {
            return context.getString(R.string.NO_OR_LOW_REVIEW_SCORE_FILTER_V3, activeFilter.label)
        }
        return null
    }

    override fun generateLabelForCarsBags(context: Context, filter: RangeFilter?): String? {
        if (filter != null) {
            // Bag counts are printed as plain integers using toString.
            return generateLabelForRangeFilter(
                context,
                filter,
                { value: Int -> value.toString() },
                R.string.NO_OR_LOW_CARS_BAGS_FILTER_RANGE,
                R.string.NO_OR_LOW_CARS_BAGS_FILTER_HIGH_ONLY,
                R.string.NO_OR_LOW_CARS_BAGS_FILTER_LOW_ONLY
            )
        }
        return null
    }

    override fun generateLabelForCarsPassengers(context: Context, filter: RangeFilter?): String? {
        if (filter != null) {
            // Passenger counts are printed as plain integers, the same way as bags.
            return generateLabelForRangeFilter(
                context,
                filter,
                { value: Int -> value.toString() },
                R.string.NO_OR_LOW_CARS_PASSENGERS_FILTER_RANGE,
                R.string.NO_OR_LOW_CARS_PASSENGERS_FILTER_HIGH_ONLY,
                R.string.NO_OR_LOW_CARS_PASSENGERS_FILTER_LOW_ONLY
            )
        }
        return null
    }

    override fun generateLabelForPrice(context: Context, filter: PriceRangeFilter?, currencyCode: String?): String? {
        if (filter != null) {
            // Prices are rounded half up by PriceFormatter, and a null currencyCode is replaced
            // with an empty string before formatting.
            return generateLabelForRangeFilter(
                context,
                filter,
                { value: Int -> priceFormatter.formatPriceRoundedHalfUp(value, currencyCode ?: "") },
                R.string.NO_OR_LOW_PRICE_FILTER_RANGE_V3,
                R.string.NO_OR_LOW_PRICE_FILTER_HIGH_ONLY_V2,
                R.string.NO_OR_LOW_PRICE_FILTER_LOW_ONLY_V2
            )
        }
        return null
    }
}
