package app.iris.car

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, giving a no-arg constructor, so an absent teldaVo key stays
 * empty.
 */
data class IrisDraleVikDetails(
    @SerializedName("repeat")
    val repeat: Int? = null,
    @SerializedName("minResultSpacing")
    val minResultSpacing: Int? = null,
    @SerializedName("teldaVo")
    val teldaVo: List<IrisDraleVikItem> = emptyList()
)
