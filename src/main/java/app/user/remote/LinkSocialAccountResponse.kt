/*
 * Holds the server's reply to a social-account link request, which Gson reads from the JSON keys
 * named by each SerializedName.
 */
package app.user.remote

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.user.remote.LinkSocialAccountResponseStatusAdapter

/**
 * Every field is nullable with a null default, so keys missing from the JSON stay null.
 * LinkSocialAccountResponseStatusAdapter parses status instead of Gson's default enum handling.
 */
data class LinkSocialAccountResponse(
        @SerializedName("status")
        @JsonAdapter(LinkSocialAccountResponseStatusAdapter::class)
        val status: LinkSocialAccountStatus? = null,
        @SerializedName("message") val message: String? = null,
        @SerializedName("formToken") val formToken: String? = null,
        @SerializedName("uid") val uid: String? = null,
        @SerializedName("userInfo")
        val userInfo: String? = null,
        @SerializedName("errorField") val errorField: String? = null,
        @SerializedName("errorAction")
        val errorAction: String? = null,
)
