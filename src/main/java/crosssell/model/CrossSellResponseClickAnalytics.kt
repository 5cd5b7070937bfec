/*
 * Analytics identifiers attached to a section or category, read by Gson. All six fields are
 * nullable strings, so callers must handle any one being absent.
 */
package crosssell.model

import com.google.gson.annotations.SerializedName

data class CrossSellResponseClickAnalytics(
    @SerializedName("vertical") val vertical: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("linkId") val linkId: String? = null,
    @SerializedName("unitId") val unitId: String? = null,
    @SerializedName("userSearchId") val userSearchId: String? = null,
    @SerializedName("xSellSearchId") val xSellSearchId: String? = null
)
