package app.feed

import app.ui.model.LayoutType
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject as n_2
import com.pelratra.android.core.iris.IrisUrl

/**
 * When JSON omits url or payload, the default instances are used. Style stays null.
 */
data class UnitSource(
    @SerializedName("url")
    val url: IrisUrl = IrisUrl(),
    @SerializedName("payload")
    val payload: n_2 = n_2(),
    @SerializedName("style")
    val style: LayoutType? = null,
)
