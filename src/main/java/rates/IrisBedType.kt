package rates

import com.google.gson.annotations.SerializedName

/** A kind of bed in a room and how many of it. */
data class IrisBedType(
    @SerializedName("code") val code: IrisBedTypeCode? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("localizedDescription") val localizedDescription: String? = null,
)
