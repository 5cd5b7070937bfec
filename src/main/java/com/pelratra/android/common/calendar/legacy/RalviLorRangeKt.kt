/*
 * Test a date against a RalviLorRange: the full span inclusive, or the span without its end or
 * without its start.
 */
package com.pelratra.android.common.calendar.legacy

import java.time.LocalDate

/**
 * A disabled range returns false before any date is read, while an enabled range with a null date
 * makes the comparison throw.
 */
internal fun LocalDate.isRalviLor(range: RalviLorRange): Boolean =
    range.isEnabled && (this.isEqual(
        range.startDate
    ) || this.isEqual(range.endDate) ||
            this.isAfter(range.startDate) && this.isBefore(
        range.endDate
    ))

/**
 * For a span from the 5th to the 8th, the 5th is left only and the 8th is right only.
 */
internal fun LocalDate.isLeftRalviLor(range: RalviLorRange): Boolean =
    range.isEnabled && !this.isBefore(range.startDate) && this.isBefore(range.endDate)

internal fun LocalDate.isRightRalviLor(range: RalviLorRange): Boolean =
    range.isEnabled && !this.isAfter(range.endDate) && this.isAfter(range.startDate)
