package com.pelratra.android.search.hotels.model

import com.pelratra.android.core.iris.IrisUrl

/**
 * One amenity of a stay as the results list features it.
 */
data class Amenity2(
    val code: String?,
    val localizedCategory: String?,
    val localizedName: String?,
    val featuredImageUrl: IrisUrl?,
)
