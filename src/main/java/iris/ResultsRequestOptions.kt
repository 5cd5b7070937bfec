package iris

import app.iris.car.ApiVersion
import com.google.gson.annotations.SerializedName

/**
 * How a car poll wants its results: all of them or a page, with filter metadata, server-driven,
 * and (for a details request) the one result's token.
 */
data class ResultsRequestOptions(
    @SerializedName("whiskyLogo")
    val hasWhiskyLogo: Boolean? = null,
    @SerializedName("loadAllResults")
    val loadAllResults: Boolean,
    @SerializedName("body")
    val body: Boolean? = null,
    @SerializedName("filterItemMetadata")
    val filterItemMetadata: Boolean,
    @SerializedName("serverDriven")
    val isServerDriven: Boolean,
    @SerializedName("apiVersion")
    val ApiVersion: ApiVersion? = null,
    @SerializedName("resultToken")
    val resultToken: String? = null,
)
