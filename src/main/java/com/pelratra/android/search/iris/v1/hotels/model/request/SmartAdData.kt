package com.pelratra.android.search.iris.v1.hotels.model.request

import com.google.gson.annotations.SerializedName

/** A request option of the stay search (Iris v1), sent under its wire name. */
enum class SmartAdData {
    @SerializedName("v1")
    V1
}
