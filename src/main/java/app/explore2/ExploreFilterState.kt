/*
 * Holds optional activity names and a minimum and maximum day count, serialized under the listed
 * JSON keys.
 */
package app.explore2

import com.google.gson.annotations.SerializedName

data class ExploreFilterState(
    @SerializedName("activity") val activity: List<String>? = null,
    @SerializedName("daysMin") val daysMin: Int? = null,
    @SerializedName("daysMax") val daysMax: Int? = null,
)
