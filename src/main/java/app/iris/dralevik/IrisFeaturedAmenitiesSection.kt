package app.iris.dralevik

import com.google.gson.annotations.SerializedName

/**
 * The featured amenities of a hotel of the response: the amenities, how many of them to show and
 * whether a "more" entry follows.
 */
data class IrisFeaturedAmenitiesSection(
    @SerializedName("amenities") val amenities: List<IrisFeaturedAmenity>? = null,
    @SerializedName("showMore") val showMore: Boolean = false,
    @SerializedName("displayCount") val displayCount: Int = 0,
)
