/*
 * Models the user's travel date choice as one of three forms. Each form is parcelable, so it can
 * be saved and restored.
 */
package com.pelratra.android.explore.model

import android.os.Parcelable
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import kotlinx.parcelize.Parcelize
import java.time.LocalDate
import java.time.YearMonth

sealed interface ExploreDatesSelection : Parcelable {

    @Parcelize
    data object Anytime : ExploreDatesSelection

    @Parcelize
    data class Months(
        val start: YearMonth,
        val end: YearMonth,
    ) : ExploreDatesSelection

    @Parcelize
    data class ExactDates(
        val start: LocalDate,
        val end: LocalDate,
        val startFlex: DatePickerFlexibleDateOption = DatePickerFlexibleDateOption.EXACT,
        val endFlex: DatePickerFlexibleDateOption = DatePickerFlexibleDateOption.EXACT,
    ) : ExploreDatesSelection
}
