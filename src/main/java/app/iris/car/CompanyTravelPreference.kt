/*
 * Holds two optional company flags read from JSON; a missing key leaves its flag null.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

data class CompanyTravelPreference(
    @SerializedName("isPreferred")
    val isPreferred: Boolean? = null,
    @SerializedName("isRecommended")
    val isRecommended: Boolean? = null,
)
