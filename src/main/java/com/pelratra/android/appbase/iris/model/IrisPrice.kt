package com.pelratra.android.appbase.iris.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * A price as the service sends it: the amount, its currency code and the text to show for it.
 * Keys missing from the JSON keep these defaults, so an absent price reads as zero with no text.
 */
@Parcelize
data class IrisPrice(
    @SerializedName("price") val price: BigDecimal = BigDecimal.ZERO,
    @SerializedName("currency") val currency: String = "",
    @SerializedName("localizedPrice") val localizedPrice: String = "",
) : Parcelable
