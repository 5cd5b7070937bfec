/*
 * Implements TravelerRepository with RxJava on top of three services. Loading turns each traveler
 * in a list response into a TravelerRecord, then adds flight, passport, car, hotel and
 * emergency-contact data, but only for a traveler whose isPrimaryTraveler is true; other travelers
 * pass through unchanged. Saving runs a fixed chain: add or save the traveler, delete dropped
 * loyalty programs, push preferences, bulk-update and then delete passports, replace the emergency
 * contact, and finally reload every record. Service calls are placed on the io scheduler and
 * in-memory diffing on computation.
 */
package com.pelratra.android.appbase.profile.travelers.datasource

import com.pelratra.android.appbase.profile.travelers.model.CarType
import com.pelratra.android.appbase.profile.travelers.model.EmergencyContact
import com.pelratra.android.appbase.profile.travelers.model.HotelAmenity
import com.pelratra.android.appbase.profile.travelers.model.Traveler
import com.pelratra.android.appbase.profile.travelers.model.TravelerLoyaltyProgram
import com.pelratra.android.appbase.profile.travelers.model.TravelerRecord
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import lookups.Country
import lookups.MealOption
import lookups.SeatOption
import schedulers.SchedulersProvider

class TravelerDataSourceImpl(private val schedulersProvider: SchedulersProvider, private val travelerService: TravelerService, private val travelerCachedService: TravelerCachedService, private val travelerPreferencesService: TravelerPreferencesService) : TravelerRepository {

    /**
     * A blank car type string is stored as null, so an empty choice and a missing choice look the
     * same in the record.
     */
    private fun loadCarTypePreferenceIntoTravelerRecord(singleTraveler: TravelerRecord): Single<TravelerRecord> = if (singleTraveler.traveler.isPrimaryTraveler == true) {
        travelerService.getTravelerCarType()
                .map { singleTraveler.copy(carType = it.carTypeChoice?.carType?.takeUnless { i -> i.isEmpty() }) }
    } else {
        Single.just(singleTraveler)
    }

    /**
     * Each record passes through the five loaders in turn, and each loader only calls a service
     * for the primary traveler. An empty travelers list yields an empty list. Because
     * flatMapSingle merges results as they complete, the collected order can differ from the
     * response order when the inner calls finish at different times.
     */
    private fun loadCompleteTravelerRecord(source: Single<TravelersResponse>): Single<List<TravelerRecord>> = source.flatMapObservable { Observable.fromIterable(it.travelers) }
            .map { TravelerRecord(traveler = it) }
            .flatMapSingle { loadFlightPreferencesIntoTravelerRecord(it) }
            .flatMapSingle { loadPassportsIntoTravelerRecord(it) }
            .flatMapSingle { loadCarTypePreferenceIntoTravelerRecord(it) }
            .flatMapSingle { loadHotelAmenityPreferencesIntoTravelerRecord(it) }
            .flatMapSingle { loadEmergencyContactIntoTravelerRecord(it) }
            .collectInto<List<TravelerRecord>>(ArrayList(), { list, traveler -> (list as MutableList<TravelerRecord>).add(traveler) })

    /**
     * Only the first contact is kept for editing, but the ids of all returned contacts are
     * remembered. updateEmergencyContact uses those ids to decide whether to delete the existing
     * contacts before saving.
     */
    private fun loadEmergencyContactIntoTravelerRecord(singleTraveler: TravelerRecord): Single<TravelerRecord> = if (singleTraveler.traveler.isPrimaryTraveler == true) {
        travelerService.listEmergencyContacts().map {
            singleTraveler.copy(
                    emergencyContact = it.contacts.firstOrNull(),
                    emergencyContactIds = it.contacts.mapNotNull { c -> c.id }.toSet()
            )
        }
    } else {
        Single.just(singleTraveler)
    }

    /**
     * Seat and meal both come from one flight-preference call, which is keyed by this traveler's
     * id.
     */
    private fun loadFlightPreferencesIntoTravelerRecord(singleTraveler: TravelerRecord): Single<TravelerRecord> {
        if (singleTraveler.traveler.isPrimaryTraveler == true) {
            return travelerService.getTravelerFlightPreference(
                singleTraveler.traveler.travelerId
            ).map { singleTraveler.copy(seatType = it.seatType, mealType = it.mealType) }
        }
        return Single.just(singleTraveler)
    }

    private fun loadHotelAmenityPreferencesIntoTravelerRecord(singleTraveler: TravelerRecord): Single<TravelerRecord> {
        if (singleTraveler.traveler.isPrimaryTraveler == true) {
            // Only the amenity type of each returned choice is kept, so the list of choices
            // becomes a list of types.
            return travelerService.listTravelerHotelAmenities().map {
                    hotelChoices -> singleTraveler.copy(hotelAmenities = hotelChoices.map { a -> a.amenityType })
            }
        }
        return Single.just(singleTraveler)
    }

