package app.pricealerts.bridge

import com.pelratra.android.pricealerts.model.FlightsLowestFaresPriceAlertDetails
import com.pelratra.android.pricealerts.model.FlightsTopCitiesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass
import com.pelratra.android.pricealerts.model.PriceAlertDestination
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.model.TimeFrame
import com.pelratra.android.pricealerts.ui.model.FlightsLowestFaresPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsTopCitiesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.IrisFareUiModel
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.trips.models.details.events.EventDetails

/**
 * Builds flight, car and stay search requests from price alerts, matches alerts back to requests,
 * and formats alert fields for display. Every operation has a [PriceAlert] form and an
 * [IrisPriceAlertUiModel] form.
 */
interface PriceAlertRequestFactory {

    /**
     * Returns null when no flight request can be built from this alert.
     */
    fun createFlightSearchRequestIfPossible(priceAlert: PriceAlert): StreamingFlightSearchRequest?

    fun createFlightSearchRequestIfPossible(
        priceAlert: PriceAlert,
        fare: FlightsLowestFaresPriceAlertDetails.Fare
    ): StreamingFlightSearchRequest

    /**
     * Like the lowest-fares overload, this returns a non-null request despite the "IfPossible"
     * name; only the single-argument form can return null.
     */
    fun createFlightSearchRequestIfPossible(
        priceAlert: PriceAlert,
        fare: FlightsTopCitiesPriceAlertDetails.Fare
    ): StreamingFlightSearchRequest

    /**
     * Should agree with [getMatchingAlert] for flight requests, so callers that test one alert and
     * callers that search a list reach the same answer.
     */
    fun isAlertMatchingFlightRequest(priceAlert: PriceAlert, request: StreamingFlightSearchRequest): Boolean

    /**
     * Returns null for an empty list or when no alert matches the request.
     */
    fun getMatchingAlert(alerts: List<PriceAlert>, request: StreamingFlightSearchRequest): PriceAlert?

    fun getMatchingAlert(alerts: List<PriceAlert>, targetAlertId: String): PriceAlert?

    fun getAlertFor(details: EventDetails, alerts: List<PriceAlert>): PriceAlert?

    fun createCarSearchRequestIfPossible(priceAlert: PriceAlert): StreamingCarSearchRequest?

    fun getMatchingAlert(alerts: List<PriceAlert>, request: StreamingCarSearchRequest): PriceAlert?

    fun isAlertMatchingCarRequest(priceAlert: PriceAlert, request: StreamingCarSearchRequest): Boolean

    /**
     * Returns null when no stay request can be built from this alert.
     */
    fun createHotelSearchRequestIfPossible(priceAlert: PriceAlert): StaysSearchRequest?

    fun getMatchingAlert(alerts: List<PriceAlert>, request: StaysSearchRequest): PriceAlert?

    fun getMatchingHotelIdAlert(alerts: List<PriceAlert>, request: StaysSearchRequest, hotelId: String): PriceAlert?

    fun isAlertMatchingHotelId(priceAlert: PriceAlert, request: StaysSearchRequest, hotelId: String): Boolean

    /**
     * Matches on the stay request alone; [isAlertMatchingHotelId] also takes a hotel id.
     */
    fun isAlertMatchingHotelRequest(priceAlert: PriceAlert, request: StaysSearchRequest): Boolean

    /**
     * The short, medium and long location formats are separate entry points, so callers pick the
     * length.
     */
    fun formatLocationForDisplayShort(alert: PriceAlert): String

    fun formatLocationForDisplayMedium(alert: PriceAlert): String

    fun formatLocationForDisplayLong(alert: PriceAlert): String

    fun formatAbsolutePriceChangeForDisplay(alert: PriceAlert): String

    fun formatBestPriceForDisplay(alert: PriceAlert): String

    fun formatPriceLimitForDisplay(alert: PriceAlert): String

    fun toHumanString(destination: PriceAlertDestination): String

    fun toHumanString(cabinClass: PriceAlertCabinClass): String

    fun formatTimeFrameForDeparture(
        details: FlightsLowestFaresPriceAlertDetails,
        type: PriceAlertType
    ): String

    fun formatTimeFrameForReturn(
        details: FlightsLowestFaresPriceAlertDetails,
        type: PriceAlertType
    ): String

