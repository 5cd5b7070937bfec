package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.BigDecimalPriceTypeAdapter
import com.pelratra.android.core.io.SecondsDateTypeAdapter
import java.math.BigDecimal
import java.time.LocalDate

/**
 * All of the properties of this class are [SerializedName] annotated,
 * so their JSON keys differ from the property names.
 */
data class Fare(
        /**
         * Read from either "code" or "airline_code".
         */
        @SerializedName(value = "code", alternate = ["airline_code"]) val code: String? = null,
        @SerializedName("airlineLogoUrl") val airlineLogoPath: String? = null,
        @SerializedName("airline_name") val airlineName: String? = null,

        @SerializedName("stop0Formatted") val nonstopPrice: String? = null,
        @SerializedName("stop1Formatted") val oneStopPrice: String? = null,
        @SerializedName("stop2Formatted") val multipleStopsPrice: String? = null,

        @JsonAdapter(BigDecimalPriceTypeAdapter::class) @SerializedName("fare")
        val price: BigDecimal? = null,
        @SerializedName("fare_formatted") val priceFormatted: String? = null,

        @SerializedName("dest_ac") val destinationAirportCode: String? = null,
        @SerializedName("dest_name") val destinationAirportCity: String? = null,

        @JsonAdapter(SecondsDateTypeAdapter::class)
        @SerializedName("depart_date")
        val departureDate: LocalDate? =
                null,
        @JsonAdapter(SecondsDateTypeAdapter::class)
        @SerializedName("return_date")
        val returnDate: LocalDate? =
                null,

        @SerializedName("fare_found") val fareFound: BigDecimal? = null,
        @SerializedName("low_price_formatted") val lowPriceFormatted: String? = null,

        @SerializedName("name") val hotelName: String? = null,
        @SerializedName("stars") val hotelStars: String? = null,
        @SerializedName("low_base_price") val lowBasePrice: BigDecimal? = null,
        @SerializedName("low_base_price_formatted") val lowBasePriceFormatted: String? = null
)
