/*
 * Each JSON name ends in _a for the ascending orders and _b for the one descending order.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

enum class SortOrder {
    @SerializedName("distance_a")
    DISTANCE_ASCENDING,

    @SerializedName("price_a")
    PRICE_ASCENDING,

    @SerializedName("rank_a")
    RANK_ASCENDING,

    @SerializedName("score_b")
    SCORE_DESCENDING
}
