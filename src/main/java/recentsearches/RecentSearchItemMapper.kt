/*
 * Turns saved flight, hotel and car searches from account history into FlightSummaryViewModel rows
 * for a recent searches list. The entry point on the base type resolves the image corner radius
 * once, builds one corner transformation and dispatches on the concrete search type. Each per-type
 * mapper picks the main text and date label and gets a square city image URL from the
 * ResizeServlet resolved through Koin. It then fills the view model with the click listener, the
 * search itself and its position. Only the flight mapper fills the multi-city, airport code and
 * flight type icon fields, using the private helpers at the end.
 */
package recentsearches

import android.content.Context
import com.pelratra.android.R
import com.pelratra.android.account.history.model.AccountHistoryCarSearch
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.account.history.model.AccountHistoryHotelSearch
import com.pelratra.android.account.history.model.AccountHistorySearchBase
import com.pelratra.android.appbase.DateRangeFormatter
import com.pelratra.android.core.util.ResizeServlet
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.flight.data.FlexibleDateRangeFormatter
import imagecorners.CornerRadiusTransformation
import com.squareup.picasso.Transformation
import org.koin.java.KoinJavaComponent
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Any other subtype of AccountHistorySearchBase makes error throw IllegalStateException, so
 * callers must leave unsupported searches out before mapping.
 */
@Suppress("LocalVariableName")
fun AccountHistorySearchBase.toRecentSearchItem(
    context: Context,
    clickListener: (AccountHistorySearchBase, Int) -> Unit,
    position: Int
): FlightSummaryViewModel {
    val imageRadius: Float = context.resources.getDimension(R.dimen.frontdoor_cheddar_recent_searches_image_radius)
    // The transformation is built here and passed to whichever per-type mapper runs, so the
    // per-type mappers never read the radius resource themselves.
    val imageCornerTransformation: Transformation = CornerRadiusTransformation.createWithPixels(0, imageRadius)

    return when (this) {
        is AccountHistoryFlightSearch -> this.toRecentSearchItem(context, clickListener, imageCornerTransformation, position)
        is AccountHistoryHotelSearch -> this.toRecentSearchItem(context, clickListener, imageCornerTransformation, position)
        is AccountHistoryCarSearch -> this.toRecentSearchItem(context, clickListener, imageCornerTransformation, position)
        else -> error("${this::class.java.simpleName} is not supported by Cheddar Recent Searches")
    }
}

/**
 * Main text and image come from the first leg's destination even for multi-city searches, while
 * the date label spans the first and last legs.
 */
fun AccountHistoryFlightSearch.toRecentSearchItem(
    context: Context,
    clickListener: (AccountHistorySearchBase, Int) -> Unit,
    imageCornerTransformation: Transformation,
    position: Int
): FlightSummaryViewModel {
    val destinationTwoLineDisplayName: String =
        this.firstLeg.destination.localizedDisplayName
    // Empty unless the search is multi-city.
    val multiCitiesFromAirportCodes: List<String> = getMultiCitiesList(this)
    val flightTypeIcon: Int = getFlightTypeIcon(searchFlight = this)
    val dateText: String = getDatesLabel(this, context)
    val imageSize: Int = context.resources.getDimensionPixelSize(R.dimen.frontdoor_cheddar_recent_searches_image_size)
    // Koin resolves ResizeServlet at call time, so the Koin container must already be started when
    // this mapper runs.
    val resizeServlet: ResizeServlet = KoinJavaComponent.get(ResizeServlet::class.java)
    // Asks for a square city image whose width and height are both imageSize pixels.
    val cityImageUrl = resizeServlet.getImageResizeUrl(
        this.firstLeg.destination.cityImageUrl,
        imageSize,
        imageSize,
        true
    )

    // Only this mapper sets hasRoundImage, isMultiCity, the airport code fields, the icon and the
    // city list. The hotel and car mappers leave these parameters at their defaults.
    return FlightSummaryViewModel(
        searchVertical = SearchVertical.FLIGHTS,
        mainText = destinationTwoLineDisplayName,
        dateText = dateText,
        imageUrl = cityImageUrl,
        placeholderIcon = R.drawable.ic_recent_flight_searches_placeholder,
        imageTransformation = imageCornerTransformation,
        hasRoundImage = true,
        isMultiCity = this.isMulticity,
        originAirportCodeText = this.firstLeg.originSearchFormPrimary,
        destinationAirportCodeText = this.firstLeg.destinationSearchFormPrimary,
        flightTypeIcon = flightTypeIcon,
        multiCityAirportCodesList = multiCitiesFromAirportCodes,
        clickListener = clickListener,
        item = this,
        position = position,
    )
}