    fun formatTimeFrameForDeparture(
        details: FlightsTopCitiesPriceAlertDetails,
        type: PriceAlertType
    ): String

    fun formatTimeFrameForReturn(
        details: FlightsTopCitiesPriceAlertDetails,
        type: PriceAlertType
    ): String

    fun toHumanString(timeFrame: TimeFrame): String

    /**
     * Returns null when no value can be produced from the given string.
     */
    fun generateMaximumPriceValue(maximumPriceString: String): Int?

    fun minimumStarRatingToHumanString(minimumStarRating: Int?): String

    /**
     * The Iris overloads below take the UI model in place of [PriceAlert]. For the fare-based
     * request builders, they return a nullable request where the [PriceAlert] forms do not.
     */
    fun createFlightSearchRequestIfPossible(priceAlert: IrisPriceAlertUiModel): StreamingFlightSearchRequest?

    fun createFlightTopCitiesSearchRequestIfPossible(
        priceAlert: IrisPriceAlertUiModel,
        fare: IrisFareUiModel
    ): StreamingFlightSearchRequest?

    fun createFlightLowestFareSearchRequestIfPossible(
        priceAlert: IrisPriceAlertUiModel,
        fare: IrisFareUiModel
    ): StreamingFlightSearchRequest?

    fun createCarSearchRequestIfPossible(priceAlert: IrisPriceAlertUiModel): StreamingCarSearchRequest?

    fun createHotelSearchRequestIfPossible(priceAlert: IrisPriceAlertUiModel): StaysSearchRequest?

    fun getIrisAlertFor(details: EventDetails, alerts: List<IrisPriceAlertUiModel>): IrisPriceAlertUiModel?

    fun getIrisMatchingFlightAlert(
        alerts: List<IrisPriceAlertUiModel>,
        request: StreamingFlightSearchRequest
    ): IrisPriceAlertUiModel?

    fun isAlertMatchingFlightRequest(priceAlert: IrisPriceAlertUiModel, request: StreamingFlightSearchRequest): Boolean

    /**
     * The car-request check for this model is [isAlertMatchingCarRequest], declared further down.
     */
    fun getIrisMatchingCarAlert(
        alerts: List<IrisPriceAlertUiModel>,
        request: StreamingCarSearchRequest
    ): IrisPriceAlertUiModel?

    fun formatLocationForDisplayShort(alert: IrisPriceAlertUiModel): String

    fun formatLocationForDisplayMedium(alert: IrisPriceAlertUiModel): String

    fun formatLocationForDisplayLong(alert: IrisPriceAlertUiModel): String

    fun formatAbsolutePriceChangeForDisplay(alert: IrisPriceAlertUiModel): String

    fun formatBestPriceForDisplay(alert: IrisPriceAlertUiModel): String

    fun formatPriceLimitForDisplay(alert: IrisPriceAlertUiModel): String

    fun formatTimeFrameForDeparture(
        details: FlightsLowestFaresPriceAlertDetailsUiModel,
        type: PriceAlertType
    ): String

    fun formatTimeFrameForReturn(
        details: FlightsLowestFaresPriceAlertDetailsUiModel,
        type: PriceAlertType
    ): String

    fun formatTimeFrameForDeparture(
        details: FlightsTopCitiesPriceAlertDetailsUiModel,
        type: PriceAlertType
    ): String

    fun formatTimeFrameForReturn(
        details: FlightsTopCitiesPriceAlertDetailsUiModel,
        type: PriceAlertType
    ): String

    fun isAlertMatchingCarRequest(irisPriceAlert: IrisPriceAlertUiModel, request: StreamingCarSearchRequest): Boolean

    /**
     * Looks up by id alone, with no search request involved.
     */
    fun getIrisMatchingAlertById(
        alerts: List<IrisPriceAlertUiModel>,
        targetAlertId: String
    ): IrisPriceAlertUiModel?

    fun getIrisMatchingHotelIdAlert(
        alerts: List<IrisPriceAlertUiModel>,
        request: StaysSearchRequest,
        hotelId: String
    ): IrisPriceAlertUiModel?

    fun isAlertMatchingHotelId(
        priceAlert: IrisPriceAlertUiModel,
        request: StaysSearchRequest,
        hotelId: String
    ): Boolean
}
