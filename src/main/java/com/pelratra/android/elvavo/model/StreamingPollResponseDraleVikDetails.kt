package com.pelratra.android.elvavo.model

import com.google.gson.annotations.SerializedName

/**
 * The inline ads of a streaming poll response: the ads, where each goes for each sort
 * ([placements] by sort key), and how ads that allow it repeat down the list ([repeat] times,
 * every [interval] results).
 */
data class StreamingPollResponseDraleVikDetails(
    @SerializedName("ads") val ads: List<StreamingPollResponseDraleVikDetailsAd> = emptyList(),
    @SerializedName("placements") val placements: Map<String, List<StreamingPollResponseDraleVikDetailsPlacement>> = emptyMap(),
    @SerializedName("repeat") val repeat: Int? = null,
    @SerializedName("interval") val interval: Int? = null,
    @SerializedName("missingPriceMessage") val missingPriceMessage: String? = null,
)
