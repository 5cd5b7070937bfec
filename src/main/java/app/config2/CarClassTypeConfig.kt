/*
 * Describes one car class offered as a filter: its filter key, its display title and an optional
 * image path, all read from server JSON.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class CarClassTypeConfig(
    @SerializedName("filterCode") val filterKey: String = "",
    @SerializedName("displayName") val title: String = "",
    @SerializedName("imageUrl") val imagePath: String? = null
) {
    /**
     * Output uses the RemoteServerConfigCarClassType label, not the class name.
     */
    override fun toString(): String {
        return "RemoteServerConfigCarClassType(filterKey=$filterKey, title=$title, imagePath=$imagePath)"
    }
}
