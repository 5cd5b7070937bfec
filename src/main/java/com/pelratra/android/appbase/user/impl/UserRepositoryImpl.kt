/*
 * Adapts the account preferences service to the repository interface. Each write passes the
 * entity's key to the matching service call: an id, an airline id, an airport code, or a place's
 * type name and location id. Each list read unwraps one field of the service's response, and a
 * null list becomes an empty one. The only state is one phone number response, which number reads,
 * updates and deletes write and getPhoneNumber replays first.
 */
package com.pelratra.android.appbase.user.impl

import app.account.api.AccountPreferencesApi
import app.user3.UserRepository
import com.pelratra.android.appbase.user.model.Airline
import com.pelratra.android.appbase.user.model.Airport
import com.pelratra.android.appbase.user.model.BookingSite
import com.pelratra.android.appbase.user.model.HotelChain
import com.pelratra.android.appbase.user.model.Place
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import verification.EditEmailRequest
import verification.EditEmailResponse
import verification.PhoneConfirmationRequest
import verification.PhoneNumberResponse
import verification.PlaceRequest
import verification.VerifyChangeEmailAddressRequest

/**
 * The signed-in user's preferences (airlines, airports, booking sites, hotel chains, places) and
 * contact details, read and written through the account preferences service. The phone number is
 * kept after it was read or changed: getPhoneNumber gives the kept one first, then the service's.
 * Clearing the profile forgets it.
 */
