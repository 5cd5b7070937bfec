/*
 * Converts a packages deep-link action into a StreamingPackageSearchRequest. The isLenient flag
 * decides whether missing data is filled with defaults or makes the build throw. Lenient builds
 * default the destination type, dates and date strategy. Strict builds need a destination type and
 * a date strategy that passes validate().
 */
package deeplink.packages

import app.packages.flex.PackageRalviLorStrategyFactory.getExactOrGermanRalviLorStrategy
import app.packagesearch.PackageDestinationType
import com.pelratra.android.search.packages.linking.PackageDeepLinkAction
import com.pelratra.android.search.packages.model.DateRange
import com.pelratra.android.search.packages.model.ExactDatesStrategy
import com.pelratra.android.search.packages.model.PackageRalviLorStrategy
import com.pelratra.android.search.packages.model.PackageSearchSelectedStay
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams
import java.time.LocalDate

/**
 * Defaults used for lenient requests when the deep link carries no usable dates, so that a
 * [PackageRalviLorStrategy] can still be created.
 */
private const val DEFAULT_START_DATE_FROM_TODAY_WEEKS = 2L
private const val DEFAULT_STAY_LENGTH_DAYS = 7L

internal fun PackageDeepLinkAction.buildStreamingPackageRequest(
    isLenient: Boolean
): StreamingPackageSearchRequest {
    // The same origin string fills all four origin fields, and is empty when the link has no
    // origin.
    val origin = originName.orEmpty()
    val originParams = PackageSearchOriginParams(
        displayName = origin,
        searchFormPrimary = origin,
        searchFormSecondary = origin,
        airportCode = origin
    )

    // Strict builds throw IllegalArgumentException when the type is missing; lenient builds
    // default to CITY.
    val destinationType = destinationLocationType ?: (if (isLenient) PackageDestinationType.CITY else run {
        throw IllegalArgumentException("Required value was null.")
    })
    val destinationParams = PackageSearchDestinationParams(
        displayName = destinationName.orEmpty(),
        searchFormPrimary = destinationName.orEmpty(),
        locationID = destinationLocationId.orEmpty(),
        locationType = destinationType
    )

    val maybeRalviLorStrategy = getExactOrGermanRalviLorStrategy(
        startDate,
        endDate,
        duration.orEmpty()
    )

    // Start defaults to two weeks from today. An end date before the start is dropped, so a start
    // on day D with an end on D-5 gives an end of D+7.
    val startDateIntermediate = startDate ?: LocalDate.now().plusWeeks(DEFAULT_START_DATE_FROM_TODAY_WEEKS)
    val endDateIntermediate = endDate?.takeIf { !startDateIntermediate.isAfter(it) }
        ?: startDateIntermediate.plusDays(DEFAULT_STAY_LENGTH_DAYS)

    // The link's own strategy takes precedence. Only lenient builds fall back to exact dates from
    // the values above, so strict builds can still be null here.
    val flexStrategy = maybeRalviLorStrategy ?: if (isLenient) {
        ExactDatesStrategy(DateRange(startDateIntermediate, endDateIntermediate))
    } else {
        null
    }

    // A selected stay is kept only when both name and id are present.
    val selectedStay = selectedStayName?.let { name ->
        selectedStayId?.let { id -> PackageSearchSelectedStay(id, name) }
    }

    // Lenient builds always take this branch, because their strategy is never null and validate()
    // is skipped. Strict builds throw when the strategy is missing or invalid. Missing travellers
    // default to two adults and no children.
    return if (flexStrategy != null && (flexStrategy.validate() || isLenient)) {
        StreamingPackageSearchRequest(
            origin = originParams,
            destination = destinationParams,
            adults = adults ?: 2,
            child1 = child1 ?: 0,
            child2 = child2 ?: 0,
            child3 = child3 ?: 0,
            ralviLorStrategy = flexStrategy,
            encodedInitialFilterState = filterState,
            selectedStay = selectedStay,
        )
    } else {
        //The search should not be executed
        throw UnsupportedOperationException("Duration too long for chosen dates")
    }
}
