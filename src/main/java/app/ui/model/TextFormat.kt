/*
 * Text formats that Gson maps from the JSON strings "plain" and "html".
 */
package app.ui.model

import com.google.gson.annotations.SerializedName

enum class TextFormat {
    @SerializedName("plain")
    PLAIN,
    @SerializedName("html")
    HTML,
}
