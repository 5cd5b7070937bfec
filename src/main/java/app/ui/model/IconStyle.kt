/*
 * Icon style that Gson maps by @SerializedName; fromApiKey matches id exactly and returns null
 * otherwise.
 */
package app.ui.model

import com.google.gson.annotations.SerializedName

enum class IconStyle(val id: String) {
    @SerializedName("squareIcon")
    SQUARE_ICON("squareIcon");

    companion object {
        @JvmStatic
        fun fromApiKey(key: String): IconStyle? {
            return IconStyle.values().find { it.id == key }
        }
    }
}
