/*
 * A Retrofit interface for the account's travelers and the primary traveler's extras, returning
 * RxJava types. The traveler calls address a traveler by its id in the path. Car type, hotel
 * amenities, passports and emergency contacts carry no traveler id. Reads answer a Single of the
 * small wrapper classes declared below. Writes to passports, emergency contacts and their deletes
 * answer Completable, so they give no data back.
 */
package com.pelratra.android.appbase.profile.travelers.datasource

import com.pelratra.android.appbase.profile.travelers.model.EmergencyContact
import com.pelratra.android.appbase.profile.travelers.model.Passport
import com.pelratra.android.appbase.profile.travelers.model.Traveler
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The travelers of the signed-in account and the primary traveler's passports, preferences and emergency contacts. */
interface TravelerService {

    @GET("/i/api/account/travelers/v1")
    fun listTravelers(): Single<TravelersResponse>

    /**
     * Creating posts to the collection path without an id; updating puts to the traveler's own
     * path.
     */
    @POST("/i/api/account/travelers/v1")
    fun addTraveler(@Body traveler: Traveler): Single<Traveler>

    @PUT("/i/api/account/travelers/v1/{travelerId}")
    fun saveTraveler(@Path("travelerId") travelerId: String, @Body traveler: Traveler): Single<Traveler>

    /**
     * Unlike add and save, which answer one traveler, a delete answers the whole remaining list.
     */
    @DELETE("/i/api/account/travelers/v1/{travelerId}")
    fun deleteTraveler(@Path("travelerId") travelerId: String): Single<TravelersResponse>

    /** Answers the traveler without the program. */
    @DELETE("/i/api/account/travelers/v1/{travelerId}/loyalty/{code}")
    fun deleteLoyaltyProgram(@Path("travelerId") travelerId: String, @Path("code") code: String): Single<Traveler>

    @GET("/i/api/account/travelers/v1/{travelerId}/flightPreference")
    fun getTravelerFlightPreference(@Path("travelerId") travelerId: String): Single<FlightPreferenceResponse>

    /**
     * The answer nests the code two levels deep, carTypeChoice.carType, and either level may be
     * null.
     */
    @GET("/i/api/account/travelers/v1/carType")
    fun getTravelerCarType(): Single<CarTypeResponse>

    /**
     * Answers a bare list of choices rather than a wrapper object.
     */
    @GET("/i/api/account/travelers/v1/hotelAmenities")
    fun listTravelerHotelAmenities(): Single<List<HotelAmenityChoice>>

    @GET("/i/api/account/travelers/v1/passports")
    fun listTravelerPassports(): Single<PassportsResponse>

    /** Adds the passports without an id and updates the others. */
    @PUT("/i/api/account/travelers/v1/passports")
    fun updatePassports(@Body request: PassportsRequest): Completable

    /**
     * Removes one passport by its id, apart from updatePassports, which only adds and updates.
     */
    @DELETE("/i/api/account/travelers/v1/passports/{passportId}")
    fun deletePassport(@Path("passportId") passportId: String): Completable

    @GET("/i/api/account/travelers/v1/emergencyContacts")
    fun listEmergencyContacts(): Single<EmergencyContactsResponse>

    @PUT("/i/api/account/travelers/v1/emergencyContacts")
    fun updateEmergencyContacts(@Body contacts: List<EmergencyContact>): Completable

    /**
     * Takes no id and removes the emergency contacts together.
     */
    @DELETE("/i/api/account/travelers/v1/emergencyContacts")
    fun deleteEmergencyContacts(): Completable
}

/**
 * Wrapper shapes of the JSON bodies; the list fields default to empty.
 */
data class TravelersResponse(val travelers: List<Traveler> = emptyList())

data class FlightPreferenceResponse(val seatType: String? = null, val mealType: String? = null)

data class CarTypeResponse(val carTypeChoice: CarTypeChoice? = null)

data class CarTypeChoice(val carType: String? = null)

data class HotelAmenityChoice(val amenityType: String)

data class PassportsResponse(val passports: List<Passport> = emptyList())

data class PassportsRequest(val passports: List<Passport>)

data class EmergencyContactsResponse(val contacts: List<EmergencyContact> = emptyList())
