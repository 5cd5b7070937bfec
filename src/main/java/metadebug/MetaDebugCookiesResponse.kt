package metadebug

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.cookie.model.debug.MetaDebugCookie

/**
 * The meta and debug cookies the server knows, in the order it sent them.
 */
data class MetaDebugCookiesResponse(
    @SerializedName("cookies") val cookies: List<MetaDebugCookie> = emptyList(),
)
