/*
 * Gson data class body pairing a confirmation code with a request id.
 */
package verification

import com.google.gson.annotations.SerializedName

data class VerifyChangeEmailAddressRequest(
    @SerializedName("confirmationCode")
    val confirmationCode: String,
    @SerializedName("requestId")
    val requestId: String,
)
