package irismodel

import com.google.gson.annotations.SerializedName

/**
 * The smart tag of a stays poll result: a short label and its icon.
 */
data class SmartTagSource(
    @SerializedName("label") val label: String? = null,
    @SerializedName("icon") val icon: SmartTagIcon? = null,
)
