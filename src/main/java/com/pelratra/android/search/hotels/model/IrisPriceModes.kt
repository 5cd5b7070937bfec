package com.pelratra.android.search.hotels.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.stays.common.PriceOption
import kotlinx.parcelize.Parcelize

/**
 * The price modes a stays search response offers, and the one its prices are given in.
 */
@Parcelize
data class IrisPriceModes(
    @SerializedName("currentMode") val currentMode: PriceOption? = null,
    @SerializedName("availableModes") val availableModes: List<PriceOption>? = null,
) : Parcelable
