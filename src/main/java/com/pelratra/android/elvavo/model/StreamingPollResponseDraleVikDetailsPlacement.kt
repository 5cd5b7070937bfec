package com.pelratra.android.elvavo.model

import com.google.gson.annotations.SerializedName

/**
 * Where an inline ad goes: the ad at [adIndex] of the ad list is shown at result position
 * [resultPagePlacement].
 */
data class StreamingPollResponseDraleVikDetailsPlacement(
    @SerializedName("resultPagePlacement") val resultPagePlacement: Int = 0,
    @SerializedName("adIndex") val adIndex: Int = 0,
)
