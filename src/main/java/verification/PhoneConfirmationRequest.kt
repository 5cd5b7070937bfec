/*
 * Gson request body pairing a phone number with its confirmation code.
 */
package verification

import com.google.gson.annotations.SerializedName

class PhoneConfirmationRequest(
    @SerializedName("phoneNumber")
    val phoneNumber: String = "",
    @SerializedName("confirmationCode")
    val confirmationCode: String = ""
)
