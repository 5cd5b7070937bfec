/*
 * Holds a car type's filter code, estimated result count and displayed minimum price. Gson reads
 * it by those JSON keys, and Parcelize makes it parcelable.
 */
package com.pelratra.android.elvavo.model.car

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarTypeInfo(
    @SerializedName("filterCode")
    val filterKey: String = "",
    @SerializedName("estimatedResultCount")
    val estimatedResultCount: Int? = null,
    @SerializedName("displayMinTotalPrice")
    val displayMinTotalPrice: String? = null
) : Parcelable
