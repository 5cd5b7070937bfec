/*
 * Converts between the date and stop fields stored on an ExploreQuery and the selection models
 * built from them. selectedDates and selectedStops read the query, while importDates writes a date
 * selection back through copy. A Months or ExactDates selection therefore survives a round trip
 * through the query.
 */
package app.explore2

import explore.DatesMode
import explore.DurationValue
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.explore.model.ExploreDatesSelection
import com.pelratra.android.explore.net.ExploreQuery
import java.time.LocalDate
import java.time.YearMonth

val ExploreQuery.selectedDates: ExploreDatesSelection
    get() {
        return when (datesMode) {
            DatesMode.ANYTIME -> ExploreDatesSelection.Anytime
            // Months mode keeps only the year and month of each bound, so any day-of-month stored
            // in firstDate or lastDate is dropped.
            DatesMode.MONTHS -> {
                val start = YearMonth.of(firstDate.year, firstDate.month)
                val end = YearMonth.of(lastDate.year, lastDate.month)
                ExploreDatesSelection.Months(start, end)
            }
            DatesMode.EXACT_DATES -> {
                ExploreDatesSelection.ExactDates(firstDate, lastDate, departureFlex, returnFlex)
            }
        }
    }

val ExploreQuery.selectedStops: DurationValue
    get() {
        // The stops string is compared with each option's parameter value, and null or any
        // unmatched string falls back to ANY.
        return when (stops) {
            DurationValue.NONSTOP.stopsParamValue -> DurationValue.NONSTOP
            DurationValue.ONE_STOP.stopsParamValue -> DurationValue.ONE_STOP
            else -> DurationValue.ANY
        }
    }

/**
 * Creates a copy of this [ExploreQuery] with the dates taken from [selectedDates].
 */
fun ExploreQuery.importDates(selectedDates: ExploreDatesSelection): ExploreQuery {
    // These defaults are what Anytime produces: today through today plus
    // MAX_MONTHS_TO_ADD_IN_QUERY months, with both flexes EXACT.
    var firstDate: LocalDate = LocalDate.now()
    var lastDate: LocalDate = LocalDate.now().plusMonths(ExploreQuery.MAX_MONTHS_TO_ADD_IN_QUERY)
    var departureFlex: DatePickerFlexibleDateOption = DatePickerFlexibleDateOption.EXACT
    var returnFlex: DatePickerFlexibleDateOption = DatePickerFlexibleDateOption.EXACT
    var datesMode = DatesMode.ANYTIME

    when (selectedDates) {
        is ExploreDatesSelection.Anytime -> {
            // Defaults set above
        }
        is ExploreDatesSelection.Months -> {
            // Use explicit months
            firstDate = selectedDates.start.atDay(1)
            // Month bounds are widened to whole months, e.g. Months(March, May) becomes March 1
            // through May 31.
            lastDate = selectedDates.end.atEndOfMonth()
            datesMode = DatesMode.MONTHS
        }
        is ExploreDatesSelection.ExactDates -> {
            // Use explicit dates
            firstDate = selectedDates.start
            lastDate = selectedDates.end
            departureFlex = selectedDates.startFlex
            returnFlex = selectedDates.endFlex
            datesMode = DatesMode.EXACT_DATES
        }
    }

    return copy(
        firstDate = firstDate,
        lastDate = lastDate,
        departureFlex = departureFlex,
        returnFlex = returnFlex,
        datesMode = datesMode
    )
}
