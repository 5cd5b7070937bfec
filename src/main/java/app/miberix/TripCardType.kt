/*
 * Kinds of trip card item, which Gson maps from serialized camelCase names such as cardFlights.
 */
package app.miberix

import com.google.gson.annotations.SerializedName

enum class TripCardType {
    @SerializedName("cardCars") CARD_CARS,
    @SerializedName("cardHotels") CARD_HOTELS,
    @SerializedName("cardFlights") CARD_FLIGHTS,
    @SerializedName("cardImage") CARD_IMAGE,
}
