package app.config2

import com.google.gson.annotations.SerializedName

/**
 * A stay property type, as sent in the server config; [groupId] names its
 * [RemoteStaysPropertyTypeGroup].
 */
data class RemoteStaysPropertyType(
    @SerializedName("filterCode") val filterKey: String = "",
    @SerializedName("displayName") val title: String = "",
    @SerializedName("groupId") val groupId: String = "",
    @SerializedName("imageUrl") val imagePath: String? = null
)