class UserRepositoryImpl(
    private val service: AccountPreferencesApi,
) : UserRepository {

    /**
     * Volatile because the Rx callbacks that write it and the getPhoneNumber subscription that
     * reads it may run on different threads.
     */
    @Volatile
    private var phoneNumber: PhoneNumberResponse? = null

    /**
     * fromAction defers the work, so the kept number is forgotten only when the returned
     * Completable is subscribed, not when this method is called.
     */
    override fun clearUserProfile(): Completable = Completable.fromAction { phoneNumber = null }

    /**
     * orEmpty turns a response without a list into an empty list, so the preferences screens need
     * no null check; the other list reads below do the same.
     */
    override fun getPreferredHotelChains(): Single<List<HotelChain>> =
        service.getPreferredHotelChains().map { it.hotelChains.orEmpty() }

    /**
     * Hotel chains are added and removed by id alone; their names are not sent.
     */
    override fun addPreferredHotelChain(hotelChain: HotelChain): Completable = service.addPreferredHotelChain(hotelChain.id)

    override fun removeHotelChain(hotelChain: HotelChain): Completable = service.removeHotelChain(hotelChain.id)

    override fun getSuggestedHotelChains(): Single<List<HotelChain>> =
        service.getSuggestedHotelChains().map { it.hotelChains.orEmpty() }

    override fun getAvoidedHotelChains(): Single<List<HotelChain>> =
        service.getAvoidedHotelChains().map { it.hotelChains.orEmpty() }

    override fun addAvoidedHotelChain(hotelChain: HotelChain): Completable = service.addAvoidedHotelChain(hotelChain.id)

    /**
     * Airline lists come from the response's airlines field.
     */
    override fun getPreferredAirlines(): Single<List<Airline>> = service.getPreferredAirlines().map { it.airlines.orEmpty() }

    /**
     * The preferred list is changed by the airline's id, unlike addAvoidedAirline below.
     */
    override fun addPreferredAirline(airline: Airline): Completable = service.addPreferredAirline(airline.airlineId)

    override fun deleteAirline(airline: Airline): Completable = service.deleteAirline(airline.airlineId)

    override fun getSuggestedAirlines(): Single<List<Airline>> = service.getSuggestedAirlines().map { it.airlines.orEmpty() }

    override fun getAvoidedAirlines(): Single<List<Airline>> = service.getAvoidedAirlines().map { it.airlines.orEmpty() }

    /** The avoid call takes the airline's name (its id when it has none). */
    override fun addAvoidedAirline(airline: Airline): Completable =
        service.addAvoidedAirline(airline.displayName ?: airline.airlineId)

    /**
     * Preferred and avoided booking sites come from the response's bookingProviders field.
     */
    override fun getPreferredBookingProviders(): Single<List<BookingSite>> =
        service.getPreferredBookingProviders().map { it.bookingProviders.orEmpty() }

    override fun addPreferredBookingProvider(bookingSite: BookingSite): Completable =
        service.addPreferredBookingProvider(bookingSite.id)

    override fun removeBookingProvider(bookingSite: BookingSite): Completable = service.removeBookingProvider(bookingSite.id)

    /**
     * Suggested booking sites come from the response's sources field, not bookingProviders.
     */
    override fun getSuggestedBookingProviders(): Single<List<BookingSite>> =
        service.getSuggestedBookingProviders().map { it.sources.orEmpty() }

    override fun getAvoidedBookingProviders(): Single<List<BookingSite>> =
        service.getAvoidedBookingProviders().map { it.bookingProviders.orEmpty() }

    override fun addAvoidedBookingProvider(bookingSite: BookingSite): Completable =
        service.addAvoidedBookingProvider(bookingSite.id)

    /**
     * Secondary airports are sent and removed by their airport code.
     */
    override fun getPreferredSecondaryAirports(): Single<List<Airport>> =
        service.getPreferredSecondaryAirports().map { it.airports.orEmpty() }

    override fun addPreferredSecondaryAirport(airport: Airport): Completable =
        service.addPreferredSecondaryAirport(airport.airportCode)

    override fun deleteSecondaryAirport(airport: Airport): Completable = service.deleteSecondaryAirport(airport.airportCode)

    override fun getSuggestedSecondaryAirports(): Single<List<Airport>> =
        service.getSuggestedSecondaryAirports().map { it.airports.orEmpty() }

    override fun getPlaces(): Single<List<Place>> = service.getPlaces().map { it.places.orEmpty() }

    override fun addPlace(request: PlaceRequest): Completable = service.addPlace(request)

    /**
     * The place is addressed by its type's enum name (for example "HOTEL") and its location id.
     * The request body carries the fields the user may have changed in place, name and
     * realDisplayName.
     */
    override fun editPlace(place: Place): Completable =
        service.editPlace(place.placeType.name, place.locationId, place.toRequest())

    /**
     * Deletes by the same type name and location id that editPlace uses.
     */
    override fun deletePlace(place: Place): Completable = service.deletePlace(place.placeType.name, place.locationId)

    /**
     * The kept number, then the account's, the stream left open; with no number on the account it completes, which its
     * caller (the account screen) reads as "no number stored".
     */
    override fun getPhoneNumber(): Observable<PhoneNumberResponse> =
        service.getPhoneNumber().doOnSuccess { phoneNumber = it.takeUnless { r -> r.phoneNumber.isNullOrEmpty() } }
            .filter { !it.phoneNumber.isNullOrEmpty() }
            .flatMapObservable { Observable.never<PhoneNumberResponse>().startWithItem(it) }
            .startWith(Maybe.fromCallable<PhoneNumberResponse> { phoneNumber })

    /**
     * The kept number is dropped only after the service confirms the delete. If the call fails,
     * getPhoneNumber still replays the old number first.
     */
    override fun deletePhoneNumber(): Completable = service.deletePhoneNumber().doOnComplete { phoneNumber = null }

    override fun editEmailAddress(newEmail: String): Single<EditEmailResponse> =
        service.editEmailAddress(EditEmailRequest(newEmail))

    override fun verifyEditEmailAddressVerificationCode(confirmationCode: String, requestId: String): Completable =
        service.verifyEditEmailAddressVerificationCode(VerifyChangeEmailAddressRequest(confirmationCode, requestId))

    override fun resendConfirmationEmail(): Completable = service.resendConfirmationEmail()

    /**
     * Only the number is set in the request; a code is sent later through updatePhoneNumber.
     */
    override fun sendPhoneConfirmationCode(phoneNumber: String): Completable =
        service.sendPhoneConfirmationCode(PhoneConfirmationRequest(phoneNumber = phoneNumber))

    /**
     * The kept number is set only after the service accepts the code. this.phoneNumber is needed
     * because the parameter has the same name as the field.
     */
    override fun updatePhoneNumber(phoneNumber: String, confirmationCode: String): Completable =
        service.updatePhoneNumber(PhoneConfirmationRequest(phoneNumber, confirmationCode))
            .doOnComplete { this.phoneNumber = PhoneNumberResponse(phoneNumber) }

    /**
     * Arguments are positional in the order PlaceRequest's constructor takes them.
     * placeDisplayName is not among them.
     */
    private fun Place.toRequest() = PlaceRequest(name, googlePlaceName, realDisplayName, cityId, locationId, placeType)
}
