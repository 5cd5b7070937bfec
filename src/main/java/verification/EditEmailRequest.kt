package verification

import com.google.gson.annotations.SerializedName

/**
 * Body of the email change call: the new address.
 */
data class EditEmailRequest(
    @SerializedName("email")
    val email: String,
)
