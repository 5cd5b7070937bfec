package com.pelratra.android.pricealerts.model

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.BigDecimalPriceTypeAdapter
import com.pelratra.android.core.io.SecondsDateTypeAdapter
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.time.LocalDate
import java.time.YearMonth

/**
 * Details of a top-cities flight price alert: from one origin to the top cities of a region within a time frame, with the lowest fares found per city.
 * Read by Gson from the alert object itself; absent keys keep the defaults.
 */
@Parcelize
data class FlightsTopCitiesPriceAlertDetails(
    @SerializedName("baseAirportName") val originAirportCity: String? = null,
    @SerializedName("baseAirportCity") val originAirportCityOnly: String? = null,
    @SerializedName("baseAirportCode") val originAirportCode: String? = null,
    @SerializedName("region") val destination: PriceAlertDestination? = null,
    @SerializedName("travelersAdult") override val adultCount: Int = 0,
    @SerializedName("travelersStudent") override val studentCount: Int = 0,
    @SerializedName("travelersSenior") override val seniorCount: Int = 0,
    @SerializedName("travelersYouth") override val youthCount: Int = 0,
    @SerializedName("travelersChild") override val childCount: Int = 0,
    @SerializedName("travelersSeatInfant") override val seatInfantCount: Int = 0,
    @SerializedName("travelersLapInfant") override val lapInfantCount: Int = 0,
    @SerializedName("travelMonthCode") val timeFrameKey: String? = null,
    @SerializedName("nonStop") override val nonstopOnly: Boolean = false,
    @SerializedName("fares") val fares: List<Fare> = emptyList(),
) : FlightsPriceAlertDetails {

    /** One fare found for the alert: the airline, the travel dates and the price. */
    @Parcelize
    data class Fare(
        @SerializedName(value = "code", alternate = ["airline_code"]) val airlineCode: String? = null,
        @SerializedName("airline_name") val airlineName: String? = null,
        @SerializedName("airlineLogoUrl") val airlineLogoPath: String? = null,
        @JsonAdapter(BigDecimalPriceTypeAdapter::class) @SerializedName("fare") val price: BigDecimal? = null,
        @SerializedName("dest_ac") val destinationAirportCode: String? = null,
        @SerializedName("dest_name") val destinationAirportCity: String? = null,
        @JsonAdapter(SecondsDateTypeAdapter::class) @SerializedName("depart_date") val departureDate: LocalDate? = null,
        @JsonAdapter(SecondsDateTypeAdapter::class) @SerializedName("return_date") val returnDate: LocalDate? = null,
    ) : Parcelable

    override val sortableDestination: String?
        get() = destination?.name

    /** Monthly alerts sort by the last day of their month; other time frames have no start date. */
    override fun getSortableStartDate(priceAlertType: PriceAlertType): LocalDate? =
        if (priceAlertType == PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY && timeFrameKey != null) {
            YearMonth.parse(timeFrameKey, PriceAlertDetails.TIME_FRAME_YEAR_MONTH_FORMAT).atEndOfMonth()
        } else {
            null
        }
}
