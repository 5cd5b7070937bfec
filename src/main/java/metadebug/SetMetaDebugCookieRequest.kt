package metadebug

import com.google.gson.annotations.SerializedName

/**
 * The new value of a meta or debug cookie; null clears it.
 */
data class SetMetaDebugCookieRequest(
    @SerializedName("value") val value: String?,
)
