package com.pelratra.android.elvavo.results.details.hotel.reviews.revamp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One page of a stay's reviews: the sorts the server offers and the one it used, one bucket of
 * reviews per reviewer type, and the average score of each rated aspect.
 */
@Parcelize
data class StayResultDetailsReviewResponse(
    @SerializedName("availableSorts") val availableSorts: List<StayResultDetailsReviewSortOption>? = null,
    @SerializedName("currentSort") val currentSort: StayResultDetailsReviewSortOption? = null,
    @SerializedName("buckets") val buckets: List<StayResultDetailsReviewBucket>? = null,
    @SerializedName("scoresByType") val scoresByType: List<StayResultDetailsReviewScore>? = null,
) : Parcelable

/**
 * The reviews of one reviewer type on the requested page, and how many that type has in all.
 */
@Parcelize
data class StayResultDetailsReviewBucket(
    @SerializedName("reviewerType") val reviewerType: StayResultDetailsReviewerType = StayResultDetailsReviewerType(),
    @SerializedName("reviewCount") val reviewCount: Int? = null,
    @SerializedName("reviews") val reviews: List<StayResultDetailsReview>? = null,
) : Parcelable

@Parcelize
data class StayResultDetailsReview(
    @SerializedName("author") val author: String? = null,
    @SerializedName("localizedMonthYear") val localizedMonthYear: String? = null,
    @SerializedName("score") val score: Double? = null,
    @SerializedName("siteLogo") val siteLogo: String? = null,
    @SerializedName("localizedRatingCategory") val localizedRatingCategory: String? = null,
    @SerializedName("positiveComment") val positiveComment: String? = null,
    @SerializedName("negativeComment") val negativeComment: String? = null,
    @SerializedName("genericComment") val genericComment: String? = null,
    @SerializedName("siteName") val siteName: String? = null,
    @SerializedName("siteLink") val siteLink: String? = null,
    @SerializedName("isInternal") val isInternal: Boolean? = null,
) : Parcelable

/**
 * The average score of one rated aspect (cleanliness, location, ...), raw and localized.
 */
@Parcelize
data class StayResultDetailsReviewScore(
    @SerializedName("type") val type: ScoreType? = null,
    @SerializedName("score") val score: Double? = null,
    @SerializedName("localizedScore") val localizedScore: String? = null,
) : Parcelable {

    @Parcelize
    data class ScoreType(
        @SerializedName("code") val code: String = "",
        @SerializedName("localizedName") val localizedName: String = "",
    ) : Parcelable
}
