/*
 * Holds the details of a flights top cities price alert for display and supplies its sort keys:
 * the destination name and, for monthly alerts only, a start date taken from the time frame key.
 */
package com.pelratra.android.pricealerts.ui.model

import android.os.Parcelable
import com.pelratra.android.pricealerts.model.PriceAlertDestination
import com.pelratra.android.pricealerts.model.PriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlertType
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** iris flights top cities price alert details UI model */
@Serializable
@SerialName("FLIGHTS_TOP_CITIES")
@Parcelize
data class FlightsTopCitiesPriceAlertDetailsUiModel(
    val originAirportCity: String?,
    val originAirportCityOnly: String?,
    val originAirportCode: String?,
    val flightPTC: FlightPTC,
    val destination: PriceAlertDestination?,
    val timeFrameKey: String?,
    val nonstopOnly: Boolean,
    val fares: List<IrisFareUiModel>,
) : IrisPriceAlertDetailsUiModel {

    /**
     * Null when no destination is set, so such alerts sort by a null name.
     */
    override val sortableDestination: String?
        get() = destination?.name

    override fun getSortableStartDate(priceAlertType: PriceAlertType): LocalDate? {
        return if (priceAlertType == PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY) {
            // Uses the end of the month, so a key for February of a leap year gives day 29.
            // timeFrameKey must be non-null and match the format here, or parsing throws.
            YearMonth.parse(timeFrameKey, PriceAlertDetails.TIME_FRAME_YEAR_MONTH_FORMAT).atEndOfMonth()
        } else {
            // Non-monthly alert types have no sortable start date.
            null
        }
    }
}
