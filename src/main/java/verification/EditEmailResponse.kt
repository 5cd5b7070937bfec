package verification

import com.google.gson.annotations.SerializedName

/**
 * Answer to the email change call: whether a code was mailed to the new address, and the id the
 * code is verified under.
 */
data class EditEmailResponse(
    @SerializedName("magicCodeSent")
    val magicCodeSent: Boolean?,
    @SerializedName("requestId")
    val requestId: String?,
)
