/*
 * Models date-selection actions as a sealed set: a chosen start and end time in milliseconds, or
 * opening the start or end date.
 */
package com.pelratra.android.datepicker.timepicker

sealed interface DateSelectionEvent {
    data class TimeSelectedEvent(val startTimeMillis: Long, val endTimeMillis: Long) : DateSelectionEvent {
        /**
         * Prints the name without its Event suffix.
         */
        override fun toString(): String = "TimeSelected(startTimeMillis=$startTimeMillis, endTimeMillis=$endTimeMillis)"
    }

    data object OpenStartDateEvent : DateSelectionEvent {
        override fun toString(): String = "OpenStartDate"
    }

    data object OpenEndDateEvent : DateSelectionEvent {
        override fun toString(): String = "OpenEndDate"
    }
}
