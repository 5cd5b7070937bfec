/*
 * Loads popular flight and hotel destinations for an origin airport from
 * PopularDestinationsService and trims them for display. The Intent overloads only pull the origin
 * code out through SmartyIntentBuilder and hand it to the String overloads, which check the code
 * before calling the service. Hotel lookups also send the currency code selected in
 * CurrencyRepository. The RxJava mapping steps are stateless singleton Function objects shared by
 * every call.
 */
package com.pelratra.android.smarty.net

import android.content.Intent
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.net.po.PopularDestinationResult
import com.pelratra.android.smarty.net.po.PopularFlightDestination
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class DefaultPopularDestinationsRepository(private val service: PopularDestinationsService, private val currencyRepository: CurrencyRepository) : PopularDestinationsRepository {

    override fun getSmartyPopularFlights(intent: Intent): Single<List<PopularFlightDestination>> {
        return getSmartyPopularFlights(SmartyIntentBuilder.getOriginAirportCodeForPopularResults(intent))
    }

    override fun getSmartyPopularHotels(intent: Intent): Single<List<PopularDestinationResult>> {
        return getSmartyPopularHotels(SmartyIntentBuilder.getOriginAirportCodeForPopularResults(intent))
    }

    /**
     * A null or empty code gives an empty list at once, with no network call; otherwise the
     * response passes through the three-item cap.
     */
    override fun getSmartyPopularFlights(airportCode: String?): Single<List<PopularFlightDestination>> {
        return if (!airportCode.isNullOrEmpty()) {
            service.getPopularFlights(airportCode)
                    .map(FirstThreeFlightDestinations)
        } else {
            Single.just(emptyList())
        }
    }


    override fun getSmartyPopularHotels(airportCode: String?): Single<List<PopularDestinationResult>> {
        // This is read on every call, even when the airport code turns out empty and no request is
        // sent.
        val currencyCode = currencyRepository.selectedCurrencyCode
        return if (!airportCode.isNullOrEmpty()) {
            service.getPopularHotels(airportCode, currencyCode)
                    .map(FirstThreeHotelDestinations)
        } else {
            Single.just(emptyList())
        }
    }

    /**
     * Flattens the flight list into single items, maps each to its city image URL and collects
     * them back in service order. Unlike the flight overload, there is no empty-code check and no
     * three-item cap.
     */
    override fun getImages(airportCode: String): Single<List<String?>> {
        return service.getPopularFlights(airportCode)
            .flatMapObservable(FlightDestinationsFlattener)
            .map(CityImageUrlMapper)
            .toList()
            .map(ImageUrlListCopier)
    }

    private object CityImageUrlMapper : Function<PopularFlightDestination, String> {

        @Throws(Exception::class)
        override fun apply(it: PopularFlightDestination): String {
            return it.cityImageUrl
        }
    }

    private object FlightDestinationsFlattener : Function<List<PopularFlightDestination>, ObservableSource<out PopularFlightDestination>> {
        @Throws(Exception::class)
        override fun apply(it: List<PopularFlightDestination>): ObservableSource<out PopularFlightDestination> {
            return Observable.fromIterable(it)
        }
    }

    private object FirstThreeFlightDestinations : Function<List<PopularFlightDestination>, List<PopularFlightDestination>> {

        @Throws(Exception::class)
        override fun apply(flightDestinations: List<PopularFlightDestination>): List<PopularFlightDestination> {
            // For example, five results become a new list holding the first three, while a list of
            // three or fewer is returned unchanged. Copying into an ArrayList keeps the result
            // from being a subList view backed by the service's list.
            if (flightDestinations.size > MAX_ITEMS_COUNT_TO_DISPLAY_ON_SMARTY) {
                return ArrayList(flightDestinations.subList(0, MAX_ITEMS_COUNT_TO_DISPLAY_ON_SMARTY))
            }
            return flightDestinations
        }
    }

    private object FirstThreeHotelDestinations : Function<List<PopularDestinationResult>, List<PopularDestinationResult>> {

        @Throws(Exception::class)
        override fun apply(hotelDestinations: List<PopularDestinationResult>): List<PopularDestinationResult> {
            // Same rule as for flights: more than three hotel results are cut to a copy of the
            // first three.
            if (hotelDestinations.size > MAX_ITEMS_COUNT_TO_DISPLAY_ON_SMARTY) {
                return ArrayList(hotelDestinations.subList(0, MAX_ITEMS_COUNT_TO_DISPLAY_ON_SMARTY))
            }
            return hotelDestinations
        }
    }

    private object ImageUrlListCopier : Function<List<String?>, List<String?>> {
        /**
         * Returns a fresh ArrayList copy of the list that toList collected.
         */
        override fun apply(urlList: List<String?>) = ArrayList(urlList)
    }

    companion object {
        const val MAX_ITEMS_COUNT_TO_DISPLAY_ON_SMARTY = 3
    }
}
