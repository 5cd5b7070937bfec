package com.pelratra.android.elvavo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Why a search or a poll failed, as the service names it (also built by core.error.SearchErrorMapper). */
@Parcelize
data class ErrorDetails(
    @SerializedName("id")
    val id: String?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("message")
    val message: String?,
) : Parcelable {
    /** The search could not start: the code the service, or SearchErrorMapper's fallback, gives. */
    val isSearchStartError: Boolean
        get() = code == "SEARCH_START_ERROR"

    /** The search has expired on the service: its results are gone and it must be run again. */
    val isSearchExpiredError: Boolean
        get() = code == "SEARCH_EXPIRED"
}
