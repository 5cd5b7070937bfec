/*
 * Declares the user profile data contract in RxJava 3 types: reads return Single or Observable,
 * and writes return Completable. It covers preferred, suggested and avoided lists for hotel
 * chains, airlines and booking providers, preferred and suggested secondary airports, saved
 * places, and the phone number and email address with their confirmation steps. clearUserProfile
 * is inherited from UserProfileClearer and restated here.
 */
package app.user3

import app.user2.UserProfileClearer
import com.pelratra.android.appbase.user.model.BookingSite
import com.pelratra.android.appbase.user.model.Place
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import com.pelratra.android.appbase.user.model.Airline
import com.pelratra.android.appbase.user.model.Airport
import com.pelratra.android.appbase.user.model.HotelChain
import verification.PhoneNumberResponse as PhoneNumber
import verification.EditEmailResponse
import verification.PlaceRequest

interface UserRepository : UserProfileClearer {
    override fun clearUserProfile(): Completable

    /**
     * Removal methods are named differently by kind, as remove or delete. The avoided lists offer
     * only add, with no matching remove here.
     */
    fun getPreferredHotelChains(): Single<List<HotelChain>>
    fun addPreferredHotelChain(hotelChain: HotelChain): Completable
    fun removeHotelChain(hotelChain: HotelChain): Completable

    fun getSuggestedHotelChains(): Single<List<HotelChain>>
    fun getAvoidedHotelChains(): Single<List<HotelChain>>
    fun addAvoidedHotelChain(hotelChain: HotelChain): Completable

    fun getPreferredAirlines(): Single<List<Airline>>
    fun addPreferredAirline(airline: Airline): Completable
    fun deleteAirline(airline: Airline): Completable

    fun getSuggestedAirlines(): Single<List<Airline>>
    fun getAvoidedAirlines(): Single<List<Airline>>
    fun addAvoidedAirline(airline: Airline): Completable

    fun getPreferredBookingProviders(): Single<List<BookingSite>>
    fun addPreferredBookingProvider(bookingSite: BookingSite): Completable
    fun removeBookingProvider(bookingSite: BookingSite): Completable

    fun getSuggestedBookingProviders(): Single<List<BookingSite>>
    fun getAvoidedBookingProviders(): Single<List<BookingSite>>
    fun addAvoidedBookingProvider(bookingSite: BookingSite): Completable

    fun getPreferredSecondaryAirports(): Single<List<Airport>>
    fun addPreferredSecondaryAirport(airport: Airport): Completable
    fun deleteSecondaryAirport(airport: Airport): Completable

    fun getSuggestedSecondaryAirports(): Single<List<Airport>>

    /**
     * Places are added from a PlaceRequest but edited and deleted by Place.
     */
    fun getPlaces(): Single<List<Place>>
    fun addPlace(request: PlaceRequest): Completable
    fun editPlace(place: Place): Completable
    fun deletePlace(place: Place): Completable

    /**
     * The phone number comes as an Observable, so it may emit more than once, unlike the
     * Single-based reads.
     */
    fun getPhoneNumber(): Observable<PhoneNumber>
    fun deletePhoneNumber(): Completable

    /**
     * This is the only write that returns a response body; every other write returns Completable.
     */
    fun editEmailAddress(newEmail: String): Single<EditEmailResponse>
    fun verifyEditEmailAddressVerificationCode(
        confirmationCode: String,
        requestId: String
    ): Completable

    fun resendConfirmationEmail(): Completable
    fun sendPhoneConfirmationCode(phoneNumber: String): Completable
    fun updatePhoneNumber(phoneNumber: String, confirmationCode: String): Completable

}
