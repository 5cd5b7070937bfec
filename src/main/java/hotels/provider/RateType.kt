package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed here, so renaming or moving the enum leaves its serialized form
 * unchanged.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.RateType")
enum class RateType {
    @SerialName("bestAvailable")
    BEST_AVAILABLE,

    @SerialName("advancedPurchase")
    ADVANCED_PURCHASE,

    /**
     * A rate for members of the American Automobile Association
     */
    @SerialName("aaa")
    AAA,

    /**
     * A rate for members of the American Association of Retired Persons
     */
    @SerialName("aarp")
    AARP,

    /**
     * A government specific rate
     */
    @SerialName("government")
    GOVERNMENT,

    /**
     * A rate for the military
     */
    @SerialName("military")
    MILITARY,

    /**
     * A rate for students
     */
    @SerialName("student")
    STUDENT,

    /**
     * A merchant specific rate
     */
    @SerialName("merchant")
    MERCHANT,

    @SerialName("retail")
    RETAIL,

    @SerialName("exclusive")
    EXCLUSIVE,

    /**
     * A price that is only available on the mobile app
     */
    @SerialName("mobileOnly")
    MOBILE_ONLY,

    /**
     * A price that is only available on the desktop version of the site
     */
    @SerialName("desktopOnly")
    DESKTOP_ONLY,

    @SerialName("genius")
    GENIUS,

    @SerialName("memberOnly")
    MEMBER_ONLY,

    @SerialName("corporate")
    CORPORATE,
}
