package app.iris.car

import com.google.gson.annotations.SerializedName

/**
 * Iris car feature.
 */
data class IrisCarFeature(
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("displayName")
        val displayName: String? = null
)
