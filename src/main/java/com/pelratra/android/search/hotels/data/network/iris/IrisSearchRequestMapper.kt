/*
 * Converts a paged Iris hotel search request into the DynamicStayPollRequest body sent when
 * polling. mapRequest copies the search id, dates, guests and filters, maps the location through
 * toSearchLocation, and attaches the page number and size from the paging request. Location
 * handling depends on the ID subtype. Lat/lon IDs become an Around-me query with a point, airport
 * and simple IDs use their code or id, and any other subtype gets an empty query.
 */
package com.pelratra.android.search.hotels.data.network.iris

import app.search.stays.CrossSellContext
import app.search.stays.DynamicStayPollRequest
import app.search.stays.SearchGeoLocation
import app.search.stays.SearchLocation
import app.search.stays.SearchType
import app.search.stays.StayFilterParams
import app.search.stays.StayUserSearchParams
import search.stays.response.StayPriceMode
import com.pelratra.android.search.data.network.SearchRequestMapper
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.SearchTarget
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationID
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter
import com.pelratra.android.search.paging.SearchPagingRequest

class IrisSearchRequestMapper : SearchRequestMapper<IrisHotelRequestAdapter, DynamicStayPollRequest> {

    companion object {
        private const val DEFAULT_AROUND_ME_QUERY = "Around-me"
    }

    /**
     * This is an exhaustive when over the app's LocationType, so adding a constant there fails
     * compilation until it is mapped here. Note that STAY maps to HOTEL and COORDINATES maps to
     * GEOJSON.
     */
    private fun mapToLocationType(locationType: LocationType) = when (locationType) {
        LocationType.CITY -> app.search.stays.LocationType.CITY
        LocationType.AIRPORT -> app.search.stays.LocationType.AIRPORT
        LocationType.LANDMARK -> app.search.stays.LocationType.LANDMARK
        LocationType.REGION -> app.search.stays.LocationType.REGION
        LocationType.NEIGHBORHOOD -> app.search.stays.LocationType.NEIGHBORHOOD
        LocationType.STAY -> app.search.stays.LocationType.HOTEL
        LocationType.FREE_REGION -> app.search.stays.LocationType.FREE_REGION
        LocationType.SUB_REGION -> app.search.stays.LocationType.SUB_REGION
        LocationType.COUNTRY -> app.search.stays.LocationType.COUNTRY
        LocationType.ADDRESS -> app.search.stays.LocationType.ADDRESS
        LocationType.COORDINATES -> app.search.stays.LocationType.GEOJSON
        // PLACE_ID and GOOGLE_PLACE are both sent as PLACE, so the request does not tell them
        // apart.
        LocationType.PLACE_ID, LocationType.GOOGLE_PLACE -> app.search.stays.LocationType.PLACE
    }

    /**
     * Only CROSS_SELL targets set a search type, and every other target sends null.
     */
    private fun toCrossSellType(parameters: IrisHotelRequestAdapter): SearchType? {
        return if (parameters.target == SearchTarget.CROSS_SELL) {
            SearchType.CROSS_SELL
        } else null
    }

    /**
     * A simple ID returns its id unchanged, and an airport ID returns its airport code, so code
     * JFK yields the query JFK. A lat/lon ID ignores its coordinates here, because
     * toSearchLocation adds them as the point.
     */
    private fun toLocationQuery(locationID: StaysSearchRequestLocationID): String {
        return when (locationID) {
            is StaysSearchRequestLocationIDLatLon -> DEFAULT_AROUND_ME_QUERY
            is StaysSearchRequestLocationIDAirport -> locationID.airportCode
            is StaysSearchRequestLocationIDSimple -> locationID.id
            else -> ""
        }
    }

    /**
     * The point is set only for lat/lon location IDs and is null for the others. Its name gets the
     * same "Around-me" string as the query.
     */
    private fun toSearchLocation(location: StaysSearchRequestLocation): SearchLocation {
        // The as? cast yields null for any other ID subtype, which is what makes point null.
        val coordinates = (location.locationID as? StaysSearchRequestLocationIDLatLon)?.coordinates
        return SearchLocation(
            locationType = mapToLocationType(location.locationType),
            locationQuery = toLocationQuery(location.locationID),
            point = coordinates?.let { latLng ->
                SearchGeoLocation(
                    lat = latLng.latitude,
                    lng = latLng.longitude,
                    name = DEFAULT_AROUND_ME_QUERY,
                )
            },
        )
    }

    /**
     * The two null arguments are positional after named ones. This compiles only while they stay
     * the third and fourth parameters of DynamicStayPollRequest. searchId is sent both at the top
     * level and in the user search params. The price mode is always TOTAL.
     */
    override suspend fun mapRequest(request: SearchPagingRequest<IrisHotelRequestAdapter>): DynamicStayPollRequest {
        // The cross-sell id is wrapped in CrossSellContext even when the target is not cross-sell.
        // Null child ages become "0", so children [null, "5"] are sent as ["0", "5"]. Page number
        // and size come from the paging request, not from the adapter.
        return DynamicStayPollRequest(
            searchId = request.parameters.searchId,
            filterParams = StayFilterParams(request.parameters.deepLinkFilterState),
            null,
            null,
            priceMode = StayPriceMode.TOTAL,
            userSearchParams = StayUserSearchParams(
                searchId = request.parameters.searchId,
                searchLocation = toSearchLocation(request.parameters.location),
                searchType = toCrossSellType(request.parameters),
                crossSellContext = CrossSellContext(request.parameters.crossSellId),
                rooms = request.parameters.ptc.roomCount,
                checkIn = request.parameters.dates.checkIn,
                checkout = request.parameters.dates.checkOut,
                adults = request.parameters.ptc.adultCount,
                childAges = request.parameters.ptc.childAges.map { it ?: "0" },
                selectedHid = request.parameters.pinnedResultId,
            ),
            pageSize = request.pageSize,
            pageNumber = request.page,
        )
    }
}
