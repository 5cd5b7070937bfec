/*
 * Gson maps the JSON values "Naver", "Line" and "Coupon" to these constants.
 */
package com.pelratra.android.search.hotels.model

import com.google.gson.annotations.SerializedName

enum class PromotionType {
    @SerializedName("Naver")
    NAVER,

    @SerializedName("Line")
    LINE,

    @SerializedName("Coupon")
    COUPON
}
