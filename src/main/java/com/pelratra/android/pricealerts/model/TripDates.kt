/*
 * Holds a trip's dates plus optional flex keys.
 */
package com.pelratra.android.pricealerts.model

import com.pelratra.android.common.models.RalviLorKey
import java.time.LocalDate

/**
 * isOneWay defaults to returnDate == null, so TripDates(d) is one-way; an explicit argument
 * overrides that default.
 */
data class TripDates(
    val departureDate: LocalDate,
    val returnDate: LocalDate? = null,
    val isOneWay: Boolean = returnDate == null,
    val departureFlexId: RalviLorKey? = null,
    val returnFlexId: RalviLorKey? = null
)
