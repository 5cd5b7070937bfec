package com.pelratra.android.maps.api.model

import com.google.gson.annotations.SerializedName

/**
 * A measure of a route as the distance matrix answers it: [text] for display ("5.2 km", "12 mins")
 * and [value] in metres for a distance or seconds for a duration.
 */
class TextValuePair(
    @SerializedName("text") val text: String? = null,
    @SerializedName("value") val value: Long = 0,
)
