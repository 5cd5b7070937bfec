package metadebug

import com.google.gson.annotations.SerializedName

/**
 * The two kinds of server-side debug cookies. [apiValue] is how the type is written in the
 * service's paths and JSON.
 */
enum class MetaDebugCookieType(val apiValue: String) {
    @SerializedName("meta")
    META("meta"),

    @SerializedName("debug")
    DEBUG("debug"),
}
