/*
 * Carries an optional disabled flag and an accompanying message, both left null when absent from
 * JSON.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

data class CompanyTravelRestriction(
    @SerializedName("isDisabled")
    val isDisabled: Boolean? = null,
    @SerializedName("disabledMessage")
    val disabledMessage: String? = null,
)
