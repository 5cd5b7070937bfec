package app.user.remote

import com.google.gson.annotations.SerializedName

/**
 * A social account linked to the profile, as the server sends it: the site's key, then the link's
 * status key. Callers destructure it in that order.
 */
data class RemoteSocialConnection(
        @SerializedName("name")
        val name: String = "",
        @SerializedName("status")
        val status: String = "",
)
