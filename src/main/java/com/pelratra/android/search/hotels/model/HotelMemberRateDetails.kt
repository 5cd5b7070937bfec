package com.pelratra.android.search.hotels.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A provider's member rate programme in a stay details response (keyed by provider code): the
 * member deal's title and its description.
 */
@Parcelize
data class HotelMemberRateDetails(
    @SerializedName("title") val title: String? = null,
    @SerializedName("info") val info: String? = null,
) : Parcelable
