package com.pelratra.android.push.payload

import com.google.gson.annotations.SerializedName

/**
 * Defines the possible link types
 */
enum class LinkOpenMode {

    /**
     * Gson matches these wire strings exactly; an unrecognised string deserializes to null, not
     * DEFAULT.
     */
    @SerializedName("attempt-deeplink-then-webview")
    DEFAULT,

    @SerializedName("attempt-deeplink-then-browser")
    DEEP_LINK_THEN_BROWSER,

    @SerializedName("webview")
    WEB_VIEW,

    @SerializedName("browser")
    BROWSER
}
