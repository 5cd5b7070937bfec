/*
 * Loads hotel details and similar hotels for the details screen as RxJava Singles.
 * fetchHotelModular runs a coroutine on the io dispatcher and uses a feature flag to choose
 * between the static-details endpoint of irisService (mapped through detailsMapper) and the
 * modular endpoint of service. Either way it returns a HotelModularResult holding the response or
 * the failure, never an error signal. fetchSimilarHotels calls irisService directly and maps its
 * response with the same mapper. Both subscribe on the io scheduler.
 */
package com.pelratra.android.elvavo.results.details.hotel

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularSimilarHotel
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import app.search.tracking2.HotelService
import io.reactivex.rxjava3.core.Single
import iris.IrisService
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle
import schedulers.SchedulersProvider

class HotelResultDetailsModularRepository(
    private val service: HotelService,
    private val irisService: IrisService,
    private val schedulersProvider: SchedulersProvider,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val detailsMapper: HotelModularResponseMapper,
    private val appConfig: AppFeatureConfig,
) {

    fun fetchHotelModular(
        hotelId: String,
        searchId: String?,
        providerIds: List<String>?,
    ): Single<HotelModularResult> {
        return rxSingle(coroutineDispatchers.io) {
            // Any exception from either branch is caught here, so the Single still succeeds, with
            // failureThrowable set and modularResponse null; callers must check which field is
            // filled.
            suspendRunCatching {
                // With this flag on, only hotelId is sent, and searchId and providerIds are
                // ignored.
                if (appConfig.Feature_SDP_Static_Details_V1()) {
                    irisService.getStaticDetails(propertyId = hotelId)
                        .map { detailsMapper.mapSuccessStaticDetailToModularResponse(it) }
                        .await()
                } else {
                    service.fetchHotelModular(
                        hotelId = hotelId,
                        searchId = searchId,
                        providerIds = providerIds?.joinToString(","),
                        sortByPrice = appConfig.Feature_Kayak_Preferred_Stays(),
                        isUnifiedTravelEnabled = true,
                        isSDPEnabled = true,
                        includeDetailsPriceSection = true,
                    ).await()
                }
            }.fold({ HotelModularResult(modularResponse = it, failureThrowable = null) }, { HotelModularResult(modularResponse = null, failureThrowable = it) })
        }.subscribeOn(schedulersProvider.io())
    }

    /**
     * Unlike fetchHotelModular, failures here reach the subscriber as Single errors.
     */
    fun fetchSimilarHotels(hotelId: String, searchId: String, priceMode: String): Single<List<HotelModularSimilarHotel>> {
        return irisService.getSimilarHotels(searchId, hotelId, priceMode)
            .map { detailsMapper.mapSuccessSimilarHotelsResponseToModularResponse(it) }
            .subscribeOn(schedulersProvider.io())
    }
}
