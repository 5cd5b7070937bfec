/*
 * Declares the callbacks that record submitted car, flight, package and stays searches as stays
 * search parameters, plus a hook to invalidate a component id. ElvaVoParamsSaver is the
 * implementation shown here.
 */
package com.pelratra.android.elvavo.params

import android.content.Context
import com.pelratra.android.core.server.model.business.StaysConfigPropertyType
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.HotelSearchRequestPTC
import com.pelratra.android.search.hotels.model.SearchTarget
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest
import search.results2.PageSource

interface ElvaVoRequestHandler {

    fun invalidateComponentId()

    fun onPackagesRequestSubmitted(context: Context, request: StreamingPackageSearchRequest)

    fun onFlightsRequestSubmitted(context: Context, request: StreamingFlightSearchRequest)

    fun onCarsRequestSubmitted(context: Context, request: StreamingCarSearchRequest)

    /**
     * Only this method carries adult, child and room data. Its propertyTypes default of null is
     * declared here, and overriding functions in Kotlin cannot declare their own default values,
     * so implementations inherit it.
     */
    fun persistStaysRequest(
        context: Context,
        location: StaysSearchRequestLocation?,
        dates: HotelSearchRequestDates,
        ptc: HotelSearchRequestPTC,
        deepLinkFilterState: String?,
        target: SearchTarget,
        pinnedResultId: String?,
        pageType: PageSource,
        propertyTypes: List<StaysConfigPropertyType?>? = null
    )
}
