/*
 * Section types sent by SerializedName; only CAR_CATEGORIES carries a priceMode string, which Gson
 * does not serialize.
 */
package com.pelratra.android.crosssell.data.network.request

import com.google.gson.annotations.SerializedName

enum class CrossSellSectionType(val priceMode: String? = null) {
    @SerializedName("hotelCategoriesRequestSection")
    HOTEL_CATEGORIES,

    @SerializedName("carCategoriesRequestSection")
    CAR_CATEGORIES("perDayTotal")
}
