/*
 * A Retrofit interface of six GET endpoints, each answering one lookup list as an RxJava Single
 * that emits the decoded list once or fails. None takes parameters, and the paths differ only in
 * their last segment, so each call's answer depends on the endpoint alone.
 */
package com.pelratra.android.appbase.profile.travelers.datasource

import com.pelratra.android.appbase.profile.travelers.model.CarType
import com.pelratra.android.appbase.profile.travelers.model.HotelAmenity
import io.reactivex.rxjava3.core.Single
import lookups.Country
import lookups.MealOption
import lookups.SeatOption
import retrofit2.http.GET

/** The lookup lists of the traveler forms; they change seldom, so their answers may come from the HTTP cache. */
interface TravelerCachedService {

    @GET("/i/api/account/travelers/v1/lookups/carTypes")
    fun listCarTypes(): Single<List<CarType>>

    @GET("/i/api/account/travelers/v1/lookups/countries")
    fun listCountries(): Single<List<Country>>

    @GET("/i/api/account/travelers/v1/lookups/hotelAmenities")
    fun listHotelAmenities(): Single<List<HotelAmenity>>

    /**
     * Decodes into LookupLoyaltyProgram, whose name and logoPath may be absent while providerCode
     * must be there.
     */
    @GET("/i/api/account/travelers/v1/lookups/loyaltyPrograms")
    fun listLoyaltyPrograms(): Single<List<LookupLoyaltyProgram>>

    @GET("/i/api/account/travelers/v1/lookups/meals")
    fun listMealOptions(): Single<List<MealOption>>

    @GET("/i/api/account/travelers/v1/lookups/seats")
    fun listSeatOptions(): Single<List<SeatOption>>
}
