package com.pelratra.android.search.iris.v1.hotels.model.request

import com.google.gson.annotations.SerializedName

/** Rooms and guests of a stay search request. */
data class RoomsConfig(
    @SerializedName("rooms") val rooms: Int,
    @SerializedName("adults") val adults: Int,
    @SerializedName("children") val children: Int,
    @SerializedName("childrenAges") val childrenAges: List<Int>,
)
