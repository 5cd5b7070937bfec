/*
 * Parcelable first and last dates carried by an explore deep-link action.
 */
package com.pelratra.android.explore.linking

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExploreActionDates(
    val firstDate: LocalDate,
    val lastDate: LocalDate,
) : Parcelable
