/*
 * Maps package search parameters into a streaming package search request. Private extensions
 * convert the origin and destination locations and return null for unsupported location types.
 * toSearchRequest yields a request only when both converted locations and both dates are present,
 * and returns null otherwise. A missing adult count defaults to two and missing children to none,
 * and present flexDays choose a flex-days date strategy over exact dates.
 */
package search.requestmapper

import app.syrivia.PackageSearchParameters
import app.packagesearch.PackageDestinationType
import app.search.location.SearchLocation2
import app.search.location.SearchLocation2.LocationType
import com.pelratra.android.search.packages.model.DateRange
import com.pelratra.android.search.packages.model.ExactDatesStrategy
import com.pelratra.android.search.packages.model.FrenchFlexDaysStrategy
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams

/**
 * Maps each location type to its package destination type. SUB_REGION, GOOGLE_PLACE, POINT and
 * PLACE return null, which makes toSearchRequest return null as well.
 */
private fun SearchLocation2.toPackageSearchDestinationParams(displayName: String?): PackageSearchDestinationParams? {
    val packageDestinationType = when (locationType) {
        LocationType.HOTEL -> PackageDestinationType.STAY
        LocationType.NEIGHBORHOOD -> PackageDestinationType.NEIGHBORHOOD
        LocationType.LANDMARK -> PackageDestinationType.LANDMARK
        LocationType.AIRPORT -> PackageDestinationType.AIRPORT
        LocationType.REGION -> PackageDestinationType.REGION
        LocationType.FREE_REGION -> PackageDestinationType.FREE_REGION
        LocationType.COUNTRY -> PackageDestinationType.COUNTRY
        LocationType.ADDRESS -> PackageDestinationType.ADDRESS
        LocationType.CITY -> PackageDestinationType.CITY
        LocationType.SUB_REGION,
        LocationType.GOOGLE_PLACE,
        LocationType.POINT,
        LocationType.PLACE -> return null
    }
    // The display name falls back to the query (empty if that is absent too). The location id
    // carries the raw query.
    return PackageSearchDestinationParams(
        displayName = displayName ?: locationQuery.orEmpty(),
        searchFormPrimary = displayName ?: locationQuery.orEmpty(),
        locationID = locationQuery.orEmpty(),
        locationType = packageDestinationType,
    )
}

/**
 * Only airports can serve as the origin. The query doubles as the airport code and form text,
 * while displayName prefers the localized name.
 */
private fun SearchLocation2.toPackageSearchOriginParams(displayName: String?): PackageSearchOriginParams? {
    return if (locationType == LocationType.AIRPORT) {
        PackageSearchOriginParams(
            displayName = displayName ?: locationQuery.orEmpty(),
            searchFormPrimary = locationQuery.orEmpty(),
            airportCode = locationQuery.orEmpty(),
        )
    } else {
        null
    }
}

fun PackageSearchParameters.toSearchRequest(): StreamingPackageSearchRequest? {
    val packageOriginParams = origin?.toPackageSearchOriginParams(originInfo?.localizedName)
    val packageDestinationParams = destination?.toPackageSearchDestinationParams(destinationInfo?.localizedName)
    // The local copies let the compiler smart-cast the dates to non-null in the check below.
    val departureDate = departureDate
    val returnDate = returnDate
    return if (packageOriginParams != null &&
        packageDestinationParams != null &&
        departureDate != null &&
        returnDate != null
    ) {
        // Both strategies wrap the same departure-to-return range and differ only in how they
        // treat it.
        val dateRange = DateRange(departureDate, returnDate)
        StreamingPackageSearchRequest(
            origin = packageOriginParams,
            destination = packageDestinationParams,
            adults = adultCount ?: 2,
            child1 = childAges?.getOrNull(0) ?: 0,
            child2 = childAges?.getOrNull(1) ?: 0,
            child3 = childAges?.getOrNull(2) ?: 0,
            ralviLorStrategy = if (flexDays != null) {
                FrenchFlexDaysStrategy(flexDays!!, dateRange)
            } else {
                ExactDatesStrategy(dateRange = dateRange)
            },
        )
    } else {
        null
    }
}
