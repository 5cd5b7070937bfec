package com.pelratra.android.elvavo.results.details.hotel

import androidx.lifecycle.MutableLiveData
import com.pelratra.android.elvavo.model.hotel.HotelDetailsResponse
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import io.reactivex.rxjava3.disposables.Disposable
import schedulers.SchedulersProvider

/**
 * Loads a stay's details answer (its rates) for the details screen and posts it, or the failure,
 * to the screen's live data.
 */
class HotelDetailsRepository(
    private val service: HotelDetailsService,
    private val currencyRepository: CurrencyRepository,
    private val schedulersProvider: SchedulersProvider,
) {

    /**
     * A details answer, or the throwable that kept it from coming. A failed answer (errorDetails)
     * is not successful either.
     */
    data class HotelDetailsResult(
        val detailsResponse: HotelDetailsResponse?,
        val failureThrowable: Throwable?,
    ) {
        val isSuccessful: Boolean get() = failureThrowable == null && detailsResponse?.isSuccessful == true
    }

    /**
     * The request is the search the stay came from; the price mode picks which price the rates are
     * sorted by (none leaves the service's order).
     */
    @Suppress("UNUSED_PARAMETER")
    fun fetchHotelDetails(
        liveData: MutableLiveData<HotelDetailsResult?>,
        searchId: String,
        hotelId: String,
        request: StaysSearchRequest,
        priceMode: PriceDisplayMode?,
        explodedBookingOptions: Boolean,
        groupRooms: Boolean,
        privateLockedBookingOptions: Boolean,
    ): Disposable {
        return service.fetchHotelDetails(
            searchId,
            hotelId,
            currencyRepository.selectedCurrencyCode,
            priceMode?.sortPriceModeKey,
            explodedBookingOptions,
            groupRooms,
            privateLockedBookingOptions
        )
            .subscribeOn(schedulersProvider.io())
            .subscribe(
                { liveData.postValue(HotelDetailsResult(it, null)) },
                { liveData.postValue(HotelDetailsResult(null, it)) }
            )
    }
}
