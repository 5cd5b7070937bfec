package pricecheckmodel

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.appbase.iris.model.IrisPrice
import com.pelratra.core.network.jsonadapters.LocalDateTypeAdapter
import java.time.LocalDate

/**
 * The price check service's answer to an uploaded picture: the flight it read from the picture
 * with the search it started for it and the price the picture shows, or an error.
 */
data class PriceCheckResponse(
    @SerializedName("searchId") val searchId: String? = null,
    @SerializedName("totalPrice") val totalPrice: IrisPrice? = null,
    @SerializedName("priceCheckSearchQuery") val priceCheckSearchQuery: PriceCheckSearchQuery? = null,
    @SerializedName("priceCheckError") val priceCheckError: PriceCheckError? = null,
)

/**
 * The flight read from the picture: its outbound leg and dates; no return date for a one-way.
 */
data class PriceCheckSearchQuery(
    @SerializedName("outboundLeg") val outboundLeg: PriceCheckLeg? = null,
    @JsonAdapter(LocalDateTypeAdapter::class)
    @SerializedName("departureDate") val departureDate: LocalDate? = null,
    @JsonAdapter(LocalDateTypeAdapter::class)
    @SerializedName("returnDate") val returnDate: LocalDate? = null,
)

data class PriceCheckLeg(
    @SerializedName("origin") val origin: PriceCheckAirport? = null,
    @SerializedName("destination") val destination: PriceCheckAirport? = null,
)

data class PriceCheckAirport(
    @SerializedName("code") val code: String? = null,
    @SerializedName("cityId") val cityId: String? = null,
    @SerializedName("cityDisplayName") val cityDisplayName: String? = null,
    @SerializedName("timeZone") val timeZone: String? = null,
)

/**
 * Why the service could not read a flight from the picture, in the user's language.
 */
data class PriceCheckError(
    @SerializedName("localizedErrorTitle") val localizedErrorTitle: String? = null,
    @SerializedName("localizedErrorSubtitle") val localizedErrorSubtitle: String? = null,
)
