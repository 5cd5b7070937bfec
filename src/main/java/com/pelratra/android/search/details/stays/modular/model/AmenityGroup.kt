package com.pelratra.android.search.details.stays.modular.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A category of a stay's amenities; the details screens read its code as the group's tag and its localized name as the title. */
@Parcelize
data class AmenityGroup(
    @SerializedName("tag") val amenityCategoryCode: String = "",
    @SerializedName("name") val localizedName: String = "",
    @SerializedName("amenities") val amenities: List<Amenity> = emptyList(),
) : Parcelable {
    val tag: String get() = amenityCategoryCode
    val name: String get() = localizedName
}
