package ui

import android.content.Context
import com.pelratra.android.common.calendar.domain.RalviLor
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import dates.FlexDateType
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Texts of the date picker's chips: a chosen date with how far it may move, and the name of each
 * flex choice (the calendar's flexible-date strings).
 */
class RalviLorFormatter(private val context: Context) {

    private val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)

    /** The date, followed by its flex text unless it is exact; null when no date is chosen. */
    fun formatRalviLor(ralviLor: RalviLor): String? {
        val date = ralviLor.value ?: return null
        val option = ralviLor.flexType.toFlexibleDateOption()
        val dateText = dateFormatter.format(date)
        return if (option == DatePickerFlexibleDateOption.EXACT) dateText else "$dateText ${context.getString(option.dateStringId)}"
    }

    /** The name of a flex choice, as the chip row shows it. */
    fun formatRalviLorType(type: FlexDateType): String = context.getString(type.toFlexibleDateOption().displayStringId)

    private fun FlexDateType.toFlexibleDateOption(): DatePickerFlexibleDateOption = when (this) {
        FlexDateType.EXACT -> DatePickerFlexibleDateOption.EXACT
        FlexDateType.MINUS_ONE_DAY -> DatePickerFlexibleDateOption.MINUS_ONE_DAYS
        FlexDateType.PLUS_ONE_DAY -> DatePickerFlexibleDateOption.PLUS_ONE_DAY
        FlexDateType.PLUS_MINUS_ONE_DAY -> DatePickerFlexibleDateOption.PLUS_MINUS_ONE_DAY
        FlexDateType.PLUS_MINUS_TWO_DAYS -> DatePickerFlexibleDateOption.PLUS_MINUS_TWO_DAYS
        FlexDateType.PLUS_MINUS_THREE_DAYS -> DatePickerFlexibleDateOption.PLUS_MINUS_THREE_DAYS
    }
}
