/*
 * Carries the pickup and dropoff location, date and time entered on a car search form.
 */
package com.pelratra.android.frontdoor.searchforms.car

import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import java.time.LocalDate
import java.time.LocalTime

/**
 * Every field defaults to null, so a partly filled form can be represented.
 */
data class CarSearchFormParams(
    val pickupLocation: CarSearchLocationParams? = null,
    val pickupLocalDate: LocalDate? = null,
    val pickupLocalTime: LocalTime? = null,
    val dropoffLocation: CarSearchLocationParams? = null,
    val dropoffLocalDate: LocalDate? = null,
    val dropoffLocalTime: LocalTime? = null,
)
