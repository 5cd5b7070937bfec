package com.pelratra.android.search.flight.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An airline of a flight search response, by its code; name and logo may be missing.
 */
@Parcelize
data class Airline(
    val code: String,
    val name: String?,
    val logoUrl: String?,
) : Parcelable
