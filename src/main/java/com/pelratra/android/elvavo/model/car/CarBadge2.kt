/*
 * Enumerates car badges. Gson reads each constant from its upper-case JSON name, while value holds
 * a separate camel-case key; for example, CAR_DELIVERY carries "delivery".
 */
package com.pelratra.android.elvavo.model.car

import com.google.gson.annotations.SerializedName

enum class CarBadge2(val value: kotlin.String) {
    @SerializedName("GREAT_DEAL") GREAT_DEAL("greatDeal"),
    @SerializedName("FREE_CANCELLATION") FREE_CANCELLATION("freeCancellation"),
    @SerializedName("HYBRID") HYBRID("hybrid"),
    @SerializedName("CAR_DELIVERY") CAR_DELIVERY("delivery"),
    @SerializedName("CAR_SHARING") CAR_SHARING("carSharing"),
    @SerializedName("CONTACTLESS") CONTACTLESS("contactless"),
}
