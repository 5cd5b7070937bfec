package irismodel

import com.google.gson.annotations.SerializedName

/**
 * The kind of a badge of a stays poll result (ResultBadge.key). The wire names are the app's badge
 * keys where a badge class declares one (API_KEY), the constant's name in camel case otherwise.
 */
enum class BadgeKey {
    @SerializedName("freecancellation") FREE_CANCELLATION,
    @SerializedName("splitBooking") HACKER_STAY,
    @SerializedName("cashBack") CASH_BACK,
    @SerializedName("mobileOnly") MOBILE_ONLY,
    @SerializedName("privateLocked") PRIVATE_LOCKED,
    @SerializedName("privateUnlocked") PRIVATE_UNLOCKED,
    @SerializedName("underpriced") UNDERPRICED,
    @SerializedName("memberRate") MEMBER_RATE,
    @SerializedName("previouslyBooked") PREVIOUSLY_BOOKED,
    @SerializedName("providerPoints") PROVIDER_POINTS,
    @SerializedName("discountCoupon") DISCOUNT_COUPON,
    @SerializedName("preferred") PREFERRED,
    @SerializedName("promoted") PROMOTED,
    @SerializedName("propertyType") PROPERTY_TYPE,
    @SerializedName("includeTaxesAndFees") INCLUDE_TAXES_AND_FEES,
}
