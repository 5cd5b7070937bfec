package amenities

import com.google.gson.annotations.SerializedName

/** One amenity of a stay as the details service sends it; `disabled` marks one the stay lacks. */
data class AmenityResponse(
    @SerializedName("code") val code: String? = null,
    @SerializedName("localizedName") val localizedName: String? = null,
    @SerializedName("disabled") val disabled: Boolean? = null,
    @SerializedName("icon") val icon: String? = null,
)
