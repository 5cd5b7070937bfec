/*
 * Body of the tiny URL expansion reply, read from its 'success' and 'fullUrl' JSON fields.
 */
package com.pelratra.android.core.deeplink.parser

import com.google.gson.annotations.SerializedName

data class TinyUrlExpansionResponse(
    @SerializedName("success") val isSuccess: Boolean = false,
    @SerializedName("fullUrl") val fullUrl: String = "",
)
