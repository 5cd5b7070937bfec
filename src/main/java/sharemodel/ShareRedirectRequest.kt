package sharemodel

import com.google.gson.annotations.SerializedName

/**
 * Body of the redirect-URL request: the shared page's URL and the tracking parameters that the
 * redirect carries.
 */
data class ShareRedirectRequest(
    @SerializedName("trackingParameters") val trackingParameters: Map<String, String>,
    @SerializedName("absoluteUrl") val absoluteUrl: Boolean,
    @SerializedName("url") val url: String,
    @SerializedName("source") val source: ShareRedirectSource
)
