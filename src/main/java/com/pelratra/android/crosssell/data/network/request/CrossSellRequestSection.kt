/*
 * Asks for one section type; by default Gson leaves out a null priceMode.
 */
package com.pelratra.android.crosssell.data.network.request

import com.google.gson.annotations.SerializedName

data class CrossSellRequestSection(
    @SerializedName("sectionType")
    val sectionType: CrossSellSectionType,
    @SerializedName("priceMode")
    val priceMode: CrossSellPriceMode? = null
)
