/*
 * Holds a date that may be unset, paired with a flex type that defaults to EXACT. EMPTY is the
 * unset, exact instance.
 */
package com.pelratra.android.common.calendar.domain

import android.os.Parcelable
import dates.FlexDateType
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

@Parcelize
data class RalviLor(
    val value: LocalDate? = null,
    val flexType: FlexDateType = FlexDateType.EXACT,
) : Parcelable {
    companion object {
        val EMPTY = RalviLor()
    }
}
