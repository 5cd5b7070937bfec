package sharemodel

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisUrl

/** The redirect URL generated for a shared page. */
data class ShareRedirectResponse(
    @SerializedName("redirectUrl") val redirectUrl: IrisUrl
)
