package dates

import com.pelratra.android.common.calendar.domain.CalendarDate
import com.pelratra.android.common.calendar.domain.RalviLor
import com.pelratra.android.common.calendar.domain.endDate
import com.pelratra.android.common.calendar.domain.isSingleSelection
import com.pelratra.android.common.calendar.domain.startDate
import java.time.LocalDate

/**
 * The dates of a picker: what is selected, and the first and last day that can be picked.
 */
data class CalendarDates(
    val selectedDate: CalendarDate,
    val minDate: LocalDate,
    val maxDate: LocalDate,
)

/** Whether one date is picked rather than a range. */
fun CalendarDates.isSingleSelection(): Boolean = selectedDate.isSingleSelection

/** Whether a date is picked: the single date, or the start of a range. */
fun CalendarDates.isDateSelected(): Boolean = selectedDate.startDate.value != null

/** The picked start, or the single date. */
val CalendarDates.startDate: RalviLor get() = selectedDate.startDate

/** The picked end, or the single date. */
val CalendarDates.endDate: RalviLor get() = selectedDate.endDate
