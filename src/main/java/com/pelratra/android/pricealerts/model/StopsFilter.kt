/*
 * Gson-mapped stops filter holding the list sent under the include key.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

data class StopsFilter(
    @SerializedName("include") val include: List<String>
) {
    override fun toString(): String = "IrisFlightAlertStopsFilter(include=$include)"
}
