package iris.flight.poll

import com.google.gson.annotations.SerializedName

/** The travel policy lines a business traveller's search is held to; null when the key is absent. */
data class PolicySummary(
    @SerializedName("policyItems")
    val policyItems: List<String>? = null,
)
