/*
 * Lists the four review sort orders and the codes that identify them.
 */
package com.pelratra.android.elvavo.results.details.hotel.reviews.revamp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class StayResultDetailsReviewSortType(val code: String) : Parcelable {
    RECENT("recent"),
    OLDEST("oldest"),
    HIGHEST("scoreDesc"),
    LOWEST("scoreAsc");

    fun getLocalizedName(options: List<StayResultDetailsReviewSortOption>) : String {
        // Takes the first option with a matching code; with no match it returns an empty string.
        return options.firstOrNull { it.code == code }?.localizedName ?: ""
    }
}
