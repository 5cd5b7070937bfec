package com.pelratra.android.search.iris.v1.hotels.model.request

import com.google.gson.annotations.SerializedName

/** A request option of the stay search (Iris v1), sent under its wire name. */
enum class PageType {
    @SerializedName("FRONT_DOOR")
    FRONT_DOOR,
    @SerializedName("RESULTS")
    RESULTS_PAGE
}
