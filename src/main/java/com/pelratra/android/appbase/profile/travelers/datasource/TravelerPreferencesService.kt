/*
 * A single Retrofit PUT that sends a TravelerPreferencesRequest as the body and completes with no
 * value. Each preference field may be null.
 */
package com.pelratra.android.appbase.profile.travelers.datasource

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.PUT

/** The primary traveler's travel preferences, all sent together. */
interface TravelerPreferencesService {

    @PUT("/i/api/account/travelers/v1/preferences")
    fun setTravelerPreferences(@Body request: TravelerPreferencesRequest): Completable
}

data class TravelerPreferencesRequest(
    val hotelAmenities: List<String>?,
    val carType: String?,
    val seatType: String?,
    val mealType: String?,
)
