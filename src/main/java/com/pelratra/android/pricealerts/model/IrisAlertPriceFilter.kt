/*
 * Holds an alert's upper price bound, serialized under the key max.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

data class IrisAlertPriceFilter(

    @SerializedName("max")
    val maxPrice: Int
)
