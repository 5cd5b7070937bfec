/*
 * Gson-parsed car price heat map with color and price entries keyed by date string, plus a legend;
 * each field is null or false when absent.
 */
package com.pelratra.android.dateselector.calendar.net

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.common.calendar.legacy.model.CalendarColor
import com.pelratra.android.core.util.CanonicalDateFormats
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarPriceHeatMapResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("error")
    val error: String? = null,
    @SerializedName("calendar")
    val calendar: Map<String, ColorPrice>? = null,
    @SerializedName("legend")
    val legend: Legend? = null
) : Parcelable {

    /**
     * Map keys must match the CanonicalDateFormats string; the result is null if calendar is null,
     * the date is missing, or its color is null.
     */
    fun getColorForDate(date: LocalDate): CalendarColor? = calendar?.get(CanonicalDateFormats.toString(date))?.color
}
