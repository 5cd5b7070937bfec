/*
 * Declares one contract with three jobs: it finds the alert that matches a search request, saved
 * event or alert id; it turns alert fields into display strings; and it builds flight, car and
 * stay search requests from an alert. Most operations come in pairs, one taking the domain
 * PriceAlert (or its details) and one taking the matching UI model, so a caller can work with
 * either model. An implementation has to supply every overload.
 */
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
 * [IrisPriceAlertUiModel] form. The app's implementation is app.pricealerts.search.PriceAlertSearchMapper.
 */
interface PriceAlertRequestFactory {

    /** The alert the saved event is watched by (its alert id), or null. */
    fun getAlertFor(details: EventDetails, alerts: List<PriceAlert>): PriceAlert?

    fun getMatchingAlert(alerts: List<PriceAlert>?, targetAlertId: String): PriceAlert?

    fun isAlertMatchingHotelId(priceAlert: IrisPriceAlertUiModel, request: StaysSearchRequest, hotelId: String?): Boolean

    /**
     * The hotel id is passed apart from the request, and both the alert list and the id may be
     * null. This is the PriceAlert counterpart of getMatchingIrisHotelIdAlert, with the same three
     * parameters.
     */
    fun getMatchingHotelIdAlert(alerts: List<PriceAlert>?, request: StaysSearchRequest, hotelId: String?): PriceAlert?

    fun isAlertMatchingHotelId(priceAlert: PriceAlert, request: StaysSearchRequest, hotelId: String?): Boolean

    /**
     * Unlike the hotel-id checks above, this one takes no hotel id, only the alert and the
     * request.
     */
    fun isAlertMatchingHotelRequest(priceAlert: PriceAlert, request: StaysSearchRequest): Boolean

    /**
     * Flight matching has one overload per alert model. Neither accepts a null alert or request,
     * unlike the car checks below.
     */
    fun isAlertMatchingFlightRequest(priceAlert: IrisPriceAlertUiModel, request: StreamingFlightSearchRequest): Boolean

    /**
     * The same check for the domain model, taking the same request type.
     */
    fun isAlertMatchingFlightRequest(priceAlert: PriceAlert, request: StreamingFlightSearchRequest): Boolean

    /**
     * Both the alert and the request may be null here. The result is still a non-null Boolean, so
     * the implementation has to decide the answer when either one is missing.
     */
    fun isAlertMatchingCarRequest(irisPriceAlert: IrisPriceAlertUiModel?, request: StreamingCarSearchRequest?): Boolean

    /**
     * The nullable car check again, this time for the domain PriceAlert.
     */
    fun isAlertMatchingCarRequest(priceAlert: PriceAlert?, request: StreamingCarSearchRequest?): Boolean

    /**
     * Searches UI models. A null list is accepted, and the result may be null.
     */
    fun getMatchingIrisFlightAlert(alerts: List<IrisPriceAlertUiModel>?, request: StreamingFlightSearchRequest): IrisPriceAlertUiModel?

    fun getMatchingAlert(alerts: List<PriceAlert>?, request: StreamingFlightSearchRequest): PriceAlert?

    fun getMatchingAlert(alerts: List<PriceAlert>?, request: StreamingCarSearchRequest?): PriceAlert?

    fun getMatchingAlert(alerts: List<PriceAlert>?, request: StaysSearchRequest): PriceAlert?

    /** Null for a rating outside 0 to 5. */
    fun minimumStarRatingToHumanString(minimumStarRating: Int?): String?

    fun toHumanString(destination: PriceAlertDestination): String

    /**
     * Location text comes in long, medium and short forms. Each form has a PriceAlert overload and
     * a UI model overload, and all six may return null.
     */
    fun formatLocationForDisplayLong(alert: PriceAlert): String?

    fun formatLocationForDisplayLong(alert: IrisPriceAlertUiModel): String?

    fun formatLocationForDisplayMedium(alert: PriceAlert): String?

    fun formatLocationForDisplayMedium(alert: IrisPriceAlertUiModel): String?

    fun formatLocationForDisplayShort(alert: PriceAlert): String?

    fun formatLocationForDisplayShort(alert: IrisPriceAlertUiModel): String?

    fun formatBestPriceForDisplay(alert: PriceAlert): String

    /**
     * Unlike the location formatters, the price formatters return a non-null String, so the
     * implementation must give some text for every alert passed in.
     */
    fun formatBestPriceForDisplay(alert: IrisPriceAlertUiModel): String

