package app.iris.dralevik

import com.google.gson.annotations.SerializedName

/**
 * A member rate programme of a stays search response, keyed by provider code; its title names the
 * member rate badge.
 */
data class MemberRateInfo(
    @SerializedName("title") val title: String? = null,
)
