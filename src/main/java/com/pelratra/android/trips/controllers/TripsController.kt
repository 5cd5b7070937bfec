package com.pelratra.android.trips.controllers

import com.pelratra.android.trips.model.SavedResult
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate

/**
 * The trips list's controller (SmartyContext implements it): here, the saved stays of the
 * upcoming trips.
 */
interface TripsController {

    /** The stays saved to upcoming trips with exactly these check-in and check-out dates. */
    fun getHotelSavedItems(checkinDate: LocalDate, checkoutDate: LocalDate?): Single<List<SavedResult>>
}
