package app.config2

import com.google.gson.annotations.SerializedName

/**
 * A group of stay property types, as sent in the server config.
 */
data class RemoteStaysPropertyTypeGroup(
    @SerializedName("groupId") val groupId: String = "",
    @SerializedName("displayName") val title: String = ""
)
