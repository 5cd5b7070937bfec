package com.pelratra.android.search.iris.v1.hotels.model.request

import app.iris.filter.FilterKeyType
import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchLatLon

/** The filter part of a stay search request: the reference point for distances, a deep link's filter state, the filters asked for. */
data class FilterParams(
    @SerializedName("filterReferenceLocation") val filterReferenceLocation: IrisHotelSearchLatLon?,
    @SerializedName("fs") val deepLinkFilterState: String?,
    @SerializedName("filterKeys") val filterKeys: List<FilterKeyType>,
    @SerializedName("contextualFilterMode") val contextualFilterMode: ContextualFilterMode?,
)
