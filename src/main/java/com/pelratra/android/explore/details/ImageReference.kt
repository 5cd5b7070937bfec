/*
 * Gson-mapped image reference holding an identifier and a URL.
 */
package com.pelratra.android.explore.details

import com.google.gson.annotations.SerializedName

data class ImageReference(
    @SerializedName("id") val id: String = "",
    @SerializedName("url") val url: String = "",
)
