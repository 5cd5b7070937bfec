/*
 * Cabin classes, read and written by Gson as lowercase strings such as premium-economy.
 */
package app.search.location

import com.google.gson.annotations.SerializedName

enum class CabinClass {
    @SerializedName("economy")
    ECONOMY,

    @SerializedName("premium-economy")
    PREMIUM_ECONOMY,

    @SerializedName("business")
    BUSINESS,

    @SerializedName("first")
    FIRST,
}
