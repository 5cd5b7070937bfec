/*
 * Theme modes that Gson maps from "light" and "dark".
 */
package app.ui.model

import com.google.gson.annotations.SerializedName

enum class ThemeMode {
    @SerializedName("light")
    LIGHT,
    @SerializedName("dark")
    DARK,
}
