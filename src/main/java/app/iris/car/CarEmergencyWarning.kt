package app.iris.car

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisUrl

/**
 * A warning the car poll response shows above the results (emergencyWarnings), with an optional
 * link.
 */
data class CarEmergencyWarning(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("localizedTitleText")
    val localizedTitleText: String? = null,
    @SerializedName("localizedText")
    val localizedText: String? = null,
    @SerializedName("localizedLinkLabel")
    val localizedLinkLabel: String? = null,
    @SerializedName("link")
    val link: IrisUrl? = null,
)
