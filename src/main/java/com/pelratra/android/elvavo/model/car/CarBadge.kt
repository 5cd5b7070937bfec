package com.pelratra.android.elvavo.model.car

import com.google.gson.annotations.SerializedName

/**
 * The main badge of a V8 car result. apiKey is the value business.CarFeature.from reads, so a
 * badge with no business counterpart (NONE) shows nothing.
 */
enum class CarBadge(val apiKey: String?) {
    @SerializedName("NONE") NONE(null),
    @SerializedName("GREAT_DEAL") GREAT_DEAL("greatDeal"),
    @SerializedName("FREE_CANCELLATION") FREE_CANCELLATION("freeCancellation"),
    @SerializedName("HYBRID") HYBRID("hybrid"),
    @SerializedName("ELECTRIC") ELECTRIC("electric"),
    @SerializedName("CAR_SHARING") CAR_SHARING("carSharing"),
    @SerializedName("PRIVATE_LOCKED") PRIVATE_LOCKED("privateLocked"),
    @SerializedName("PRIVATE_UNLOCKED") PRIVATE_UNLOCKED("privateUnlocked"),
}
