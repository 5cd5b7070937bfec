/*
 * Per-tab data holding rolled and unrolled provider index lists, whether the tab can unroll, and
 * prices read through a custom price adapter.
 */
package com.pelratra.android.common.car.search.model.network

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceIntTypeAdapter
import kotlinx.parcelize.Parcelize

/**
 * Missing keys keep their defaults: minPrice falls back to 0, while minUnrolledOnlyPrice stays
 * null, so only the latter shows absence.
 */
@Parcelize
data class TabData(
    @SerializedName("rolledProviderIndices")
    val rolledProviderIndices: List<Int> = emptyList(),
    @SerializedName("unrolledProviderIndices")
    val unrolledProviderIndices: List<Int> = emptyList(),
    @SerializedName("isUnrollable")
    val isUnrollable: Boolean = false,
    @JsonAdapter(IrisSearchPriceIntTypeAdapter::class)
    @SerializedName("minPrice")
    val minPrice: Int = 0,
    @JsonAdapter(IrisSearchPriceIntTypeAdapter::class)
    @SerializedName("minUnrolledOnlyPrice")
    val minUnrolledOnlyPrice: Int? = null,
) : Parcelable
