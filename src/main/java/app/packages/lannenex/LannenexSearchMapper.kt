/*
 * Implements LannenexRequestMapper by turning a StreamingPackageSearchRequest into
 * LannenexFormData. The entry point is mapToLannenexPackageSearchFormData. It calls the four
 * create helpers for the origin, destination, flex option and child ages, and copies the adults
 * count straight from the request. The helpers share no state, so each can also be called on its
 * own. Destination mapping throws IllegalArgumentException for two destination types, and that
 * exception propagates out of the entry point.
 */
package app.packages.lannenex

import app.packagesearch.PackageDestinationType
import app.packagesearch.LannenexRequestMapper
import com.pelratra.android.search.packages.model.ExactDatesStrategy
import com.pelratra.android.search.packages.model.FrenchFlexDaysStrategy
import com.pelratra.android.search.packages.model.GermanFlexDaysStrategy
import com.pelratra.android.search.packages.model.PackageRalviLorStrategy
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest
import com.pelratra.android.smarty.model.SmartyResultDeserializer.LocationType
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams
import explore.search.LannenexFlexDatesOption
import explore.search.LannenexFormData
import explore.search.LannenexLocation

/**
 * Converts a package search request into Lannenex form data.
 */
class LannenexSearchMapper : LannenexRequestMapper {

    /**
     * Child ages arrive in three fixed slots, where zero or less means no child. Only positive
     * values are kept, in slot order. Example: (5, 0, 9) gives [5, 9], and (0, 0, 0) gives an
     * empty list. An empty slot in the middle does not drop the later ones.
     */
    override fun createLannenexChildAges(child1: Int, child2: Int, child3: Int): List<Int> {
        return mutableListOf<Int>().apply {
            if (child1 > 0) {
                add(child1)
            }
            if (child2 > 0) {
                add(child2)
            }
            if (child3 > 0) {
                add(child3)
            }
        }
    }

    /**
     * Each destination type maps to one LocationType api key, and locationID is passed through
     * unchanged. STAY is sent as HOTEL; the other supported types use the LocationType with the
     * same name. The when has no else branch, so a new PackageDestinationType must be handled
     * here.
     */
    override fun createLannenexDestinationLocation(destination: PackageSearchDestinationParams): LannenexLocation {
        return when (destination.locationType) {
            PackageDestinationType.AIRPORT -> {
                LannenexLocation(destination.locationID, LocationType.AIRPORT.locationTypeApiKey)
            }

            PackageDestinationType.STAY -> {
                LannenexLocation(destination.locationID, LocationType.HOTEL.locationTypeApiKey)
            }

            PackageDestinationType.CITY -> {
                LannenexLocation(destination.locationID, LocationType.CITY.locationTypeApiKey)
            }

            PackageDestinationType.LANDMARK -> {
                LannenexLocation(destination.locationID, LocationType.LANDMARK.locationTypeApiKey)
            }

            PackageDestinationType.REGION -> {
                LannenexLocation(destination.locationID, LocationType.REGION.locationTypeApiKey)
            }

            PackageDestinationType.FREE_REGION -> {
                LannenexLocation(destination.locationID, LocationType.FREE_REGION.locationTypeApiKey)
            }

            PackageDestinationType.NEIGHBORHOOD -> {
                LannenexLocation(destination.locationID, LocationType.NEIGHBORHOOD.locationTypeApiKey)
            }

            PackageDestinationType.COUNTRY -> {
                LannenexLocation(destination.locationID, LocationType.COUNTRY.locationTypeApiKey)
            }

            // CONTINENT and DESCRIPTIVE are rejected with a message-less IllegalArgumentException.
            // This aborts the whole form-data mapping for such a request.
            PackageDestinationType.CONTINENT -> throw IllegalArgumentException()
            PackageDestinationType.DESCRIPTIVE -> throw IllegalArgumentException()
            PackageDestinationType.OFFICE -> {
                LannenexLocation(destination.locationID, LocationType.OFFICE.locationTypeApiKey)
            }

            PackageDestinationType.ADDRESS -> {
                LannenexLocation(destination.locationID, LocationType.ADDRESS.locationTypeApiKey)
            }
        }
    }

    /**
     * The when has no else branch, so a new strategy subtype must be handled here. Exact dates
     * give null, meaning the form data carries no flex option.
     */
    override fun createLannenexFlexDatesOption(ralviLorStrategy: PackageRalviLorStrategy): LannenexFlexDatesOption? {
        return when (ralviLorStrategy) {
            is FrenchFlexDaysStrategy -> LannenexFlexDatesOption.FRENCH
            is GermanFlexDaysStrategy -> LannenexFlexDatesOption.GERMAN
            is ExactDatesStrategy -> null
        }
    }

    /**
     * Origins are always sent as airports. Only airportCode is read, and it is tagged with the
     * AIRPORT api key.
     */
    override fun createLannenexOriginLocation(origin: PackageSearchOriginParams): LannenexLocation {
        return LannenexLocation(
            origin.airportCode,
            LocationType.AIRPORT.locationTypeApiKey,
        )
    }

    /**
     * The child ages list may be empty, and the flex option is null for exact dates. Both are
     * passed into the form data as they are.
     */
    override fun mapToLannenexPackageSearchFormData(request: StreamingPackageSearchRequest): LannenexFormData {
        // Arguments are positional, so their order must match the LannenexFormData constructor. The
        // dates come from the flex strategy, and the destination mapping can throw for unsupported
        // types.
        return LannenexFormData(
            createLannenexOriginLocation(request.origin),
            createLannenexDestinationLocation(request.destination),
            request.ralviLorStrategy.startDate,
            request.ralviLorStrategy.endDate,
            createLannenexFlexDatesOption(request.ralviLorStrategy),
            request.adults,
            createLannenexChildAges(request.child1, request.child2, request.child3)
        )
    }
}
