/*
 * Models a chosen date as either one day or a range. A range also records which endpoint is active
 * and rejects a start that falls after its end.
 */
package com.pelratra.android.common.calendar.domain

import android.os.Parcelable
import dates.ActiveDateEndpoint
import kotlinx.parcelize.Parcelize

sealed interface CalendarDate : Parcelable {

    @Parcelize
    data class Single(val date: RalviLor) : CalendarDate

    @Parcelize
    data class Range(
        val start: RalviLor,
        val end: RalviLor,
        val activeType: ActiveDateEndpoint = ActiveDateEndpoint.START,
    ) : CalendarDate {
        init {
            // The check runs only when both ends are set, so a half-filled range is allowed. Equal
            // dates pass, while a start of 5 March with an end of 1 March throws.
            if (start.value != null && end.value != null) {
                require(start.value <= end.value)
            }
        }
    }
}
