package verification

import com.google.gson.annotations.SerializedName
import com.pelratra.android.appbase.user.model.PlaceType

/**
 * Body of the add-place call. The shown address may be dropped (set to null) before sending.
 */
data class PlaceRequest(
    @SerializedName("name")
    var name: String,
    @SerializedName("googlePlaceName")
    val googlePlaceName: String?,
    @SerializedName("realDisplayName")
    var realDisplayName: String?,
    @SerializedName("cityId")
    val cityId: Int,
    @SerializedName("locationId")
    val locationId: String,
    @SerializedName("placeType")
    val placeType: PlaceType,
)
