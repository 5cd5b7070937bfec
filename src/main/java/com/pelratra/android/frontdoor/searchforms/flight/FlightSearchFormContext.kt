package com.pelratra.android.frontdoor.searchforms.flight

import android.os.Parcelable
import com.pelratra.android.common.linking.sem.model.SemFilterTag
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

/**
 * Where the flight search form was opened from, and what it should be filled with. The form
 * applies one context per session (FlightSearchFormViewModel.updateContext).
 */
sealed interface FlightSearchFormContext : Parcelable {

    /**
     * True when the form is shown inside the front door rather than as a screen of its own.
     */
    val isEmbedded: Boolean get() = false

    /**
     * The same context shown embedded (or not); contexts that carry no form values stay as they are.
     */
    fun withEmbedded(embedded: Boolean): FlightSearchFormContext = this

    /**
     * The same context asking the form to highlight its invalid fields; only a request can.
     */
    fun withError(hasError: Boolean): FlightSearchFormContext = this

    /**
     * Opened from the front door; in the explorer flow the origin is given and the destination
     * field takes the focus.
     */
    @Parcelize
    data class FrontDoor(
        val isExplorerFlow: Boolean,
        val flightOrigin: FlightSearchAirportParams? = null,
    ) : FlightSearchFormContext {
        val autoFocusDestination: Boolean get() = isExplorerFlow
    }

    @Parcelize
    object EmbeddedFrontDoor : FlightSearchFormContext {
        override val isEmbedded: Boolean get() = true
    }

    /**
     * The embedded form with nothing to fill in: it opens in view mode.
     */
    @Parcelize
    object DefaultEmbedded : FlightSearchFormContext {
        override val isEmbedded: Boolean get() = true
    }

    /**
     * Fills the form with a whole request.
     */
    @Parcelize
    data class Request(
        val flightRequest: StreamingFlightSearchRequest,
        val highlightErrors: Boolean = false,
        override val isEmbedded: Boolean = false,
    ) : FlightSearchFormContext {
        override fun withEmbedded(embedded: Boolean) = copy(isEmbedded = embedded)
        override fun withError(hasError: Boolean) = copy(highlightErrors = hasError)
    }

    /**
     * Filled from a deep link's URL parameters or a price check; a null value keeps the form's own.
     * The filter tags travel on to the results.
     */
    @Parcelize
    data class FillForm(
        val origin: FlightSearchAirportParams?,
        val destination: FlightSearchAirportParams?,
        val departureDate: LocalDate? = null,
        val returnDate: LocalDate? = null,
        val adultsCount: Int? = null,
        val childrenCount: Int? = null,
        val youthsCount: Int? = null,
        val seniorsCount: Int? = null,
        val studentsCount: Int? = null,
        val lapInfantsCount: Int? = null,
        val seatInfantsCount: Int? = null,
        val cabinClass: CabinType? = null,
        val isOneWay: Boolean? = null,
        val filterTags: List<SemFilterTag> = emptyList(),
        override val isEmbedded: Boolean = false,
    ) : FlightSearchFormContext {
        override fun withEmbedded(embedded: Boolean) = copy(isEmbedded = embedded)
    }

    @Parcelize
    object None : FlightSearchFormContext

    companion object {
        /**
         * A request gives a Request context; no request gives None.
         */
        @JvmStatic
        fun of(request: StreamingFlightSearchRequest?): FlightSearchFormContext = request?.let { Request(it) } ?: None
    }
}


val FlightSearchFormContext?.autoFocusDestination: Boolean
    get() {
        // Only FrontDoor contexts carry the flag; any other context, or null, counts as false.
        val autoFocusDestination = (this as? FlightSearchFormContext.FrontDoor)?.autoFocusDestination ?: false
        // An embedded context always auto-focuses the destination, whatever the flag says.
        return this?.isEmbedded == true || autoFocusDestination
    }

val FlightSearchFormContext?.defaultFlightOrigin: FlightSearchAirportParams?
    get() {
        // Only FrontDoor contexts supply a default origin; any other context, or null, yields
        // null.
        return (this as? FlightSearchFormContext.FrontDoor)?.flightOrigin
    }
