/*
 * One heat-map day parsed by Gson from the color and avgPrice JSON fields; either can be null.
 */
package com.pelratra.android.dateselector.calendar.net

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.common.calendar.legacy.model.CalendarColor
import kotlinx.parcelize.Parcelize

@Parcelize
data class ColorPrice(
    @SerializedName("color")
    val color: CalendarColor? = null,
    @SerializedName("avgPrice")
    val avgPrice: Double? = null
) : Parcelable
