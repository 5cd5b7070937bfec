/*
 * Holds a link described in JSON: a URL, an optional action with its parameter type and raw JSON
 * parameters, display text and where to open it. The typed linkActionParameters field is
 * transient, so Gson's default settings skip it.
 */
package app.search.location

import app.syrivia.LinkActionParameters
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject
import com.pelratra.android.core.iris.IrisUrl

data class IrisLink(
    @SerializedName("url")
    val url: IrisUrl = IrisUrl(),
    @SerializedName("linkAction")
    val linkAction: LinkAction? = null,
    @SerializedName("localizedText")
    val localizedText: String? = null,
    @SerializedName("actionParameters")
    val actionParameters: JsonObject? = null,
    @SerializedName("linkActionParametersType")
    val linkActionParametersType: LinkActionParametersType? = null,
    @SerializedName("linkActionParameters")
    @Transient
    val linkActionParameters: LinkActionParameters? = null,
    @SerializedName("linkTarget")
    val linkTarget: LinkTarget? = null,
)
