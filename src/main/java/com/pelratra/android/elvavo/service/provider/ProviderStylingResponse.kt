/*
 * Gson model for the styling map; a null map means there is nothing to save.
 */
package com.pelratra.android.elvavo.service.provider

import com.google.gson.annotations.SerializedName

data class ProviderStylingResponse(
    @SerializedName("stylingScriptMap") val stylingScriptMap: Map<String, String>? = null
)
