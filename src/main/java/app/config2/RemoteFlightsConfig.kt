package app.config2

import com.google.gson.annotations.SerializedName

/**
 * Which booking badges the server offers; every flag is off when its key is absent.
 */
data class RemoteFlightsConfig(
    @SerializedName("mobileOnly") val isMobileOnlyAvailable: Boolean = false,
    @SerializedName("privateLocked") val isPrivateLockedAvailable: Boolean = false,
    @SerializedName("privateUnlocked") val isPrivateUnlockedAvailable: Boolean = false,
    @SerializedName("splitBooking") val isSplitBookingAvailable: Boolean = false,
    @SerializedName("underPrice") val isUnderPriceAvailable: Boolean = false
)
