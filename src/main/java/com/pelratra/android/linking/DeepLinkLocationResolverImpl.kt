/*
 * Persists search requests opened from deep links, first filling car and flight locations with
 * looked-up airport details. Stays and ground-transfer requests go straight to their injected
 * stores. For cars and flights, the distinct non-blank codes are gathered, flattened into one item
 * each, turned into one coroutine-backed Maybe lookup per code, and collected into a
 * code-to-details map. The request is then rebuilt from that map and persisted in doOnSuccess. A
 * code whose lookup yields nothing is absent from the map, so that location keeps its deep-linked
 * value. An error from any lookup fails the whole Single, and nothing is persisted.
 */
package com.pelratra.android.linking

import android.content.Context
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.searchlocation.AirportDetails
import com.pelratra.android.searchlocation.AirportDetailsService
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.params.AbsCarSearchParamsDelegate
import com.pelratra.android.elvavo.params.AbsFlightSearchParamsDelegate
import com.pelratra.android.elvavo.params.SymeTorSearchStore
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler
import kotlinx.coroutines.rx3.rxMaybe
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import locator.ServiceLocator
import schedulers.SchedulersProvider

/**
 * Looks up the airport details for the airport codes of deep-linked search requests, updates the
 * requests' locations with them and persists the updated requests.
 * @param applicationContext Context used when persisting requests.
 * @param schedulersProvider [SchedulersProvider] that provides the schedulers the lookups run on
 * @param staysSearchParamsManager params manager handler responsible to persist stays requests
 * @param symeTorParamsManager params manager handler responsible to persist ground transfer requests
 */
