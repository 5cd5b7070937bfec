/*
 * Gson-mapped source of a unit, with a URL, a JSON payload and an optional layout style; url and
 * payload default to empty objects.
 */
package app.feed

import app.ui.model.LayoutType
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject
import com.pelratra.android.core.iris.IrisUrl

data class UnitSource(
    @SerializedName("url")
    val url: IrisUrl = IrisUrl(),
    @SerializedName("payload")
    val payload: JsonObject = JsonObject(),
    @SerializedName("style")
    val style: LayoutType? = null,
)
