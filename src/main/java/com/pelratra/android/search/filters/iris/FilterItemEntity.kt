package com.pelratra.android.search.filters.iris

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceIntTypeAdapter

/**
 * One option of a value set filter entity. The strategies name which results stay visible while
 * the option is checked or unchecked: "all", "selected" (results in the option's bucket),
 * "unselected" (results outside it) or "none".
 */
data class FilterItemEntity(
    @SerializedName("id") val id: String? = null,
    @SerializedName("checkedStrategy") val checkedStrategy: String? = null,
    @SerializedName("uncheckedStrategy") val uncheckedStrategy: String? = null,
    @SerializedName("count") val count: Int? = null,
    @JsonAdapter(IrisSearchPriceIntTypeAdapter::class)
    @SerializedName("price") val price: Int? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("selected") val selected: Boolean = false,
    @SerializedName("defaultValue") val defaultValue: Boolean = false,
    @SerializedName("disabled") val disabled: Boolean = false,
    @SerializedName("hidden") val hidden: Boolean = false,
    @SerializedName("multi") val multi: Boolean? = null,
    @SerializedName("color") val color: String? = null,
)
