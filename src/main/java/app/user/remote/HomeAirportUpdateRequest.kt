/*
 * Request body that Gson serializes with airportCode under the key homeAirportIataCode.
 */
package app.user.remote

import com.google.gson.annotations.SerializedName

data class HomeAirportUpdateRequest(@SerializedName("homeAirportIataCode") val airportCode: String = "")