    private fun loadPassportsIntoTravelerRecord(singleTraveler: TravelerRecord): Single<TravelerRecord> {
        if (singleTraveler.traveler.isPrimaryTraveler == true) {
            return travelerService.listTravelerPassports().map { listResponse ->
                val passports = listResponse.passports
                // This snapshot of the ids as loaded is what updatePassports subtracts from to
                // find deleted passports. Passports without an id are left out.
                val passportIds = listResponse.passports.mapNotNull { it.passportId }.toSet()
                singleTraveler.copy(
                        passports = passports,
                        passportIds = passportIds,
                )
            }
        }
        return Single.just(singleTraveler)
    }

    /**
     * If any contact ids were loaded, all contacts are deleted first and then the edited contact
     * is saved again. With no edited contact, the Maybe is empty, no update call is made, and the
     * record is still returned. For example, loaded ids {a,b} plus an edited contact give one
     * delete call followed by one update call.
     */
    private fun updateEmergencyContact(record: TravelerRecord): Single<TravelerRecord> {
        if (record.traveler.isPrimaryTraveler != true) {
            return Single.just(record)
        }

        return Single.fromCallable {
            val shouldDelete = record.emergencyContactIds.isNotEmpty()
            // The id is cleared because the old contacts are about to be deleted, so the contact
            // is sent as a new one.
            val toSave = record.emergencyContact?.copy(id = null)
            Pair(shouldDelete, toSave)
        }.subscribeOn(schedulersProvider.computation()).flatMapMaybe {
            val (shouldDelete, toSave) = it
            val emergencyContactMaybe = if (toSave != null) {
                Maybe.just(toSave)
            } else {
                Maybe.empty<EmergencyContact>()
            }
            if (shouldDelete == true) {
                travelerService.deleteEmergencyContacts().observeOn(schedulersProvider.io())
                        .andThen(emergencyContactMaybe)
            } else {
                emergencyContactMaybe
            }
        }.flatMapCompletable {
            // This runs only when the Maybe held a contact, and it sends that contact as a
            // one-element list.
            travelerService.updateEmergencyContacts(listOf(it)).observeOn(schedulersProvider.io())
        }.andThen<TravelerRecord>(Single.just(record))
    }

    /**
     * The pair holds the record with the saved traveler first and the edited loyalty programs
     * second. Codes that the saved traveler has but the edited list lacks are deleted one call
     * each. For example, saved {A,B,C} and edited {A,C} delete B. The record takes the Traveler
     * emitted by the last deletion to complete, or keeps the saved traveler when nothing was
     * deleted.
     */
    private fun updateLoyaltyPrograms(
            updatedRecord: Pair<TravelerRecord, List<TravelerLoyaltyProgram>>
    ): Single<TravelerRecord> {
        // The id comes from the traveler returned by the save call, not from the edited input.
        val travelerId = updatedRecord.first
                .traveler.travelerId

        return Single.just(updatedRecord)
                .subscribeOn(schedulersProvider.computation())
                .observeOn(schedulersProvider.computation())
                .map { val currentLoyalties = it.first.traveler
                        .loyaltyPrograms.map { lp -> lp.code }
                        .toSet()
                    val updatedLoyalties = it.second.map { lp -> lp.code }.toSet()
                    currentLoyalties - updatedLoyalties }
                .flatMapObservable { Observable.fromIterable(it) }
                .flatMapSingle {
                    travelerService.deleteLoyaltyProgram(
                                    travelerId, it).subscribeOn(schedulersProvider.io())
                }
                .lastElement()
                .defaultIfEmpty(updatedRecord.first.traveler)
                .map { updatedRecord.first.copy(traveler = it) }
    }

    /**
     * Unsaved passports lose their id, and any loaded id that no longer appears is deleted. For
     * example, loaded {p1,p2} with p1 kept and p3 unsaved leaves remaining {p1}, so p2 is deleted.
     * Deletions run only after the bulk update completes.
     */
    private fun updatePassports(record: TravelerRecord): Single<TravelerRecord> {
        if (record.traveler.isPrimaryTraveler != true) {
            return Single.just(record)
        }

        return Single.fromCallable {
            // Has the user not saved these passports yet?
            val updatedPassports = record.passports.map {
                if (it.isUnsaved) {
                    it.copy(passportId = null)
                } else {
                    it
                }
            }
            val remainingPassportIds = updatedPassports.mapNotNull { it.passportId }.toSet()
            val idsToDelete = record.passportIds - remainingPassportIds
            Pair(idsToDelete, updatedPassports)
        }.subscribeOn(schedulersProvider.computation()).flatMap {
            val (idsToDelete, updatedPassports) = it
            // An empty passport list skips the bulk call but still deletes every loaded id.
            if (updatedPassports.isEmpty()) {
                Single.just(idsToDelete)
            } else {
                travelerService.updatePassports(PassportsRequest(updatedPassports)).observeOn(schedulersProvider.io()).andThen(Single.just(idsToDelete))
            }
        }.observeOn(schedulersProvider.computation())
                .flatMapObservable { Observable.fromIterable(it) }
                .flatMapCompletable { travelerService.deletePassport(it).observeOn(schedulersProvider.io()) }
                .andThen<TravelerRecord>(Single.just(record))
    }

