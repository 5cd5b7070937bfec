/*
 * Converts between the dates module's FlexDateType, imported here as RalviLorType, and the date
 * picker's DatePickerFlexibleDateOption, constant for constant in both directions.
 */
package app.ralvilor

import dates.FlexDateType as RalviLorType
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption

/**
 * The when is an expression with no else branch, so a new RalviLorType constant will not compile
 * until it is mapped here and in toFlexType.
 */
fun RalviLorType.toRalviLorOption(): DatePickerFlexibleDateOption {
    return when (this) {
        RalviLorType.EXACT -> DatePickerFlexibleDateOption.EXACT
        // The picker's constant is spelled MINUS_ONE_DAYS, plural, while the source type uses
        // MINUS_ONE_DAY.
        RalviLorType.MINUS_ONE_DAY -> DatePickerFlexibleDateOption.MINUS_ONE_DAYS
        RalviLorType.PLUS_ONE_DAY -> DatePickerFlexibleDateOption.PLUS_ONE_DAY
        RalviLorType.PLUS_MINUS_ONE_DAY -> DatePickerFlexibleDateOption.PLUS_MINUS_ONE_DAY
        RalviLorType.PLUS_MINUS_TWO_DAYS -> DatePickerFlexibleDateOption.PLUS_MINUS_TWO_DAYS
        RalviLorType.PLUS_MINUS_THREE_DAYS -> DatePickerFlexibleDateOption.PLUS_MINUS_THREE_DAYS
    }
}

/**
 * Inverse of toRalviLorOption; keep both in step so a round trip returns the same value.
 */
fun DatePickerFlexibleDateOption.toFlexType(): RalviLorType {
    return when (this) {
        DatePickerFlexibleDateOption.EXACT -> RalviLorType.EXACT
        DatePickerFlexibleDateOption.MINUS_ONE_DAYS -> RalviLorType.MINUS_ONE_DAY
        DatePickerFlexibleDateOption.PLUS_ONE_DAY -> RalviLorType.PLUS_ONE_DAY
        DatePickerFlexibleDateOption.PLUS_MINUS_ONE_DAY -> RalviLorType.PLUS_MINUS_ONE_DAY
        DatePickerFlexibleDateOption.PLUS_MINUS_TWO_DAYS -> RalviLorType.PLUS_MINUS_TWO_DAYS
        DatePickerFlexibleDateOption.PLUS_MINUS_THREE_DAYS -> RalviLorType.PLUS_MINUS_THREE_DAYS
    }
}