fun AccountHistoryHotelSearch.toRecentSearchItem(
    context: Context,
    clickListener: (AccountHistorySearchBase, Int) -> Unit,
    imageCornerTransformation: Transformation,
    position: Int
): FlightSummaryViewModel {
    val destinationTwoLineDisplayName: String =
        this.location.localizedDisplayName
    // The hotel label covers check-in to check-out dates only; unlike the car mapper, no times are
    // passed.
    val dateText: String = DateRangeFormatter(context, this.checkinDate, this.checkoutDate).formatDates()
    val imageSize: Int = context.resources.getDimensionPixelSize(R.dimen.frontdoor_cheddar_recent_searches_image_size)
    val resizeServlet: ResizeServlet = KoinJavaComponent.get(ResizeServlet::class.java)
    val cityImageUrl = resizeServlet.getImageResizeUrl(
        this.location.cityImageUrl,
        imageSize,
        imageSize,
        true
    )

    return FlightSummaryViewModel(
        searchVertical = SearchVertical.HOTELS,
        mainText = destinationTwoLineDisplayName,
        dateText = dateText,
        imageUrl = cityImageUrl,
        placeholderIcon = R.drawable.ic_recent_hotel_searches_placeholder,
        imageTransformation = imageCornerTransformation,
        clickListener = clickListener,
        item = this,
        position = position,
    )
}

fun AccountHistoryCarSearch.toRecentSearchItem(
    context: Context,
    clickListener: (AccountHistorySearchBase, Int) -> Unit,
    imageCornerTransformation: Transformation,
    position: Int
): FlightSummaryViewModel {
    // A one-way rental is shown by its drop-off location and a return rental by its pickup
    // location. The same choice picks the city image below, so text and picture always name the
    // same place.
    val destinationTwoLineDisplayName: String = if (isOneWay) {
        this.dropoff.location.localizedDisplayName
    } else {
        this.pickup.location.localizedDisplayName
    }
    // Date and time are joined into LocalDateTime values so formatDatesAndTimes can show both ends
    // of the rental.
    val pickupDateTime = LocalDateTime.of(this.pickup.date, this.pickup.time)
    val dropoffDateTime = LocalDateTime.of(this.dropoff.date, this.dropoff.time)
    val dateText: String = DateRangeFormatter(context, pickupDateTime, dropoffDateTime).formatDatesAndTimes()
    val imageSize: Int = context.resources.getDimensionPixelSize(R.dimen.frontdoor_cheddar_recent_searches_image_size)
    val resizeServlet: ResizeServlet = KoinJavaComponent.get(ResizeServlet::class.java)
    val cityImageUrl = if (isOneWay) {
        resizeServlet.getImageResizeUrl(
            this.dropoff.location.cityImageUrl,
            imageSize,
            imageSize,
            true
        )
    } else {
        resizeServlet.getImageResizeUrl(
            this.pickup.location.cityImageUrl,
            imageSize,
            imageSize,
            true
        )
    }
    return FlightSummaryViewModel(
        searchVertical = SearchVertical.CARS,
        mainText = destinationTwoLineDisplayName,
        dateText = dateText,
        imageUrl = cityImageUrl,
        placeholderIcon = R.drawable.ic_recent_car_searches_placeholder,
        imageTransformation = imageCornerTransformation,
        clickListener = clickListener,
        item = this,
        position = position,
    )
}

private fun getDatesLabel(
    searchFlight: AccountHistoryFlightSearch,
    context: Context
): String {
    val departureDate: LocalDate = searchFlight.firstLeg.departureDate
    // For a one-way flight the return date and its flex are both null, so only the departure side
    // is formatted. Otherwise the last leg's departure date and flex give the other end of the
    // range.
    val returnDate: LocalDate? = if (!searchFlight.isOneWay) searchFlight.lastLeg.departureDate else null
    val departDateFlexFlight = searchFlight.firstLeg.departureFlex
    val returnDateFlexFlight = if (!searchFlight.isOneWay) searchFlight.lastLeg.departureFlex else null
    return FlexibleDateRangeFormatter(context, departureDate, returnDate, departDateFlexFlight, returnDateFlexFlight).run {
        formatDates()
    }
}

private fun getFlightTypeIcon(searchFlight: AccountHistoryFlightSearch): Int {
    // One-way searches get the arrow_forward icon; every other search, multi-city included, gets
    // the swap icon.
    return if (searchFlight.isOneWay) R.drawable.ic_brivelio_arrow_forward else R.drawable.ic_brivelio_swap
}

/**
 * Builds the flat list of city names for a multi-city search. For legs A to B and B to C it
 * returns A, B, B, C, so a shared stopover appears twice.
 */
private fun getMultiCitiesList(flightSearch: AccountHistoryFlightSearch): List<String> {
    val list: MutableList<String> = mutableListOf()
    if (flightSearch.isMulticity) {
        val firstPlacesList = flightSearch.legs.map {
            // Keeps only the text before the first comma, e.g. "Paris, France" becomes "Paris"; a
            // name without a comma is kept whole.
            it.origin.localizedDisplayName.split(",")[0]
        }
        val secondPlacesList = flightSearch.legs.map {
            it.getDestination().localizedDisplayName.split(",")[0]
        }

        // Interleaves origin and destination city names leg by leg
        for (i in firstPlacesList.indices) {
            // Both lists are mapped from the same legs, so they are equally long and index i is
            // valid in each.
            list.add(firstPlacesList[i])
            list.add(secondPlacesList[i])
        }
    }
    // Searches that are not multi-city get an empty list, never null.
    return list
}
