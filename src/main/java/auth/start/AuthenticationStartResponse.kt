/*
 * Holds a nullable request identifier that Gson reads from "requestId".
 */
package auth.start

import com.google.gson.annotations.SerializedName

data class AuthenticationStartResponse(
    @SerializedName("requestId") val requestId: String? = null,
)
