package search.filters.evaluation

import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState
import com.pelratra.android.search.iris.v1.hotels.service.impl.DynamicResponseData

/**
 * Turns one dynamic stays poll response, with the session's result maps, into the search data the
 * stays search state is built from; the builder carries the request, sort and filters it applies.
 */
interface SearchDataGenerator {
    suspend fun generateSearchData(
        responseData: DynamicResponseData,
        builder: HotelSearchState.HotelSearchStateBuilder,
    ): HotelSearchData
}