class DeepLinkLocationResolverImpl(
    private val applicationContext: Context,
    private val schedulersProvider: SchedulersProvider,
    private val staysSearchParamsManager: ElvaVoRequestHandler,
    private val symeTorParamsManager: SymeTorSearchStore
): SearchRequestPersister {

    /**
     * Extracts the set of non-blank airport codes from the origins and destinations of the request's legs.
     */
    private fun listAirportCodes(request: StreamingFlightSearchRequest): Set<String> {
        // A hash set merges repeats, so a round trip AAA→BBB, BBB→AAA needs only two lookups; a
        // null leg list gives an empty set.
        return hashSetOf<String>().apply {
            request.legs.orEmpty().forEach { leg ->
                leg.origin.airportCode?.takeIf { it.isNotBlank() }?.let { add(it) }
                leg.destination.airportCode?.takeIf { it.isNotBlank() }?.let { add(it) }
            }
        }
    }

    /**
     * Extracts the set of non-blank airport codes from the pickup and drop-off locations.
     */
    private fun listAirportCodes(request: StreamingCarSearchRequest): Set<String> {
        return hashSetOf<String>().apply {
            // When pickup and drop-off share a code, the set holds it once, so it is looked up
            // once and both locations are rebuilt from the same details.
            request.pickupLocation?.run {
                airportCode?.takeIf { it.isNotBlank() }?.let { add(it) }
            }
            request.dropoffLocation?.run {
                airportCode?.takeIf { it.isNotBlank() }?.let { add(it) }
            }
        }
    }

    /**
     * Builds a fresh location purely from the airport details, so nothing from the original
     * location carries over. The localized city name becomes the display name, the code fills both
     * the primary form field and the code field, and the city-only name fills the secondary form
     * field and the city name.
     */
    private fun fillCarLocationParamsFromAirportDetails(airportDetails: AirportDetails): CarSearchLocationParams =
        CarSearchLocationParams.Builder().apply {
            setDisplayName(airportDetails.localizedCityName)
            setSearchFormPrimary(airportDetails.airportCode)
            setSearchFormSecondary(airportDetails.localizedCityOnly)
            setAirportCode(airportDetails.airportCode)
            setCityId(airportDetails.cityId)
            setCityName(airportDetails.localizedCityOnly)
        }.build()



    /**
     * Looks up the airport details service from the service locator.
     */
    private fun getAirportDetailsService(): AirportDetailsService {
        // Called inside each lookup coroutine, so the locator is queried once per airport code.
        return ServiceLocator.get(AirportDetailsService::class.java)
    }

    /**
     * Rebuilds every leg, replacing an endpoint only when its non-blank code has details in the
     * map and buildWith returns non-null; dates and flex are copied. For example, with a map
     * holding only AAA, a leg AAA→BBB gets a new origin and keeps its original destination.
     */
    private fun updateLegs(request: StreamingFlightSearchRequest, airportDetailsMap: Map<String, AirportDetails?>): StreamingFlightSearchRequest {

        val currentLegs = request.legs.orEmpty()

        val updatedLegs = currentLegs.map { leg ->
            var newOrigin = leg.origin
            var newDestination = leg.destination
            val originDetails = leg.origin.airportCode?.takeIf { it.isNotBlank() }?.let { airportDetailsMap[it] }
            val destinationDetails = leg.destination.airportCode?.takeIf { it.isNotBlank() }?.let { airportDetailsMap[it] }

            if (originDetails != null) {
                leg.origin.buildWith(originDetails)?.also { newOrigin = it }
            }
            if (destinationDetails != null) {
                leg.destination.buildWith(destinationDetails)?.also { newDestination = it }
            }

            StreamingFlightSearchRequestLeg(
                newOrigin,
                newDestination,
                leg.departureDate,
                leg.departureFlex
            )
        }

        // The request is recreated rather than changed in place; every field except the legs is
        // passed through from the original.
        return StreamingFlightSearchRequest(
            request.ptcParams,
            request.cabinClass,
            updatedLegs,
            request.encodedDeeplinkFilterState,
            request.pageType,
            request.isRefundableSearch
        )
    }

    /**
     * A location is replaced by one built from airport details only when its code is non-blank and
     * was found; otherwise the original object is reused.
     */
    private fun updatePickupAndDropOff(request: StreamingCarSearchRequest, airportDetailsMap: Map<String, AirportDetails?>): StreamingCarSearchRequest {
        val currentPickupLocation = request.pickupLocation
        val currentDropOffLocationLocation = request.dropoffLocation

        val pickupDetails = currentPickupLocation?.airportCode?.takeIf { it.isNotBlank() }?.let { airportDetailsMap[it] }
        val dropOffDetails = currentDropOffLocationLocation?.airportCode?.takeIf { it.isNotBlank() }?.let { airportDetailsMap[it] }


        // A null pickup stays null here, and the !! below then throws inside fromCallable, which
        // fails the returned Single, so nothing is persisted; the same holds for drop-off.
        val pickupLocation: CarSearchLocationParams? = if (currentPickupLocation != null) {
            if (pickupDetails != null)
                fillCarLocationParamsFromAirportDetails(pickupDetails)
            else currentPickupLocation
        } else null

        val dropOffLocation: CarSearchLocationParams? = currentDropOffLocationLocation?.let {
            if (dropOffDetails != null)
                fillCarLocationParamsFromAirportDetails(dropOffDetails)
            else currentDropOffLocationLocation
        }

        // The request's constructor rejects a missing pickup or drop-off location.
        return StreamingCarSearchRequest(
            pickupLocation!!,
            request.pickupDate,
            request.pickupTime,
            dropOffLocation!!,
            request.dropoffDate,
            request.dropoffTime,
            request.driverAge,
            request.encodedInitialFilterState,
            request.crossSellId,
            request.pageType
        )
    }

    /**
     * Returns the store's Completable as is; no airport lookup is done for ground transfers.
     */
    override fun persistSymeTorRequest(request: SymeTorSearchRequest): Completable {
        return symeTorParamsManager.storeSubmittedSearchParams(request)
    }

    /**
     * Calls the store directly, with no lookup and no Rx chain; the location is stored as given,
     * and the last argument is always null.
     */
    override fun persistStaysRequest(request: StaysSearchRequest) {
        staysSearchParamsManager.persistStaysRequest(
            applicationContext,
            request.location,
            request.dates,
            request.ptc,
            request.deepLinkFilterState,
            request.target,
            request.pinnedResultId,
            request.pageType,
            null
        )
    }

    /**
     * The subscribeOn nearest the source decides where fromCallable runs, so codes are extracted
     * on the computation scheduler. flatMapMaybe subscribes to all lookups at once, so results may
     * arrive in any order, and keying the map by code makes that order irrelevant.
     */
    override fun updateAndPersistCarsRequest(request: StreamingCarSearchRequest): Single<StreamingCarSearchRequest> {
        return Single
                .fromCallable { listAirportCodes(request) }
                .subscribeOn(schedulersProvider.computation())
                .flatMapObservable(AirportCodesFlattener)
                .observeOn(schedulersProvider.io())
                .flatMapMaybe { airportCode ->
                    rxMaybe {
                        // rxMaybe completes empty when the block returns null, so an unknown code
                        // adds nothing to the map instead of failing the chain.
                        getAirportDetailsService().getAirportDetails(airportCode)
                    }
                }
                .observeOn(schedulersProvider.computation())
                .collect<MutableMap<String, AirportDetails>>(
                        { HashMap() },
                        CarAirportDetailsCollector
                )
                .flatMap { airportDetailsMap ->
                    Single.fromCallable { updatePickupAndDropOff(request, airportDetailsMap) }
                }
                .subscribeOn(schedulersProvider.io())
                .doOnSuccess { AbsCarSearchParamsDelegate.persistCarRequest(applicationContext, it) }
    }

    /**
     * Same pipeline as the car version, but with the flight flattener and collector and the flight
     * delegate for saving. With no codes at all, the map is empty and an unchanged copy of the
     * request is still persisted.
     */
    override fun updateAndPersistFlightsRequest(request: StreamingFlightSearchRequest): Single<StreamingFlightSearchRequest> {
        return Single
            .fromCallable { listAirportCodes(request) }
            .subscribeOn(schedulersProvider.computation())
            .flatMapObservable(FlightAirportCodesFlattener)
            .observeOn(schedulersProvider.io())
            .flatMapMaybe { airportCode ->
                rxMaybe {
                    getAirportDetailsService().getAirportDetails(airportCode)
                }
            }
            .observeOn(schedulersProvider.computation())
            .collect<MutableMap<String, AirportDetails>>(
                { HashMap() },
                FlightAirportDetailsCollector
            )
            .flatMap { airportDetailsMap ->
                Single.fromCallable { updateLegs(request, airportDetailsMap) }
            }
            .subscribeOn(schedulersProvider.io())
            .doOnSuccess { AbsFlightSearchParamsDelegate.persistFlightRequest(applicationContext, it) }
    }
}
