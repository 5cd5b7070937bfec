/*
 * Detail item kinds read by Gson through @SerializedName, such as "nameValue" for NAME_VALUE and
 * "iconValue" for ICON_VALUE.
 */
package app.ui.model

import com.google.gson.annotations.SerializedName

enum class DetailItemType {
    @SerializedName("generic")
    GENERIC,
    @SerializedName("nameValue")
    NAME_VALUE,
    @SerializedName("iconValue")
    ICON_VALUE,
    @SerializedName("bullet")
    BULLET,
    @SerializedName("image")
    IMAGE,
}
