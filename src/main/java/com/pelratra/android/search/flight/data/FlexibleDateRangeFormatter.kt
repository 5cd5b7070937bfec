/*
 * Formats a flight date range and wraps each end in a flexibility string resource when one is set.
 * The start and end flex options are kept as fields and read by the decorate overrides, which wrap
 * the text produced by DateRangeFormatter. The same-month override switches to the
 * different-months layout when either end is flexible, so the flex wording sits next to a full
 * date on both sides.
 */
package com.pelratra.android.search.flight.data

import android.content.Context
import com.pelratra.android.appbase.DateRangeFormatter
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor

class FlexibleDateRangeFormatter(
    context: Context,
    start: TemporalAccessor,
    end: TemporalAccessor?,
    private val startFlex: DatePickerFlexibleDateOption?,
    private val endFlex: DatePickerFlexibleDateOption?,
    useFullMonthName: Boolean,
    handleDifferentYears: Boolean
) : DateRangeFormatter(context, start, end, useFullMonthName, handleDifferentYears) {

    /**
     * Shorter constructor that sets useFullMonthName to false and handleDifferentYears to true.
     */
    constructor(
        context: Context,
        start: TemporalAccessor,
        end: TemporalAccessor?,
        startFlex: DatePickerFlexibleDateOption?,
        endFlex: DatePickerFlexibleDateOption?
    ) : this(context, start, end, startFlex, endFlex, false, true)

    override fun decorateStartText(formatter: DateTimeFormatter, start: TemporalAccessor): String {
        // A null option, a null id or -1 all mean no wrapping. Otherwise the resource is used as a
        // format string, with the base-formatted start date as its only argument, so that resource
        // must accept one string argument.
        return if (startFlex?.dateStringId != null && startFlex.dateStringId != -1) {
            context.getString(startFlex.dateStringId, super.decorateStartText(formatter, start))
        } else super.decorateStartText(formatter, start)
    }

    override fun decorateEndText(formatter: DateTimeFormatter, end: TemporalAccessor): String {
        // Applies the same rule to the end side, using endFlex in place of startFlex.
        return if (endFlex?.dateStringId != null && endFlex.dateStringId != -1) {
            context.getString(endFlex.dateStringId, super.decorateEndText(formatter, end))
        } else super.decorateEndText(formatter, end)
    }

    // A flexible start or end date uses the different-months format
    override fun formatSameYearSameMonthDifferentDays(): String {
        return if (startFlex?.isFlexible == true || endFlex?.isFlexible == true) {
            formatSameYearDifferentMonths()
        } else super.formatSameYearSameMonthDifferentDays()
    }
}
