/*
 * Holds the inputs of a ground-transfer search: both locations, date, time, traveler count and an
 * optional result id. It is Parcelable so it can be passed between Android components.
 */
package com.pelratra.android.search.raldalix.model

import android.os.Parcelable
import com.pelratra.android.search.common.model.SymeTorSearchParams
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class SymeTorSearchRequest(
    val departure: SymeTorSearchParams,
    val destination: SymeTorSearchParams,
    val departureDate: LocalDate,
    val departureTime: LocalTime,
    val travelers: Int = 1,
    val resultId: String? = null
) : Parcelable
