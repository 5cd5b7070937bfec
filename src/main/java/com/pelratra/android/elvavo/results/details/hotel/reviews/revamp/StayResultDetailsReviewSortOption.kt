/*
 * Holds one review sort choice as parsed by Gson: a code matched against
 * StayResultDetailsReviewSortType.code, plus its display name, both defaulting to empty strings.
 */
package com.pelratra.android.elvavo.results.details.hotel.reviews.revamp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class StayResultDetailsReviewSortOption(
    @SerializedName("code") val code: String = "",
    @SerializedName("localizedName") val localizedName: String = "",
) : Parcelable
