/*
 * Loads the user's price alerts and the unbooked events of trips they own, then merges both into
 * adapter items through a mapping that the caller supplies. Two Singles are built once at
 * construction and refill the shared mutable lists as a side effect each time they are subscribed.
 * Delete and renew run their server call first, then chain a fresh load. startPricePolling reads
 * the trip ids from the last load, so it has ids only after a load has run.
 */
package com.pelratra.android.pricealerts.newpricealerts.repository

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.SavedEventWrapper
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlert2 as PriceAlertHolder
import com.pelratra.android.pricealerts.model.PriceAlertEditRequest
import com.pelratra.android.pricealerts.model.PriceAlertRenewRequest
import com.pelratra.android.pricealerts.repo.IrisPriceAlertsRepository
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.models.base.SortableItem
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.network.job.PriceAlertPriceUpdateJobBootstrap
import com.pelratra.android.trips.summaries.TripSummariesController
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class PriceAlertListRepository(
    private val priceAlertsRepository: PriceAlertsRepository,
    private val priceAlertsV2Repository: IrisPriceAlertsRepository,
    private val tripDetailsController: TripsDetailsController,
    tripsSummariesController: TripSummariesController,
    private val currencyRepository: CurrencyRepository,
    appConfig: AppFeatureConfig
) {

    /**
     * Holds the latest list from whichever alert source is active, and is cleared and refilled on
     * every successful emission.
     */
    private val priceAlertsList = mutableListOf<PriceAlertHolder>()
    private val tripEventsList = mutableListOf<EventDetails>()
    private val tripIds = mutableListOf<String>()
    private val savedEventWrapperList = mutableListOf<SavedEventWrapper<*>>()
    /**
     * The alert source is chosen once from the feature flag, so an existing instance keeps its
     * source even if the flag changes later.
     */
    private val priceAlertsRequestSingle: Single<out List<PriceAlertHolder>> = if (appConfig.Feature_Price_Alerts_Iris_V2()) {
        // The V2 repository exposes a Flow; its first emission is read on subscription
        Single.fromCallable {
            // runBlocking blocks the subscribing thread until the Flow's first emission; if the
            // Flow completes without emitting, first() throws and the Single fails.
            runBlocking {
                priceAlertsV2Repository.getPriceAlerts().first()
            }
        }
            .map { it as List<PriceAlertHolder> }
            .doOnSuccess { list: List<PriceAlertHolder> ->
                priceAlertsList.clear()
                priceAlertsList.addAll(list)
            }
    } else {
        priceAlertsRepository.fetchPriceAlertsSingle()
            .doOnSuccess { list: List<PriceAlert> ->
                priceAlertsList.clear()
                priceAlertsList.addAll(list)
            }
    }

    /**
     * Only trips where the user is the owner are kept. Any failure becomes an empty list, so the
     * zipped load still completes with alerts alone.
     */
    private val tripSummariesRequest: Single<List<SavedEventWrapper<EventDetails>>> = tripsSummariesController
        .getUpcomingTripsSummaries()
        .map { it.filter { tripSummary -> tripSummary.isOwner }.map { it.encodedTripId } }
        .doOnSubscribe {
            // Clearing on subscribe stops repeated loads from piling duplicates into the three
            // lists.
            tripIds.clear()
            tripEventsList.clear()
            savedEventWrapperList.clear()
        }
        .doOnNext { tripIds.addAll(it) }
        .flatMapIterable { it }
        .flatMap { tripDetailsController.getTripDetails(it) }
        .map { it.trip }
        .filter { it.eventDetails != null }
        .flatMap { tripDetails ->
            Observable.fromIterable(tripDetails.eventDetails!!)
                .filter { isEventSupported(it) }
                .doOnNext { tripEventsList.add(it) }
                .map { SavedEventWrapper<EventDetails>(tripDetails.encodedTripId, tripDetails.tripName, it, tripDetails.isEditable()) }
        }
        .toList()
        .doOnSuccess { list: List<SavedEventWrapper<EventDetails>> -> savedEventWrapperList.addAll(list) }
        .onErrorReturn { emptyList() }

    /**
     * An event qualifies only when it is not booked and is also a SortableItem.
     */
    private fun isEventSupported(eventDetails: EventDetails): Boolean {
        return !eventDetails.isBooked && eventDetails is SortableItem
    }

    fun deletePriceAlert(
        alert: PriceAlert,
        viewModelMapping: (List<PriceAlertHolder>, List<SavedEventWrapper<EventDetails>>) -> List<AdapterItem>
    ): Single<List<AdapterItem>> {
        // andThen subscribes to the reload only after the removal completes; if the removal fails,
        // no reload happens and the error is passed on.
        return priceAlertsRepository.removePriceAlert(alert.id)
            .andThen(loadPriceAlertsAndSavedEvents(viewModelMapping))
    }

    fun editPriceAlert(alert: PriceAlert, checkedState: Boolean): Single<PriceAlert> {
        // The request carries the inverse of checkedState; for example, true sends false.
        return priceAlertsRepository.editPriceAlertSingle(PriceAlertEditRequest(alert.id, !checkedState))
    }


    fun loadPriceAlertsAndSavedEvents(
        viewModelMapping: (List<PriceAlertHolder>, List<SavedEventWrapper<EventDetails>>) -> List<AdapterItem>
    ): Single<List<AdapterItem>> {
        // zip waits for both sources. A failed alert fetch fails the whole result, but a trip
        // failure cannot, because that source falls back to an empty list.
        return Single.zip(priceAlertsRequestSingle, tripSummariesRequest) { priceAlerts: List<PriceAlertHolder>, events: List<SavedEventWrapper<EventDetails>> -> viewModelMapping.invoke(priceAlerts, events) }
    }

    fun renewPriceAlert(
        alert: PriceAlert,
        viewModelMapping: (List<PriceAlertHolder>, List<SavedEventWrapper<EventDetails>>) -> List<AdapterItem>
    ): Single<List<AdapterItem>> {
        // The currency code is the one selected when renew is called.
        val priceAlertRenewRequest = PriceAlertRenewRequest(alert.id, currencyRepository.selectedCurrencyCode)
        return priceAlertsRepository.renewPriceAlert(priceAlertRenewRequest)
            .andThen(loadPriceAlertsAndSavedEvents(viewModelMapping))
    }

    fun startPricePolling() {
        // Passes the trip ids gathered by the most recent trip load; the list is empty if no load
        // has run yet.
        PriceAlertPriceUpdateJobBootstrap.updatePrices(tripIds, false)
    }
}
