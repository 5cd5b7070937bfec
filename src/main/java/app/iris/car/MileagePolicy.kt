package app.iris.car

import com.google.gson.annotations.SerializedName

/**
 * A provider's mileage policy: its kind, the limit and the limit as the service words it.
 */
data class MileagePolicy(
    @SerializedName("policyType")
    val policyType: MileagePolicyType = MileagePolicyType.UNKNOWN,
    @SerializedName("limitValue")
    val limitValue: Int? = null,
    @SerializedName("localizedDisplayLimit")
    val localizedDisplayLimit: String? = null,
)
