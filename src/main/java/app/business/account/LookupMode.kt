/*
 * Search scopes for account lookups. Gson writes each constant as its SerializedName string in the
 * searchMode field.
 */
package app.business.account

import com.google.gson.annotations.SerializedName

enum class LookupMode {
    @SerializedName("all")
    ALL,

    @SerializedName("travelersForTravelArranger")
    TRAVELERS_FOR_TRAVEL_ARRANGER,

    @SerializedName("potentialTravelArrangers")
    POTENTIAL_TRAVEL_ARRANGERS,

    @SerializedName("approvers")
    APPROVERS,

    @SerializedName("travelManagers")
    TRAVEL_MANAGERS
}
