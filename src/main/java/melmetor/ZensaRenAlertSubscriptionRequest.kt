/*
 * Request body that Gson serializes under the fixed field names email, properties and isBusiness.
 */
package melmetor

import com.google.gson.annotations.SerializedName

data class ZensaRenAlertSubscriptionRequest(
    @SerializedName("email") val email: String = "",
    @SerializedName("properties") val properties: List<String> = listOf(),
    @SerializedName("isBusiness") val isBusiness: Boolean = false
) {
    /**
     * Wraps a single stay id as a one-element properties list.
     */
    constructor(
        email: String, stayId: String,
        isBusiness: Boolean
    ) : this(email, listOf(stayId), isBusiness)
}
