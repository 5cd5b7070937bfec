/*
 * Creates and removes hotel price alerts for the stays results screen, reporting each outcome on
 * two LiveData streams: priceAlertStaysDetailsEvent for a single hotel and watchEvent for the
 * whole search. The Rx chains subscribe on io, observe on main and are added to the shared
 * CompositeDisposable, and their errors are only logged. Deleting a single-hotel alert picks a
 * path from the Iris V2 flag: a coroutine on the injected scope for V2, or the Rx repository
 * otherwise. Each HotelResultsViewState pairs true after a creation or false after a removal with
 * the watch result.
 */
package com.pelratra.android.elvavo.results.list.hotel

import androidx.lifecycle.MutableLiveData
import app.lannenex.events.InlinePriceAlertTracker
import app.lannenex.events.PriceAlertPlacement
import schedulers.SchedulersProvider
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.tracking.PlacementType
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.pricealerts.repo.IrisPriceAlertsRepository
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository
import com.pelratra.android.search.hotels.service.HotelSearchWatchResult
import com.pelratra.android.search.hotels.service.StaysSearchService
import com.pelratra.core.coroutines.CoroutineDispatchers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StaysPriceAlertDelegateImpl(
    private val schedulersProvider: SchedulersProvider,
    private val hotelSearchController: StaysSearchService,
    private val compositeDisposable: CompositeDisposable,
    private val lannenexInlinePriceAlertTracker: InlinePriceAlertTracker,
    private val priceAlertsRepository: PriceAlertsRepository,
    private val priceAlertsRepositoryV2: IrisPriceAlertsRepository,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatchers,
    private val appConfig: AppFeatureConfig,
) : HotelPriceAlertCallbacks {

    /**
     * Fed by createStayPriceAlert and by both deletion paths of deleteStayPriceAlert.
     */
    override val priceAlertStaysDetailsEvent = MutableLiveData<HotelResultsViewState>()

    /**
     * Fed by createStaysPriceAlert, deleteStaysPriceAlert and trackAndUpdatePriceAlertState.
     */
    override val watchEvent = MutableLiveData<HotelResultsViewState>()

    /**
     * Watches by the given hotel id, where createStaysPriceAlert passes null, and posts the result
     * with true on the details stream.
     */
    override fun createStayPriceAlert(hotelId: String) {
        compositeDisposable.add(
            hotelSearchController.watchSearch(hotelId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { createPriceAlertResult ->
                        priceAlertStaysDetailsEvent.postValue(
                            HotelResultsViewState(
                                true,
                                createPriceAlertResult
                            )
                        )
                    },
                    RxErrorHandlers.rx3LogExceptions()
                )
        )
    }

    /**
     * Uses the same chain as createStayPriceAlert but with a null id, and posts to watchEvent.
     */
    override fun createStaysPriceAlert() {
        compositeDisposable.add(
            hotelSearchController.watchSearch(null)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { hotelSearchWatchResult ->
                        watchEvent.postValue(
                            HotelResultsViewState(
                                true,
                                hotelSearchWatchResult
                            )
                        )
                    },
                    RxErrorHandlers.rx3LogExceptions()
                )
        )
    }

    override fun deleteStayPriceAlert(alertId: String?) {
        // A null id returns at once and posts nothing.
        alertId ?: return
        if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            deletePriceAlertV2(alertId)
        } else {
            // removePriceAlert completes without a value, so toSingleDefault supplies a success
            // result, giving the same view state that the V2 path posts.
            compositeDisposable.add(
                priceAlertsRepository.removePriceAlert(alertId)
                    .toSingleDefault(HotelSearchWatchResult.success())
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(
                        { deletePriceAlertResult ->
                            priceAlertStaysDetailsEvent.postValue(
                                HotelResultsViewState(
                                    false,
                                    deletePriceAlertResult
                                )
                            )
                        },
                        RxErrorHandlers.rx3LogExceptions()
                    )
            )
        }
    }

    /**
     * The position is used only for tracking. On success the tracking call fires before the false
     * state is posted; on error neither happens.
     */
    override fun deleteStaysPriceAlert(position: PlacementType) {
        compositeDisposable.add(
            hotelSearchController.stopWatchingSearch()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { hotelSearchWatchResult: HotelSearchWatchResult ->
                        trackInlinePriceAlertToggledOff(position)
                        watchEvent.postValue(
                            HotelResultsViewState(
                                false,
                                hotelSearchWatchResult
                            )
                        )
                    },
                    RxErrorHandlers.rx3LogExceptions()
                )
        )
    }

    /**
     * Runs the success branch of deleteStaysPriceAlert without calling the service, for a watch
     * result the caller already holds.
     */
    override fun trackAndUpdatePriceAlertState(
        position: PlacementType,
        hotelSearchWatchResult: HotelSearchWatchResult
    ) {
        trackInlinePriceAlertToggledOff(position)
        watchEvent.postValue(HotelResultsViewState(false, hotelSearchWatchResult))
    }

    /**
     * Maps PlacementType onto PriceAlertPlacement, HEADER to HEADER and INLINE to INLINE. Because
     * the when is used as an expression it must be exhaustive, so it must cover every
     * PlacementType value. The event is always tagged with the hotels vertical.
     */
    fun trackInlinePriceAlertToggledOff(position: PlacementType) {
        val priceAlertPlacement = when (position) {
            PlacementType.HEADER -> PriceAlertPlacement.HEADER
            PlacementType.INLINE -> PriceAlertPlacement.INLINE
        }
        lannenexInlinePriceAlertTracker.trackInlinePriceAlertToggledOff(priceAlertPlacement, Vertical.HOTELS)
    }

    /**
     * The work runs on the injected coroutine scope, so its lifetime follows that scope, not
     * compositeDisposable.
     */
    private fun deletePriceAlertV2(alertId: String) {
        coroutineScope.launch {
            try {
                priceAlertsRepositoryV2.removePriceAlert(alertId)
                withContext(dispatcher.main) {
                    val hotelSearchWatchResult = HotelSearchWatchResult.success()
                    priceAlertStaysDetailsEvent.postValue(HotelResultsViewState(false, hotelSearchWatchResult))
                }
            } catch (e: Exception) {
                // An Exception from the removal or the post goes to the same logging consumer the
                // Rx chains use, and no state is posted.
                RxErrorHandlers.rx3LogExceptions().accept(e)
            }
        }
    }
}
