package com.pelratra.android.appbase.profile.travelers.datasource

import com.pelratra.android.appbase.profile.travelers.model.CarType
import com.pelratra.android.appbase.profile.travelers.model.HotelAmenity
import com.pelratra.android.appbase.profile.travelers.model.TravelerRecord
import io.reactivex.rxjava3.core.Single
import lookups.Country
import lookups.MealOption
import lookups.SeatOption

/** The travelers of the signed-in account and the lookup lists their forms choose from. */
interface TravelerRepository {

    fun loadTravelerRecords(): Single<List<TravelerRecord>>

    /** First and last name of each traveler. */
    fun loadTravelerNames(): Single<List<Pair<String, String>>>

    /** Saves the record and answers every traveler as the service now holds them. */
    fun saveTraveler(travelerRecord: TravelerRecord): Single<List<TravelerRecord>>

    /** Deletes the traveler and answers the travelers that remain. */
    fun deleteTraveler(travelerId: String): Single<List<TravelerRecord>>

    fun loadCarTypes(): Single<List<CarType>>

    fun loadCountries(): Single<List<Country>>

    fun loadHotelAmenities(): Single<List<HotelAmenity>>

    fun loadLoyaltyPrograms(): Single<List<LookupLoyaltyProgram>>

    fun loadMealOptions(): Single<List<MealOption>>

    fun loadSeatOptions(): Single<List<SeatOption>>
}
