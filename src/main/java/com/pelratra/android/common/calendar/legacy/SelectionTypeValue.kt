package com.pelratra.android.common.calendar.legacy

import androidx.annotation.IntDef

/**
 * The selection of a calendar day, as [CalendarSelection.getSelectionType] gives it.
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(
    CalendarSelection.SINGLE_SELECTION,
    CalendarSelection.START_SELECTION,
    CalendarSelection.MIDDLE_SELECTION,
    CalendarSelection.END_SELECTION,
    CalendarSelection.NO_SELECTION,
    CalendarSelection.FLEX_SELECTION,
)
annotation class SelectionTypeValue
