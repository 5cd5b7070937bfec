/*
 * Describes one labelled flight range whose bounds and default stay raw, nullable strings, so
 * callers must parse them and handle null.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class FlightPtcRange(
    @SerializedName("label") val label: String = "",
    @SerializedName("description") val description: String? = null,
    @SerializedName("lowerBound") val lowerBound: String? = null,
    @SerializedName("upperBound") val upperBound: String? = null,
    @SerializedName("defaultValue") val defaultValue: String? = null
) {
    /**
     * Output uses the RemoteServerConfigFlightsPTCRange label.
     */
    override fun toString(): String {
        return "RemoteServerConfigFlightsPTCRange(label=$label, description=$description, lowerBound=$lowerBound, upperBound=$upperBound, defaultValue=$defaultValue)"
    }
}
