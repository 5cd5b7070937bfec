/*
 * Eight property themes; Gson writes and reads each as its lowercase name, so JSON uses beach
 * rather than BEACH.
 */
package app.model.stay

import com.google.gson.annotations.SerializedName

enum class PropertyTheme {
    @SerializedName("beach") BEACH,
    @SerializedName("family") FAMILY,
    @SerializedName("gambling") GAMBLING,
    @SerializedName("golf") GOLF,
    @SerializedName("nude") NUDE,
    @SerializedName("island") ISLAND,
    @SerializedName("romantic") ROMANTIC,
    @SerializedName("ski") SKI
}
