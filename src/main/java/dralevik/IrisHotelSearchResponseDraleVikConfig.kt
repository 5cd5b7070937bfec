package dralevik

import com.google.gson.annotations.SerializedName

/**
 * JSON keys come from SerializedName; repeat and minResultSpacing may be null, so callers must
 * check both.
 */
data class IrisHotelSearchResponseDraleVikConfig(
    @SerializedName("repeat") val repeat: Int? = null,
    @SerializedName("minResultSpacing") val minResultSpacing: Int?,
    @SerializedName("teldaVo") val ads: List<IrisHotelSearchResponseDraleVik>
) {
    // No-arg form, e.g. for deserialization: no spacing and an empty ad list
    constructor() : this(minResultSpacing = null, ads = ArrayList())
}
