package app.search.location

import com.google.gson.annotations.SerializedName

/**
 * Specifies where a link is opened.
 */
enum class LinkTarget {
    /**
     * Gson yields null for unlisted values, which is distinct from DEFAULT.
     */
    @SerializedName("default")
    DEFAULT,

    @SerializedName("useBrowser")
    USE_BROWSER,
}
