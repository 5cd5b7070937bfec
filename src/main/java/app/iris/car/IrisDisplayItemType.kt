/*
 * Type tags for display items. Each constant maps to the camel-case JSON string in its annotation,
 * such as "tabList" to TAB_LIST.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

enum class IrisDisplayItemType {

    @SerializedName("provider")
    PROVIDER,

    @SerializedName("navigation")
    NAVIGATION,

    @SerializedName("header")
    HEADER,

    @SerializedName("warning")
    WARNING,

    @SerializedName("tabList")
    TAB_LIST,

    @SerializedName("tab")
    TAB,

}
