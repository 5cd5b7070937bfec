package alert

import com.google.gson.annotations.SerializedName

/**
 * Content for an phone number item.
 */
class PhoneNumberContent(
    /**
     * The phone number that call should be directed to.
     */
    @SerializedName(
        value = "number"
    )
    val number: String? = null,

    /**
     * The localized number.
     */
    @SerializedName(
        value = "localizedNumber"
    )
    val localizedNumber: String? = null,
)
