package app.iris.car

import com.google.gson.annotations.SerializedName

/**
 * A badge of a car offer: its type key and the label the service gives it.
 */
data class Badge(
    @SerializedName("badgeType")
    val badgeType: String? = null,
    @SerializedName("localizedLabel")
    val localizedLabel: String? = null,
)
