package com.pelratra.android.core.cookie.model.debug

import com.google.gson.annotations.SerializedName
import metadebug.MetaDebugCookieType

/**
 * A meta or debug cookie as the server lists it. An empty [value] means the cookie is not set;
 * a read-only cookie is shown but cannot be edited.
 */
data class MetaDebugCookie(
    @SerializedName("type") val cookieType: MetaDebugCookieType,
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String = "",
    @SerializedName("secure") val secure: Boolean = false,
    @SerializedName("readOnly") val isReadOnly: Boolean = false,
)
