/*
 * Review categories used by CarReviewBreakdown.reviewType; JSON pickupDropoff maps to
 * PICKUP_DROP_OFF.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

enum class ReviewType {
    @SerializedName("comfort")
    COMFORT,

    @SerializedName("clean")
    CLEAN,

    @SerializedName("pickupDropoff")
    PICKUP_DROP_OFF,

    @SerializedName("value")
    VALUE
}
