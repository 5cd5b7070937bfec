package app.iris.car

import com.google.gson.annotations.SerializedName

/**
 * The inline ad kinds the app can show in car results.
 */
enum class IrisAdType {
    @SerializedName("basic")
    BASIC,

    @SerializedName("carousel")
    CAROUSEL,
}
