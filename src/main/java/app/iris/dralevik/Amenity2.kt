package app.iris.dralevik

import com.google.gson.annotations.SerializedName

/**
 * An amenity a hotel of the response shows (id and title).
 */
data class Amenity2(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
)