    /**
     * Non-null as well, for both alert models.
     */
    fun formatPriceLimitForDisplay(alert: PriceAlert): String

    fun formatPriceLimitForDisplay(alert: IrisPriceAlertUiModel): String

    /**
     * Formats the absolute change in price. Like the other price formatters, it returns a non-null
     * String for both models.
     */
    fun formatAbsolutePriceChangeForDisplay(alert: PriceAlert): String

    fun formatAbsolutePriceChangeForDisplay(alert: IrisPriceAlertUiModel): String

    /**
     * Departure time frames are built from a details object rather than from the whole alert, with
     * the PriceAlertType passed alongside. There are four overloads: top-cities and lowest-fares
     * details, each as a domain model and as a UI model.
     */
    fun formatTimeFrameForDeparture(details: FlightsTopCitiesPriceAlertDetails, type: PriceAlertType): String

    fun formatTimeFrameForDeparture(details: FlightsTopCitiesPriceAlertDetailsUiModel, type: PriceAlertType): String

    fun formatTimeFrameForDeparture(details: FlightsLowestFaresPriceAlertDetails, type: PriceAlertType): String

    fun formatTimeFrameForDeparture(details: FlightsLowestFaresPriceAlertDetailsUiModel, type: PriceAlertType): String

    /**
     * The return-leg counterparts of the four departure formatters take the same parameter pairs
     * and also return non-null strings.
     */
    fun formatTimeFrameForReturn(details: FlightsTopCitiesPriceAlertDetails, type: PriceAlertType): String

    fun formatTimeFrameForReturn(details: FlightsTopCitiesPriceAlertDetailsUiModel, type: PriceAlertType): String

    fun formatTimeFrameForReturn(details: FlightsLowestFaresPriceAlertDetails, type: PriceAlertType): String

    fun formatTimeFrameForReturn(details: FlightsLowestFaresPriceAlertDetailsUiModel, type: PriceAlertType): String

    /**
     * Unlike the detail-based formatters, formatting a bare TimeFrame may give null.
     */
    fun toHumanString(timeFrame: TimeFrame): String?

    /** Null when no flight request can be built from this alert. */
    fun createFlightSearchRequestIfPossible(priceAlert: PriceAlert): StreamingFlightSearchRequest?

    fun createFlightSearchRequestIfPossible(priceAlert: IrisPriceAlertUiModel): StreamingFlightSearchRequest?

    fun createFlightLowestFareSearchRequestIfPossible(priceAlert: IrisPriceAlertUiModel, fare: IrisFareUiModel): StreamingFlightSearchRequest?

    fun createFlightTopCitiesSearchRequestIfPossible(priceAlert: IrisPriceAlertUiModel, fare: IrisFareUiModel): StreamingFlightSearchRequest?

    fun createFlightSearchRequestIfPossible(priceAlert: PriceAlert, fare: FlightsLowestFaresPriceAlertDetails.Fare): StreamingFlightSearchRequest?

    fun createFlightSearchRequestIfPossible(priceAlert: PriceAlert, fare: FlightsTopCitiesPriceAlertDetails.Fare): StreamingFlightSearchRequest?

    fun createCarSearchRequestIfPossible(priceAlert: PriceAlert): StreamingCarSearchRequest?

    fun createCarSearchRequestIfPossible(priceAlert: IrisPriceAlertUiModel): StreamingCarSearchRequest?

    fun createHotelSearchRequestIfPossible(priceAlert: PriceAlert): StaysSearchRequest?

    fun createHotelSearchRequestIfPossible(priceAlert: IrisPriceAlertUiModel): StaysSearchRequest?

    fun getMatchingIrisHotelIdAlert(alerts: List<IrisPriceAlertUiModel>?, request: StaysSearchRequest, hotelId: String?): IrisPriceAlertUiModel?

    fun getMatchingIrisCarAlert(alerts: List<IrisPriceAlertUiModel>?, request: StreamingCarSearchRequest?): IrisPriceAlertUiModel?

    fun getIrisAlertFor(details: EventDetails, alerts: List<IrisPriceAlertUiModel>): IrisPriceAlertUiModel?

    fun getMatchingIrisAlert(alerts: List<IrisPriceAlertUiModel>?, targetAlertId: String): IrisPriceAlertUiModel?

    /** The digits of the text as a whole number, or null when there are none or too many. */
    fun generateMaximumPriceValue(maximumPriceString: String): Int?

    fun toHumanString(cabinClass: PriceAlertCabinClass): String
}