    /**
     * Hotel, car, seat and meal choices are sent together in one request, and this happens only
     * for the primary traveler.
     */
    private fun updatePreferences(record: TravelerRecord): Single<TravelerRecord> {
        if (record.traveler.isPrimaryTraveler != true) {
            return Single.just(record)
        }

        val request = TravelerPreferencesRequest(
                hotelAmenities = record.hotelAmenities,
                carType = record.carType,
                seatType = record.seatType,
                mealType = record.mealType,
        )
        return travelerPreferencesService.setTravelerPreferences(request)
                .observeOn(schedulersProvider.io())
                .andThen<TravelerRecord>(Single.just(record))
    }

    /**
     * The edited loyalty programs are carried separately because the copy replaces the traveler,
     * and with it the edited programs, with the saved one.
     */
    private fun updateRecordWithSavedTraveler(
            travelerRecord: TravelerRecord, savedTraveler: Traveler
    ): Pair<TravelerRecord, @JvmSuppressWildcards List<TravelerLoyaltyProgram>> = Pair(
            travelerRecord.copy(traveler = savedTraveler),
            travelerRecord.traveler.loyaltyPrograms
    )

    private fun updateTraveler(record: TravelerRecord): Single<Traveler> {
        // An empty id means the traveler is new and must be added. Otherwise the existing traveler
        // is saved under its id.
        val saveTravelerRequest = if (record.traveler.travelerId.isEmpty()) {
            travelerService.addTraveler(record.traveler)
        } else {
            travelerService.saveTraveler(record.traveler.travelerId, record.traveler)
        }

        return saveTravelerRequest.subscribeOn(schedulersProvider.io())
    }

    /**
     * The response to the delete is expanded into full records the same way loadTravelerRecords
     * does it.
     */
    override fun deleteTraveler(travelerId: String): Single<List<TravelerRecord>> = travelerService.deleteTraveler(travelerId)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.io())
            .let { loadCompleteTravelerRecord(it) }

    /**
     * Lookup lists come from the cached service. There is no observeOn here, so subscribers
     * receive results on the io thread.
     */
    override fun loadCarTypes(): Single<List<CarType>> = travelerCachedService.listCarTypes()
            .subscribeOn(schedulersProvider.io())
    override fun loadCountries(): Single<List<Country>> = travelerCachedService.listCountries()
            .subscribeOn(schedulersProvider.io())

    override fun loadHotelAmenities(): Single<List<HotelAmenity>> = travelerCachedService.listHotelAmenities()
            .subscribeOn(schedulersProvider.io())

    override fun loadLoyaltyPrograms(): Single<List<LookupLoyaltyProgram>> = travelerCachedService.listLoyaltyPrograms()
            .subscribeOn(schedulersProvider.io())

    override fun loadMealOptions(): Single<List<MealOption>> = travelerCachedService.listMealOptions()
            .subscribeOn(schedulersProvider.io())

    override fun loadSeatOptions(): Single<List<SeatOption>> = travelerCachedService.listSeatOptions()
            .subscribeOn(schedulersProvider.io())

    /**
     * Only names are mapped here, so none of the per-traveler detail calls are made.
     */
    override fun loadTravelerNames(): Single<List<Pair<String, String>>> = travelerService.listTravelers()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.computation())
            .map { it.travelers.map { t -> t.firstName to t.lastName } }

    /**
     * The return type is inferred as Single<List<TravelerRecord>> from loadCompleteTravelerRecord.
     */
    override fun loadTravelerRecords() = travelerService.listTravelers()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.io())
            .let { loadCompleteTravelerRecord(it) }

    /**
     * An error in any step stops the steps after it, and steps that already ran are not undone.
     * ignoreElement drops the intermediate record, so callers always get a fresh reload rather
     * than the edited record.
     */
    override fun saveTraveler(travelerRecord: TravelerRecord): @JvmSuppressWildcards Single<List<TravelerRecord>> {
        // Travelers have several parts that always get updated the same way so we
        // break the save process into several methods.
        // (1.) The traveler's basic info is saved first via a service call.
        // (2.) The traveler's loyalty programs are next. Programs that the saved
        // traveler still has but the edited record no longer has are deleted one at a time.
        // (3.) Next the travel preferences are saved. These include rental car type,
        // hotel amenities, and seat and meal preferences.
        // (4.) After that the passports are saved. There is a bulk update where
        // new passports are added and existing passports are updated.
        // Passports can be deleted one at a time.
        // (5.) Finally we update any emergency contact.
        // Then the full list of traveler records is returned.
        return updateTraveler(travelerRecord).observeOn(schedulersProvider.io())
                .map { updateRecordWithSavedTraveler(travelerRecord, it) }
                .flatMap { updateLoyaltyPrograms(it) }
                .flatMap { updatePreferences(it) }
                .flatMap { updatePassports(it) }
                .flatMap { updateEmergencyContact(it) }
                .ignoreElement()
                .andThen(loadTravelerRecords())
    }

}
