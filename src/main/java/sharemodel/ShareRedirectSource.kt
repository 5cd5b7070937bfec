package sharemodel

import com.google.gson.annotations.SerializedName

/** What asked for the redirect URL. */
enum class ShareRedirectSource {
    @SerializedName("SHARE")
    SHARE
}
