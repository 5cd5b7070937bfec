package app.business.account

import com.google.gson.annotations.SerializedName

/**
 * The request body for adding or removing a travel arranger.
 *
 * @property arrangerEmail The email of the travel arranger to be added or removed.
 */
data class BusinessAccountAddRemoveArrangerRequest(
    @SerializedName("email") val arrangerEmail: String
)
