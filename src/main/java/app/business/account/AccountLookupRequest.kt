/*
 * Request body for account lookups, which Gson serializes as q and searchMode.
 */
package app.business.account

import com.google.gson.annotations.SerializedName

data class AccountLookupRequest(
    @SerializedName("q") val lookupText: String,
    @SerializedName("searchMode") val mode: LookupMode
)
