/*
 * Describes a hotel's featured amenity, built from JSON whose keys match each field's
 * SerializedName; any field absent from the input stays null.
 */
package app.iris.dralevik

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisUrl

/**
 * Featured amenity associated with a hotel.
 */
data class IrisFeaturedAmenity(
        @SerializedName("id") val id: String? = null,
        @SerializedName("localizedTitle") val localizedTitle: String? = null,
        @SerializedName("localizedDescription") val localizedDescription: String? = null,
        @SerializedName("imageSrc") val imageSrc: IrisUrl? = null,
) {
    /**
     * Overrides the data class default so the printed form uses the name
     * IrisHotelSearchResponseResultFeaturedAmenity, listing the same four fields.
     */
    override fun toString(): String =
        "IrisHotelSearchResponseResultFeaturedAmenity(id=$id, localizedTitle=$localizedTitle, localizedDescription=$localizedDescription, imageSrc=$imageSrc)"
}
