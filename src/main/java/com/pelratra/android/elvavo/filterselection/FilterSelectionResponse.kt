package com.pelratra.android.elvavo.filterselection

import com.google.gson.annotations.SerializedName

/** The service's answer to one registered filter selection. */
data class FilterSelectionResponse(
    @SerializedName("success") val isSuccess: Boolean = false,
    @SerializedName("errorMessage") val errorMessage: String? = null,
)
