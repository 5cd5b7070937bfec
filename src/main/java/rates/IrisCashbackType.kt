package rates

import com.google.gson.annotations.SerializedName

/** The kind of cash back a booking option carries. */
enum class IrisCashbackType {
    @SerializedName("naverPay") NAVER_PAY,
    @SerializedName("providerPoints") PROVIDER_POINTS,
    @SerializedName("couponCode") COUPON_CODE,
}
