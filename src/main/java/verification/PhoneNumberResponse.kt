package verification

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's stored phone number.
 */
data class PhoneNumberResponse(
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
)
