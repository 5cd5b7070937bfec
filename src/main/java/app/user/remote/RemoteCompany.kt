package app.user.remote

import com.google.gson.annotations.SerializedName

/**
 * The company of a business user, as the server sends it.
 */
data class RemoteCompany(
        @SerializedName("name")
        val name: String = "",
)
