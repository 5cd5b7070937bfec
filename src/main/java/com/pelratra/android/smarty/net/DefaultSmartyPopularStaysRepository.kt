/*
 * Exposes popular hotel cities as a Flow. It takes the last searched flight origin, or else the
 * user's home airport, as the origin and asks PopularDestinationsRepository for hotels from there.
 * The storage and home-airport lookups and the awaited RxJava call all run on the io dispatcher
 * through flowOn.
 */
package com.pelratra.android.smarty.net

import android.content.Context
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.smarty.data.PopularHotelsProvider
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.elvavo.params.SearchParamsStorage.ParamsStorageType
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx3.await
import smartyitem.SmartyItem as PopularHotel
import user.UserResources

class DefaultSmartyPopularStaysRepository(
    private val context: Context,
    private val appConfig: AppFeatureConfig,
    private val userResources: UserResources,
    private val popularDestinationsRepository: PopularDestinationsRepository,
    private val dispatchers: CoroutineDispatchers,
) : PopularHotelsProvider {
    override val popularHotels: Flow<List<PopularHotel>> get() = flow {
        // With the feature off, a single empty list is emitted and nothing is read or requested.
        if (!appConfig.Feature_Smarty_Load_Popular_Destinations()) {
            emit(emptyList())
            return@flow
        }

        val lastSearchedAirportCode = SearchParamsStorage.getFlightOrigin(context, ParamsStorageType.LIVE_STORE_FLIGHTS, null)?.airportCode
        // the home airport is only looked up when there is no last searched origin
        val originAirportCode = lastSearchedAirportCode ?: userResources.currentHomeAirport?.code

        emit(popularDestinationsRepository.getSmartyPopularHotels(originAirportCode).await().mapNotNull {
            val cityId = it.cityId
            // The city name falls back to destinationName. Results lacking an id or both names are
            // dropped, so the list can be shorter than the response.
            val cityName = it.cityName ?: it.destinationName
            if (!cityId.isNullOrEmpty() && !cityName.isNullOrEmpty()) {
                PopularHotel.City(cityId, cityName)
            } else {
                null
            }
        })
    }.flowOn(dispatchers.io)
}
