package app.iris.car

import com.google.gson.annotations.SerializedName

/**
 * Iris car fuel policy.
 */
data class IrisCarFuelPolicy(
        @SerializedName("code")
        val code: FuelPolicyCode? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("description")
        val description: String? = null
)
