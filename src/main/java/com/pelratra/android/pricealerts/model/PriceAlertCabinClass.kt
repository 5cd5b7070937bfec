/*
 * Price alert cabin classes, each paired with the same-named CabinType.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.flight.data.model.CabinType
import kotlinx.serialization.Serializable

@Serializable
enum class PriceAlertCabinClass {
    /**
     * Gson uses these one-letter codes, while kotlinx serialization uses the constant names.
     */
    @SerializedName("e") ECONOMY,
    @SerializedName("p") PREMIUM_ECONOMY,
    @SerializedName("b") BUSINESS,
    @SerializedName("f") FIRST;

    /**
     * Enum initialization fails unless CabinType has a constant with this exact name.
     */
    val flightPriceClass: CabinType = CabinType.valueOf(name)

    /**
     * In fromFlightCabinClass, a null or unmatched CabinType makes first throw
     * NoSuchElementException.
     */
    companion object {

        /**
         * Converter function with same `name` as that of the FlightPriceClass.
         * @param flightCabinClass [CabinType]
         * @return [PriceAlertCabinClass]
         */
        @JvmStatic
        fun fromFlightCabinClass(flightCabinClass: CabinType?): PriceAlertCabinClass =
            values().first { it.name == flightCabinClass?.name }
    }
}
