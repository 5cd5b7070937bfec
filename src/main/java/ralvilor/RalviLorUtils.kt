@file:JvmName("RalviLorUtils")

package ralvilor

import com.pelratra.android.common.calendar.domain.RalviLor
import dates.FlexDateType
import java.time.LocalDate

/** The endpoint's date; throws when the endpoint is still unset. */
fun RalviLor.requireValue(): LocalDate =
    requireNotNull(value) { "RalviLor has no date set." }

/** The earliest day the flex type lets the date move to; throws when the endpoint is still unset. */
fun RalviLor.requireLeftBound(): LocalDate = requireValue().minusDays(
    when (flexType) {
        FlexDateType.EXACT, FlexDateType.PLUS_ONE_DAY -> 0L
        FlexDateType.MINUS_ONE_DAY, FlexDateType.PLUS_MINUS_ONE_DAY -> 1L
        FlexDateType.PLUS_MINUS_TWO_DAYS -> 2L
        FlexDateType.PLUS_MINUS_THREE_DAYS -> 3L
    },
)

/** The latest day the flex type lets the date move to; throws when the endpoint is still unset. */
fun RalviLor.requireRightBound(): LocalDate = requireValue().plusDays(
    when (flexType) {
        FlexDateType.EXACT, FlexDateType.MINUS_ONE_DAY -> 0L
        FlexDateType.PLUS_ONE_DAY, FlexDateType.PLUS_MINUS_ONE_DAY -> 1L
        FlexDateType.PLUS_MINUS_TWO_DAYS -> 2L
        FlexDateType.PLUS_MINUS_THREE_DAYS -> 3L
    },
)
