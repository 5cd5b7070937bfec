/*
 * Turns flight search-result data into display strings: airline lines, airport titles, prices,
 * date summaries, filter and sort labels, and stop counts. Localized text comes from i18NUtils by
 * resource id. Airport titles and prices are handed to searchFormatter, and short dates to
 * dateFormatter. Date range summaries come from a FlexibleDateRangeFormatter built on each call.
 * The class keeps no mutable state, so its methods can be called in any order; formatAveragePrice
 * builds on formatPrice, and formatFilterTitle builds on formatFlightFilterName.
 */
package app.flight.format

import android.content.Context
import app.datetime.DateRangeFormatter
import app.search.title.SearchTitleFormatter
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.search.flight.data.FlexibleDateRangeFormatter
import com.pelratra.android.search.flight.data.model.SortType
import com.pelratra.android.search.flight.filters.ui.FilterSelection2
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import flight.filter.FlightFilterType
import java.time.LocalDate
import java.time.LocalDateTime

class SearchResultsFormatter(
    private val dateFormatter: DateRangeFormatter,
    private val i18NUtils: I18NUtils,
    private val searchFormatter: SearchTitleFormatter
) {

    /**
     * Builds up to three segments joined by " • ". The marketing airline names always come first
     * and give an empty string if the list is empty. The localized operated-by text follows only
     * when operating names exist, then the disclosures only when there are any. Each list is
     * joined with the default ", " separator. Example: names ["A","B"], no disclosures and
     * operating ["C"] give "A, B • " followed by the operated-by text with "C" filled in.
     */
    fun formatAirlineName(
        airlineNames: List<String>,
        airlineDisclosures: List<String>,
        operatingAirlineNames: List<String>
    ): String {
        return buildString {
            append(airlineNames.joinToString())
            if (operatingAirlineNames.isNotEmpty()) {
                append(" • ")
                append(
                    i18NUtils.getString(
                        com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.FLIGHT_RESULT_ROW_OPERATED_BY_TXT,
                        operatingAirlineNames.joinToString()
                    )
                )
            }
            if (airlineDisclosures.isNotEmpty()) {
                append(" • ")
                append(airlineDisclosures.joinToString())
            }
        }
    }

    fun formatAirportTitle(origin: FlightSearchAirportParams, destination: FlightSearchAirportParams): String {
        return searchFormatter.formatAirportTitle(origin, destination)
    }

    /**
     * Returns null whenever currencyCode is null, because formatPrice does. Otherwise the
     * formatted price is used as the argument of the localized average-price string.
     */
    fun formatAveragePrice(currencyCode: String?, averagePrice: Int): String? {
        return formatPrice(currencyCode, averagePrice)
            ?.let { i18NUtils.getString(com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.PRICE_FILTER_AVERAGE_PRICE, it) }
    }

    /**
     * A new FlexibleDateRangeFormatter is created on every call, with both trailing boolean flags
     * fixed to false. A null end date and null flex options are passed through unchanged.
     */
    fun formatDateSummary(
        context: Context,
        start: LocalDate,
        end: LocalDate?,
        startFlex: DatePickerFlexibleDateOption?,
        endFlex: DatePickerFlexibleDateOption?
    ): String {
        val flexibleDateRangeFormatter =
            FlexibleDateRangeFormatter(context, start, end, startFlex, endFlex, false, false)
        return flexibleDateRangeFormatter.formatDates()
    }

    /**
     * The when has no else branch, so a new FilterSelection2 case needs a branch here. Every
     * individual filter's title comes from formatFlightFilterName.
     */
    fun formatFilterTitle(selectedFilter: FilterSelection2): String {
        return when (selectedFilter) {
            FilterSelection2.AllFilters -> i18NUtils.getString(com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.FILTERS_ALL_FILTERS)
            is FilterSelection2.IndividualFilter -> formatFlightFilterName(selectedFilter.type)
        }
    }

    /**
     * Each FlightFilterType maps to exactly one title resource. The when has no else branch, so
     * adding an enum constant requires a title mapping here before the code compiles.
     */
    fun formatFlightFilterName(flightFilter: FlightFilterType): String {
        val titleId = when (flightFilter) {
            FlightFilterType.AIRLINES -> com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.filters_airlines_title
            FlightFilterType.STOPS -> com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.filters_stops_title
            FlightFilterType.DURATION -> com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.filters_duration_title
            FlightFilterType.AIRPORTS -> com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.filters_airports_title
            FlightFilterType.AIRCRAFT -> com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.FILTERS_EQUIPMENT_TITLE
            FlightFilterType.PRICE -> com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.filters_price_title
            FlightFilterType.TIMES -> com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.filters_times_title
            FlightFilterType.BAGS -> com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.filters_bags_title
            FlightFilterType.CABIN_CLASS -> com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.FILTERS_CABIN_TITLE
            FlightFilterType.BOOKING_SITES -> com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.FILTERS_BOOKING_SITES_TITLE
            FlightFilterType.FLIGHT_QUALITY -> com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.FILTER_FLIGHT_QUALITY_TITLE
            FlightFilterType.FLEX_DATES -> com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.FILTERS_FLEX_DATES_TITLE_SENTENCE_CASE
            FlightFilterType.TRANSPORTATION_OPTIONS -> com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.FILTER_TRANSPORTATION_OPTIONS_TITLE
            FlightFilterType.FLEXIBLE_OPTIONS -> com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.filters_flexible_options
            FlightFilterType.PAYMENT_METHODS -> com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.FILTER_PAYMENT_METHODS_TITLE
            FlightFilterType.LAYOVER_AIRPORTS -> com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.FILTER_LAYOVER_AIRPORT_TITLE
            FlightFilterType.INSTANT_BOOKING -> com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.FILTER_BOOK_ON_KAYAK_TITLE
        }
        return i18NUtils.getString(titleId)
    }


    /**
     * A null currencyCode gives null rather than a price without a currency. The Int price is
     * passed unchanged to searchFormatter.
     */
    fun formatPrice(currencyCode: String?, price: Int): String? = currencyCode?.let {
        searchFormatter.formatPrice(it, price)
    }

    fun formatShortDate(date: LocalDateTime): String {
        return dateFormatter.formatShortMonthDay(date)
    }

    /**
     * Each SortType carries its own string resource id in sortName, so adding a sort type needs no
     * change here.
     */
    fun formatSortLabel(selectedSort: SortType): String {
        return i18NUtils.getString(selectedSort.sortName)
    }

    /**
     * Any count above zero uses the plural resource. The count is passed twice: once to pick the
     * plural form and once as the format argument, so 2 yields the two-stops wording. Zero, and
     * any negative value, fall through to the nonstop label.
     */
    fun formatStops(numberOfStops: Int): String {
        return if (numberOfStops > 0) {
            i18NUtils.getQuantityString(
                com.pelratra.android.search.common.CommonResourceIds.PtcLabelKeys.STOPS_PLURAL,
                numberOfStops,
                numberOfStops
            )
        } else {
            i18NUtils.getString(com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings.FLIGHT_RESULTS_NONSTOP_LABEL)
        }
    }
}
